package com.qj.pptd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Multi-line EditText that shows text arriving piece by piece from a streamed answer.
 */
public class StreamEditText extends EditText {

    public StreamEditText(Context context) {
        super(context);
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
