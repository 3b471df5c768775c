/*
 * Wraps two Material sliders, a blue default one and an orange one, together with a number label
 * and an okay button, and shows only one slider at a time. The isOrangeStyle flag, set by
 * setColorToOrange, decides which slider each getter, setter and enable call uses. Both sliders
 * share one change listener; it updates the label and forwards the raw value with this view's
 * index. The okay button reports the index and this view. Both sliders start disabled at value 9,
 * which is shown as 50.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norratix.earbuds.hearclarity.R;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

public class CustomSlider extends ConstraintLayout {
    private TextView _tbNumber;
    private Slider slider;
    private Slider sliderOrange;
    private RelativeLayout okayButton;
    private Context context;
    private CustomSliderListener listener;
    private int index;

    boolean isOrangeStyle=false;

    public CustomSlider(@NonNull Context context) {
        super(context);
        prepareLayout(context);
    }

    public void setListener(CustomSliderListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getSliderValue() {
        if(isOrangeStyle){
            return sliderOrange.getValue();
        }
        return slider.getValue();
    }

    /**
     * Only the slider chosen by isOrangeStyle changes; the hidden slider keeps its own value.
     */
    public void setSliderValue(float value) {
        if(isOrangeStyle){
            // Accepts values from valueFrom to valueTo, both included. Anything outside is ignored.
            if (value <= sliderOrange.getValueTo() && value >= sliderOrange.getValueFrom()) {
                sliderOrange.setValue(value);
            }
        }
        else {
            if (value <= slider.getValueTo() && value >= slider.getValueFrom()) {
                slider.setValue(value);
            }
        }
    }

    public void setSliderValueTo(float max) {
        if(isOrangeStyle){
            sliderOrange.setValueTo(max);
        }
        else{
            slider.setValueTo(max);
        }
    }

    public void enableSlider() {
        if(isOrangeStyle){
            sliderOrange.setEnabled(true);
        }
        else {
            slider.setEnabled(true);
        }
        enableOkayButton();
    }

    public void disableSlider() {
        if(isOrangeStyle){
            sliderOrange.setEnabled(false);
        }
        else {
            slider.setEnabled(false);
        }
        disableOkayButton();
    }

    /**
     * Only swaps the visibility and the flag. The orange slider keeps its starting value of 9
     * unless it is set again, and the okay button keeps its current background until enableSlider
     * or disableSlider runs.
     */
    public void setColorToOrange() {
        isOrangeStyle = true;
        slider.setVisibility(GONE);
        sliderOrange.setVisibility(VISIBLE);
    }

    public interface CustomSliderListener {
        void onOkayClicked(int index, CustomSlider slider);

        void onValueChange(float value, int index);
    }

    public CustomSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_slider, this);

        this.context = context;

        slider = findViewById(R.id.ht_slider);
        sliderOrange = findViewById(R.id.ht_slider_orange);
        okayButton = findViewById(R.id.okay_button);

        _tbNumber = findViewById(R.id.textView_slider_no);

        Slider.OnChangeListener onChangeListener = (slider, value, fromUser) -> {
            // The cast applies to value + 1 before the multiply, so a value of 9 shows (9 + 1) * 5
            // = 50 and 9.6 shows 10 * 5 = 50. The listener still receives the raw value, not the
            // displayed number.
            _tbNumber.setText(String.valueOf((int) (value + 1) * 5));
            _tbNumber.invalidate();
            if (listener != null) {
                listener.onValueChange(value, index);
            }
        };
        // The popup label rounds instead of truncating, so 9.6 shows round(10.6) * 5 = 55 while
        // the text view shows 50. Whole-step values show the same number in both.
        LabelFormatter labelFormatter = value -> String.valueOf(Math.round(value + 1) * 5);

        slider.setValue(9);
        // Set by hand because setValue runs before the change listener is added, so the listener
        // does not fire for this first value.
        _tbNumber.setText("50");
        slider.addOnChangeListener(onChangeListener);
        slider.setLabelFormatter(labelFormatter);
        slider.setEnabled(false);

        sliderOrange.setValue(9);
        sliderOrange.addOnChangeListener(onChangeListener);
        sliderOrange.setLabelFormatter(labelFormatter);
        sliderOrange.setEnabled(false);
        sliderOrange.setVisibility(GONE);

        okayButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkayClicked(index, CustomSlider.this);
            }
        });

    }

    private void enableOkayButton() {
        if(isOrangeStyle){
            okayButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_circle_orange));
        }
        else {
            okayButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_circle_blue));
        }
        okayButton.setEnabled(true);
        okayButton.setAlpha(1);
    }

    private void disableOkayButton() {
        // Gray is used in both styles, and the button is also made half transparent and
        // unclickable.
        okayButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_circle_gray));
        okayButton.setEnabled(false);
        okayButton.setAlpha(.5f);
    }
}
