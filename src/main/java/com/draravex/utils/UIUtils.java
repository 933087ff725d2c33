/*
 * Stateless Android view helpers for dip-to-pixel conversion, soft keyboard control, EditText
 * input filters, fade and rotate view animations, touch-area expansion and RecyclerView scrolling.
 * The Dialog, Activity and Window keyboard overloads delegate to one another. Hiding ends in the
 * View overload, which works through InputMethodManager, while showing for a window works through
 * its soft-input mode. The only shared state is the public constant filters and listener.
 * Animation state lives on the view itself, in its visibility and rotation. The methods that post
 * to a view's message queue do their work later on the UI thread instead of during the call.
 */
package com.draravex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.TypedValue;
import android.view.Display;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardebex.R;

import java.util.Arrays;

public final class UIUtils {
    private UIUtils() {
    }

    /**
     * Setting this makes a view clickable and consumes clicks without doing anything.
     */
    public static final View.OnClickListener NOOP_ON_CLICK = view -> {
    };

    public static void setOnClick(View view, Runnable onClick) {
        // A null Runnable clears the listener instead of installing a wrapper that would throw
        // NullPointerException on the first click.
        view.setOnClickListener(onClick == null ? null : (View v) -> onClick.run());
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // A new Point is filled on each call, so callers may keep or modify the result.
        display.getSize(size);
        return size;
    }

