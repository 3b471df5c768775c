/*
 * Header view for an expandable section: it inflates custom_tuning_bar, shows a title, and shows
 * exactly one of two icons according to its expand status, which starts as CLOSED. setStatus is
 * the only writer of expandStatus, so getStatus returns whatever was last set.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratix.earbuds.hearclarity.R;

public class CustomTuningBar extends LinearLayout {
    private TextView barTitle;
    private ImageView imageClosed, imageExpand;
    private BarExpandStatus expandStatus;

    public CustomTuningBar(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTuningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context){
        inflate(context, R.layout.custom_tuning_bar, this);
        barTitle = findViewById(R.id.title);
        imageClosed = findViewById(R.id.icon_more);
        imageExpand = findViewById(R.id.icon_less);
        // Set here so getStatus returns CLOSED, not null, straight after construction.
        setStatus(BarExpandStatus.CLOSED);
    }

    public void setStatus(BarExpandStatus status) {
        // A null status throws NullPointerException at this switch, as switching on a null enum
        // does.
        switch (status){
            case CLOSED:
                imageClosed.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
                imageExpand.setVisibility(View.GONE);
                expandStatus = BarExpandStatus.CLOSED;
                break;
            case EXPAND:
                imageClosed.setVisibility(View.GONE);
                imageExpand.setVisibility(View.VISIBLE);
                expandStatus = BarExpandStatus.EXPAND;
                break;
        }
    }

    public BarExpandStatus getStatus(){
        return expandStatus;
    }

    public void setText(String text){
        barTitle.setText(text);
    }

    public void setTextColor(int color) {
        barTitle.setTextColor(color);
    }
}
