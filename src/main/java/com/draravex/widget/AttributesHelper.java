/*
 * Resolves colors, drawables and layout flags for custom views from XML attributes and the current
 * theme. The color getters try a source in order and fall back to the next whenever the result is
 * 0. That order is an explicit android attribute in the layout where one is read, then a theme
 * attribute through getStyleResId, then a fixed app color resource, and finally ContextCompat
 * turns the resource ID into a color. getStyleResId is the shared primitive, and 0 means "not
 * found" throughout. The CustomLayout methods each read one styleable attribute from a view's
 * AttributeSet and recycle the TypedArray before acting on the value.
 */
package com.draravex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.gardebex.R;

public final class AttributesHelper {
    public static final String NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    public static final String ATTR_BACKGROUND = "background";
    public static final String ATTR_TEXT_COLOR = "textColor";
    public static final String ATTR_LINE_SPACING_EXTRA = "lineSpacingExtra";

    public static int backgroundColor(Context context, AttributeSet attrs) {
        int bgColor = 0;
        if (attrs != null) {
            // Only a resource reference yields an ID here. A literal value such as "#FF0000"
            // returns the default 0 and falls through to the theme lookup.
            bgColor = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, ATTR_BACKGROUND, 0);
        }

        if (bgColor == 0) {
            bgColor = getStyleResId(context, androidx.transition.R.attr.colorPrimary);
        }

        if (bgColor == 0) {
            bgColor = R.color.color_primary;
        }

        return ContextCompat.getColor(context, bgColor);
    }

    public static int systemUiColor(Context context, boolean translucentColor) {
        // The flag chooses both the theme attribute and its matching fixed fallback color.
        int resId = getStyleResId(context, translucentColor
                ? R.attr.systemUiTranslucentColor : R.attr.systemUiOpaqueColor);
        if (resId == 0) {
            resId = translucentColor ? R.color.system_ui_translucent_color : R.color.system_ui_opaque_color;
        }
        return ContextCompat.getColor(context, resId);
    }

    public static int textColorPrimary(Context context, AttributeSet attrs) {
        int textColor = 0;
        if (attrs != null) {
            textColor = attrs.getAttributeResourceValue(NAMESPACE_ANDROID, ATTR_TEXT_COLOR, 0);
        }

        if (textColor == 0) {
            textColor = getStyleResId(context, android.R.attr.textColorPrimary);
        }

        if (textColor == 0) {
            textColor = R.color.text_color_primary;
        }

        return ContextCompat.getColor(context, textColor);
    }

    public static int colorPrimary(Context context) {
        int resId = getStyleResId(context, androidx.transition.R.attr.colorPrimary);

        if (resId == 0) {
            resId = R.color.color_primary;
        }

        return ContextCompat.getColor(context, resId);
    }

    public static int iconColor(Context context) {
        int resId = getStyleResId(context, R.attr.iconColor);

        if (resId == 0) {
            resId = R.color.icon_color;
        }

        return ContextCompat.getColor(context, resId);
    }

    public static int hudIconColor(Context context) {
        int resId = getStyleResId(context, R.attr.hudIconColor);

        if (resId == 0) {
            resId = R.color.hud_icon_color;
        }

        return ContextCompat.getColor(context, resId);
    }

    public static int textColorSecondary(Context context) {
        int textColor = getStyleResId(context, android.R.attr.textColorSecondary);

        if (textColor == 0) {
            textColor = R.color.text_color_secondary;
        }

        return ContextCompat.getColor(context, textColor);
    }

    public static int getStyleResId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();

        // Returns the resource ID of the final value after references are followed. The result is
        // 0 when the theme lacks the attribute, and also when the theme gives an inline value such
        // as a literal color, because no resource backs it.
        return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue.resourceId : 0;
    }

    public static Drawable getStyleDrawable(Context context, int attr) {
        int resId = getStyleResId(context, attr);
        return resId != 0 ? AppCompatResources.getDrawable(context, resId) : null;
    }

    public static int getStyleColor(Context context, int attr) {
        int resId = getStyleResId(context, attr);
        // A result of 0 also means fully transparent, so callers cannot tell a missing attribute
        // from a transparent color.
        return resId != 0 ? ContextCompat.getColor(context, resId) : 0;
    }

    public static void applyBackground(@NonNull View view, @NonNull AttributeSet attrs) {
        // customBackground holds a resource reference that is applied directly. The int overload
        // below treats its argument as a theme attribute and resolves it first.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomLayout);
        int styleId = a.getResourceId(R.styleable.CustomLayout_customBackground, 0);
        // The array is recycled as soon as the value is read and must not be read afterwards.
        a.recycle();

        setViewBackground(view, styleId);
    }

    public static boolean interceptTouchEvents(@NonNull View view, @NonNull AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomLayout);
        boolean interceptTouchEvents = a.getBoolean(R.styleable.CustomLayout_interceptTouchEvents, false);
        a.recycle();

        return interceptTouchEvents;
    }

    public static void applyBackground(@Nullable View view, int styleId) {
        if (view != null) {
            // An attribute missing from the theme gives 0, and the background is then left
            // unchanged.
            int backgroundId = getStyleResId(view.getContext(), styleId);
            setViewBackground(view, backgroundId);
        }
    }

    private static void setViewBackground(@NonNull View view, int backgroundId) {
        if (backgroundId == 0) {
            return;
        }
        // Other views load the drawable through AppCompatResources, which can inflate vector
        // drawables on older platforms. If it returns null, they fall back to
        // setBackgroundResource.
        if (view instanceof AppCompatImageView) {
            view.setBackgroundResource(backgroundId);
            return;
        }

        Drawable drawable = AppCompatResources.getDrawable(view.getContext(), backgroundId);
        if (drawable != null) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundResource(backgroundId);
        }
    }

    /**
     * The result of resolveAttribute is ignored, so an unresolved attribute returns 0 from the
     * fresh TypedValue. The value is a resource ID, to be passed to ContextCompat.getColor.
     */
    public static int getAttributeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();

        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    public static void applyInsetsToMargin(@NonNull View view, @NonNull AttributeSet attrs) {
        // Does nothing below API 21, as does applyFullscreenView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomLayout);
        boolean applyInsets = a.getBoolean(R.styleable.CustomLayout_applyInsetsToMargin, false);
        a.recycle();

        if (!applyInsets) {
            return;
        }

        // On every insets dispatch, the margins are replaced with the system window insets rather
        // than added to margins from the XML. The layout params must be MarginLayoutParams or the
        // cast throws. The insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            params.leftMargin = insets.getSystemWindowInsetLeft();
            params.topMargin = insets.getSystemWindowInsetTop();
            params.rightMargin = insets.getSystemWindowInsetRight();
            params.bottomMargin = insets.getSystemWindowInsetBottom();

            view.setLayoutParams(params);
            return insets;
        });
    }

    public static void applyFullscreenView(@NonNull View view, @NonNull AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomLayout);
        boolean applyFullscreenView = a.getBoolean(R.styleable.CustomLayout_fullscreenView, false);
        a.recycle();

        if (!applyFullscreenView) {
            return;
        }

        // Content is laid out as if the status bar were absent, with stable insets. Any other
        // system UI flags on this view are replaced.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
