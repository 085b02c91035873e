package com.calralia.drive.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calralia.drive.data.LicenseLoader;
import com.calralia.drive.vanilla.R;

/** Rows of the third-party software list: name, licence and address of each. */
public class LicenseAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final LicenseLoader loader;

    public LicenseAdapter(Context context, LicenseLoader loader) {
        this.inflater = LayoutInflater.from(context);
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return loader.getLicenses().size();
    }

    @Override
    public LicenseLoader.License getItem(int position) {
        return loader.getLicenses().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_license, parent, false);
        LicenseLoader.License license = getItem(position);
        ((TextView) view.findViewById(R.id.license_name)).setText(license.name);
        ((TextView) view.findViewById(R.id.license_type)).setText(license.license);
        ((TextView) view.findViewById(R.id.license_url)).setText(license.url);
        return view;
    }
}
