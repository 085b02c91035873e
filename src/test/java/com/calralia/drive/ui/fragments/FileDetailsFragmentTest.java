package com.calralia.drive.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.vanilla.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FileDetailsFragmentTest {

    @Test
    public void tappingAnEntryShowsItsDetails() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        File file = new File(Session.getInstance().getDocumentsFolder(), "notes.txt");
        FileUtils.writeStringToFile(file, "text", StandardCharsets.UTF_8);
        new FileInfo(file).save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseFilesActivity.class);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();
        Fragment files = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        ListView list = (ListView) files.getView();

        list.performItemClick(null, 0, 0);
        files.getChildFragmentManager().executePendingTransactions();
        Dialog details = ((DialogFragment) files.getChildFragmentManager().findFragmentByTag("tag.file.details")).getDialog();
        assertEquals(View.VISIBLE, details.findViewById(R.id.file_info_content_view).getVisibility());
        assertEquals("notes.txt", ((TextView) details.findViewById(R.id.file_info_name)).getText().toString());
        assertEquals("/", ((TextView) details.findViewById(R.id.file_info_directory)).getText().toString());
        server.stop();
    }
}
