/*
 * Watches the external MediaStore image and video collections through a JobScheduler
 * content-trigger job and uploads newly added media. For each triggered URI it does the following
 * in order: checks the URI against the image or video item pattern, drops videos if the user
 * excluded them, queries the URI for its file path, and skips excluded files. Whatever remains is
 * passed to PhotoUploader by directory and file name. After handling a batch the job finishes and
 * schedules itself again, so the next media change triggers it once more.
 */
package com.calralia.drive.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calralia.drive.helpers.PhotoStreamHelper;
import com.calralia.drive.DriveSettings;

import java.io.File;
import java.util.regex.Pattern;

import logging.Logger;

public class PhotostreamMonitorJobService extends JobService {

    public final static Pattern IMAGE_URI_PATTERN = Pattern.compile("content:\\/\\/media\\/external\\/images\\/media\\/[0-9]+");
    public final static Pattern VIDEO_URI_PATTERN = Pattern.compile("content:\\/\\/media\\/external\\/video\\/media\\/[0-9]+");

    /**
     * The same id is used to schedule and to detect a pending job. Scheduling again under this id
     * replaces the existing job instead of adding another.
     */
    public static int JOB_ID = -151416000;

    /**
     * Reads the DATA column of the first row as a file path, and returns null when the query has
     * no rows. The cursor is closed in finally on every path.
     */
    private File getFileFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }

            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String filePath = cursor.getString(index);
            return new File(filePath);
        } finally {
            cursor.close();
        }
    }

    private static JobScheduler getJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * The cheap pattern and setting checks come before the content query, so rejected URIs are
     * never queried.
     */
    private void handleContentUri(Uri uri) {

        boolean isImageUri = matchesPattern(IMAGE_URI_PATTERN, uri);
        boolean isVideoUri = matchesPattern(VIDEO_URI_PATTERN, uri);

        if (!isImageUri && !isVideoUri) {
            Logger.warn("Invalid content uri received: %s", uri);
            return;
        }

        if(isVideoUri && !DriveSettings.isIncludeVideos()) {
            Logger.info("Excluding video uri as per user setting: %s", uri);
            return;
        }

        File file = getFileFromUri(uri);
        Logger.debug("Content uri %s received with file %s", uri, file);

        if (file == null) {
            return;
        }

        // The upload takes the parent directory and the file name separately.
        String path = file.getParentFile().toString();
        String name = file.getName();

        if (PhotoStreamHelper.isExcluded(file)) {
            Logger.info("Excluding file: %s", file);
            return;
        }

        new PhotoUploader().upload(path, name);
    }
    private void handleTriggeredUris(JobParameters params) {
        Uri[] uris = params.getTriggeredContentUris();
        // This is null when the job started without a content change, and then nothing is
        // uploaded.
        if (uris == null) {
            return;
        }

        for (Uri uri : uris) {
            handleContentUri(uri);
        }
    }

    /**
     * Looks through all pending jobs of the scheduler for one with JOB_ID.
     */
    public static boolean isJobScheduled(Context context) {
        JobScheduler scheduler = getJobScheduler(context);

        for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == JOB_ID) {
                return true;
            }
        }

        return false;
    }

    private boolean matchesPattern(Pattern pattern, Uri uri) {
        return pattern.matcher(uri.toString()).matches();
    }
    public static void scheduleJob(Context context) {
        JobScheduler scheduler = getJobScheduler(context);

        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, PhotostreamMonitorJobService.class));
        // FLAG_NOTIFY_FOR_DESCENDANTS makes changes to individual item URIs under the collection
        // fire the job, and those are the URIs the patterns expect.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));

        scheduler.schedule(builder.build());
    }
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        handleTriggeredUris(jobParameters);
        // All work above runs synchronously, so the job is marked finished without asking for a
        // retry.
        jobFinished(jobParameters, false);

        // Re-arms the trigger for the next change.
        scheduleJob(this);

        // Returning false tells the scheduler that no work is still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a stopped job is not retried.
        return false;
    }
}
