package com.calralia.drive.ui.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calralia.drive.ui.activities.root.BaseDrawerActivity;
import com.calralia.drive.vanilla.R;

/**
 * The menu of a drawer screen: its items' clicks go to {@link #onNavigationItemClick}, and the item of the screen
 * that shows the drawer is the selected one.
 */
public abstract class BaseNavigationFragment extends Fragment {

    /** The drawer screens' ids ({@link BaseDrawerActivity#getDrawerItemId()}) and the menu items that stand for them. */
    private static final int[][] SCREEN_ITEMS = {
            {R.id.drawer_all_files, R.id.navigation_item_all_files},
            {R.id.drawer_all_images, R.id.navigation_item_all_images},
            {R.id.drawer_offline, R.id.navigation_item_offline},
            {R.id.drawer_recently_opened, R.id.navigation_item_recently_opened},
    };

    /** Hands a click on a menu item to the fragment. */
    public static class ItemClickListener implements View.OnClickListener {
        private final BaseNavigationFragment fragment;

        public ItemClickListener(BaseNavigationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.onNavigationItemClick(view);
        }
    }

    protected View inflateMenuView(int layoutResId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

    /** Marks the item of [selectedId] as the current one. */
    protected abstract void updateSelection(int selectedId);

    /** A click on a menu item; whether it was taken. */
    protected boolean onNavigationItemClick(View itemView) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSelection(getSelectedItemId());
    }

    /** Closes the drawer the menu lies in. */
    protected void close() {
        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getActivity()).closeDrawerIfOpen();
        }
    }

    /** Whether [itemView] stands for the screen that shows the menu. */
    protected boolean isCurrentItem(View itemView) {
        return itemView.getId() == getSelectedItemId();
    }

    private int getSelectedItemId() {
        if (getActivity() instanceof BaseDrawerActivity) {
            int screenId = ((BaseDrawerActivity) getActivity()).getDrawerItemId();
            for (int[] pair : SCREEN_ITEMS) {
                if (pair[0] == screenId) {
                    return pair[1];
                }
            }
        }
        return View.NO_ID;
    }
}
