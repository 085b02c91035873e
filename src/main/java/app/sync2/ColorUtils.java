/*
 * Static helpers for Android UI work: adding a fragment to a container, flashing a view's colour
 * property, applying the stored dark-mode setting, converting between dp and px, resolving theme
 * colours, setting up a toolbar's navigation icon and making a window's root view filter touches
 * while it is obscured. The methods share no state, and each one reads what it needs from its
 * arguments, the system resources or AppSettings. Each WithDefaults method fills in the arguments
 * that its mask marks as left out, then calls the matching method, and it never reads marker.
 */
package app.sync2;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.color.MaterialColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import logging.Logger;
import screen.MenuHost;
import app.settings.AppSettings;

public abstract class ColorUtils {

    /**
     * Adds fragment to the container containerId in one transaction, tagged with the simple name
     * of its class; any fragment already in the container stays. When addToBackStack is true, the
     * transaction may be reordered and is pushed unnamed onto the back stack, so Back pops it.
     * commit() schedules the work rather than running it at once, and it throws
     * IllegalStateException once the activity has saved its state.
     */
    public static final void replaceFragment(
            FragmentActivity activity,
            Fragment fragment,
            int containerId,
            boolean addToBackStack) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.setTransition(4097);
        if (addToBackStack) {
            transaction.setReorderingAllowed(true);
            transaction.addToBackStack(null);
        }
        transaction.add(containerId, fragment, Reflection.getOrCreateKotlinClass(fragment.getClass()).getSimpleName());
        transaction.commit();
    }

    // $FF: synthetic method
    public static void replaceFragmentWithDefaults(
            FragmentActivity activity, Fragment fragment, int containerId, boolean addToBackStack, int mask, Object marker) {
        // Bit 4 means the caller left addToBackStack out, so it defaults to true.
        if ((mask & 4) != 0) {
            addToBackStack = true;
        }

        replaceFragment(activity, fragment, containerId, addToBackStack);
    }

    /**
     * ObjectAnimator finds the setter of the named property by reflection, so that setter must
     * take an int colour. The animation runs through four keyframes, toColor, fromColor, toColor
     * and fromColor, blended by ArgbEvaluator, so the view flashes twice and ends on fromColor.
     * The whole run lasts four times durationMillis: 250 gives 1000 ms.
     */
    public static final void animateColorProperty(
            View view,
            String propertyName,
            int fromColor,
            int toColor,
            long durationMillis) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(propertyName, "propertyName");
        ObjectAnimator animator = ObjectAnimator.ofObject(
                view,
                propertyName,
                new ArgbEvaluator(),
                new Object[]{toColor, fromColor, toColor, fromColor});
        animator.setDuration(durationMillis * (long)4);
        animator.start();
    }

    /**
     * A null darkMode reads the stored setting, with "-1" as the fallback. The string must hold an
     * integer: "2" passes 2, and a non-numeric value makes parseInt throw NumberFormatException.
     */
    public static final void applyDarkModeSetting(String darkMode) {
        AppCompatDelegate.setDefaultNightMode(Integer.parseInt(darkMode == null
                ? AppSettings.INSTANCE.getString("com.calralia.drive.model.Settings.mDarkMode", "-1") : darkMode));
    }

    // $FF: synthetic method
    public static void applyDarkModeSettingWithDefaults(String darkMode, int mask, Object marker) {
        if ((mask & 1) != 0) {
            darkMode = null;
        }

        applyDarkModeSetting(darkMode);
    }

    /**
     * Uses the system display density and truncates toward zero: 10 dp at density 2.75 gives 27.5,
     * which is returned as 27.
     */
    public static final int dpToPx(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Runs block only when binding is non-null; block gets no arguments, so it must reach the
     * binding by itself.
     */
    public static final void runIfPresent(ViewBinding binding, Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (binding != null) {
            block.invoke();
        }

    }

    /** The colour of the theme attribute [resId] ([getAttrColor]), as the dialogs name it. */
    public static int resolveColor(Context context, int resId) {
        return getAttrColor(context, resId);
    }

    /**
     * MaterialColors throws IllegalArgumentException if the theme does not define resId, and the
     * given text goes into that exception's message.
     */
    public static final int getAttrColor(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return MaterialColors.getColor(context, resId, "Context.getAttrColor()");
    }

    /**
     * Returns the name in package:type/entry form; a view whose id is not a resource makes
     * getResourceName throw Resources.NotFoundException.
     */
    public static final String getResourceNameOf(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        String resourceName = view.getContext().getResources().getResourceName(view.getId());
        Intrinsics.checkNotNullExpressionValue(resourceName, "getResourceName(...)");
        return resourceName;
    }

    /**
     * Returns null when the toolbar's menu has no item with this id.
     */
    public static final MenuItem findMenuItem(MenuHost host, int id) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        return host.binding.toolbar.getMenu().findItem(id);
    }


    /**
     * Keeps the uiMode bits under mask 48 and compares them with 32: a uiMode of 33 gives 33 & 48
     * = 32 and true, while 17 gives 16 and false.
     */
    public static final boolean isNightMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }

    public static final boolean isWindowTranslucent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // False when the attribute is missing, even after following references, or when its data
        // is 0.
        return theme.resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true) && typedValue.data != 0;
    }

    public static final float pxToDp(int px) {
        // Divides without rounding: 27 px at density 2.75 gives about 9.82.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    // Makes the window's views ignore touches while another window obscures them.
    public static final Unit secureWindow(Window window) {
        // A null window, decor view or root view returns null instead of Unit, so a caller can
        // tell whether the flag was set.
        if (window != null) {
            View decor = window.getDecorView();
            if (decor != null) {
                View root = decor.getRootView();
                if (root != null) {
                    root.setFilterTouchesWhenObscured(true);
                    Logger.INSTANCE.log(root + " was secured against tap-jacking");
                    return Unit.INSTANCE;
                }
            }
        }

        return null;
    }

    /**
     * The drawable is mutated so that the tint applied here does not change other users of the
     * same drawable. A click runs onClick, or calls activity.onBackPressed() when onClick is null.
     */
    public static final void setupNavigationIcon(
            MaterialToolbar toolbar,
            Activity activity,
            int tintAttr,
            Function0 onClick) {
        Intrinsics.checkNotNullParameter(toolbar, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Drawable drawable = ContextCompat.getDrawable(toolbar.getContext(), 2131231185);
        toolbar.setNavigationIcon(drawable != null ? drawable.mutate() : null);
        toolbar.setNavigationIconTint(getAttrColor(activity, tintAttr));
        toolbar.setNavigationOnClickListener((v) -> onClick(onClick, activity, v));
    }

    // $FF: synthetic method
    public static void setupNavigationIconWithDefaults(
            MaterialToolbar toolbar, Activity activity, int tintAttr, Function0 onClick, int mask, Object marker) {
        // Bit 2 gives tintAttr a fixed default attribute id; bit 4 leaves onClick null, so a click
        // goes back.
        if ((mask & 2) != 0) {
            tintAttr = 2130968930;
        }

        if ((mask & 4) != 0) {
            onClick = null;
        }

        setupNavigationIcon(toolbar, activity, tintAttr, onClick);
    }

    // $FF: synthetic method
    private static final void onClick(Function0 action, Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (action != null) {
            action.invoke();
        } else {
            activity.onBackPressed();
        }

    }

    public static final int toVisibility(boolean visible) {
        return visible  ? 0 : 8;
    }

}
