package com.calralia.drive.ui.activities;

import static com.calralia.drive.AwaitKt.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseFilesActivityTest {

    @Test
    public void exitsOnlyOnASecondBackWithinTwoSeconds() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseFilesActivity.class);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.oxdrive_confirm_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse("a Back after two seconds only warns again", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        server.stop();
    }

    @Test
    public void listsTheEntriesASyncStoredAtTheTopOfEachRootAndRenamesOneOnTheServerAndAfterTheSyncInTheList() throws Exception {
        DriveStubServer server = new DriveStubServer();
        server.addRoot("anton", "public");
        DispatcherServiceTest.signIn(server);
        byte[] text = "text".getBytes(StandardCharsets.UTF_8);
        server.putFolder("anton", "/docs");
        server.putFile("anton", "/a.txt", text);
        server.putFile("anton", "/b.txt", text);
        server.putFile("anton/public", "/welcome.txt", text);
        // The main screen's files list makes the server's folder a local one, which the sync covers.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> new File(Session.getInstance().getDocumentsFolder(), "docs").isDirectory());
        main.pause().stop().destroy();
        DispatcherServiceTest.sync();

        Fragment files = Robolectric.buildActivity(BrowseFilesActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        ListView list = (ListView) files.getView();
        assertEquals(List.of("docs", "a.txt", "b.txt"), rows(list));
        Fragment publicFiles = Robolectric.buildActivity(BrowsePublicFilesActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        assertEquals(List.of("welcome.txt"), rows((ListView) publicFiles.getView()));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        FragmentManager manager = files.getChildFragmentManager();
        manager.executePendingTransactions();
        ((DialogFragment) manager.findFragmentByTag("tag.file.menu")).getDialog().findViewById(R.id.file_modal_rename).performClick();
        manager.executePendingTransactions();
        AlertDialog rename = (AlertDialog) ((DialogFragment) manager.findFragmentByTag("tag.dialog.rename")).getDialog();
        ((EditText) rename.findViewById(R.id.rename_dialog_name)).setText("c.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.fileContent("anton", "/a.txt") == null);
        assertArrayEquals(text, server.fileContent("anton", "/c.txt"));
        // The sync the rename asked for ends: the list loads again.
        DispatcherServiceTest.runRequestedSync();
        await(() -> rows(list).equals(List.of("docs", "b.txt", "c.txt")));
        server.stop();
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }
}
