package com.calralia.drive.ui.activities.root;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.base.BrowseFragment;

import kotlin.Unit;

/**
 * A browse screen of the navigation drawer: the drawer with the navigation menu, and the list
 * fragment of the screen in its content. Each screen names its drawer item, its fragment and the
 * folder it shows.
 */
public abstract class BaseDrawerActivity extends BaseActivity implements View.OnClickListener {

	private final int drawerItemId;
	protected View rootView;
	private DrawerLayout drawerLayout;

	protected BaseDrawerActivity(int drawerItemId) {
		this.drawerItemId = drawerItemId;
	}

	/** The list fragment of this screen, created when the screen has none yet. */
	protected abstract BrowseFragment createFragment();

	/** The tag the screen's fragment is kept under. */
	protected abstract String getFragmentClassName();

	/** The root folder this screen shows; the private folder by default. */
	public String getFolderIdentifier() {
		return FolderIdentifiers.getIdentifier(FolderKind.Private);
	}

	protected int getLayoutResId() {
		return R.layout.activity_base_drawer;
	}

	@Override
	public int getNavigationItemId() {
		return drawerItemId;
	}

	/** Back is the screen's own (onBackPressed); without a callback of the base it finishes the screen. */
	@Override
	protected kotlin.jvm.functions.Function0 getBackPressHandler() {
		return () -> Unit.INSTANCE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		rootView = findViewById(R.id.drawer_layout);
		drawerLayout = (DrawerLayout) rootView;
		setupMenuNavigation(() -> {
			onClick(rootView);
			return Unit.INSTANCE;
		});
		String tag = getFragmentClassName();
		if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
			Fragment fragment = createFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commitNow();
		}
	}

	/** Closes the drawer; false where it was not open. */
	protected boolean closeDrawerIfOpen() {
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			return true;
		}
		return false;
	}

	/** The toolbar's menu button opens the drawer. */
	@Override
	public void onClick(View v) {
		drawerLayout.openDrawer(GravityCompat.START);
	}
}
