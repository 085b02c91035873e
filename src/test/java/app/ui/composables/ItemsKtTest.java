package app.ui.composables;

import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.calralia.drive.R;
import com.calralia.drive.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ItemsKtTest {

    @Test
    public void fileRowShowsNameAndSizeAndTakesClicksContactRowWithoutPictureShowsInitials() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] clicked = {false};
        ComposeView view = new ComposeView(screen);
        Function2<Composer, Integer, Unit> rows = (composer, changed) -> {
            ItemsKt.fileFolderItem("report.pdf", R.drawable.ic_row_upload_folder, ItemShape.Top, null, null, "1.01 MB", null, 0L,
                    () -> { clicked[0] = true; return Unit.INSTANCE; }, null, null, false, false, false, false, composer, 0, 0, 32472);
            ItemsKt.avatarItem("Anna Berg", "anna@example.com", ItemShape.Bottom, null, 0L, null, null, null, false, composer, 0, 0x1D8);
            return Unit.INSTANCE;
        };
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1, true, rows));
        screen.setContentView(view);
        ShadowLooper.idleMainLooper();

        List<SemanticsNode> nodes = new ArrayList<>();
        collect(((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            List<?> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) texts.add(text.get(0).toString());
        }
        assertTrue(texts.toString(), texts.contains("report.pdf") && texts.contains("1.01 MB") && texts.contains("AB"));
        for (SemanticsNode node : nodes) {
            AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            if (click != null) ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
        }
        assertTrue(clicked[0]);
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, into);
    }
}
