// Stand-in for a widget of the maker's own utility library (com.qj.baseutils), which is not
// published. A text button drawn on a rounded left-to-right colour gradient.
package com.qj.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class GradientView extends TextView {
    private static final int START_COLOR = 0xFFFF7A45;
    private static final int END_COLOR = 0xFFF94B40;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{START_COLOR, END_COLOR});
            background.setCornerRadius(24 * context.getResources().getDisplayMetrics().density);
            setBackground(background);
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }
}
