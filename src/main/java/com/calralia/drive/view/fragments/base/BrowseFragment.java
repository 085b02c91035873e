package com.calralia.drive.view.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.root.RootIds;
import app.root.RootType;
import events.SyncEvent;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import state.ResultState;

/**
 * Lists the items of one folder (the folder id and title come as arguments, see {@link Factory}), loaded again when a
 * sync of its root (of all roots, for a list of none) ends.
 */
public abstract class BrowseFragment extends Fragment {
  private static final String ARG_TITLE = "title";
  private static final String ARG_FOLDER = "folder";

  /** Creates a browse fragment of a class for a title and folder. */
  public static final class Factory {
    public <T extends BrowseFragment> T create(int titleResId, String folderId, Class<T> type) {
      try {
        T fragment = type.getDeclaredConstructor().newInstance();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TITLE, titleResId);
        arguments.putString(ARG_FOLDER, folderId);
        fragment.setArguments(arguments);
        return fragment;
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(type.getName(), e);
      }
    }
  }

  protected String getFolderId() {
    return requireArguments().getString(ARG_FOLDER);
  }

  /** The names the list shows. */
  protected abstract List<String> loadItems();

  /** A tap on the item at [position]: nothing unless the list says otherwise. */
  protected void onItemClick(int position) {
  }

  /** A long press on the item at [position]; whether the list took it. */
  protected boolean onItemLongClick(int position) {
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSyncEvent(SyncEvent event) {
    String folder = getArguments() == null ? null : getArguments().getString(ARG_FOLDER);
    String root = folder != null ? folder : RootIds.get(RootType.Global);
    if (event.getFolderId().equals(root) && event.getState() instanceof ResultState.Success && getView() != null) {
      show((ListView) getView());
    }
  }

  private void show(ListView list) {
    list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, loadItems()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ListView list = new ListView(inflater.getContext());
    show(list);
    list.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
    list.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(position));
    return list;
  }
}
