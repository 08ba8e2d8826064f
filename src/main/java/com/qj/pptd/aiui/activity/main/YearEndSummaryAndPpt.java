/*
 * Collects a job title and four free-text sections for a year-end summary and shows a live count
 * for each section. The create button checks the input, requires login and passes a request check
 * before handing the text on. startOutline packs the five trimmed fields into a map under fixed
 * keys, attaches it with a prompt id to a ParamsInfos, and starts ResultShowActivity with it. Each
 * section also has a clear button that asks for confirmation before emptying its field.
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
import com.qj.pptd.aiui.activity.tools.ResultShowActivity;
import com.qj.pptd.dialog.DialogUtils;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

import java.util.HashMap;

public class YearEndSummaryAndPpt extends BaseActivity {


    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_job_et)
    EditText mJobEt;
    /**
     * Shows the count reported by the achievement field in the form count/100; the other three
     * count labels pair with their fields the same way.
     */
    @BindView(R.id.m_achievement_count)
    TextView mAchievementCount;
    @BindView(R.id.m_achievement_et)
    ChineseNumberEditText mAchievementEt;
    @BindView(R.id.m_challenge_count)
    TextView mChallengeCount;
    @BindView(R.id.m_challenge_et)
    ChineseNumberEditText mChallengeEt;
    @BindView(R.id.m_experience_count)
    TextView mExperienceCount;
    @BindView(R.id.m_experience_et)
    ChineseNumberEditText mExperienceEt;
    @BindView(R.id.m_prospect_count)
    TextView mProspectCount;
    @BindView(R.id.m_prospect_et)
    ChineseNumberEditText mProspectEt;

    /**
     * Called only from the request-check success callback, after the job and achievement fields
     * were checked to be non-empty; the other three sections may be sent as empty strings.
     */
    private void startOutline() {
        ParamsInfos paramsInfos = new ParamsInfos();
        HashMap<String, String> map = new HashMap<>();
        // Each value is trimmed, so text made only of spaces reaches the map as an empty string.
        map.put("position", mJobEt.getText().toString().trim());
        map.put("achievements", mAchievementEt.getText().toString().trim());
        map.put("challenges", mChallengeEt.getText().toString().trim());
        map.put("growth", mExperienceEt.getText().toString().trim());
        map.put("plans", mProspectEt.getText().toString().trim());
        // The prompt id and the "key" extra are fixed values, the same on every request from this
        // screen.
        paramsInfos.promptId = "11372";
        paramsInfos.conditionsMap = map;
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        // Putting the params object into the intent as an extra requires ParamsInfos to be
        // Parcelable or Serializable.
        intent.putExtra("key_index",paramsInfos);
        intent.putExtra("from","年终总结");
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // Marks the root layout as the title bar for the immersive status bar, uses dark status
        // and navigation icons, and turns on keyboard handling so the fields can still be reached
        // while the soft keyboard is open.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        setTitleText("年终总结");
        // Each listener rewrites its own count label whenever its field reports a new number; for
        // example, a report of 37 shows "37/100". The label itself does not limit input.
        mAchievementEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int chineseNumberCount) {
                mAchievementCount.setText(chineseNumberCount+"/100");
            }
        });
        mChallengeEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int chineseNumberCount) {
                mChallengeCount.setText(chineseNumberCount+"/100");
            }
        });
        mExperienceEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int chineseNumberCount) {
                mExperienceCount.setText(chineseNumberCount+"/100");
            }
        });
        mProspectEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int chineseNumberCount) {
                mProspectCount.setText(chineseNumberCount+"/100");
            }
        });
    }

    /**
     * The four clear buttons and the create button all share this handler.
     */
    @OnClick({R.id.m_achievement_clean, R.id.m_challenge_clean, R.id.m_experience_clean, R.id.m_prospect_clean,R.id.m_create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_achievement_clean:
                // A blank field returns at once, so no confirmation dialog appears when there is
                // nothing to clear; the same guard opens each of the other clear branches.
                if(mAchievementEt.getText().toString().trim().equals("")) return;
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogUtils.ItemsClickListener() {
                    @Override
                    public void onItemsClick(int method) {
                        // Only a report of 1 clears the field; any other choice leaves the text as
                        // it is.
                        if (method == 1) {
                            mAchievementEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_challenge_clean:
                if(mChallengeEt.getText().toString().trim().equals("")) return;
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogUtils.ItemsClickListener() {
                    @Override
                    public void onItemsClick(int method) {
                        if (method == 1) {
                            mChallengeEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_experience_clean:
                if(mExperienceEt.getText().toString().trim().equals("")) return;
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogUtils.ItemsClickListener() {
                    @Override
                    public void onItemsClick(int method) {
                        if (method == 1) {
                            mExperienceEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_prospect_clean:
                if(mProspectEt.getText().toString().trim().equals("")) return;
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogUtils.ItemsClickListener() {
                    @Override
                    public void onItemsClick(int method) {
                        if (method == 1) {
                            mProspectEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_create_tv:
                // Job and achievements are the only required inputs. They are checked before
                // login, so a logged-out user first hears about missing text.
                if(mJobEt.getText().toString().trim().equals("")) {
                    showToast("请输入岗位");
                    return;
                }
                if(mAchievementEt.getText().toString().trim().equals("")) {
                    showToast("请输入过去一年主要成就");
                    return;
                }
                // A logged-out user is sent to login and has to tap create again afterwards.
                if(!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                // The request check decides through a callback whether generation may go ahead.
                // Success calls startOutline; failure code 3 shows one message, code 5 shows
                // another and also opens the membership screen, and any other code does nothing.
                Utils.writeRequestHelp(1, new DialogUtils.RequestHelpCallback() {
                    @Override
                    public void onSuccess(int type) {
                        startOutline();
                    }

                    @Override
                    public void onFailure(int failedType) {
                        switch (failedType) {
                            case 3: {
                                showToast(R.string.today_trial_procedure);
                            }
                            break;
                            case 5: {
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(YearEndSummaryAndPpt.this, VipCenterActivity.class));
                            }
                            break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_summary_and_ppt;
    }


}
