/*
 * Supplies the ActiveAndroid content provider with a configuration that registers the four entity
 * classes it persists: Entity, FileInfo, GCMDeviceToken and Image.
 */
package com.calralia.drive.provider;

import com.calralia.drive.model.entities.Entity;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.GCMDeviceToken;
import com.calralia.drive.model.entities.Image;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;

public class DatabaseContentProvider extends ContentProvider {

    @Override
    protected Configuration getConfiguration() {
        // Any model class that is not added here is not part of this configuration.
        Configuration.Builder builder = new Configuration.Builder(getContext());
        builder.addModelClass(Entity.class);
        builder.addModelClass(FileInfo.class);
        builder.addModelClass(GCMDeviceToken.class);
        builder.addModelClass(Image.class);
        return builder.build();
    }
}
