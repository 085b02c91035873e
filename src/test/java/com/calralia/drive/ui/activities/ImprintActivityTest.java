package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.core.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImprintActivityTest {

    @Test
    public void imprintAndLicensesOfAboutShowTheVersionAndTheThirdPartyList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("//drive/about"))).setup().get();
        SemanticsNode root = ((ViewRootForTest) findComposeView(main.getWindow().getDecorView()))
                .getSemanticsOwner().getRootSemanticsNode();
        find(root, "Imprint").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(ImprintActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        find(root, "Licenses").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImprintActivity.class.getName(), started.getComponent().getClassName());
        ImprintActivity imprint = Robolectric.buildActivity(ImprintActivity.class, started).setup().get();
        assertEquals("Imprint", imprint.getTitle().toString());
        List<String> texts = new ArrayList<>();
        collect(imprint.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Version " + VersionInfo.INSTANCE.getVersionName()));
        assertTrue(texts.toString(), texts.contains("Gson") && texts.contains("https://github.com/google/gson"));
    }

    private static View findComposeView(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findComposeView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> own = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (own != null && own.toString().contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
