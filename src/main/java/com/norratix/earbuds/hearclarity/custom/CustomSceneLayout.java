/*
 * One selectable row for a Mode, made of an icon, a label and a detail button inside a container
 * whose background shows whether the row is selected. setMode stores the mode and shows its icon
 * and label. setSelectMode and setNotSelectMode restyle the row in orange or gray. Ids 0 to 3 map
 * to fixed indoor, outdoor, transportation and social icons and string resources; any other id
 * falls back to the indoor icon and the mode's own name. The detail button forwards taps to a
 * DetailButtonListener, which is separate from the row's own click listener.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.network.retrofit.model.Mode;

public class CustomSceneLayout extends LinearLayout {

    private ImageView sceneIcon;
    private TextView sceneText;
    private LinearLayout sceneDetailBackground;
    private DetailButtonListener listener;
    private Context context;
    private LinearLayout container;
    /**
     * This row's position in its parent's list. It stays 0 unless setIndex is called and is only
     * handed back through getIndex.
     */
    private int index = 0;

    private Mode mode;

    public CustomSceneLayout(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSceneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_scene_layout, this);
        this.context = context;

        container = findViewById(R.id.scene_container);

        sceneIcon = findViewById(R.id.scene_icon);
        sceneText = findViewById(R.id.scene_text);
        sceneDetailBackground = findViewById(R.id.scene_detail_btn_bk);
        LinearLayout detailButton = findViewById(R.id.scene_detail_btn);

        // A tap does nothing while no listener is set.
        detailButton.setOnClickListener((l) -> {
            if (listener != null) {
                listener.onClicked();
            }
        });


    }

    public interface DetailButtonListener {
        void onClicked();
    }

    public void setListener(DetailButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the mode passed in, not the stored one. It resets the background, the detail button and
     * the text style before it picks the gray icon, so it can be called at any time to undo
     * setSelectMode. For example, id 2 gives the gray transportation icon and the
     * mode_transportation text, while id 7 gives the gray indoor icon and mode.name.
     */
    public void setNotSelectMode(Mode mode) {
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_gray_rounded));
        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_next_forward));
        TextViewCompat.setTextAppearance(sceneText, R.style.textGrayMidLarge);
        switch (mode.id) {
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(R.string.mode_indoor);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor_grey));
                sceneText.setText(R.string.mode_outdoor);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation_grey));
                sceneText.setText(R.string.mode_transportation);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_social_grey));
                sceneText.setText(R.string.mode_social);
                break;
            default:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(mode.name);
        }
    }

    /**
     * Works like setNotSelectMode but uses orange backgrounds, the orange text style and the
     * colored icons. Both switches must list the same ids, or a row would change its label when
     * its selection changes.
     */
    public void setSelectMode(Mode mode) {
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_orange));
        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_next_forward_orange));
        TextViewCompat.setTextAppearance(sceneText, R.style.textOrangeMidLarge);

        switch (mode.id) {
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
                sceneText.setText(R.string.mode_indoor);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor));
                sceneText.setText(R.string.mode_outdoor);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation));
                sceneText.setText(R.string.mode_transportation);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_social));
                sceneText.setText(R.string.mode_social);
                break;
            default:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
                sceneText.setText(mode.name);
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Stores the mode and sets only the colored icon and the label. It leaves the background and
     * text style unchanged, so callers follow it with setSelectMode or setNotSelectMode. The mode
     * must not be null, because its id is read at once.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (this.mode.id == 0) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
            sceneText.setText(R.string.mode_indoor);
        } else if (this.mode.id == 1) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor));
            sceneText.setText(R.string.mode_outdoor);
        } else if (this.mode.id == 2) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation));
            sceneText.setText(R.string.mode_transportation);
        } else if (this.mode.id == 3) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_social));
            sceneText.setText(R.string.mode_social);
        }
        else {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
            sceneText.setText(mode.name);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returning false never takes touches away from children, so the detail button handles its own
     * taps, and touches that no child consumes reach this row's click listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
