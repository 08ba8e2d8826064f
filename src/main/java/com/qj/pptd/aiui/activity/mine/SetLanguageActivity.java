/*
 * Language picker that lists three choices and stores the chosen code under the "language"
 * preference. It then posts a "reset" refresh event, starts SplashActivity and closes itself. Item
 * clicks come either from the ListView listener bound in initView or from OnItemClick, and both
 * end in onLanguageSelected. The codes it writes are the ones SetActivity reads back to choose its
 * label.
 */
package com.qj.pptd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import binding.ActivitySetLanguageBinding;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.SplashActivity;
import com.qj.pptd.aiui.adapter.LanguageAdapter;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.SPUtils;

import java.util.Locale;

public class SetLanguageActivity extends BaseVBActivity<ActivitySetLanguageBinding> {

    LanguageAdapter languageAdapter;
    /**
     * The array order fixes the index mapping in onLanguageSelected: 0 follows the system, 1 is
     * Chinese and 2 is English.
     */
    String[] languageNames;

    // SetLanguageActivity_ViewBinding（ButterKnife）写入的字段与点击入口
    LinearLayout mRootLl;
    TextView mTitleTv;
    ListView mLanguageLv;

    /**
     * The position is passed as both index and id, and parent and view are null, since
     * onLanguageSelected reads only the index.
     */
    public void OnItemClick(int position) {
        onLanguageSelected(null, null, position, position);
    }

    /**
     * A click on any view closes the screen.
     */
    public void onViewClicked(View view) {
        finish();
    }


    @Override
    protected void initView() {

        RxBus.get().register(this);

        initTitleBar(getBinding().titleBar.titleLayout);
        getBinding().titleBar.title.setText(getString(R.string.语言设置));

        languageNames = new String[3];
        languageNames[0] = getString(R.string.跟随系统);
        languageNames[1] = getString(R.string.中文);
        languageNames[2] = getString(R.string.英语);

        languageAdapter = new LanguageAdapter(this);
        languageAdapter.setData(languageNames);
        getBinding().languageList.setAdapter(languageAdapter);


        bindListeners();

    }

    private void bindListeners() {
        getBinding().languageList.setOnItemClickListener((parent, view, position, id) -> {
            onLanguageSelected(parent, view, position, id);
        });
    }

    private void onLanguageSelected(AdapterView<?> a, View v, int index, long id) {
        // An index outside 0–2 writes nothing, but the event is still posted and the splash
        // restart still happens.
        switch (index) {
            case 0:
                // Follow the system language, falling back to "zh-CN" when it is neither Chinese nor English
                String language = Locale.getDefault().getLanguage();
                // For example, a French system locale gives "fr", so "zh-CN" is stored. An English
                // locale stores "en", which SetActivity then labels as English rather than
                // follow-system.
                if (!language.equals("zh") && !language.equals("en")) {
                    SPUtils.put("language", "zh-CN");
                } else {
                    SPUtils.put("language", language);
                }
                break;
            case 1:
                SPUtils.put("language", "zh");
                break;
            case 2:
                SPUtils.put("language", "en");
                break;
        }

        // This is posted after the preference write, so any subscriber that reads "language" sees
        // the new code.
        RxBus.get().post("refresh", new RefreshEvent("reset"));

        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
