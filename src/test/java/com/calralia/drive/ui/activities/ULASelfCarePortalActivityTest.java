package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calralia.drive.vanilla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ULASelfCarePortalActivityTest {

    @Test
    public void loadsThePortalWithItsReturnAddressAndClosesWhenThePortalReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ULASelfCarePortalActivity.class);
        ULASelfCarePortalActivity activity = Robolectric.buildActivity(ULASelfCarePortalActivity.class, intent).setup().get();
        assertEquals("https://selfcare.invalid/portal?returnUrl=https%3A%2F%2Fselfcare.invalid%2Fdone",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        assertTrue(activity.handleUrl("https://selfcare.invalid/portal/next"));
        assertFalse(activity.isFinishing());
        assertFalse(activity.handleUrl(activity.getString(R.string.ula_self_care_portal_return_url)));
        assertEquals(activity.getString(R.string.ula_self_care_portal_confirm_changes), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
