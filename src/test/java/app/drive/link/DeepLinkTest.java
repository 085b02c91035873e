package app.drive.link;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.core.content.pm.ShortcutInfoCompat;
import app.db.FileQueries;
import app.files.FileInfo;
import com.calralia.drive.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void shortcutOpensTheLinkUnderTheFolderPathOrTheScreenTitle() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        FileInfo folder = (FileInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FileQueries.INSTANCE.findOrCreateDirectory("linkRoot", "/docs", null, c));
        DeepLink link = folder.createLink(DeepLink.Screen.DIRECTORY_PRIVATE);

        ShortcutInfoCompat shortcut = link.buildShortcut(context);
        assertEquals("/docs", shortcut.getShortLabel().toString());
        assertEquals(link.toString(), shortcut.getIntent().getData().toString());
        assertEquals(DeepLink.Screen.DIRECTORY_PRIVATE, DeepLink.Companion.fromUri(shortcut.getIntent().getData()).getTarget());

        ShortcutInfoCompat trash = new DeepLink(DeepLink.Screen.TRASH, null).buildShortcut(context);
        assertEquals(context.getString(R.string.trash), trash.getShortLabel().toString());
    }
}
