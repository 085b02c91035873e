package com.calralia.drive.view.fragments;

/** The files of the public folder. */
public class PublicFilesFragment extends FilesFragment {
}
