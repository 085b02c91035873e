package com.calralia.drive.vanilla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.vanilla.R;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding of layout fragment_file_folder_bottom_sheet (the file sheet), its views under the names
 * FileBottomSheet reads: the header (m icon, p name, k size, o path, n show in folder) and the actions
 * (f edit in browser, w share, t open with, A versions, y share link, x invite, r offline, j favorite,
 * u rename, q move, c copy, e delete, h export, z show in folder, g encrypt, d decrypt).
 */
public final class FragmentFileFolderBottomSheetBinding implements ViewBinding {
    private final View rootView;
    public final ImageView m;
    public final TextView p;
    public final TextView k;
    public final TextView o;
    public final ImageView n;
    public final TextView f;
    public final TextView w;
    public final TextView t;
    public final TextView A;
    public final TextView y;
    public final TextView x;
    public final MaterialSwitch r;
    public final MaterialSwitch j;
    public final TextView u;
    public final TextView q;
    public final TextView c;
    public final TextView e;
    public final TextView h;
    public final TextView z;
    public final TextView g;
    public final TextView d;

    private FragmentFileFolderBottomSheetBinding(View rootView) {
        this.rootView = rootView;
        this.m = rootView.findViewById(R.id.file_sheet_icon);
        this.p = rootView.findViewById(R.id.file_sheet_name);
        this.k = rootView.findViewById(R.id.file_sheet_size);
        this.o = rootView.findViewById(R.id.file_sheet_path);
        this.n = rootView.findViewById(R.id.file_sheet_header_show_in_folder);
        this.f = rootView.findViewById(R.id.file_sheet_edit_browser);
        this.w = rootView.findViewById(R.id.file_sheet_share);
        this.t = rootView.findViewById(R.id.file_sheet_open_with);
        this.A = rootView.findViewById(R.id.file_sheet_versions);
        this.y = rootView.findViewById(R.id.file_sheet_share_link);
        this.x = rootView.findViewById(R.id.file_sheet_invite);
        this.r = rootView.findViewById(R.id.file_sheet_offline);
        this.j = rootView.findViewById(R.id.file_sheet_favorite);
        this.u = rootView.findViewById(R.id.file_sheet_rename);
        this.q = rootView.findViewById(R.id.file_sheet_move);
        this.c = rootView.findViewById(R.id.file_sheet_copy);
        this.e = rootView.findViewById(R.id.file_sheet_delete);
        this.h = rootView.findViewById(R.id.file_sheet_export);
        this.z = rootView.findViewById(R.id.file_sheet_show_in_folder);
        this.g = rootView.findViewById(R.id.file_sheet_encrypt);
        this.d = rootView.findViewById(R.id.file_sheet_decrypt);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentFileFolderBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_file_folder_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentFileFolderBottomSheetBinding(root);
    }
}
