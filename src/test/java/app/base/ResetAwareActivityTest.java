package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ResetAwareActivityTest {

    public static class Screen extends ResetAwareActivity {
    }

    @Test
    public void firstStartKeepsTheActivity() {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void restoreWithoutItsViewModelFinishesAndRestarts() {
        Screen screen = Robolectric.buildActivity(Screen.class).create(new Bundle()).get();
        assertTrue(screen.isFinishing());
        assertEquals(Screen.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
