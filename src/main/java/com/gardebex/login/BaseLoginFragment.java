/*
 * Base for login screens: passes the layout id to NBinderFragment and returns the host as
 * ActivityLogin, or null when detached or hosted elsewhere.
 */
package com.gardebex.login;

import androidx.fragment.app.FragmentActivity;

import com.draravex.fragments.NBinderFragment;
import com.gardebex.ActivityLogin;

public class BaseLoginFragment extends NBinderFragment {

    public BaseLoginFragment(int layoutId) {
        super(layoutId);
    }

    public ActivityLogin getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityLogin)
            return (ActivityLogin) activity;
        return null;
    }
}
