package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norratix.earbuds.hearclarity.R;

/**
 * Title row of a screen: a back button on the left and the title beside it.
 */
public class CustomTitleBar extends LinearLayout {
    private final TextView backButton;
    private final TextView title;

    public interface BackClickListener {
        void onBackClicked();
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backButton = new TextView(context);
        backButton.setTextSize(18);
        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setBackButton("");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * The back arrow followed by text.
     */
    public void setBackButton(String text) {
        backButton.setText("\u2039 " + text);
    }

    public void setBackButtonClickListener(BackClickListener listener) {
        backButton.setOnClickListener(v -> listener.onBackClicked());
    }

    public void setColorToOrange() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
        backButton.setTextColor(Color.WHITE);
        title.setTextColor(Color.WHITE);
    }
}
