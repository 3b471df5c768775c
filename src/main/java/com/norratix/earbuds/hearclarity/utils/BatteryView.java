/*
 * Draws a battery icon: a rounded outline, a small black terminal nub and up to five filled level
 * blocks, laid out left to right or top to bottom depending on the orientation attribute. The
 * constructor reads colour, orientation and starting level from XML attributes, onMeasure caches
 * the measured size, and onDraw picks one of two drawing routines that scale everything from that
 * cached size. setPower and setColor change state and call invalidate so that the next draw shows
 * the change. Every drawn block shares one fill colour chosen from the current level.
 */
package com.norratix.earbuds.hearclarity.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norratix.earbuds.hearclarity.R;

public class BatteryView extends View {
    /**
     * Level in percent; block i is drawn while this exceeds i * 20.
     */
    private int mPower = 100; // 电池电量
    private int mColor; // 电池颜色
    /**
     * 0 selects the horizontal layout; any other value selects the vertical one.
     */
    private int orientation;
    private int width;
    private int height;

    public BatteryView(Context context) {
        super(context);
        mColor = Color.BLACK;
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = t.getColor(R.styleable.Battery_battery_color, Color.BLACK);
        orientation = t.getInt(R.styleable.Battery_battery_orientation, 0);
        mPower = t.getInt(R.styleable.Battery_battery_power, 100);
        // These are read before any measure pass, so they stay 0 until onMeasure overwrites them.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both drawing routines scale strokes and blocks from these cached sizes, so they must be
        // refreshed on every measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            drawHorizontalBattery(canvas);
        } else {
            drawVerticalBattery(canvas);
        }
    }

    // 自定义电池的绘制
    // 横向
    private void drawHorizontalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke scales with width, so at width 200 it is 10px. The outline is inset by half a
        // stroke so the stroke stays inside the view, and the right edge also stops a stroke short
        // to leave room for the nub.
        float mStroke = (float) width / 20;
        float halfStroke = mStroke / 2;
        paint.setStrokeWidth(mStroke);
        RectF rectF = new RectF(
                halfStroke,
                halfStroke,
                width - mStroke - halfStroke,
                height - halfStroke
        );
        paint.setColor(mColor);
        canvas.drawRoundRect(rectF, mStroke, mStroke, paint);

        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);

        float batteryPadding = dpToPx(0.5f);
        float gap = dpToPx(0.5f);

        // This subtracts three strokes (the outline's two sides and the room for the nub), four
        // paddings and the four gaps between five blocks. At width 200 and density 2 it gives
        // 200 - 30 - 4 - 4 = 162, so each block is 32.4px wide.
        float batteryUsableWidth =
                width
                        - 3 * mStroke
                        - 4 * batteryPadding
                        - 4 * gap;

        float batteryBlockWidth = batteryUsableWidth / 5f;
        for (int i = 0; i < 5; i++) {

            // With power 45 this passes for i = 0, 1 and 2, so three blocks fill from the left;
            // power 0 draws none.
            if (mPower > (i * 20)) {

                float left =
                        mStroke
                                + batteryPadding
                                + i * (batteryBlockWidth + gap);

                float top = mStroke + batteryPadding;

                float right = left + batteryBlockWidth;

                float bottom =
                        height
                                - mStroke
                                - batteryPadding;

                RectF rect = new RectF(left, top, right, bottom);

                // The colour follows the overall level, not the block index, so all drawn blocks
                // match.
                paint.setColor(getBatteryColor(mPower));

                canvas.drawRoundRect(rect, mStroke, mStroke, paint);
            }
        }

        // The nub spans the middle half of the height at the far right and is always black,
        // whatever mColor is.
        RectF rectF2 = new RectF(
                width - (mStroke + dpToPx(1)),
                height * 0.25f,
                width,
                height * 0.75f
        );
        paint.setColor(Color.BLACK);

        canvas.drawRect(rectF2, paint);
    }

    private float dpToPx(float dp) {

        // Converts density-independent pixels using the display density, so 0.5dp is 1px at
        // density 2.
        return dp * getContext()
                .getResources()
                .getDisplayMetrics()
                .density;
    }

    private void drawVerticalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        // Here the stroke scales with height instead. offHeight rounds it to whole pixels and
        // reserves a strip at the top, where the nub sits above the outline.
        float mStroke = (float) height / 20;
        float halfStroke = mStroke / 2;
        paint.setStrokeWidth(mStroke);
        int offHeight = (int) (mStroke + 0.5f);
        RectF rectF = new RectF(
                halfStroke,
                offHeight + halfStroke,
                width - halfStroke,
                height - halfStroke
        );
        paint.setColor(mColor);
        canvas.drawRoundRect(rectF, mStroke, mStroke, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        float batteryPadding = dpToPx(0.5f);
        float gap = dpToPx(0.5f);

        // At height 200 and density 2 the stroke and offHeight are both 10, so 200 - 10 - 20 - 2 -
        // 4 = 164 and each block is 32.8px tall.
        float batteryUsableHeight =
                height
                        - offHeight
                        - 2 * mStroke
                        - 2 * batteryPadding
                        - 4 * gap;

        float batteryBlockHeight = batteryUsableHeight / 5f;
        for (int i = 0; i < 5; i++) {

            // Blocks are placed from the top down, so a partial level fills the upper blocks
            // first.
            if (mPower > (i * 20)) {

                float top =
                        offHeight
                                + mStroke
                                + batteryPadding
                                + i * (batteryBlockHeight + gap);

                float left =
                        mStroke + batteryPadding;

                float right =
                        width - mStroke - batteryPadding;

                float bottom = top + batteryBlockHeight;

                RectF rect =
                        new RectF(left, top, right, bottom);

                paint.setColor(getBatteryColor(mPower));

                canvas.drawRoundRect(rect, mStroke, mStroke, paint);
            }
        }

        // The nub covers the middle half of the width inside the reserved top strip.
        RectF rectF2 = new RectF(
                width / 4f,
                0f,
                width * 0.75f,
                offHeight
        );
        paint.setColor(Color.BLACK);
        canvas.drawRect(rectF2, paint);
    }

    public void setPower(int power) {
        mPower = power;
        // Negative levels are treated as full; values above 100 are stored as given and fill all
        // five blocks.
        if (power < 0) {
            mPower = 100;
        }
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }

    /**
     * Maps the level to one colour per 20-point band, red below 20 and the last band covering 80
     * and above.
     */
    private int getBatteryColor(int power) {

        if (power < 20) {
            return Color.RED;
        } else if (power >= 20 && power < 40) {
            return Color.parseColor("#472F0C");
        } else if (power >= 40 && power < 60) {
            return Color.parseColor("#CDDC39");
        } else if (power >= 60 && power < 80) {
            return Color.parseColor("#40C846");
        } else if (power >= 80) {
            return Color.parseColor("#7CEC05");
        }

        return 0;
    }
}
