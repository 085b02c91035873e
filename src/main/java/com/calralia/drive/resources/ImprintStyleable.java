package com.calralia.drive.resources;

import com.calralia.drive.R;

/** The attributes of ImprintView, at the indexes it reads them (attrs_settings.xml). */
public final class ImprintStyleable {
    public static final int[] ImprintView = R.styleable.ImprintView;

    private ImprintStyleable() {
    }
}
