package com.calralia.drive.view.fragments;

/** The files of the shared folder. */
public class SharedFilesFragment extends FilesFragment {
}
