/*
 * Checkbox that wraps every non-null button drawable in an NDrawable built with
 * UIUtils.getMarkupMultiplier for this context, while null is passed through unchanged to clear
 * the button.
 */
package com.draravex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.transition.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.draravex.utils.UIUtils;

/**
 * Covers the drawable given by the inherited style as well as any later call, because both go
 * through setButtonDrawable.
 */
public class NCheckbox extends MaterialCheckBox {

    public NCheckbox(Context context) {
        this(context, null);
    }

    public NCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public NCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable != null ? new NDrawable(drawable, UIUtils.getMarkupMultiplier(getContext())) : null);
    }
}
