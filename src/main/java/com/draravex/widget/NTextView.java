/*
 * An AppCompatTextView that passes its attributes to AttributesHelper.applyBackground. At
 * construction it records the text colors it started with and the resource id referenced by
 * AttributesHelper's line-spacing attribute; that id is 0 when the attribute is missing, isn't a
 * resource reference, or attrs is null.
 */
package com.draravex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("unused")
public class NTextView extends AppCompatTextView {

    private final ColorStateList defaultTextColor;
    private final int lineSpacingResId;

    public NTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AttributesHelper.applyBackground(this, attrs);
        defaultTextColor = getTextColors();
        lineSpacingResId = (attrs != null) ?
                attrs.getAttributeResourceValue(AttributesHelper.NAMESPACE_ANDROID, AttributesHelper.ATTR_LINE_SPACING_EXTRA, 0) : 0;
    }

}
