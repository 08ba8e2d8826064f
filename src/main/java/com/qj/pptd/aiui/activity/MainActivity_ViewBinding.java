/*
 * Binds MainActivity's views and click handling to its layout through ButterKnife's runtime
 * helpers. The constructor looks up nine views by id and stores them in the activity's fields. It
 * then gives four container views debounced click listeners, and every one of them forwards to the
 * activity's single onViewClicked. unbind undoes both steps and may run only once per binding,
 * because a second call throws.
 */
package com.qj.pptd.aiui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.baseutils.widget.NoSlideViewPager;
import com.qj.pptd.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here means the bindings were already cleared.
     */
    private MainActivity target;

    /**
     * The four clickable containers are kept so that unbind can detach their listeners later.
     */
    private View createLl;
    private View mineLl;
    private View privateAssistantLl;
    private View toolsLl;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated,
        // or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoSlideViewPager.class);
        target.mCreaterIv = Utils.findRequiredViewAsType(source, R.id.m_creater_iv, "field 'mCreaterIv'", ImageView.class);
        target.mCreaterTv = Utils.findRequiredViewAsType(source, R.id.m_creater_tv, "field 'mCreaterTv'", TextView.class);
        target.mPrivateAssistantIv = Utils.findRequiredViewAsType(source, R.id.private_assistant_iv, "field 'mPrivateAssistantIv'", ImageView.class);
        target.mPrivateAssistantTv = Utils.findRequiredViewAsType(source, R.id.private_assistant_tv, "field 'mPrivateAssistantTv'", TextView.class);
        target.mToolsIv = Utils.findRequiredViewAsType(source, R.id.tools_iv, "field 'mToolsIv'", ImageView.class);
        target.mToolsTv = Utils.findRequiredViewAsType(source, R.id.tools_tv, "field 'mToolsTv'", TextView.class);
        target.mMineIv = Utils.findRequiredViewAsType(source, R.id.m_mine_iv, "field 'mMineIv'", ImageView.class);
        target.mMineTv = Utils.findRequiredViewAsType(source, R.id.m_mine_tv, "field 'mMineTv'", TextView.class);

        // All four containers share one handler, so onViewClicked has to tell them apart by view
        // id.
        createLl = Utils.findRequiredView(source, R.id.m_create_ll, "method 'onViewClicked'");
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        createLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        mineLl = Utils.findRequiredView(source, R.id.m_mine_ll, "method 'onViewClicked'");
        mineLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        privateAssistantLl = Utils.findRequiredView(source, R.id.private_assistant_ll, "method 'onViewClicked'");
        privateAssistantLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        toolsLl = Utils.findRequiredView(source, R.id.tools_ll, "method 'onViewClicked'");
        toolsLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mCreaterIv = null;
        target.mCreaterTv = null;
        target.mPrivateAssistantIv = null;
        target.mPrivateAssistantTv = null;
        target.mToolsIv = null;
        target.mToolsTv = null;
        target.mMineIv = null;
        target.mMineTv = null;

        // Detaching the listeners stops the container views from keeping a reference to the
        // activity through this binding.
        createLl.setOnClickListener(null);
        createLl = null;
        mineLl.setOnClickListener(null);
        mineLl = null;
        privateAssistantLl.setOnClickListener(null);
        privateAssistantLl = null;
        toolsLl.setOnClickListener(null);
        toolsLl = null;
    }
}
