/*
 * Inflates a fixed layout of text fields, a logo and two buttons, then fills them once from styled
 * XML attributes in the constructor. Each optional text field is hidden when its attribute is
 * empty, and each button is shown only when its URL attribute is set. The URLs are kept in fields
 * for click handling, and onClick opens the matching one in an external viewer. Phone and mail
 * auto-linking is turned on only when some app can handle such links, and is skipped in the layout
 * editor.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralia.drive.resources.ImprintStyleable;
import com.calralia.drive.vanilla.R;

import common.android.utils.intent.IntentResolver;

/**
 * The view is its own click listener for both buttons, so onClick tells them apart by reference.
 */
public class ImprintView extends FrameLayout implements View.OnClickListener {

    private final TextView caption;
    private final ImageView logo;
    private final TextView name;
    private final TextView address;
    private final TextView telephone;
    private final TextView fax;
    private final TextView email;
    private final TextView link;
    private final TextView website;
    private final View button;
    private final View tosButton;

    /**
     * Null or empty when the attribute is missing; the open methods then return without starting
     * anything.
     */
    private String buttonUrl;
    private String tosUrl;

    /**
     * Both buttons start hidden, and loadAttributes runs last because it writes to every view
     * looked up above.
     */
    public ImprintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.widget_imprint, this);
        this.caption = (TextView) view.findViewById(R.id.imprint_caption);
        this.logo = (ImageView) view.findViewById(R.id.imprint_logo);
        this.name = (TextView) view.findViewById(R.id.imprint_name);
        this.address = (TextView) view.findViewById(R.id.imprint_address);
        this.telephone = (TextView) view.findViewById(R.id.imprint_tel);
        this.fax = (TextView) view.findViewById(R.id.imprint_fax);
        this.email = (TextView) view.findViewById(R.id.imprint_mail);
        this.link = (TextView) view.findViewById(R.id.imprint_link);
        this.website = (TextView) view.findViewById(R.id.imprint_site);
        this.button = view.findViewById(R.id.imprint_button);
        this.button.setOnClickListener(this);
        this.button.setVisibility(View.GONE);
        this.tosButton = view.findViewById(R.id.imprint_tos_button);
        this.tosButton.setOnClickListener(this);
        this.tosButton.setVisibility(View.GONE);
        loadAttributes(attrs);
    }

    /**
     * Each mask stays 0 unless a sample link of that kind resolves to an activity, and a mask of 0
     * leaves the text plain and not clickable. The fax field reuses the phone mask.
     */
    private void applyAutoLinks() {
        int phoneMask = 0;
        if (IntentResolver.canResolve(getContext(), Intent.ACTION_VIEW, "tel:+15550100")) {
            phoneMask = phoneMask | Linkify.PHONE_NUMBERS;
        }
        int mailMask = 0;
        if (IntentResolver.canResolve(getContext(), Intent.ACTION_VIEW, "mailto:info@company.example")) {
            mailMask = mailMask | Linkify.EMAIL_ADDRESSES;
        }
        this.telephone.setAutoLinkMask(phoneMask);
        this.fax.setAutoLinkMask(phoneMask);
        this.email.setAutoLinkMask(mailMask);
    }

    private void openButtonUrl() {
        // Skips parsing when no URL was configured, so a null value never reaches Uri.parse.
        if (TextUtils.isEmpty(this.buttonUrl)) {
            return;
        }
        Uri uri = Uri.parse(this.buttonUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
    }

    private void openTosUrl() {
        if (TextUtils.isEmpty(this.tosUrl)) {
            return;
        }
        Uri uri = Uri.parse(this.tosUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
    }

    /**
     * getString returns null for an unset attribute, and TextUtils.isEmpty treats that as empty,
     * so a missing entry hides its view instead of showing blank text. Caption, name and address
     * are set even when null, so they stay visible but empty.
     */
    protected void loadAttributes(AttributeSet attrs) {
        // Numbers are attribute indices within the ImprintView styleable
        TypedArray a = getContext().obtainStyledAttributes(attrs, ImprintStyleable.ImprintView);
        String headline = a.getString(1);
        this.caption.setText(headline);
        Drawable logo = a.getDrawable(7);
        this.logo.setImageDrawable(logo);
        String org = a.getString(10);
        this.name.setText(org);
        String adr = a.getString(0);
        this.address.setText(adr);
        String tel = a.getString(14);
        if (TextUtils.isEmpty(tel)) {
            this.telephone.setVisibility(View.GONE);
        } else {
            this.telephone.setText(tel);
        }
        String fax = a.getString(4);
        if (TextUtils.isEmpty(fax)) {
            this.fax.setVisibility(View.GONE);
        } else {
            this.fax.setText(fax);
        }
        String mail = a.getString(9);
        if (TextUtils.isEmpty(mail)) {
            this.email.setVisibility(View.GONE);
        } else {
            this.email.setText(mail);
        }
        String att = a.getString(6);
        if (TextUtils.isEmpty(att)) {
            this.link.setVisibility(View.GONE);
        } else {
            this.link.setText(att);
        }
        String site = a.getString(12);
        if (TextUtils.isEmpty(site)) {
            this.website.setVisibility(View.GONE);
        } else {
            this.website.setText(site);
        }
        this.buttonUrl = a.getString(2);
        if (TextUtils.isEmpty(this.buttonUrl)) {
            this.button.setVisibility(View.GONE);
        } else {
            this.button.setVisibility(View.VISIBLE);
        }
        this.tosUrl = a.getString(15);
        if (TextUtils.isEmpty(this.tosUrl)) {
            this.tosButton.setVisibility(View.GONE);
        } else {
            this.tosButton.setVisibility(View.VISIBLE);
        }
        // isInEditMode is true in the layout preview, where intent resolution through the context
        // is skipped.
        if (!isInEditMode()) {
            applyAutoLinks();
        }
        // Returns the TypedArray for reuse, so no attribute may be read after this call.
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, since both buttons share this listener; clicks from any other view
        // are ignored.
        if (v == this.button) {
            openButtonUrl();
        } else if (v == this.tosButton) {
            openTosUrl();
        }
    }

}
