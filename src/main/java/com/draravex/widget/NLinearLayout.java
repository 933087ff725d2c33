/*
 * A LinearLayoutCompat that hands its XML attributes to AttributesHelper at construction and saves
 * each direct child's state in a separate nested bundle through SavedStateHelper. Its own state
 * still goes into the shared container. A flag read once from the attributes can make it take
 * every touch gesture away from its children.
 */
package com.draravex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

@SuppressWarnings("unused")
public class NLinearLayout extends LinearLayoutCompat {

    private final boolean interceptTouchEvents;

    public NLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interceptTouchEvents = AttributesHelper.interceptTouchEvents(this, attrs);
        AttributesHelper.applyBackground(this, attrs);
        AttributesHelper.applyInsetsToMargin(this, attrs);
        AttributesHelper.applyFullscreenView(this, attrs);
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is set, every gesture goes to this layout's own touch handling instead of
        // its children; otherwise the default decision applies.
        return interceptTouchEvents || super.onInterceptTouchEvent(ev);
    }

}
