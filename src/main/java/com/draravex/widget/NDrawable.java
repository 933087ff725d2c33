/*
 * Scales only the size a drawable reports and delegates all drawing to it. The constructor makes
 * this wrapper the inner drawable's callback, so its invalidate and schedule requests climb
 * through this wrapper to the host. Bounds set on the wrapper are copied to the inner drawable,
 * which then draws in that rectangle.
 */
package com.draravex.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps a drawable and reports its intrinsic size multiplied by a scale, so a view that sizes the
 * drawable by its intrinsic size draws it scaled. For example, a 32x32 drawable with scale 1.5 is
 * 48x48. State, level, alpha, filters and tint pass through to the wrapped drawable, and its
 * invalidations (animated state changes) are passed on to this drawable's callback.
 */
public class NDrawable extends Drawable implements Drawable.Callback {

    private final Drawable drawable;
    private final float scale;

    public NDrawable(@NonNull Drawable drawable, float scale) {
        this.drawable = drawable;
        this.scale = scale;
        // Replaces any earlier callback of the inner drawable, so from here its redraw requests
        // reach only this wrapper.
        drawable.setCallback(this);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Copying the bounds makes the inner drawable fill whatever size the host picked from the
        // scaled intrinsic size; the canvas itself is never scaled.
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        int width = drawable.getIntrinsicWidth();
        // -1 means no intrinsic width and stays so.
        return width < 0 ? width : Math.round(width * scale);
    }

    @Override
    public int getIntrinsicHeight() {
        int height = drawable.getIntrinsicHeight();
        // Same rounding as the width: 20 at scale 1.5 gives 30, and 15 gives round(22.5) = 23.
        return height < 0 ? height : Math.round(height * scale);
    }

    @Override
    public int getMinimumWidth() {
        // Scaled like the intrinsic size, so a host that honours minimums keeps the same ratio.
        return Math.round(drawable.getMinimumWidth() * scale);
    }

    @Override
    public int getMinimumHeight() {
        return Math.round(drawable.getMinimumHeight() * scale);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // invalidateSelf is called only when the inner drawable reports a visual change.
        boolean changed = drawable.setState(state);
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super runs first and the inner call sits on the left of ||, so both drawables always get
        // the new visibility; the result is true if either one changed.
        boolean changed = super.setVisible(visible, restart);
        return drawable.setVisible(visible, restart) || changed;
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        drawable.setTintList(tint);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // The wrapper itself is returned; only the inner drawable gets its own state, and that is
        // where alpha, filter and tint are kept.
        drawable.mutate();
        return this;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // This wrapper is set as callback only for the inner drawable, so who is not checked.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
