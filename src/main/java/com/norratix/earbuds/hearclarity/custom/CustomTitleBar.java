/*
 * Inflates its layout into itself and keeps the back button and title views, so callers can change
 * their text, colours and back action. Both constructors run the same setup, so the bar works
 * whether it is built in code or from XML.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norratix.earbuds.hearclarity.R;

/**
 * Title row of a screen: a back button on the left and the title beside it.
 */
public class CustomTitleBar extends LinearLayout {
    private TextView backButton;
    private TextView title;

    public interface BackClickListener {
        void onBackClicked();
    }

    public CustomTitleBar(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_title_bar, this);
        backButton = findViewById(R.id.back_button);
        title = findViewById(R.id.bar_title);
        // Shows the arrow alone until a caller sets back text.
        setBackButton("");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * The back arrow followed by text.
     */
    public void setBackButton(String text) {
        // An empty text still gives the arrow followed by a space.
        backButton.setText("\u2039 " + text);
    }

    public void setBackButtonClickListener(BackClickListener listener) {
        // Each call replaces any earlier click listener on the back button.
        backButton.setOnClickListener(v -> listener.onBackClicked());
    }

    public void setColorToOrange() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrange));
        backButton.setTextColor(Color.WHITE);
        title.setTextColor(Color.WHITE);
    }
}
