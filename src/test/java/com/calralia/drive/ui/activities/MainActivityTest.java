package com.calralia.drive.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import app.drive.fragments.StartScreen;
import app.drive.link.DeepLink;
import app.settings.AppSettings;
import com.calralia.drive.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomBarShowsTheDefaultItemsAndOpensTheChosenOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(4, menu.size());
        assertEquals(main.getString(R.string.tab_home_title), menu.getItem(0).getTitle().toString());
        assertEquals(main.getString(R.string.tab_favorites_title), menu.getItem(3).getTitle().toString());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_favorites);
        assertEquals(main.getString(R.string.tab_favorites_title), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void deepLinkIntentSelectsTheItemOfItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("//drive/favorites"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(R.id.navigation_favorites, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void deepLinkOfAScreenWithoutItemResolvesToMainAndOpensItsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(new DeepLink(DeepLink.Screen.ABOUT, null).toString()));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Shadows.shadowOf(main.getMainLooper()).idle();
        assertEquals("app.drive.fragments.AboutFragment",
                main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass().getName());
        assertEquals(main.getString(R.string.about_title_short), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backReturnsToTheStartItemOfTheSettingThenLeaves() {
        AppSettings.INSTANCE.setString("com.calralia.drive.model.Settings.mStartScreen", String.valueOf(StartScreen.RECENT.ordinal()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.navigation_browsing, bar.getSelectedItemId());
        bar.setSelectedItemId(R.id.navigation_home);

        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(R.id.navigation_browsing, bar.getSelectedItemId());
        assertFalse(main.isFinishing());

        Shadows.shadowOf(main).setIsTaskRoot(false);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
