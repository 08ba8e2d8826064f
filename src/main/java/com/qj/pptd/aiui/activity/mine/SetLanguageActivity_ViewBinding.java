/*
 * Binds SetLanguageActivity's root layout, title and language list to its fields via ButterKnife.
 * List item taps go to OnItemClick with only the position, and back-arrow clicks go to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.qj.pptd.aiui.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class SetLanguageActivity_ViewBinding implements Unbinder {
    private SetLanguageActivity target;

    private View mLanguageLvView;
    private View mBackIvView;

    @UiThread
    public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_language_lv, "field 'mLanguageLv' and method 'OnItemClick'");
        target.mLanguageLv = Utils.castView(view, R.id.m_language_lv, "field 'mLanguageLv'", ListView.class);
        mLanguageLvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.OnItemClick(position);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        mBackIvView = view;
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
        SetLanguageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mLanguageLv = null;

        ((AdapterView<?>) mLanguageLvView).setOnItemClickListener(null);
        mLanguageLvView = null;
        // The back view has no activity field, so this stored reference is the only way to detach
        // its listener.
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
    }
}
