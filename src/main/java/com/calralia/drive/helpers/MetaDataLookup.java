package com.calralia.drive.helpers;

import com.calralia.drive.OXDrive;
import com.calralia.drive.model.entities.DriveMeta;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.FolderMetaData;
import com.calralia.drive.model.entities.ItemMetaData;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The server's metadata of an entry, from the {@link DriveMeta#FILE_NAME} file a sync leaves in each folder: a
 * folder's own, or the entry of a file in its folder's; null where there is none.
 */
public final class MetaDataLookup {
    private MetaDataLookup() {
    }

    public static ItemMetaData getMetaData(FileInfo fileInfo) {
        FolderMetaData folderMetaData = read(fileInfo.isDirectory() ? fileInfo.getFile() : fileInfo.getFile().getParentFile());
        if (folderMetaData == null) {
            return null;
        }
        return fileInfo.isDirectory() ? folderMetaData : folderMetaData.getFileMetaData(fileInfo);
    }

    /** The meta file of the local [folder], read; null where there is none or it cannot be read. */
    public static FolderMetaData read(File folder) {
        File metaFile = new File(folder, DriveMeta.FILE_NAME);
        if (!metaFile.isFile()) {
            return null;
        }
        try (Reader reader = new FileReader(metaFile)) {
            FolderMetaData folderMetaData = OXDrive.getInstance().getGson().fromJson(reader, FolderMetaData.class);
            if (folderMetaData == null) {
                return null;
            }
            folderMetaData.initialize();
            return folderMetaData;
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
