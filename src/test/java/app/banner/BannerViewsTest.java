package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calralia.drive.ui.activities.MainActivity;

import databinding.BannerBinding;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewsTest {

    @Test
    public void errorNoticeShowsItsTextAndItsCloseButtonCloses() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerBinding banner = BannerBinding.inflate(screen.getLayoutInflater(), null, false);
        boolean[] closed = {false};
        Notice notice = new Notice("Sync paused", Severity.ERROR, false, null, null, () -> { closed[0] = true; return Unit.INSTANCE; });

        BannerViews.bindBannerLayout(banner, screen, notice);
        assertEquals(View.VISIBLE, banner.bannerContainer.getVisibility());
        assertEquals("Sync paused", banner.bannerText.getText().toString());
        banner.bannerClose.performClick();
        assertTrue(closed[0]);
    }
}
