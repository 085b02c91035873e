/*
 * Builds the navigation menu. It inflates the layout through the base class, attaches one shared
 * click listener to each item, and hides items according to stored preferences, server
 * capabilities, the provider and boolean resources. updateSelection highlights the item whose id
 * matches. onNavigationItemClick closes the menu and opens the chosen destination unless that item
 * is already current. Most destinations start through launchActivity with FLAG_ACTIVITY_CLEAR_TOP;
 * the quota and web-page items build their own intents with navigation extras, and ids not listed
 * go to the base class.
 */
package com.calralia.drive.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralia.drive.AppPreferences;
import com.calralia.drive.model.provider.Provider;
import com.calralia.drive.ui.activities.BrowseFilesActivity;
import com.calralia.drive.ui.activities.BrowseImagesActivity;
import com.calralia.drive.ui.activities.BrowseOfflineFilesActivity;
import com.calralia.drive.ui.activities.BrowseRecentlyOpenedActivity;
import com.calralia.drive.ui.activities.ImprintActivity;
import com.calralia.drive.ui.activities.SharesActivity;
import com.calralia.drive.ui.activities.OnboardingActivity;
import com.calralia.drive.ui.activities.SettingsPhotostreamActivity;
import com.calralia.drive.ui.activities.SettingsGeneralActivity;
import com.calralia.drive.ui.activities.UpdateQuotaActivity;
import com.calralia.drive.ui.activities.TrashActivity;
import com.calralia.drive.ui.activities.WebViewActivity;
import com.calralia.drive.ui.fragments.base.BaseNavigationFragment;
import com.calralia.drive.vanilla.R;

import java.util.Set;

public class NavigationMenuFragment extends BaseNavigationFragment {

    /**
     * Item views are kept so that updateSelection can mark one of them as selected.
     */
    private View allFilesItem;
    private View allImagesItem;
    private View recentlyOpenedItem;
    private View offlineItem;
    private View cameraImportItem;
    private View myShareItem;
    private View trashItem;
    private View settingsItem;
    private View storageItem;
    private View faqItem;
    private View oxTourItem;
    private View privacyItem;
    private View termsItem;
    private View imprintItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the given layout with the supplied inflater and container.
        View view = super.inflateMenuView(R.layout.fragment_navigation_menu, inflater, container, savedInstanceState);

        // A single listener instance, built with this fragment, serves every item.
        BaseNavigationFragment.ItemClickListener itemClickListener = new BaseNavigationFragment.ItemClickListener(this);

        allFilesItem = view.findViewById(R.id.navigation_item_all_files);
        allFilesItem.setOnClickListener(itemClickListener);

        allImagesItem = view.findViewById(R.id.navigation_item_all_images);
        allImagesItem.setOnClickListener(itemClickListener);

        offlineItem = view.findViewById(R.id.navigation_item_offline);
        offlineItem.setOnClickListener(itemClickListener);

        recentlyOpenedItem = view.findViewById(R.id.navigation_item_recently_opened);
        recentlyOpenedItem.setOnClickListener(itemClickListener);

        cameraImportItem = view.findViewById(R.id.navigation_item_camera_import);
        cameraImportItem.setOnClickListener(itemClickListener);

        myShareItem = view.findViewById(R.id.navigation_item_my_shares);
        myShareItem.setOnClickListener(itemClickListener);
        // Hidden first, then shown if the server reports either the shared-folder or the
        // share-link capability; an empty capability set keeps it hidden.
        myShareItem.setVisibility(View.GONE);
        Set<String> capabilities = AppPreferences.getCapabilities();
        if((capabilities.contains("read_create_shared_folders") || capabilities.contains("share_links"))) {
            myShareItem.setVisibility(View.VISIBLE);
        }

        trashItem = view.findViewById(R.id.navigation_item_trash);
        // Visibility follows the trash preference in AppPreferences.
        trashItem.setVisibility(trashVisibility());
        trashItem.setOnClickListener(itemClickListener);

