package com.calralia.drive.view.fragments;

import com.calralia.drive.ui.fragments.ShareMenuFragment;
import com.calralia.drive.ui.fragments.ShareRevokes;

/** The files of the shared folder; a long press opens an entry's share menu (its link and invitations). */
public class SharedFilesFragment extends FilesFragment {

  @Override
  protected boolean onItemLongClick(int position) {
    ShareMenuFragment menu = new ShareMenuFragment();
    menu.setFileInfo(getRecord(position));
    menu.setActionListener(new ShareRevokes(requireActivity()));
    menu.show(getChildFragmentManager(), "tag.share.menu");
    return true;
  }
}
