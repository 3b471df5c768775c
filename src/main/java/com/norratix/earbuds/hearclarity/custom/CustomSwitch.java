/*
 * Two-state toggle view that inflates custom_switch into itself and shows its state by swapping
 * the background drawable (gray when off, blue or orange when on) and showing one of two dot
 * images. A tap on the container slides the visible dot in a short animation. When that animation
 * ends, it calls setSwitchToOn or setSwitchToOff, which set isSwitchOn and notify the listener if
 * the view is enabled. setChecked takes the same notifying path, while setSelected2 changes state
 * and visuals without a callback. setSwitchToOrange only sets the flag that picks the on color, so
 * it first shows at the next on-state paint.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norratix.earbuds.hearclarity.R;

public class CustomSwitch extends LinearLayout {

    private RelativeLayout buttonBackground;
    private ImageView dotButtonOff, dotButtonOn;
    private OnSwitchClickListener switchClickListener;
    private boolean isSwitchOn = false;
    private int buttonBackgroundWidth = 0;
    private int dotWidth = 0;
    private float dotStartPosition = 0;
    private boolean isOrangeLayout = false;

    /**
     * Milliseconds, as passed to Animation.setDuration for both slide directions.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Kept so the public setters can resolve drawables through ContextCompat outside the
     * constructor.
     */
    private Context context;

    public interface OnSwitchClickListener {
        void onSwitchClick(boolean isOn);
    }

    public CustomSwitch(Context context) {
        super(context);
        this.context =context;
        prepareLayout(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        prepareLayout(context);
    }

    public void setSwitchToOn() {
        isSwitchOn = true;
        if (isOrangeLayout) {
            buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_orange));
        }else {
            buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_blue));
        }
        dotButtonOn.setVisibility(VISIBLE);
        dotButtonOff.setVisibility(INVISIBLE);
        // State and visuals are applied before this check, so a disabled switch still changes
        // appearance but fires no onSwitchClick.
        if (switchClickListener != null) {
            if (!isEnabled()) return;
            switchClickListener.onSwitchClick(true);
        }
    }
    /**
     * Puts a state into the view without calling the listener, so outside code can sync the switch
     * without getting its own change back as a click.
     */
    public void setSelected2(Boolean selected){
        this.isSwitchOn = selected;
        if (!selected){
            if (isOrangeLayout) {
                buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_gray));
            } else {
                buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_gray));
            }
            dotButtonOn.setVisibility(INVISIBLE);
            dotButtonOff.setVisibility(VISIBLE);
        } else {
            if (isOrangeLayout) {
                buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_orange));
            } else {
                buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_blue));
            }
            dotButtonOn.setVisibility(VISIBLE);
            dotButtonOff.setVisibility(INVISIBLE);
        }
    }

    public void setSwitchToOrange() {
        isOrangeLayout = true;
    }

    public void setSwitchToOff() {
        isSwitchOn = false;
        buttonBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.ic_switch_base_gray));
        dotButtonOn.setVisibility(INVISIBLE);
        dotButtonOff.setVisibility(VISIBLE);
        if (switchClickListener != null) {
            if (!isEnabled()) return;
            switchClickListener.onSwitchClick(false);
        }
    }

    /**
     * Both branches go through the notifying setters, so a programmatic setChecked fires
     * onSwitchClick when a listener is set and the view is enabled.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setSwitchToOn();
        } else {
            setSwitchToOff();
        }
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void prepareLayout(Context context) {
        // Inflating with this as root attaches the layout's children under this view, which is
        // what lets the findViewById calls below find them.
        inflate(context, R.layout.custom_switch, this);
        final LinearLayout switchContainer = findViewById(R.id.switch_container);
        switchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                switchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        buttonBackground = findViewById(R.id.switch_background);
        dotButtonOff = findViewById(R.id.switch_dot_0ff);
        dotButtonOn = findViewById(R.id.switch_dot_on);

        switchContainer.setOnClickListener(view -> {
            // Disabled switches ignore taps entirely; no color change or animation starts.
            if (!isEnabled()) return;
            if (!isSwitchOn) {
                if (isOrangeLayout) {
                    // The background switches to the on color at tap time, but isSwitchOn only
                    // flips in onAnimationEnd, so a second tap within the 200 ms still sees the
                    // old state and starts the same slide again.
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_orange));
                } else {
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_blue));
                }
                // Deltas are in pixels relative to the dot's own position: x goes from 0 to 90 and
                // y stays 0. Without fillAfter the dot returns to its place when the animation
                // ends, and setSwitchToOn then hides it and shows the on dot.
                TranslateAnimation slideToRight = new TranslateAnimation(0, 90, 0, 0);
                slideToRight.setInterpolator(new AccelerateDecelerateInterpolator());
                slideToRight.setDuration(ANIMATION_DURATION);
                slideToRight.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setSwitchToOn();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                // While off, dotButtonOff is the visible dot, so it is the one animated.
                dotButtonOff.startAnimation(slideToRight);
            } else {
                buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_gray));
                // Mirror of the on path: the dot moves from 0 to -90 pixels, and setSwitchToOff
                // commits the state when it finishes.
                TranslateAnimation slideToLeft = new TranslateAnimation(0, -90, 0, 0);
                slideToLeft.setInterpolator(new AccelerateDecelerateInterpolator());
                slideToLeft.setDuration(ANIMATION_DURATION);
                slideToLeft.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setSwitchToOff();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
                dotButtonOn.startAnimation(slideToLeft);
            }

        });
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null is accepted because both
     * setters check for it.
     */
    public void setSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

}
