/*
 * Stand-in for libpag's PAGView (libpag's natives are Android-only and it does not run here): a
 * plain view where the PAG renderer would play its animation.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
