package com.calralia.drive.ui.fragments;

import static com.calralia.drive.AwaitKt.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calralia.drive.AppPreferences;
import com.calralia.drive.services.DispatcherServiceTest;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationMenuHeaderFragmentTest {

    @Test
    public void drawerHeaderShowsTheUserTheServerNames() throws Exception {
        DriveStubServer server = new DriveStubServer();
        DispatcherServiceTest.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseFilesActivity.class);
        BrowseFilesActivity activity = Robolectric.buildActivity(BrowseFilesActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.navigation_menu_header_user_name);
        TextView mail = activity.findViewById(R.id.navigation_menu_header_user_mail);
        await(() -> "Anton Stub".contentEquals(name.getText()));
        assertEquals("anton@example.org", mail.getText().toString());
        assertEquals("anton@example.org", AppPreferences.getUserMail());
        server.stop();
    }
}
