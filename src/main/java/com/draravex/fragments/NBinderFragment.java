/*
 * Ties ButterKnife's binding to the fragment's view lifetime, holding one Unbinder per created
 * view from onViewCreated until onDestroyView. A subclass that overrides either method must call
 * super, as CallSuper marks, or its fields stay unbound or keep pointing at a destroyed view.
 */
package com.draravex.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen fragment with ButterKnife fields. The layout given to the constructor is inflated by
 * NFragment's onCreateView; its views are bound to this fragment before the controllers bind and
 * unbound after they unbind.
 */
public abstract class NBinderFragment extends NFragment {
    private Unbinder unbinder;

    public NBinderFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bound before super so that NFragment's onViewCreated, and subclass code after its own
        // super call, find the fields set.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a bound view has an unbinder; it is dropped so a second call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
