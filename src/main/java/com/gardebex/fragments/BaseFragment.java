/*
 * Fragment base class that takes a layout resource and gives typed access to its host activity.
 */
package com.gardebex.fragments;

import androidx.fragment.app.FragmentActivity;

import com.draravex.fragments.NBinderFragment;
import com.gardebex.ActivityMonitoring;

public class BaseFragment extends NBinderFragment {
    public BaseFragment(int layout) {
        super(layout);
    }

    /**
     * Returns null when the fragment has no activity or when its host is not an
     * ActivityMonitoring.
     */
    public ActivityMonitoring getMainActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof ActivityMonitoring ? (ActivityMonitoring)activity : null;
    }
}
