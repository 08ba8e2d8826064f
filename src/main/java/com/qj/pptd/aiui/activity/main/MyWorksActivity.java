/*
 * Shows the user's works by hosting WorksManagementFragment under a titled bar, passing the
 * launching intent's "key" extra to the fragment.
 */
package com.qj.pptd.aiui.activity.main;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.fragment.WorksManagementFragment;

/**
 * @description 我的作品
 */
public class MyWorksActivity extends BaseActivity {
    WorksManagementFragment worksFragment;

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("我的作品");
        // A missing "key" extra falls back to 0.
        int key = getIntent().getIntExtra("key",0);
        worksFragment = WorksManagementFragment.newInstance(key);
        // replace swaps out any fragment already in fl_container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, worksFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }
}
