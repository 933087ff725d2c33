/*
 * MaterialButton used as an icon button. Icons can be set by resource id through
 * AppCompatResources, and changes to the checked or selected state queue an extra refresh of the
 * drawable state.
 */
package com.draravex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.transition.R;

import com.google.android.material.button.MaterialButton;

public class NImageButton extends MaterialButton {

    public NImageButton(Context context) {
        this(context, null);
    }

    public NImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public NImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconDrawable(@DrawableRes int resId) {
        // Loads through AppCompatResources, so vector drawables resolve on every supported API
        // level.
        setIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Queues the refresh on the view's message queue, so it runs after the current call and
        // the state change have finished.
        post(this::refreshDrawableState);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Applies the same deferred refresh to the selected state as to the checked state.
        post(this::refreshDrawableState);
    }
}
