/*
 * Builds a list of CustomSceneLayout rows from Mode objects and tracks which mode is highlighted.
 * Construction inflates the layout and finds the container that setupModeList fills. Each row
 * reports row taps and detail-button taps to one OnModeSelected listener, and a row tap also
 * highlights that mode through setSelectMode. Taps are ignored while this view is disabled or
 * while no listener is set.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.network.retrofit.model.Mode;

import java.util.List;

public class CustomModeSelection extends LinearLayout {
    private final static String TAG = "CustomModeSelection";
    private LinearLayout modeContainer;
    private Context context;
    private OnModeSelected modeSelectedListener;
    private Mode selectedMode;

    /**
     * Clears the old rows first, so calling this again replaces the whole list. Each row gets its
     * list index, and calling setNotSelectMode right after setMode makes every new row start in
     * the gray unselected look. An empty list leaves the container empty.
     */
    public void setupModeList(List<Mode> modes) {
        modeContainer.removeAllViews();
        for (int i = 0; i < modes.size(); i++) {
            Mode mode = modes.get(i);
            CustomSceneLayout customSceneLayout = new CustomSceneLayout(context);
            customSceneLayout.setMode(mode);
            customSceneLayout.setIndex(i);
            customSceneLayout.setNotSelectMode(mode);

            customSceneLayout.setClickable(true);
            customSceneLayout.setFocusable(true);
            customSceneLayout.setListener(() -> {
                if (modeSelectedListener != null) {
                    if (!isEnabled()) return;
                    modeSelectedListener.onDetailButtonClicked(customSceneLayout.getMode(), customSceneLayout.getIndex());
                }
            });
            customSceneLayout.setOnClickListener(v -> {
                if (modeSelectedListener != null) {
                    if (!isEnabled()) return;
                    modeSelectedListener.onModeSelected(customSceneLayout.getMode(), customSceneLayout.getIndex());
                    // Highlighting runs after the listener call, and only when a listener is set.
                    setSelectMode(customSceneLayout.getMode());
                }
            }) ;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp, so their size on screen varies with screen
            // density.
            params.setMargins(60, 30, 60, 0);
            modeContainer.addView(customSceneLayout, params);
        }
    }

    public interface OnModeSelected {
        void onModeSelected(Mode mode, int index);

        void onDetailButtonClicked(Mode mode, int index);
    }

    public CustomModeSelection(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomModeSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_mode_selection, this);
        this.context = context;
        modeContainer = findViewById(R.id.mode_container);
    }

    public void setListener(OnModeSelected listener) {
        this.modeSelectedListener = listener;
    }


    /**
     * Modes are compared by id, so a different Mode object with the same id still matches. If no
     * row matches, every row turns gray and selectedMode keeps its previous value. A child that is
     * not a CustomSceneLayout, or a null mode, throws inside the try and is only logged.
     */
    public void setSelectMode(Mode mode) {
        //set the matching mode as selected and the rest as non selected
        for (int i = 0; i < modeContainer.getChildCount(); i++) {
            View view = modeContainer.getChildAt(i);
            try {
                CustomSceneLayout customSceneLayout = (CustomSceneLayout) view;
                if (customSceneLayout.getMode().id == mode.id) {
                    selectedMode = mode;
                    customSceneLayout.setSelectMode(customSceneLayout.getMode());
                } else {
                    customSceneLayout.setNotSelectMode(customSceneLayout.getMode());
                }
            } catch (Exception e) {
                Log.e(TAG, "exception:" + e.getMessage());
            }
        }
    }

    public Mode getSelectedMode() {
        return selectedMode;
    }
}
