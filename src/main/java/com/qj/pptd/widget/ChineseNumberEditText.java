package com.qj.pptd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that counts its characters (a Chinese character counts as one) and reports the count
 * to an {@link OnEditListener} after every change. {@link #setMaxLength(int)} caps the input.
 */
public class ChineseNumberEditText extends EditText {

    private OnEditListener onEditListener;

    public ChineseNumberEditText(Context context) {
        this(context, null);
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditListener != null) {
                    onEditListener.onNumberChanged(s.length());
                }
            }
        });
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    /** Replaces any earlier length cap; other input filters are kept. */
    public void setMaxLength(int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        setFilters(filters.toArray(new InputFilter[0]));
    }

    public interface OnEditListener {
        /** @param number characters now in the field */
        void onNumberChanged(int number);
    }
}
