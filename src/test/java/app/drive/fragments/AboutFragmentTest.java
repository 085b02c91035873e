package app.drive.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.core.VersionInfo;
import app.settings.AppSettings;
import com.calralia.drive.stub.DriveStubServer;
import com.calralia.drive.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private final DriveStubServer server = new DriveStubServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aboutLinkShowsTheServerAddressAndTheAppVersion() throws Exception {
        String url = server.start();
        AppSettings.INSTANCE.put("com.calralia.drive.model.Settings.mServerBaseUrl", url);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("//drive/about"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts);
        assertEquals("About", main.getTitle().toString());
        assertTrue(texts.toString(), texts.contains(url));
        assertTrue(texts.toString(), texts.contains("Drive for Android " + VersionInfo.INSTANCE.getVersionName()));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString part : text) {
                texts.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }
}
