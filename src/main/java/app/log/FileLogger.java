/*
 * A Timber tree that writes app log lines into rotating text files under the app's files
 * directory, through a java.util.logging Logger with one FileHandler. Setup runs once in the
 * static initializer: the log directory is created, files whose first entry is over seven days old
 * are deleted, and the handler is attached. exportLogs closes the handler, prunes again, joins the
 * rotated files into one file at the base path and reattaches the handler. The logger and date
 * format are shared by all these steps, and only the INSTANCE singleton exists.
 */
package app.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.sync2.FileComparator;
import app.sync2.FileDescriptions;
import app.sync2.StreamCopier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.jaredrummler.android.device.DeviceName;
import app.core.VersionInfo;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class FileLogger extends timber.log.Timber.Tree {

    private static final Logger logger;
    /**
     * Its pattern is 19 characters long, which is why isEntryBefore cuts exactly that many from a
     * line.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final int maxLogFiles = 8;
    public static final app.log.FileLogger INSTANCE = new FileLogger();

    public static final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Only tag and message reach the file; the throwable t is not written. A null tag gives
        // "null: message".
        logAt(level, tag + ": " + message);
    }

    static {
        // Static fields initialize in text order, so INSTANCE and dateFormat already exist here.
        // The directory must exist before the FileHandler opens a file in it, and old logs are
        // removed before the new session's file is opened.
        logger = Logger.getLogger(app.log.FileLogger.class.getName());
        INSTANCE.ensureLogDir();
        INSTANCE.deleteOldLogs();
        INSTANCE.attachFileHandler();
    }

    private final String getLogDir() {
        Context context = VersionInfo.getContext();
        File filesDir = context.getFilesDir();
        // Resolves to a logs folder inside the app's private files directory; it needs
        // VersionInfo's context to be available.
        return filesDir.getAbsolutePath() + File.separator + "logs";
    }

    public final String getLogFilePath() {

        // The base path without a generation suffix; the handler writes to this path plus .0 to
        // .9, and exportLogs writes the merged file to the base path itself.
        return getLogDir() + File.separator + buildFileName();
    }

    // rotated files written by the FileHandler carry the suffixes .0 to .9
    private final List<File> listLogFiles() {
        List<File> result = new ArrayList();
        int i = 0;
        // The bound of 10 matches the handler's file count, so every generation is checked.
        for(int j = 10; i < j; i = i + 1) {
            final File file = new File(getLogFilePath() + "." + i);
            if(file.exists()) {
                result.add(file);
            }
        }
        // exportLogs copies the files in the order this sort gives.
        Collections.sort(result, new FileComparator());

        return result;
    }

    private final void ensureLogDir() {
        // mkdirs also creates missing parent folders and just returns false if the folder already
        // exists.
        new File(getLogDir()).mkdirs();
    }

    private final void attachFileHandler () {
        try {
            // Each file is capped at 512 * 1024 = 524288 bytes across 10 generations. With append
            // false, opening shifts existing generations up by one, so each session starts a fresh
            // .0 file and the oldest is dropped.
            Handler handler = new FileHandler(getLogFilePath(), 512 * 1024, 10, false);
            handler.setFormatter(new FileLogFormatter());
            // Without this, records would also reach the parent loggers' handlers, such as the
            // console.
            logger.setUseParentHandlers(false);
            logger.addHandler(handler);
            // At INFO, the finer and fine records that VERBOSE and DEBUG map to are dropped, so
            // only INFO, WARN and ERROR lines reach the file.
            logger.setLevel(Level.INFO);
            // Written through the new handler, so each session's file starts with this marker. If
            // the handler cannot be opened, the catch below leaves logging with no file output and
            // no error.
            logAt(Log.INFO, "----- Logging session started in " + getLogFilePath() + " -----");
        } catch (Exception ex) {
            // ignored
        }
    }

    private final void logAt(int level, String message) {
        // Maps Android priorities to java.util.logging levels; any other priority, such as
        // Log.ASSERT, is not logged.
        switch (level) {
            case Log.VERBOSE:
                logger.finer(message);
                break;
            case Log.DEBUG:
                logger.fine(message);
                break;
            case Log.INFO:
                logger.info(message);
                break;
            case Log.WARN:
                logger.warning(message);
                break;
            case Log.ERROR:
                logger.severe(message);
            default:
                break;
        }
    }

    // deletes every log file whose first line is older than the cutoff date
    private final void deleteOldLogs () {
        try {
            final Date cutoff = getCutoffDate();
            Iterable<File> logFiles = listLogFiles();
            ArrayList<File> expiredFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(logFiles, 10));

            for (File file : logFiles) {
                // Each reader is closed on both the normal and the failing path below.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 8192);

                boolean isOld;
                try {
                    // readLine returns null for an empty file, and isEntryBefore then counts it as
                    // old, so empty files are deleted.
                    isOld = INSTANCE.isEntryBefore(reader.readLine(), cutoff);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(reader, error);
                    }
                }

                if (!isOld) {
                    file = null;
                }

                CloseableKt.closeFinally(reader, null);
                expiredFiles.add(file);
            }

            for (File file : expiredFiles) {
                FileDescriptions.delete(file);
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as a failed file open, unchanged and without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    private final Date getCutoffDate () {
        final Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, so the cutoff is the current moment minus seven days,
        // at the same time of day; Calendar carries the change across month and year ends.
        calendar.add(6, -7);

        return calendar.getTime();
    }

    // lines without a readable timestamp count as old
    private final boolean isEntryBefore(String line, Date cutoff) {
        try {
            // A null line or one shorter than 19 characters throws here and lands in the catch.
            String dateText = line.substring(0, 19);
            Intrinsics.checkNotNullExpressionValue(dateText, "substring(...)");
            Date logDate = dateFormat.parse(dateText);
            Intrinsics.checkNotNull(logDate);
            return logDate.before(cutoff);
        } catch (Exception ex) {
            return true;
        }
    }

    private final String buildFileName() {
        String name = "Samplebox_android-drive-4.0.6.8017030_os-" + Build.VERSION.RELEASE + "_device-" + DeviceName.getDeviceName();
        // \W matches anything other than letters, digits and underscore, so dots, spaces and
        // hyphens in the release or device name all become '-'. ".txt" is added afterwards, so its
        // dot survives.
        String fixedChars = new Regex("\\W").replace(name, "-");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String logFileName = fixedChars.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(logFileName, "toLowerCase(...)");

        return logFileName + ".txt";
    }

    private final void detachHandlers () {
        final Handler[] handlers = logger.getHandlers();
        Intrinsics.checkNotNullExpressionValue(handlers, "getHandlers(...)");

        for(final Handler handler : handlers) {
            // Closing flushes the handler and releases its files, so export can delete, read and
            // copy them.
            handler.close();
            logger.removeHandler(handler);
        }

    }

    public final void exportLogs() {
        // Logged before the handlers are detached, so this marker is part of the exported files.
        logAt(Log.INFO, "----- Exporting logs -----");
        detachHandlers();

        try {
            deleteOldLogs();
            File out = new File(getLogFilePath());
            // The merged file of an earlier export is written anew, so it holds the latest lines.
            out.delete();
            // If the file cannot be created, nothing is copied, but the handler is still
            // reattached below.
            if (out.createNewFile()) {
                FileOutputStream outputStream = new FileOutputStream(out, true);

                // Only the .0 to .9 generations are read, never the merged base file itself.
                for(File file : listLogFiles()) {
                    final InputStream inputStream = new FileInputStream(file);
                    StreamCopier.copy(inputStream, outputStream, null, null);
                    inputStream.close();
                }

                outputStream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Reattaching shifts the generations again and starts a new session file with its own
        // start marker.
        attachFileHandler();
    }

    private FileLogger() {
    }

    /**
     * Lets any Throwable leave a method that does not declare it; the cast to T is unchecked and
     * erased, so no ClassCastException occurs. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
