package com.calralia.drive.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.activeandroid.query.Select;
import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FileInfoTest {

    @Test
    public void recordsAreSavedQueriedAndDeletedWithTheirChildren() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        File directory = new File(Session.getInstance().getDocumentsFolder(), "docs");
        File file = new File(directory, "a.txt");
        FileUtils.writeStringToFile(file, "text", StandardCharsets.UTF_8);
        new FileInfo(directory).save();
        FileInfo fileInfo = new FileInfo(file);
        fileInfo.save();

        FileInfo loaded = new Select().from(FileInfo.class).where("Path = ?", file.getAbsolutePath()).executeSingle();
        assertEquals(fileInfo.getId(), loaded.getId());
        assertEquals("/docs", loaded.getDirectory());
        assertEquals("a.txt", loaded.getFileName());
        assertEquals("text/plain", loaded.getContentType());
        FileInfo directoryInfo = new Select().from(FileInfo.class).where("FileName IS NULL").executeSingle();
        assertEquals(directoryInfo.getId(), loaded.getParentId());

        directoryInfo.delete();
        assertFalse(new Select().from(FileInfo.class).exists());
        assertFalse(file.exists());
        assertNull(new Select().from(FileInfo.class).where("Path = ?", directory.getAbsolutePath()).executeSingle());
        server.stop();
    }
}
