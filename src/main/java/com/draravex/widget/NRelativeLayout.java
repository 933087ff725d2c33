/*
 * A RelativeLayout that passes its attributes to AttributesHelper.applyBackground. It keeps each
 * child's saved state nested under that child's id through SavedStateHelper, so views with equal
 * ids in different children's subtrees don't overwrite each other.
 */
package com.draravex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class NRelativeLayout extends RelativeLayout {

    public NRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyBackground(this, attrs);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
        SavedStateHelper.save(this, container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
        SavedStateHelper.restore(this, container);
    }

}
