/*
 * Builds a year-end report form where the user enters a job title and four free-text sections,
 * then passes them to PPTOutlineStreamActivity. initView styles the bar and wires each section's
 * ChineseNumberEditText callback to its counter label. onViewClicked, bound through the generated
 * binding class, handles the create button and the four clear buttons. Creating checks the
 * required fields, then login, then calls Utils.writeRequestHelp, and only its success callback
 * runs startOutline, which reads the fields again and opens the outline screen.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.dialog.DialogUtils.ItemsClickListener;
import com.qj.pptd.dialog.DialogUtils.RequestHelpCallback;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

public class YearEndReportPpt extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_job_et)
    EditText mJobEt;
    /**
     * Each of the four section editors reports a number through its OnEditListener, and initView
     * shows that number in the count TextView declared just after it; the job field has no
     * counter.
     */
    @BindView(R.id.m_achievement_et)
    ChineseNumberEditText mAchievementEt;
    @BindView(R.id.m_achievement_count)
    TextView mAchievementCount;
    @BindView(R.id.m_challenge_et)
    ChineseNumberEditText mChallengeEt;
    @BindView(R.id.m_challenge_count)
    TextView mChallengeCount;
    @BindView(R.id.m_experience_et)
    ChineseNumberEditText mExperienceEt;
    @BindView(R.id.m_experience_count)
    TextView mExperienceCount;
    @BindView(R.id.m_prospect_et)
    ChineseNumberEditText mProspectEt;
    @BindView(R.id.m_prospect_count)
    TextView mProspectCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_report_ppt;
    }


    @Override
    protected void initView() {
        //头部沉浸式
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        setTitleText("年终PPT");

        // The counter text is the reported number followed by a fixed "/100", for example 37 gives
        // "37/100"; the label does not cap the input, and until the first callback it keeps
        // whatever the layout sets.
        mAchievementEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int number) {
                mAchievementCount.setText(number + "/100");
            }
        });
        mChallengeEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int number) {
                mChallengeCount.setText(number + "/100");
            }
        });
        mExperienceEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int number) {
                mExperienceCount.setText(number + "/100");
            }
        });
        mProspectEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int number) {
                mProspectCount.setText(number + "/100");
            }
        });
    }

    @OnClick({R.id.m_create_tv, R.id.m_achievement_clean, R.id.m_challenge_clean, R.id.m_experience_clean,
            R.id.m_prospect_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_create_tv://立即生成
                // Only the job and achievement fields are required, and both are checked after
                // trimming, so whitespace-only input counts as empty; challenge, experience and
                // prospect may be blank and are then sent as empty strings.
                if (mJobEt.getText().toString().trim().equals("")) {
                    showToast("请输入岗位");
                    return;
                }
                if (mAchievementEt.getText().toString().trim().equals("")) {
                    showToast("请输入过去一年主要成就");
                    return;
                }
                // Login is checked only after both required fields pass, so an incomplete form
                // shows a toast rather than opening login.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                // The outline is started only from onSuccess, and the errCode given to onSuccess
                // is ignored.
                Utils.writeRequestHelp(1, new RequestHelpCallback() {
                    @Override
                    public void onFailure(int errCode) {
                        // 3: today's trial used up, 5: trial used up
                        switch (errCode) {
                            // Codes other than 3 and 5 match no case, so the user sees no toast
                            // and no navigation for them.
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                            // Code 5 both shows the toast and opens VipCenterActivity, while code
                            // 3 only shows its toast.
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(YearEndReportPpt.this, VipCenterActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(int errCode) {
                        startOutline();
                    }
                });
                break;
            case R.id.m_achievement_clean://过去一年主要成就文本清理
                // Each clear button does nothing when its field is empty or whitespace only, so no
                // dialog appears; otherwise it asks for confirmation and clears the field only
                // when the dialog reports tag 1.
                if (mAchievementEt.getText().toString().trim().equals("")) {
                    return;
                }
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        if (tag == 1) {
                            mAchievementEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_challenge_clean://过去一年遭遇挑战文本清理
                if (mChallengeEt.getText().toString().trim().equals("")) {
                    return;
                }
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        if (tag == 1) {
                            mChallengeEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_experience_clean://心得体会文本清理
                if (mExperienceEt.getText().toString().trim().equals("")) {
                    return;
                }
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        if (tag == 1) {
                            mExperienceEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_prospect_clean://工作展望文本清理
                if (mProspectEt.getText().toString().trim().equals("")) {
                    return;
                }
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        if (tag == 1) {
                            mProspectEt.setText("");
                        }
                    }
                });
                break;

        }
    }

    /**
     * 开始大纲
     */
    private void startOutline() {
        // The fields are read here, when writeRequestHelp succeeds, not at click time, so edits
        // made while the request was pending are what get sent; every value is trimmed.
        ParamsInfos yearEndParamsInfos = new ParamsInfos();
        yearEndParamsInfos.job = mJobEt.getText().toString().trim();
        yearEndParamsInfos.achievement = mAchievementEt.getText().toString().trim();
        yearEndParamsInfos.challenge = mChallengeEt.getText().toString().trim();
        yearEndParamsInfos.experience = mExperienceEt.getText().toString().trim();
        yearEndParamsInfos.prospect = mProspectEt.getText().toString().trim();

        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        // putExtra accepts the ParamsInfos only because it is Serializable or Parcelable; it
        // travels under "YEAR_END_SPECIAL" alongside the "from" label.
        intent.putExtra("YEAR_END_SPECIAL", yearEndParamsInfos);
        intent.putExtra("from", "年终总结");
        startActivity(intent);

        // The analytics event is logged after startActivity returns, once per successful request,
        // with an empty first argument.
        UmengUtil.useEvent("", "使用年终总结-输入需求生成述职PPT");
    }
}
