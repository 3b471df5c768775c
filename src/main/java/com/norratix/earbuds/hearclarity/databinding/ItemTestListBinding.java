package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

/**
 * A view binding class for the layout file `item_test_list.xml`.
 *
 * <p>This class provides direct access to the views in the `item_test_list.xml` layout file.</p>
 */
public final class ItemTestListBinding implements ViewBinding {
    private final ConstraintLayout rootView; // The root view of the layout file
    public final ImageView symbolImage; // An image view to display a symbol
    public final TextView timeText; // A text view to display the time
    public final TextView timeText2; // A text view to display another time

    // Constructor for the ItemTestListBinding class
    private ItemTestListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView symbolImage,
            @NonNull TextView timeText, @NonNull TextView timeText2) {
        this.rootView = rootView;
        this.symbolImage = symbolImage;
        this.timeText = timeText;
        this.timeText2 = timeText2;
    }

    // Inflates the layout file and returns a new instance of the ItemTestListBinding class
    @NonNull
    public static ItemTestListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the layout file and returns a new instance of the ItemTestListBinding class
    @NonNull
    public static ItemTestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so bind receives it and not the parent. Attachment
        // happens separately below, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_test_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Binds the layout file to the ItemTestListBinding class
    @NonNull
    public static ItemTestListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the error path can report the first view not found.
            id = R.id.symbol_image;
            ImageView symbolImage = rootView.findViewById(id);
            if (symbolImage == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.time_text2;
            TextView timeText2 = rootView.findViewById(id);
            if (timeText2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemTestListBinding((ConstraintLayout) rootView, symbolImage, timeText, timeText2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