    public static float dipToFloatPx(Context context, float dip) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
    }

    /**
     * A positive dip never becomes 0 px: at density 1.0, 0.2 dp gives 0.2 px, which rounds to 0
     * and is raised to 1. Negative or zero inputs that round to 0 stay 0.
     */
    public static int dipToPx(Context context, float dip) {
        float px = dipToFloatPx(context, dip);
        // Rounds half away from zero: 2.6 + 0.5 = 3.1 truncates to 3, and -2.5 - 0.5 = -3.0 gives
        // -3.
        int res = (int) (px >= 0.0f ? px + 0.5f : px - 0.5f);
        if (res != 0) {
            return res;
        } else if (dip > 0.0f) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The soft keyboard for the last used input view will be shown.
     */
    public static void showSoftInput(View targetView) {
        // SHOW_IMPLICIT marks the request as not directly user-initiated, unlike SHOW_FORCED
        // below.
        getInputMethodManager(targetView.getContext()).showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The soft keyboard for the last used input view will be shown.
     * This might cause the software keyboard to show in the case that a hardware keyboard is connected.
     */
    public static void forceShowSoftInput(View targetView) {
        getInputMethodManager(targetView.getContext()).showSoftInput(targetView, InputMethodManager.SHOW_FORCED);
    }

    public static void showSoftInput(Dialog dialog) {
        if (dialog != null) {
            // Goes through the window's soft-input mode rather than InputMethodManager, so it can
            // be called before any view has focus.
            showSoftInput(dialog.getWindow());
        }
    }

    /**
     * The soft keyboard for the last used input view will be shown.
     */
    public static void showSoftInput(Window window) {
        if (window == null) {
            return;
        }
        // With either flag set, the window does not take part in input method focus, and the
        // visible state requested below could have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // setSoftInputMode replaces the whole mode, so adjust bits set earlier, for example by
        // setSoftInputAdjustResize, are overwritten as well.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void setSoftInputAdjustResize(Window window) {
        if (window == null) {
            return;
        }
        // This also overwrites the state bits set by showSoftInput or forceHideSoftInput, so the
        // order in which these setters are called decides the final mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void clearSoftInputAdjustResize(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Unlike the setters, this clears only the resize bit and keeps every other state and
        // adjust bit already in the mode.
        attributes.softInputMode &= ~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(attributes);
    }

    public static void forceHideSoftInput(Window window) {
        // Requires a non-null window, unlike the other Window overloads.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void hideSoftInput(View targetView) {
        // The window token identifies the view's window, so the view must be attached for the
        // request to match a window.
        getInputMethodManager(targetView.getContext()).hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        // The focused view is preferred. With nothing focused, the Window overload hides through
        // the decor view.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            hideSoftInput(currentFocus);
        } else {
            hideSoftInput(activity.getWindow());
        }
    }

    public static void hideSoftInput(Dialog dialog) {
        if (dialog != null) {
            hideSoftInput(dialog.getWindow());
        }
    }

    public static void hideSoftInput(Window window) {
        if (window != null) {
            // The decor view belongs to the window, so its token stands for the whole window.
            hideSoftInput(window.getDecorView());
        }
    }

    /**
     * A zero-length array for passing to setFilters to remove all filters; having no elements, it
     * cannot be altered.
     */
    public static final InputFilter[] EDIT_TEXT_NO_FILTERS = new InputFilter[0];

    /**
     * Used as an InputFilter, a NumberKeyListener drops every typed or pasted character missing
     * from getAcceptedChars. Here that leaves digits, the decimal point, space, hemisphere letters
     * in either case, and the degree, minute and second marks.
     */
    public static final InputFilter EDIT_TEXT_FILTER_COORDINATES = new NumberKeyListener() {
        final char[] CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                '.', ' ', 'N', 'S', 'W', 'E', 'n', 's', 'w', 'e', '°', '\'', '"'};

        @Override
        protected char[] getAcceptedChars() {
            return CHARS;
        }

        @Override
        public int getInputType() {
            // A text class is needed because the accepted set contains letters, which a number
            // class would not offer.
            return InputType.TYPE_CLASS_TEXT;
        }
    };

    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        // Duplicates are detected by identity, so adding the same instance again does nothing, but
        // a distinct equal filter is still appended.
        for (InputFilter f : filters) {
            if (filter == f) {
                return;
            }
        }
        // The existing filters keep their order and run before the appended one.
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = filter;
        editText.setFilters(newFilters);
    }

    private static int getOrientation(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager passes this check because it extends LinearLayoutManager. Any other
        // manager throws.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else {
            throw new UnsupportedOperationException("Unknown layout manager");
        }
    }


    public static void launchNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Alpha is dropped, and each channel is written as two uppercase hex digits in red, green,
     * blue order: 0xFF3366CC gives "#3366CC".
     */
    public static String colorToHexRGB(int color) {
        String hexBlue = String.format("%02X", Color.blue(color) & 0x0ff);
        String hexGreen = String.format("%02X", Color.green(color) & 0x0ff);
        String hexRed = String.format("%02X", Color.red(color) & 0x0ff);
        return "#" + hexRed + hexGreen + hexBlue;
    }

    public static void startFadeInAnimation(View view, int duration, Runnable onAnimationCompleted) {
        // A view that is already VISIBLE is left alone, so repeated calls do not restart the fade.
        // Both INVISIBLE and GONE views fade in.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback runs only at the end of the animation, never when the early return
                // above is taken.
                if (onAnimationCompleted != null) {
                    onAnimationCompleted.run();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeInAnimation);
    }

    public static void startFadeInAnimation(View view, int duration) {
        startFadeInAnimation(view, duration, null);
    }

    public static void startFadeOutAnimation(View view, int duration, Runnable onAnimationCompleted) {
        // An INVISIBLE view still fades and then becomes GONE. The view stays laid out and
        // touchable until the animation ends.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes before the callback runs, so the callback already sees the
                // view as GONE.
                view.setVisibility(View.GONE);
                if (onAnimationCompleted != null) {
                    onAnimationCompleted.run();
                }
            }
        });

        view.startAnimation(fadeOutAnimation);
    }

    public static void startFadeOutAnimation(View view, int duration) {
        startFadeOutAnimation(view, duration, null);
    }


    public static void startRotateDownAnimation(View view) {
        // The RotateAnimation starts from the view's rotation property and turns about its center
        // for 200 ms. The property itself jumps to 180 when the animation starts here, but only at
        // its end in startRotateUpAnimation.
        float currentRotation = view.getRotation();
        if (currentRotation == 180.0f) {
            return;
        }

        Animation rotateAnimation = new RotateAnimation(currentRotation, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setRotation(180.0f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotateAnimation);
    }

    public static void startRotateUpAnimation(View view) {
        float currentRotation = view.getRotation();
        // The exact comparison treats -0.0f as equal to 0.0f, so a view at either value is
        // skipped.
        if (currentRotation == 0.0f) {
            return;
        }

        Animation rotateAnimation = new RotateAnimation(currentRotation, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setRotation(0.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotateAnimation);
    }

    /**
     * The work is posted so that the hit rectangle is read after smallView has been laid out.
     * getHitRect is in smallView's parent coordinates, and TouchDelegate tests touches on bigView,
     * so bigView is expected to be that parent. A hit rect (10,10,34,34) with expandPixels 8
     * becomes (2,2,42,42). A view holds one delegate, so each call replaces bigView's previous
     * one.
     */
    public static void expandTouchArea(View smallView, View bigView, final int expandPixels) {
        bigView.post(() -> {
            Rect rect = new Rect();
            smallView.getHitRect(rect);
            rect.top -= expandPixels;
            rect.left -= expandPixels;
            rect.right += expandPixels;
            rect.bottom += expandPixels;
            bigView.setTouchDelegate(new TouchDelegate(rect, smallView));
        });
    }

    public static float getMarkupMultiplier(Context context) {
        TypedValue markupScaleMultiplier = new TypedValue();
        // With resolveRefs true, references are followed to the final value, and getFloat reads
        // its raw data as a float. The resource must therefore be a plain float value, not a
        // dimension with units.
        context.getResources().getValue(R.dimen.markupScaleMultiplier, markupScaleMultiplier, true);
        return markupScaleMultiplier.getFloat();
    }

    public static void scrollToSelected(final RecyclerView recyclerView, final int position) {
        // Posting runs the scroll after work already queued on the UI thread, such as pending
        // adapter updates.
        recyclerView.post(() -> {
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }
        });
    }
}
