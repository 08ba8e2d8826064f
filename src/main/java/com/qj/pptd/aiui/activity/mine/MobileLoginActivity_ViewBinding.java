/*
 * Wires MobileLoginActivity's views to its fields and click handler with ButterKnife. The
 * constructor looks up each view by id under the given root and stores four of them in activity
 * fields. It attaches a debounced click listener to nine views, all forwarding to the single
 * onViewClicked method, which must tell them apart by the view it receives. Every listened view is
 * also kept here so that unbind can detach its listener. unbind may run only once, and afterwards
 * the activity's bound fields are null.
 */
package com.qj.pptd.aiui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private MobileLoginActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. Several of these views
     * (login, statement, privacy, mobile row, wx, qq, xiaomi) have no activity field, so this is
     * the only reference used to reach them.
     */
    private View mCodeTvView;
    private View mChoiceIvView;
    private View mLoginTvView;
    private View mUserStatementView;
    private View mPrivacyView;
    private View mMobileLlView;
    private View mWxView;
    private View mQqView;
    private View mXiaomiView;

    @UiThread
    public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from the layout or the view is not of the given class. The layout and the
        // activity fields must therefore change together.
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.m_code_et, "field 'mCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_code_tv, "field 'mCodeTv' and method 'onViewClicked'");
        target.mCodeTv = Utils.castView(view, R.id.m_code_tv, "field 'mCodeTv'", TextView.class);
        mCodeTvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a quick double tap on the code button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view on so the shared handler can branch on its id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
        target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
        mChoiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound for its click only; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.m_login_tv, "method 'onViewClicked'");
        mLoginTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_statement, "method 'onViewClicked'");
        mUserStatementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        mPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_mobile_ll, "method 'onViewClicked'");
        mMobileLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
        mWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        mQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiaomi, "method 'onViewClicked'");
        mXiaomiView = view;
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
        MobileLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call throw rather than run
        // again.
        this.target = null;

        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mCodeTv = null;
        target.mChoiceIv = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, so the views no longer hold it.
        mCodeTvView.setOnClickListener(null);
        mCodeTvView = null;
        mChoiceIvView.setOnClickListener(null);
        mChoiceIvView = null;
        mLoginTvView.setOnClickListener(null);
        mLoginTvView = null;
        mUserStatementView.setOnClickListener(null);
        mUserStatementView = null;
        mPrivacyView.setOnClickListener(null);
        mPrivacyView = null;
        mMobileLlView.setOnClickListener(null);
        mMobileLlView = null;
        mWxView.setOnClickListener(null);
        mWxView = null;
        mQqView.setOnClickListener(null);
        mQqView = null;
        mXiaomiView.setOnClickListener(null);
        mXiaomiView = null;
    }
}
