package com.calralia.drive;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import com.calralia.drive.stub.DriveStubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: Robolectric creates the Application from the manifest, then this launches the
 * manifest's launcher activity, or the activity named by -Dactivity=CLASS, or a VIEW intent of -Durl=URI, runs the
 * looper, prints what the screen shows and writes a screenshot to target/screen.png. The app talks to the stub drive
 * server (stubs/server), started first on a free loopback port and stored as the server URL.
 * Run: mvn -q test -Dtest=RunApp [-Dactivity=...] [-Durl=...] (not part of the test suite: no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        String server = new DriveStubServer().start();
        OXDrive.getInstance().getPreferencesEditor()
                .putString("com.calralia.drive.model.Settings.mServerBaseUrl", server).commit();
        System.out.println("Drive server (stub): " + server);
        Intent intent = startIntent();
        if (intent == null) {
            System.out.println("The manifest has no launcher activity; name one with -Dactivity=CLASS");
            return;
        }
        Activity shown = null;
        for (int hops = 0; intent != null && intent.getComponent() != null && hops < 5; hops++) {
            shown = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = Shadows.shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Activity: " + shown.getClass().getName() + " \"" + shown.getTitle() + "\"");
        View root = shown.getWindow().getDecorView();
        print(root, "  ");
        screenshot(root);
    }

    private static Intent startIntent() {
        String name = System.getProperty("activity");
        String url = System.getProperty("url");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent;
        if (url != null && !url.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(pkg);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        }
        if (name != null && !name.isEmpty()) {
            return intent.setClassName(pkg, name);
        }
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        return found.isEmpty() ? null : intent.setClassName(pkg, found.get(0).activityInfo.name);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                        + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
            }
        }
        if (view instanceof ViewRootForTest) {
            print(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void print(SemanticsNode node, String indent) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> description = node.getConfig().getOrElseNullable(
                SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (text != null) {
            System.out.println(indent + "Text: " + text);
        }
        if (description != null) {
            System.out.println(indent + "Icon: " + description);
        }
        for (SemanticsNode child : node.getChildren()) {
            print(child, indent + "  ");
        }
    }

    private static void screenshot(View root) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
