package com.calralia.drive.ui.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calralia.drive.model.FolderSizeLimit;

import java.util.ArrayList;
import java.util.List;

/** The folder size limits of a spinner, each shown as its size, the one without a limit under its own label. */
public class FolderSizeAdapter extends ArrayAdapter<FolderSizeLimit> {
    private int noLimitLabel;

    public FolderSizeAdapter(Context context, List<? extends FolderSizeLimit> limits) {
        super(context, android.R.layout.simple_spinner_item, new ArrayList<FolderSizeLimit>(limits));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setNoLimitLabel(int noLimitLabel) {
        this.noLimitLabel = noLimitLabel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(position, super.getDropDownView(position, convertView, parent));
    }

    private View label(int position, View view) {
        long bytes = getItem(position).getBytes();
        ((TextView) view).setText(bytes == 0 && noLimitLabel != 0
                ? getContext().getString(noLimitLabel) : Formatter.formatShortFileSize(getContext(), bytes));
        return view;
    }
}
