/*
 * Stand-in for RangeSeekBar (no registry here serves it), written from the app's calls: one thumb
 * over 0..100 that a touch drags along the bar, telling the listener on start, change and stop;
 * setProgress moves it and reports the change as not from the user.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    protected static final float MIN = 0f;
    protected static final float MAX = 100f;
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(MIN, Math.min(MAX, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, fromUser);
    }

    /** Where along the bar, from 0 at its start to 1 at its end, a touch at (x, y) lies. */
    protected float fraction(float x, float y) {
        return x / Math.max(1, getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = MIN + (MAX - MIN) * Math.max(0f, Math.min(1f, fraction(event.getX(), event.getY())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = (leftSeekBar.progress - MIN) / (MAX - MIN);
        drawBar(canvas, f);
    }

    /** True where the bar stands upright, its minimum at the bottom. */
    protected boolean isVertical() {
        return false;
    }

    /** Draws the track and the thumb at fraction f along it. */
    private void drawBar(Canvas canvas, float f) {
        float w = getWidth(), h = getHeight();
        float x0 = isVertical() ? w / 2 : 0, y0 = isVertical() ? h : h / 2;
        float x1 = isVertical() ? w / 2 : w, y1 = isVertical() ? 0 : h / 2;
        float tx = x0 + (x1 - x0) * f, ty = y0 + (y1 - y0) * f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(x0, y0, tx, ty, paint);
        canvas.drawCircle(tx, ty, Math.min(Math.min(w, h) / 2, 20), paint);
    }
}
