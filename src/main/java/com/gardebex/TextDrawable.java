/*
 * Draws one line of black text on a white rounded rectangle, offset from the drawable's bounds.
 * The constructor sets the text size from yShift and shortens any text wider than maxTextWidth,
 * ending it with "...". draw() measures the final text, centers it on xShift and moves it down by
 * yShift. It then paints the background and the text with the same Paint, switching its color
 * between the two.
 */
package com.gardebex;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private String m_text;

    private final Paint m_paint;
    private int m_yShift = 0;
    private int m_xShift = 0;
    /**
     * Replaced in the constructor by 5 times deviceScale, so a scale of 2.0 gives 10. It is also
     * used as the background's corner radius.
     */
    private float m_padding = 5.0f;

    public TextDrawable(String text, int xShift, int yShift, float deviceScale, int maxTextWidth) {

        this.m_text = text;
        this.m_xShift = xShift;
        this.m_yShift = yShift;
        m_padding = 5.0f * deviceScale;

        m_paint = new Paint();

        // The text size is 80% of yShift: a yShift of 40 gives 32.
        m_paint.setTextSize(yShift*0.8f);

        m_paint.setColor(Color.BLACK);
        m_paint.setAntiAlias(true);
        m_paint.setStyle(Paint.Style.FILL);
        m_paint.setTextAlign(Paint.Align.LEFT);

        float textWidth = m_paint.measureText(text);
        if(textWidth > maxTextWidth) {

            float[] widths = new float[text.length()];
            m_paint.getTextWidths(text, widths);

            float dotsWidth = m_paint.measureText("...");
            int i=0;
            float currentWidth = 0;

            // Adds up per-character widths until the sum reaches the space left for the dots. The
            // loop stops with i one past the character that crossed the limit.
            while(i<text.length() && currentWidth<maxTextWidth-dotsWidth){
                currentWidth+=widths[i];
                ++i;
            }
            // Cutting at i-1 drops that character, so the kept text plus the dots stays under
            // maxTextWidth. Math.max keeps the end index at zero when the loop never ran.
            m_text = m_text.substring(0, Math.max(0, i-1)) + "...";
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A copy, so that the shift below never moves the drawable's own bounds.
        final Rect bounds = copyBounds();

        final int width = (int) m_paint.measureText(m_text);
        // Centers the text on the left bound plus xShift: a width of 60 with an xShift of 0 gives
        // x = -30.
        final int x = -width / 2 + m_xShift;
        final int y = m_yShift;

        m_paint.setColor(Color.WHITE);
        bounds.set(bounds.left+x, bounds.top+y, bounds.right+x, bounds.bottom+y);

        // The background reaches from one text size above the baseline to one padding below it,
        // and is widened by the padding on each side.
        RectF br = new RectF(bounds.left - m_padding, bounds.bottom - m_paint.getTextSize(), bounds.left+width + m_padding, bounds.bottom + m_padding);
        canvas.drawRoundRect(br, m_padding, m_padding, m_paint);

        // The color must go back to black because the shared Paint was left white for the
        // background.
        m_paint.setColor(Color.BLACK);
        canvas.drawText(m_text, 0, m_text.length(), bounds.left, bounds.bottom, m_paint);
    }

    @Override
    public void setAlpha(int alpha) {
        m_paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        m_paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