        settingsItem = view.findViewById(R.id.navigation_item_settings);
        settingsItem.setOnClickListener(itemClickListener);

        storageItem = view.findViewById(R.id.navigation_item_storage_configuration);
        // Storage configuration and FAQ show only for one provider constant, and the onboarding
        // tour item shows for every other provider, so the tour never appears together with those
        // two.
        storageItem.setVisibility(storageVisibility());
        storageItem.setOnClickListener(itemClickListener);

        faqItem = view.findViewById(R.id.navigation_item_faq);
        faqItem.setVisibility(faqVisibility());
        faqItem.setOnClickListener(itemClickListener);

        oxTourItem = view.findViewById(R.id.navigation_item_ox_tour);
        oxTourItem.setVisibility(oxTourVisibility());
        oxTourItem.setOnClickListener(itemClickListener);

        privacyItem = view.findViewById(R.id.navigation_item_privacy);
        // Privacy and terms visibility come from boolean resources, so they can differ between
        // resource configurations without a code change.
        privacyItem.setVisibility(privacyVisibility());
        privacyItem.setOnClickListener(itemClickListener);

        termsItem = view.findViewById(R.id.navigation_item_terms_and_conditions);
        termsItem.setVisibility(termsVisibility());
        termsItem.setOnClickListener(itemClickListener);

        imprintItem = view.findViewById(R.id.navigation_item_imprint);
        imprintItem.setOnClickListener(itemClickListener);

