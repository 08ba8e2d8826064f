/*
 * Wires AIReduceActivity to its views. The constructor looks up the three input views and stores
 * them in the activity's fields, and it gives the create and delete views click listeners that
 * forward to onViewClicked, which switches on the view id. unbind undoes all of this once.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class AIReduceActivity_ViewBinding implements Unbinder {
    private AIReduceActivity target;

    private View createView;

    private View deleteView;

    /**
     * Uses the window's decor view as the root, so every lookup searches the activity's whole
     * layout.
     */
    @UiThread
    public AIReduceActivity_ViewBinding(AIReduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AIReduceActivity_ViewBinding(final AIReduceActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired* helpers throw when the id is absent or has the wrong type,
        // using the quoted description in the message.
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        target.mSizeEt = Utils.findRequiredViewAsType(source, R.id.m_size_et, "field 'mSizeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
        createView = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still
        // pending, so a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AIReduceActivity target = this.target;
        // A second call fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEt = null;
        target.mSizeTv = null;
        target.mSizeEt = null;

        createView.setOnClickListener(null);
        createView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
