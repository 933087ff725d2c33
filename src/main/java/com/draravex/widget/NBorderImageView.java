/*
 * Draws a rounded stroke border over the image after the image itself is drawn. Radius and stroke
 * width come from dimension resources at construction, and the color starts as the red color
 * resource and can be changed with setBorderColor.
 */
package com.draravex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.gardebex.R;

public class NBorderImageView extends AppCompatImageView {

    private final float mBorderRadius;
    private final Paint mBorderPaint;
    private final float mBorderStrokeHalf;

    public NBorderImageView(Context context) {
        this(context, null);
    }

    public NBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBorderRadius = context.getResources().getDimensionPixelSize(R.dimen.border_image_radius);

        float strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.border_image_stroke_size);
        // The stroke is centered on the path, so insetting the rectangle by half its width keeps
        // the whole line inside the view; for example, a 4 px stroke gives a 2 px inset.
        mBorderStrokeHalf = strokeWidth / 2;

        mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(strokeWidth);
        mBorderPaint.setColor(ContextCompat.getColor(context, R.color.red));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(@ColorInt int borderColor) {
        mBorderPaint.setColor(borderColor);
        // Forces onDraw to run again so the new color is shown.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        RectF rect = new RectF(
                mBorderStrokeHalf,
                mBorderStrokeHalf,
                width - mBorderStrokeHalf,
                height - mBorderStrokeHalf);

        canvas.drawRoundRect(rect, mBorderRadius, mBorderRadius, mBorderPaint);
    }
}