        return view;
    }

    private int trashVisibility() {
        return AppPreferences.isTrashEnabled() ? View.VISIBLE : View.GONE;
    }

    private int storageVisibility() {
        // VISIBLE only when the provider resolved from the context equals this constant.
        return Provider.from(getContext()) == Provider.VODAFONE ? View.VISIBLE : View.GONE;
    }

    private int faqVisibility() {
        return Provider.from(getContext()) == Provider.VODAFONE ? View.VISIBLE : View.GONE;
    }

    private int oxTourVisibility() {
        // The exact inverse of faqVisibility.
        return Provider.from(getContext()) == Provider.VODAFONE ? View.GONE : View.VISIBLE;
    }

    private int privacyVisibility() {
        return getResources().getBoolean(R.bool.navigation_menu_privacy_visible) ? View.VISIBLE : View.GONE;
    }

    private int termsVisibility() {
        return getResources().getBoolean(R.bool.navigation_menu_terms_and_conditions_visible) ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void updateSelection(int selectedId) {
        updateSelectedState(allFilesItem, selectedId);
        updateSelectedState(allImagesItem, selectedId);
        updateSelectedState(recentlyOpenedItem, selectedId);
        updateSelectedState(offlineItem, selectedId);
        updateSelectedState(cameraImportItem, selectedId);
        updateSelectedState(myShareItem, selectedId);
        updateSelectedState(trashItem, selectedId);
        updateSelectedState(settingsItem, selectedId);
        updateSelectedState(storageItem, selectedId);
        updateSelectedState(faqItem, selectedId);
        updateSelectedState(oxTourItem, selectedId);
        updateSelectedState(privacyItem, selectedId);
        updateSelectedState(termsItem, selectedId);
        updateSelectedState(imprintItem, selectedId);
    }

    @Override
    protected boolean onNavigationItemClick(View itemView) {
        boolean handled;
        // The menu is closed first, so it also closes when the current item is tapped.
        close();

        if (isCurrentItem(itemView)) {
            // Tapping the current item starts nothing and reports the click as unhandled.
            handled = false;
        } else {
            switch (itemView.getId()) {
                case R.id.navigation_item_all_files:
                    handled = launchActivity(BrowseFilesActivity.class, true);
                    break;
                case R.id.navigation_item_all_images:
                    handled = launchActivity(BrowseImagesActivity.class, true);
                    break;
                case R.id.navigation_item_recently_opened:
                    handled = launchActivity(BrowseRecentlyOpenedActivity.class, true);
                    break;
                case R.id.navigation_item_offline:
                    handled = launchActivity(BrowseOfflineFilesActivity.class, true);
                    break;
                case R.id.navigation_item_camera_import:
                    handled = launchActivity(SettingsPhotostreamActivity.class, true);
                    break;
                case R.id.navigation_item_my_shares:
                    handled = launchActivity(SharesActivity.class, true);
                    break;
                case R.id.navigation_item_trash:
                    handled = launchActivity(TrashActivity.class, true);
                    break;
                case R.id.navigation_item_settings:
                    handled = launchActivity(SettingsGeneralActivity.class, true);
                    break;
                // Braces give each case its own scope, so later cases can reuse the names title,
                // url and intent.
                case R.id.navigation_item_storage_configuration: {
                    String title = getString(R.string.drawer_menu_storage_configuration);

                    // Unlike launchActivity, these intents set no FLAG_ACTIVITY_CLEAR_TOP. They
                    // carry the item id, a true navigation-target flag and the title.
                    Intent intent = new Intent(getContext(), UpdateQuotaActivity.class);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_ID", R.id.navigation_item_storage_configuration);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_TARGET", true);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAME", title);
                    startActivity(intent);

                    handled = true;
                    break;
                }
                case R.id.navigation_item_faq: {
                    // URL and title come from string resources; WebViewActivity receives the URL
                    // under the server URL extra.
                    String url = getString(R.string.navigation_menu_faq_link);
                    String title = getString(R.string.drawer_menu_faq);

                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_ID", R.id.navigation_item_faq);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_TARGET", true);
                    intent.putExtra("com.calralia.drive.intent.Extra.SERVER_URL", url);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAME", title);
                    startActivity(intent);

                    handled = true;
                    break;
                }
                case R.id.navigation_item_ox_tour:
                    // The tour reuses the same CLEAR_TOP launch as the browsing items.
                    handled = launchActivity(OnboardingActivity.class, true);
                    break;
                case R.id.navigation_item_imprint:
                    handled = launchActivity(ImprintActivity.class, true);
                    break;
                case R.id.navigation_item_terms_and_conditions: {
                    // Same web-page pattern as FAQ, with the terms link and title.
                    String url = getString(R.string.navigation_menu_terms_and_conditions_link);
                    String title = getString(R.string.drawer_menu_terms_and_conditions);

                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_ID", R.id.navigation_item_terms_and_conditions);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_TARGET", true);
                    intent.putExtra("com.calralia.drive.intent.Extra.SERVER_URL", url);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAME", title);
                    startActivity(intent);

                    handled = true;
                    break;
                }
                case R.id.navigation_item_privacy: {
                    // Same web-page pattern again, with the privacy link and title.
                    String url = getString(R.string.navigation_menu_privacy_link);
                    String title = getString(R.string.drawer_menu_privacy);

                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_ID", R.id.navigation_item_privacy);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAVIGATION_TARGET", true);
                    intent.putExtra("com.calralia.drive.intent.Extra.SERVER_URL", url);
                    intent.putExtra("com.calralia.drive.intent.Extra.NAME", title);
                    startActivity(intent);

                    handled = true;
                    break;
                }
                default:
                    // Any id not handled above is left to the base class, which decides the
                    // result.
                    handled = super.onNavigationItemClick(itemView);
                    break;
            }
        }

        return handled;
    }

    /**
     * With clearStack, FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance
     * of the target in the task and brings that instance forward instead of stacking another copy.
     * setFlags replaces any flags already on the intent. The method always returns true, which
     * onNavigationItemClick reports as handled.
     */
    protected boolean launchActivity(Class<?> activityClass, boolean clearStack) {
        Intent intent = new Intent(getContext(), activityClass);

        if (clearStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivity(intent);
        return true;
    }

    private void updateSelectedState(View itemView, int selectedId) {
        // Also clears the selected state of every item that does not match, not only sets it on
        // the match.
        itemView.setSelected(itemView.getId() == selectedId);
    }
}
