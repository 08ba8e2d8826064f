/*
 * Connects SetActivity's layout to its fields and click handler through ButterKnife. Five views
 * are assigned to activity fields, and six views get a debounced click listener that forwards to
 * onViewClicked; two of those six are also fields. The binding keeps its own reference to every
 * listened view because four of them have no activity field. unbind nulls the activity's fields
 * and then uses those references to remove the listeners, and it may be called only once.
 */
package com.qj.pptd.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * Held only for unbind; the language, back, reset and clear views are reachable from nowhere
     * else once the constructor returns.
     */
    private View mOutLoginTvView;
    private View mUnregisterLlView;
    private View mLanguageLlView;
    private View mBackIvView;
    private View mResetLlView;
    private View mClearLlView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // The decor view is the lookup root, so this constructor needs the activity's content view
        // to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
        // The out-login view is cast to GradientView, so the element at this id must be that class
        // or castView throws.
        target.mOutLoginTv = Utils.castView(view, R.id.m_out_login_tv, "field 'mOutLoginTv'", GradientView.class);
        mOutLoginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_unregister_ll, "field 'mUnregisterLl' and method 'onViewClicked'");
        target.mUnregisterLl = Utils.castView(view, R.id.m_unregister_ll, "field 'mUnregisterLl'", LinearLayout.class);
        mUnregisterLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The language label is a field with no listener; the listener for language is attached to
        // the m_language_ll view below.
        target.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.m_language_tv, "field 'mLanguageTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_language_ll, "method 'onViewClicked'");
        mLanguageLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This and the next two views are bound for the click only, with no activity field.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        mBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'");
        mResetLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onViewClicked'");
        mClearLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mOutLoginTv = null;
        target.mUnregisterLl = null;
        target.mLanguageTv = null;

        // Listener removal comes after the field clears and uses the binding's own references,
        // since four of these views have no activity field to reach them through.
        mOutLoginTvView.setOnClickListener(null);
        mOutLoginTvView = null;
        mUnregisterLlView.setOnClickListener(null);
        mUnregisterLlView = null;
        mLanguageLlView.setOnClickListener(null);
        mLanguageLlView = null;
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
        mResetLlView.setOnClickListener(null);
        mResetLlView = null;
        mClearLlView.setOnClickListener(null);
        mClearLlView = null;
    }
}
