/*
 * Stand-in for MPAndroidChart v3's CombinedChart (no registry here serves it), written from the two
 * result screens' calls: draws the line sets (with their fills and circles) and then the scatter
 * sets on the axes' ranges, an inverted y axis drawing larger values lower, and labels the axes
 * through their formatters.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;

import java.util.List;

/**
 * Draws only line and scatter sets, on a plain View, with no legend, right axis or touch handling.
 * MPAndroidChart's CombinedChart, a ViewGroup through Chart, also draws bar, candle and bubble
 * data, the legend and the right axis.
 */
public class CombinedChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;
    private float left, top, right, bottom;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description.setText(description.getText());
        this.description.setTextSize(description.getTextSize());
        this.description.setTextColor(description.getTextColor());
        this.description.setEnabled(description.isEnabled());
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public CombinedData getData() {
        return data;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    /**
     * This setter is empty, like the two after it, so this chart takes no touch at all.
     * MPAndroidChart's chart zooms and drags on touch unless these calls turn that off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Pixel x of the value x on the x axis. */
    public float toPixelX(float x) {
        // The range comes only from setAxisMinimum and setAxisMaximum. MPAndroidChart computes an
        // unset range from the data, which this stub never does.
        return left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right - left);
    }

    /** Pixel y of the value y on the left axis: the minimum at the bottom, or at the top when inverted. */
    public float toPixelY(float y) {
        float f = (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        return axisLeft.isInverted() ? top + f * (bottom - top) : bottom - f * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 11 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        left = axisLeft.isEnabled() ? paint.measureText("0000") + textSize : textSize;
        right = getWidth() - textSize;
        top = xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED ? textSize * 2 : textSize;
        bottom = getHeight() - textSize * 2;
        if (right <= left || bottom <= top) return;

        drawAxes(canvas, textSize);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        if (data != null && data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) drawLineSet(canvas, set);
        }
        if (data != null && data.getScatterData() != null) {
            for (ScatterDataSet set : data.getScatterData().getDataSets()) drawScatterSet(canvas, set);
        }
        canvas.restore();
        if (description.isEnabled() && !description.getText().isEmpty() && description.getTextSize() > 0) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, bottom - textSize / 2, paint);
        }
    }

    private void drawAxes(Canvas canvas, float textSize) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (float y : axisLeft.labelValues()) {
            float py = toPixelY(y);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, py, right, py, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axisLeft.label(y), left - textSize / 3, py + textSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x : xAxis.labelValues()) {
            float px = toPixelX(x);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(px, top, px, bottom, paint);
            paint.setColor(Color.DKGRAY);
            String label = xAxis.label(x);
            canvas.drawText(label, px, bottom + textSize * 1.3f, paint);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) canvas.drawText(label, px, top - textSize / 2, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }

    private void drawLineSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float px = toPixelX(entries.get(i).getX()), py = toPixelY(entries.get(i).getY());
            if (i == 0) line.moveTo(px, py);
            else line.lineTo(px, py);
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() == null ? axisLeft.getAxisMinimum()
                    : set.getFillFormatter().getFillLinePosition(set, this);
            Path fill = new Path(line);
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), toPixelY(fillY));
            fill.lineTo(toPixelX(entries.get(0).getX()), toPixelY(fillY));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            float radius = set.getCircleRadius() * getResources().getDisplayMetrics().density;
            for (Entry entry : entries) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(toPixelX(entry.getX()), toPixelY(entry.getY()), radius / 2, paint);
                }
            }
        }
        drawValues(canvas, set);
    }

    private void drawScatterSet(Canvas canvas, ScatterDataSet set) {
        // Uses the shape size as raw pixels and always draws an X. MPAndroidChart converts the
        // size from dp and draws the shape the set chooses.
        float half = set.getScatterShapeSize() / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (Entry entry : set.getEntries()) {
            float px = toPixelX(entry.getX()), py = toPixelY(entry.getY());
            canvas.drawLine(px - half, py - half, px + half, py + half, paint);
            canvas.drawLine(px - half, py + half, px + half, py - half, paint);
        }
        drawValues(canvas, set);
    }

    private void drawValues(Canvas canvas, DataSet set) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : set.getEntries()) {
            // Prints the raw float through String.valueOf. MPAndroidChart formats drawn values
            // through the set's value formatter.
            canvas.drawText(String.valueOf(entry.getY()), toPixelX(entry.getX()), toPixelY(entry.getY()) - paint.getTextSize() / 2, paint);
        }
    }
}
