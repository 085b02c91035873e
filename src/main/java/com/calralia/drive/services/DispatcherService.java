/*
 * Runs drive commands one at a time on a background looper, turning each into a sync task and
 * feeding task results back into the same queue. Callers start the service with a command intent,
 * and onStartCommand posts it to the handler thread. dispatchIntent then queues the command, and
 * runNext starts a task only when none is running. When a task ends, onTaskSucceeded or
 * onTaskFailed removes it and calls runNext again, so the queue drains task by task. processResult
 * applies or queues the commands the server returns, and the service stops itself once the queue
 * is empty.
 */
package com.calralia.drive.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import logging.Logger;
import com.calralia.core.task.Result;
import com.calralia.core.task.Task;
import com.calralia.core.task.TaskQueue;
import com.calralia.core.util.ItemConverter;
import com.calralia.drive.OXDrive;
import com.calralia.drive.helpers.DriveHelper;
import com.calralia.drive.helpers.SyncCounters;
import com.calralia.drive.net.responses.Commands;
import com.calralia.drive.net.responses.SyncFilesCommandList;
import com.calralia.drive.sync.SyncEvents;
import com.calralia.drive.model.entities.Command;
import com.calralia.drive.model.entities.ICommand;
import com.calralia.drive.model.entities.SyncFilesCommand;
import com.calralia.drive.sync.BatchTask;
import com.calralia.drive.sync.CommandsTask;
import com.calralia.drive.sync.SyncTask;
import com.calralia.drive.security.Session;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DispatcherService extends Service implements Task.Listener {

    /**
     * Both are set in onCreate, which Android calls before any onStartCommand, so the handler
     * exists for every start.
     */
    private volatile Looper looper;
    private volatile DispatcherHandler handler;
    /** The start id of the last intent the handler took: a later start keeps the service running. */
    private volatile int lastStartId;

    /**
     * queueLock guards commandQueue and tasksLock guards runningTasks; every access to either list
     * goes through its lock, since commands and task callbacks may come from different threads.
     */
    private final Object queueLock = new Object();
    private final LinkedList<ICommand> commandQueue = new LinkedList<ICommand>();
    private final Object tasksLock = new Object();
    /**
     * Holds at most one task, because runNext adds a task only when this list is empty.
     */
    private final List<Task<?>> runningTasks = new ArrayList<Task<?>>();
    /**
     * A fresh instance replaces a filled one before each batch, so a queued or running one is not
     * changed. Server sync commands that carry a version are grouped here and queued as one command.
     */
    private SyncFilesCommand syncCommand = new SyncFilesCommand();

    /**
     * Each message carries one start intent in obj and its start id in arg1.
     */
    private static final class DispatcherHandler extends Handler {

        private final DispatcherService service;

        DispatcherHandler(final DispatcherService service, final Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public void handleMessage(final Message msg) {
            // Recorded before dispatch so that finishQueue, which this same call may reach, stops
            // with the newest start id.
            service.lastStartId = msg.arg1;
            service.dispatchIntent((Intent)msg.obj);
        }
    }

    public static void requestSync(final Context context) {
        startWithCommand(context, Command.SYNCHRONIZE);
    }

    public static void forceSync(final Context context) {
        startWithCommand(context, Command.FORCE_SYNC);
    }

    public static void startWithCommand(final Context context, final ICommand command) {
        if (context == null) {
            throw new IllegalArgumentException("The specified argument cannot be null: context");
        }

        if (command == null) {
            throw new IllegalArgumentException("The specified argument cannot be null: command");
        }

        // Sync commands announce the start at once on the caller's thread, before the service has
        // queued anything.
        if (Command.isAction(command, "sync")) {
            broadcastSyncStarted(context);
        }

        final Intent intent = new Intent(context, DispatcherService.class);
        // dispatchIntent casts this extra to Command, so an ICommand of another type fails there
        // and the intent is only logged.
        intent.putExtra("com.calralia.drive.intent.Extra.COMMAND", command);
        intent.setAction(command.getAction());
        context.startService(intent);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // No binding is offered; all work arrives through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A dedicated thread keeps dispatch off the main thread, and its looper runs each
        // handleMessage call in arrival order.
        final HandlerThread thread = new HandlerThread(getClass().getName());
        thread.start();

        looper = thread.getLooper();
        handler = new DispatcherHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        if (looper != null) {
            // Quitting the looper ends the handler thread, and messages still pending are dropped.
            looper.quit();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final Message msg = handler.obtainMessage();
        msg.obj = intent;
        msg.arg1 = startId;
        handler.sendMessage(msg);
        // Not sticky: after the process is killed, the system does not recreate the service just
        // to replay a start, so the next caller's start recreates it.
        return Service.START_NOT_STICKY;
    }

    /**
     * Clears pending commands and cancels running tasks. The service is torn down by runNext once
     * the queue is empty and no task runs.
     */
    private void cancelAll() {
        Logger.info(this, "Requested to stop synchronization.");
        synchronized (queueLock) {
            commandQueue.clear();
        }

        // Iterates a copy, so removeTask calls made while tasks are cancelled do not change the
        // list being walked.
        final List<Task<?>> tasksRunning = copyRunningTasks();
        for (final Task<?> task : tasksRunning) {
            task.cancel();
        }
    }

    /**
     * Returns true when the command is used up here and must not become a task: missing session
     * identifiers or a stop command cancel everything, and acknowledge commands are confirmed.
     * More than one of these can apply to one command.
     */
    private boolean checkCommand(final ICommand c) {
        boolean handled = false;

        if (!Session.getInstance().hasIdentifiers()) {
            cancelAll();
            handled = true;
        }

        if (Command.isAction(c, "acknowledge")) {
            DriveHelper.acknowledge(c);
            handled = true;
        }

        if (c.isStop()) {
            cancelAll();
            handled = true;
        }

        return handled;
    }

    /**
     * Runs the next queued command when no task is running.
     *
     * Stops the service once the queue is empty.
     */
    private void runNext() {
        try {
            synchronized (tasksLock) {
                // While a task runs, nothing starts here, because that task's completion callback
                // calls runNext again.
                if (runningTasks.size() == 0) {

                    ICommand next = null;
                    // Skips consumed commands. Example: with no session identifiers the first
                    // polled command triggers cancelAll, which empties the queue, so the next poll
                    // returns null and the service finishes.
                    do {
                        next = pollCommand();
                        if (next == null) {
                            finishQueue();
                            return;
                        }
                    } while (checkCommand(next));

                    // A refused command clears the whole queue, not just itself.
                    if (!DriveHelper.isSyncAllowed(this, next)) {
                        cancelAll();
                        finishQueue();
                        return;
                    }

                    final TaskQueue queue = OXDrive.getInstance().getTaskQueue();
                    final SyncTask task = DriveHelper.createTask(next, this);
                    // If no task is made for the command, nothing is added and the remaining queue
                    // waits for the next dispatched intent.
                    if (task != null) {
                        Logger.debug(this, "Execute: %s", task);
                        // The task is listed before it is queued, while tasksLock is held, so its
                        // completion cannot be handled before it is in the list.
                        runningTasks.add(task);
                        queue.enqueue(task);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so a failing command does not propagate to the handler
            // thread or a task callback.
            Logger.error(this, e);
        }
    }

    /**
     * Tear down the service.
     */
    private void finishQueue() {
        synchronized (queueLock) {
            Logger.debug(this, "Command queue is empty");
            // Counters and helper state are reset, the next automatic sync is scheduled and
            // completion is announced, all while queueLock is held.
            SyncCounters.resetCounters();
            SyncCounters.resetPending();
            SyncCounters.resetErrors();
            SyncScheduler.getInstance().scheduleNextSync();
            SyncEvents.markSyncStopped();
            broadcastSyncCompleted();
            DriveHelper.resetState();
        }

        // Example: if this run took start id 4 and start id 5 has already arrived, this call does
        // nothing and intent 5 is still handled.
        stopSelf(lastStartId);
    }

    private static void broadcastSyncStarted(final Context context) {
        DriveHelper.startSync();
        SyncEvents.markSyncStarted();
        final Intent syncIntent = new Intent("com.calralia.drive.intent.Action.SYNC_STARTED");
        syncIntent.putExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME", context.getPackageName());
        // Carries the package name so receivers can ignore broadcasts from other packages.
        context.sendOrderedBroadcast(syncIntent, null);
    }

    private void broadcastSyncCompleted() {
        final Intent syncIntent = new Intent("com.calralia.drive.intent.Action.SYNC_COMPLETED");
        syncIntent.putExtra("com.calralia.drive.intent.Extra.PACKAGE_NAME", getPackageName());
        sendOrderedBroadcast(syncIntent, null);
    }

    @Override
    public void onTaskFailed(final Task<?> task, final Result<?> result) {
        if (result.isCancelled()) {
            Logger.debug(this, "Cancelled: %s", task);
        } else {
            Logger.debug(this, "Failure: %s", task);
            Logger.error(this, result.getError());
            // The error text is the error's message, or the task's string form when no error
            // object is present.
            SyncEvents.markError(result.getError(), String.valueOf(result.getError() != null ? result.getError().getMessage() : task));
        }
        removeTask(task);
    }

    @Override
    public void onTaskSucceeded(final Task<?> task, final Result<?> result) {
        if (task instanceof CommandsTask) {
            // A CommandsTask yields a single batch, treated as final so it may add a forced sync.
            final Commands batch = ItemConverter.convert(Commands.class, result.getValue());
            if (batch != null) {
                processResult(batch, true);
            }
        } else if (task instanceof BatchTask) {
            final SyncFilesCommandList batches = ItemConverter.convert(SyncFilesCommandList.class, result.getValue());
            if (batches != null && batches.size() > 0) {
                // i counts every batch, empty ones too, so only the last batch in the list gets
                // force. With three batches only the third does, and none does if the third is
                // empty.
                int i = 0;
                for (final Commands currentBatch : batches) {
                    i++;
                    if (currentBatch.getCommands() != null && currentBatch.getCommands().size() > 0) {
                        processResult(currentBatch, i == batches.size());
                    }
                }
            } else {
                // No command batches received
                // enqueue a sync command
                enqueue(Command.FORCE_SYNC);
            }
        }

        Logger.debug(this, "Success: %s", task);
        removeTask(task);
    }

    private void removeTask(final Task<?> task) {
        synchronized (tasksLock) {
            runningTasks.remove(task);
            // runNext takes tasksLock again; Java monitors are reentrant, so this nests on one
            // thread.
            runNext();
        }
    }

    private void processResult(final Commands batch, final boolean force) {
        if (batch == null || batch.count() == 0) {
            return;
        }

        // Each command is applied before any is queued, and a stop command cancels everything and
        // drops the rest of this batch.
        for (final Command cmd : batch) {
            if (handleImmediate(cmd)) {
                return;
            }
        }

        synchronized (queueLock) {
            if (syncCommand.size() > 0) {
                syncCommand = new SyncFilesCommand();
            }

            for (final Command cmd : batch.getCommands()) {
                // Only versioned sync commands join the grouped command; all others go straight to
                // the queue without the duplicate check in enqueue.
                if (Command.isAction(cmd, "sync") && cmd.getVersion() != null) {
                    syncCommand.add(cmd);
                } else {
                    commandQueue.add(cmd);
                }
            }

            // A forced sync is added only for a final batch, only when plain commands wait, and
            // only if no grouped sync was queued. Example: two versioned sync commands plus one
            // other give one grouped command and no forced sync.
            boolean canForceNext = true;
            if (syncCommand.size() > 0) {
                // enqueue takes queueLock again, which this thread already holds.
                enqueue(syncCommand);
                canForceNext = false;
            }

            if (commandQueue.size() != 0 && canForceNext && force) {
                enqueue(Command.FORCE_SYNC);
            }
        }
    }

    private List<Task<?>> copyRunningTasks() {
        synchronized (tasksLock) {
            return new ArrayList<Task<?>>(runningTasks);
        }
    }

    /**
     * Error commands are handled and then also applied; only a stop command returns true, after
     * cancelling everything.
     */
    private boolean handleImmediate(final ICommand command) {
        if (Command.isAction(command, "error")) {
            DriveHelper.handleErrorCommand(this, command);
        }

        if (command.isStop()) {
            cancelAll();
            return true;
        }

        DriveHelper.applyCommand(command);
        return false;
    }

    /**
     * Returns false only for a stop command; otherwise the command is added unless an equal one,
     * by equals, is already queued.
     */
    private boolean enqueue(final ICommand command) {
        if (!handleImmediate(command)) {
            synchronized (queueLock) {
                if (!commandQueue.contains(command)) {
                    Logger.debug(this, "Queue command %s", command.toString());
                    commandQueue.add(command);
                }
            }
            return true;
        }

        return false;
    }

    private ICommand pollCommand() {
        synchronized (queueLock) {
            return commandQueue.poll();
        }
    }

    private void dispatchIntent(final Intent intent) {
        try {
            Logger.debug(this, "Dispatch action: %s", intent.getAction());

            // When the extra is missing, the queue is left untouched and nothing starts.
            final Command command = (Command)intent.getParcelableExtra("com.calralia.drive.intent.Extra.COMMAND");
            if (command != null) {
                enqueue(command);
                runNext();
            }
        } catch (Exception e) {
            Logger.error(this, e);
        }
    }

}
