/*
 * A LinearLayout for a map balloon that sizes itself from the screen rather than from the width
 * spec it receives. The width is 80% of the display width in portrait and 50% in landscape, and
 * the height is whatever the superclass measured. While measuring, it also sets the minimum width
 * of the info layout and caps the width of the name and address text views. Each constructor
 * converts dp values to pixels using display metrics it captures.
 */
package com.gardebex;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BalloonView extends LinearLayout {
    DisplayMetrics m_dm = null;

    public BalloonView(Context context) {
        super(context);
        m_dm = getResources().getDisplayMetrics();
    }

    public BalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_dm = getResources().getDisplayMetrics();
    }

    public BalloonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_dm = getResources().getDisplayMetrics();
    }

    /**
     * The view must exist in the inflated balloon layout, because the result of findViewById is
     * used with no null check.
     */
    private void setTextViewMaxWidth(int textviewID, int maxWidth)
    {
        TextView view = findViewById(textviewID);
        view.setMaxWidth(maxWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass supplies only the height; the width it measured is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // dp are converted to pixels by multiplying by density. For example, at density 2.0 the
        // status button is 64 px and the margin is 18 px, the partial padding is 64 + 8 = 72, and
        // the horizontal padding total is 18 * 2 + 72 = 108.
        int statusButtonWidth = (int)(m_dm.density * 32);
        int horizontalMargin = (int)(m_dm.density * 9);
        int partialPaddingForStatusButton = statusButtonWidth + (int)(m_dm.density * 4);
        int paddingHorizontalSumm = horizontalMargin * 2 + partialPaddingForStatusButton;

        int height = super.getMeasuredHeight();
        int orient = getResources().getConfiguration().orientation;
        double width_percent = (orient == Configuration.ORIENTATION_PORTRAIT) ? 0.8 : 0.5;
        // For example, a 1080 px wide screen in portrait gives a width of 864 px. The info layout
        // then gets a minimum of 864 - 36 = 828, and each text view is capped at 864 - 108 = 756.
        int width = (int)(m_dm.widthPixels * width_percent);
        LinearLayout layoutBook = findViewById(R.id.balloon_trackers_info_layout);
        layoutBook.setMinimumWidth(width - horizontalMargin * 2);

        setTextViewMaxWidth(R.id.tv_vehicle_name, width - paddingHorizontalSumm);
        setTextViewMaxWidth(R.id.balloon_street_address, width - paddingHorizontalSumm);
        setTextViewMaxWidth(R.id.balloon_city_address, width - paddingHorizontalSumm);
        setMeasuredDimension(width, height);
    }
}
