package com.calralia.drive.ui.fragments;

import static com.calralia.drive.AwaitKt.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.ui.activities.MoveActivity;
import app.db.AppDatabase;
import com.calralia.drive.vanilla.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FileInfoMenuFragmentTest {

    @Test
    public void fileMenuRenamesAndDeletesOnTheServer() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        byte[] text = "text".getBytes(StandardCharsets.UTF_8);
        for (String name : new String[] {"a.txt", "c.txt"}) {
            server.putFile("anton", "/" + name, text);
            File file = new File(Session.getInstance().getDocumentsFolder(), name);
            FileUtils.writeByteArrayToFile(file, text);
            new FileInfo(file).save();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseFilesActivity.class);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();
        Fragment files = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        ListView list = (ListView) files.getView();
        assertEquals("a.txt", list.getAdapter().getItem(0));

        AlertDialog rename = openMenuDialog(files, list, 0, R.id.file_modal_rename, "tag.dialog.rename");
        ((EditText) rename.findViewById(R.id.rename_dialog_name)).setText("b.txt");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.fileContent("anton", "/a.txt") == null);
        assertArrayEquals(text, server.fileContent("anton", "/b.txt"));
        // The rename asks for a sync: it starts before the delete asks for another.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog delete = openMenuDialog(files, list, 1, R.id.file_modal_delete, "tag.dialog.delete");
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.fileContent("anton", "/c.txt") == null);
        server.stop();
    }

    @Test
    public void fileMenuMovesAFileIntoAPickedFolderOnTheServer() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        byte[] text = "text".getBytes(StandardCharsets.UTF_8);
        server.putFile("anton", "/a.txt", text);
        server.putFolder("anton", "/docs");
        File file = new File(Session.getInstance().getDocumentsFolder(), "a.txt");
        FileUtils.writeByteArrayToFile(file, text);
        new FileInfo(file).save();
        // The folder as the main screen's list of the root has it among the app's entries.
        AppDatabase.getInstance().fileDao().insert(new app.files.FileInfo(new app.files.FileInfo().getRootId(), "/docs"));
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class).setup().get();
        Fragment files = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        ListView list = (ListView) files.getView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        files.getChildFragmentManager().executePendingTransactions();
        DialogFragment menu = (DialogFragment) files.getChildFragmentManager().findFragmentByTag("tag.file.menu");
        menu.getDialog().findViewById(R.id.file_modal_move).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        MoveActivity move = Robolectric.buildActivity(MoveActivity.class, intent).setup().get();
        ListView folders = (ListView) ((ViewGroup) move.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> folders.getAdapter() != null && folders.getAdapter().getCount() > 0);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("/docs".equals(folders.getAdapter().getItem(i))) {
                folders.performItemClick(folders, i, i);
            }
        }
        await(() -> server.fileContent("anton", "/a.txt") == null);
        assertArrayEquals(text, server.fileContent("anton", "/docs/a.txt"));
        server.stop();
    }

    @Test
    public void fileMenuOfAShareableFileOffersItsLinkAndInvitations() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        server.putFile("anton", "/a.txt", "text".getBytes(StandardCharsets.UTF_8));
        DispatcherServiceTest.sync();
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class).setup().get();
        Fragment files = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        ListView list = (ListView) files.getView();
        // The folder's meta file, which tells that a.txt is shareable, is no entry of the list.
        assertEquals(1, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        files.getChildFragmentManager().executePendingTransactions();
        DialogFragment menu = (DialogFragment) files.getChildFragmentManager().findFragmentByTag("tag.file.menu");
        assertTrue(menu.getDialog().findViewById(R.id.file_modal_get_link).isShown());
        assertTrue(menu.getDialog().findViewById(R.id.file_modal_invite_people).isShown());
        server.stop();
    }

    /** Long-presses the list's entry at [position], taps [actionId] in its menu and returns the dialog it opened. */
    private static AlertDialog openMenuDialog(Fragment files, ListView list, int position, int actionId, String dialogTag) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        FragmentManager manager = files.getChildFragmentManager();
        manager.executePendingTransactions();
        DialogFragment menu = (DialogFragment) manager.findFragmentByTag("tag.file.menu");
        menu.getDialog().findViewById(actionId).performClick();
        manager.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(dialogTag);
        return (AlertDialog) dialog.getDialog();
    }
}
