/*
 * Shows the signed-in user's name, mail address and avatar at the top of a navigation menu.
 * onCreateView resolves the name and mail from preferences, the session or saved state, then binds
 * them to the views. onResume loads the avatar and, when either value is still null or empty,
 * sends a user-info request through the app's request queue with this fragment as callback. A
 * successful reply overwrites both fields, refreshes the views, writes the name into the session
 * label and stores both values in AppPreferences, where later resolveName and resolveMail calls
 * find them.
 */
package com.calralia.drive.ui.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calralia.drive.AppPreferences;
import com.calralia.drive.OXDrive;
import com.calralia.drive.api.SessionLoader;
import com.calralia.drive.api.model.UserInfo;
import com.calralia.drive.api.request.ApiRequest;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calralia.drive.model.provider.Provider;
import com.calralia.drive.security.Session;
import com.calralia.drive.ui.activities.ULASelfCarePortalActivity;
import com.calralia.drive.ui.helpers.AvatarLoader;
import com.calralia.drive.util.DeviceUtils;
import com.calralia.drive.vanilla.R;

public class NavigationMenuHeaderFragment extends Fragment implements View.OnClickListener, ApiRequest.Callback<UserInfo> {

    /**
     * Bundle keys written in onSaveInstanceState and read back by resolveName and resolveMail when
     * the fragment is recreated.
     */
    private static final String ARG_NAME = "com.calralia.drive.ui.fragments.NavigationMenuHeaderFragment.name";
    private static final String ARG_MAIL = "com.calralia.drive.ui.fragments.NavigationMenuHeaderFragment.mail";

    private String userName;
    private String userMail;

    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView userMailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_menu_header, container, false);
        // Both values must be resolved before showUserInfo runs below, and resolveMail may already
        // start a user-info request on a fresh creation.
        userName = resolveName(savedInstanceState);
        userMail = resolveMail(savedInstanceState);

        avatarView = (CircleImageView) view.findViewById(R.id.navigation_menu_header_user_avatar);
        userNameView = (TextView) view.findViewById(R.id.navigation_menu_header_user_name);
        userMailView = (TextView) view.findViewById(R.id.navigation_menu_header_user_mail);
        showUserInfo(userName, userMail);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        loadAvatar();

        // Missing means null or empty for either value; for example, a name from the session but
        // no stored mail still triggers a request.
        final boolean hasInfo = userMail != null && !userMail.isEmpty() && userName != null && !userName.isEmpty();
        if (!hasInfo) {
            // Load user info if the name or the mail is not defined
            requestUserInfo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_NAME, userName);
        outState.putString(ARG_MAIL, userMail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        userName = userInfo.getName();
        userMail = userInfo.getMail();
        showUserInfo(userName, userMail);

        // Persisting at once lets a later creation get the name through Session.hasLabel and the
        // mail through AppPreferences.getUserMail without waiting for the network.
        Session.getInstance().setLabel(userName);
        AppPreferences.setUserName(userName);
        AppPreferences.setUserMail(userMail);
        AppPreferences.save();
    }

    @Override
    public void onError(VolleyError error) {
        // ignore
    }

    private void requestUserInfo() {
        com.android.volley.Request<UserInfo> request = SessionLoader.requestUserInfo(Session.getInstance(), this);
        OXDrive.getInstance().addRequest(request);
    }

    private void loadAvatar() {
        AvatarLoader.load(
                SessionLoader.forSession(Session.getInstance()).getAvatarUrl(),
                avatarView,
                R.drawable.ic_menu_avatar
        );
    }

    /**
     * Also stores the arguments in the fields, so saved state matches what was last shown. A null
     * value hides its view with INVISIBLE, which keeps its space in the layout, while an empty
     * string stays visible with no text.
     */
    private void showUserInfo(String name, String mail) {
        userName = name;
        userMail = mail;

        if (userNameView != null) {
            if (userName != null) {
                userNameView.setVisibility(View.VISIBLE);
                userNameView.setText(userName);
            } else {
                userNameView.setVisibility(View.INVISIBLE);
            }
        }
        if (userMailView != null) {
            if (userMail != null) {
                userMailView.setVisibility(View.VISIBLE);
                userMailView.setText(userMail);
            } else {
                userMailView.setVisibility(View.INVISIBLE);
            }
        }

        // Falls back to the application context when the fragment has no activity, as can happen
        // when the user-info reply arrives after detaching.
        final Context ctx = getActivity() != null ? getActivity() : OXDrive.getInstance().getApplicationContext();
        // Only for the provider checked here, with a ULA login and a non-empty mail: the plain
        // text set above is replaced by an underlined copy, and a click opens the self-care
        // portal.
        if (Provider.from(ctx) == Provider.VODAFONE && DeviceUtils.isUlaLogin() && !TextUtils.isEmpty(userMail)) {
            // Underline mail address text and handle onClick events
            SpannableString content = new SpannableString(userMail);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            userMailView.setText(content);
            userMailView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The ULA login is checked again at click time, so the portal opens only if it still
        // applies.
        if (v == userMailView) {
            if (DeviceUtils.isUlaLogin()) {
                startActivity(new Intent(getActivity(), ULASelfCarePortalActivity.class));
            }
        }
    }

    /**
     * Priority: for the provider checked here, without a ULA login and with a stored account
     * login, that login becomes the name; otherwise the session label; otherwise, on a fresh
     * creation, the session's account name; otherwise the saved name, which may be null.
     */
    private String resolveName(Bundle savedInstanceState) {
        final String res;
        if (Provider.from(getActivity()) == Provider.VODAFONE && !DeviceUtils.isUlaLogin() && !TextUtils.isEmpty(AppPreferences.getAccountLogin())) {
            res = AppPreferences.getAccountLogin();
        } else if (Session.getInstance().hasLabel()) {
            res = Session.getInstance().getLabel();
        } else if (savedInstanceState == null) {
            res = Session.getInstance().getAccountName();
        } else {
            res = savedInstanceState.getString(ARG_NAME);
        }
        return res;
    }

    /**
     * Uses the same provider rule as resolveName, so name and mail can both show the account
     * login. A fresh creation starts a user-info request and meanwhile returns the stored mail.
     * After recreation the saved mail is returned with no request, and onResume requests one if it
     * is empty.
     */
    private String resolveMail(Bundle savedInstanceState) {
        final String res;
        if (Provider.from(getActivity()) == Provider.VODAFONE && !DeviceUtils.isUlaLogin() && !TextUtils.isEmpty(AppPreferences.getAccountLogin())) {
            res = AppPreferences.getAccountLogin();
        } else if (savedInstanceState == null) {
            requestUserInfo();
            res = AppPreferences.getUserMail();
        } else {
            res = savedInstanceState.getString(ARG_MAIL);
        }
        return res;
    }

}
