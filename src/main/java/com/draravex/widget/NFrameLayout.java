/*
 * FrameLayout with the same attribute handling and state saving as NConstraintLayout: the
 * constructor passes its attributes to AttributesHelper, and instance state covers only the layout
 * itself plus whatever SavedStateHelper stores.
 */
package com.draravex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class NFrameLayout extends FrameLayout {

    public NFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyBackground(this, attrs);
        AttributesHelper.applyInsetsToMargin(this, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is frozen here; child views are not visited by the default
        // pass.
        super.dispatchFreezeSelfOnly(container);
        SavedStateHelper.save(this, container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Follows the save order, so SavedStateHelper reads after the view's own state is
        // restored.
        super.dispatchThawSelfOnly(container);
        SavedStateHelper.restore(this, container);
    }

}
