package com.calralia.drive.ui.activities.root;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.ui.fragments.NavigationMenuFragment;
import com.calralia.drive.ui.fragments.NavigationMenuHeaderFragment;
import com.calralia.drive.vanilla.R;
import com.calralia.drive.view.fragments.base.BrowseFragment;

/**
 * A browse screen with the navigation drawer: the subclass names its drawer item and creates the
 * fragment that lists its folder (kept across recreation under {@link #getFragmentClassName()}); the drawer shows
 * the user ({@link NavigationMenuHeaderFragment}) over its menu ({@link NavigationMenuFragment}).
 */
public abstract class BaseDrawerActivity extends AppCompatActivity implements View.OnClickListener {
  private final int drawerItemId;
  protected View rootView;
  private DrawerLayout drawerLayout;

  protected BaseDrawerActivity(int drawerItemId) {
    this.drawerItemId = drawerItemId;
  }

  protected abstract BrowseFragment createFragment();

  protected abstract String getFragmentClassName();

  /** The folder the screen lists; the private root unless the screen says otherwise. */
  public String getFolderIdentifier() {
    return FolderIdentifiers.getIdentifier(FolderKind.Private);
  }

  /** The layout of the screen: a drawer layout with the list's container and the drawer. */
  protected int getLayoutResId() {
    return R.layout.activity_base_drawer;
  }

  public int getDrawerItemId() {
    return drawerItemId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId());
    rootView = findViewById(R.id.drawer_content);
    drawerLayout = findViewById(R.id.drawer_layout);
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentClassName());
    if (fragment == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.drawer_content, createFragment(), getFragmentClassName())
          .commitNow();
    }
    if (getSupportFragmentManager().findFragmentById(R.id.drawer_navigation_menu) == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.drawer_navigation_menu, new NavigationMenuFragment())
          .commitNow();
    }
    if (getFragmentManager().findFragmentById(R.id.drawer_navigation_header) == null) {
      getFragmentManager().beginTransaction()
          .add(R.id.drawer_navigation_header, new NavigationMenuHeaderFragment())
          .commit();
    }
  }

  /** Closes the drawer where it is open; whether it was. */
  public boolean closeDrawerIfOpen() {
    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
      return true;
    }
    return false;
  }

  /** A click on a view the screen listens to opens the drawer. */
  @Override
  public void onClick(View view) {
    drawerLayout.openDrawer(Gravity.START);
  }
}
