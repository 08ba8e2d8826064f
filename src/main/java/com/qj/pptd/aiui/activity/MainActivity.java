/*
 * Hosts the app's four main pages in a view pager and keeps a bottom tab bar in step with them
 * through selectTab, which tab taps, page swipes, new intents and "HOME_INDEX" events all go
 * through. On creation it resets per-day counters, runs a once-a-day account sync, sets up the
 * channel SDK and customer-service SDK, and installs a double-press-to-exit back handler. Each
 * resume checks for updates, and a scanner result is sent to the server as a scan login. The
 * activity listens for "refresh" events from RxBus from initView until onDestroy, and uses the
 * same tag to tell pages whether page 0 is showing.
 */
package com.qj.pptd.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyukf.unicorn.api.Unicorn;
import com.qj.baseutils.utils.DateUtil;
import com.qj.baseutils.widget.NoSlideViewPager;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.dialog.AgreementDialog;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.aiui.fragment.PptCreateFragment;
import com.qj.pptd.aiui.fragment.TemplateCategoryFragment;
import com.qj.pptd.aiui.fragment.TemplateLibraryFragment;
import com.qj.pptd.aiui.fragment.MineFragment;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.ConfigManager;
import com.qj.pptd.manager.UpdateChecker;
import com.qj.pptd.manager.AccountManager;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.CommonSetting;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import binding.ActivityMainBinding;

import callback.StringResultListener;

import logger.AppLogger;

public class MainActivity extends BaseVBActivity<ActivityMainBinding> implements OnAlertListener {
    /**
     * The list order fixes the tab indexes used everywhere else: 0 create, 1 template library, 2
     * template category, 3 mine.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Written by selectTab and onNewIntent, and read as the first page when the pager is set up.
     */
    int currentIndex = 0;
    FragmentPageAdapter pagerAdapter;
    // Fields of the older ButterKnife tab bar (MainActivity_ViewBinding); this screen binds ActivityMainBinding instead.
    NoSlideViewPager mViewPager;
    ImageView mCreaterIv, mPrivateAssistantIv, mToolsIv, mMineIv;
    TextView mCreaterTv, mPrivateAssistantTv, mToolsTv, mMineTv;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initMiSdk();
        fragments.add(new PptCreateFragment());
        fragments.add(new TemplateLibraryFragment());
        fragments.add(new TemplateCategoryFragment());
        fragments.add(new MineFragment());

        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays alive and switching tabs does
        // not rebuild a fragment.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(currentIndex);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 gets show=true. The event goes out on the same "refresh" tag this
                // activity listens to, but onRefresh has no branch for the "isShow" action, so
                // here it only reaches other subscribers.
                if (position == 0) {
                    RefreshEvent message = new RefreshEvent("isShow");
                    message.setShow(true);
                    RxBus.get().post("refresh", message);
                } else {
                    RefreshEvent message = new RefreshEvent("isShow");
                    message.setShow(false);
                    RxBus.get().post("refresh", message);
                }
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Account setup runs only when the config folder is missing.
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath())) {
            AccountManager.getInstance().init(MainActivity.this);
        }

        //每日一次的状态显示---Start
        String isTodayFirst = CommonSetting.instance().getIsTodayFirst();
        // The current time in seconds is passed as a string and formatted as a yyyy-MM-dd day, so
        // the check below is true once per calendar day, on the first launch after the stored day
        // changes.
        String currentDate = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        if (!currentDate.equals(isTodayFirst)) {
            //优惠券
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");

            //下载次数
            SPUtils.put("template_downloads_limit", 0);
            SPUtils.put("material_downloads_limit", 0);
            CommonSetting.instance().setIsTodayFirst(currentDate);
        }
        //每日一次的状态显示---End

        //每日一次的留存提交
        String isRetainFirst = CommonSetting.instance().getIsRetainFirst();
        if (!currentDate.equals(isRetainFirst)) {
            // The stored value "0" means no retention day has been recorded yet. In that case only
            // today's date is saved and no sync is sent.
            if (!isRetainFirst.equals("0")) {
                // The channel is filled in first if it is still empty, so it is set before the
                // sync.
                if (StringUtil.isEmpty(CommonConstants.appChannel)) {
                    CommonConstants.appChannel = Utils.getAppChannel();
                }
                AccountManager.getInstance().syncAccount(this);
            } else {
                //第一次不进行上传留存数据
                CommonSetting.instance().setIsRetainFirst(currentDate);
            }
        }

        Utils.initAccessToken();
        //七鱼初始化
        Unicorn.initSdk();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long now = System.currentTimeMillis();
                // Example: a press at 10,000 ms shows the toast; a second one at 11,500 ms is
                // 1,500 ms later, under 2,000, so the activity finishes. If the second comes at
                // 12,500 ms instead, the toast shows again and the timer restarts from then.
                if (lastBackPressTime == 0 || now - lastBackPressTime > EXIT_INTERVAL_MS) {
                    lastBackPressTime = now;
                    showToast("再按一次退出程序");
                } else {
                    MainActivity.this.finish();
                }
            }
        });
        initStorage();
        setupTabListeners();
    }

    //小米账号引入的sdk
    private void initMiSdk() {
        // This runs before the retention step fills in an empty appChannel, so if the channel is
        // still empty here the SDK is not set up.
        if (!"xiaomi2".equals(CommonConstants.appChannel)) {
            return;
        }
        MiCommplatform.setApplication(getApplication());
        MiAppInfo info = new MiAppInfo();
        info.setAppId("YOUR_MI_APP_ID");
        info.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, info, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int returnCode, @Nullable String result) {

            }
        });
        // SDK toasts and dialogs are turned off, and alerts are sent to onAlert, which ignores
        // them.
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no "index" extra this falls back to tab 0.
        currentIndex = intent.getIntExtra("index", 0);
        selectTab(currentIndex);
        getBinding().viewPager.setCurrentItem(currentIndex, false);
    }


    private void setupTabListeners() {
        // Home, template, tools and mine map to tabs 0 to 3, in the same order as the fragments
        // list.
        getBinding().homeTab.setOnClickListener(v -> onHomeClick(v));
        getBinding().templateTab.setOnClickListener(v -> onTemplateClick(v));
        getBinding().toolsTab.setOnClickListener(v -> onToolsClick(v));
        getBinding().mineTab.setOnClickListener(v -> onMineClick(v));
    }

    /** Tab taps of the older tab bar ids (MainActivity_ViewBinding). */
    public void onViewClicked(View v) {
        int id = v.getId();
        // Any id other than the first three falls through to tab 3.
        selectTab(id == R.id.m_create_ll ? 0 : id == R.id.private_assistant_ll ? 1 : id == R.id.tools_ll ? 2 : 3);
    }

    private void onHomeClick(View v) {
        selectTab(0);
    }

    private void onTemplateClick(View v) {
        selectTab(1);
    }


    private void onToolsClick(View v) {
        selectTab(2);
    }

    private void onMineClick(View v) {
        selectTab(3);
    }

    /**
     * 初始化和部分状态检测
     */
    private void initStorage() {
        // Directories are created only when the permission is granted. An "init_sdcard" event runs
        // this method again, so they can be created later.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Utils.createDirectory();
        }
        // The return value is not used; the call only makes sure the singleton exists.
        UserManager3.getInstance();
        ConfigManager.getInstance(this).load("", null);
    }

    /**
     * Each label and icon shows its checked look only when its position matches index, so an index
     * outside 0 to 3 leaves all four unchecked. The pager moves without animation.
     */
    private void selectTab(int index) {
        currentIndex = index;
        getBinding().homeLabel.setTextColor(getResources().getColor(index == 0 ? R.color.theme_color : R.color.title_color));
        getBinding().homeIcon.setImageResource(index == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_unchecked);
        getBinding().templateLabel.setTextColor(getResources().getColor(index == 1 ? R.color.theme_color : R.color.title_color));
        getBinding().templateIcon.setImageResource(index == 1 ? R.mipmap.icon_template_checked : R.mipmap.icon_template_unchecked);
        getBinding().toolsLabel.setTextColor(getResources().getColor(index == 2 ? R.color.theme_color : R.color.title_color));
        getBinding().toolsIcon.setImageResource(index == 2 ? R.mipmap.icon_tools_checked : R.mipmap.icon_tools_unchecked);
        getBinding().mineLabel.setTextColor(getResources().getColor(index == 3 ? R.color.theme_color : R.color.title_color));
        getBinding().mineIcon.setImageResource(index == 3 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);
        getBinding().viewPager.setCurrentItem(index, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A new checker is made on every resume. If it reports an update, confirming the dialog
        // ends the whole process and cancelling does nothing. check(1) runs either way.
        updateChecker = new UpdateChecker(this);
        if (updateChecker.hasUpdate()) {
            ConfirmDialog.show(this,
                    new AgreementDialog.TipDialogListener() {
                        @Override
                        public void onConfirm() {
                            System.exit(0);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, getString(R.string.invalid_version));
        }
        updateChecker.check(1);
    }

    /**
     * Only onResume writes this field.
     */
    private UpdateChecker updateChecker;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onAlert(int returnCode, @Nullable String returnInfo, @Nullable String returnDetailedInfo) {

    }

    @Subscribe(tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refresh) throws JSONException {
        String action = refresh.action;
        if (action.equals("init_sdcard")) {
            initStorage();
        } else if (action.equals("reset")) {
            // "reset" closes this screen.
            finish();
        } else if (action.equals("login")) {
            // The login call only runs when a user is already logged in. The channel is filled in
            // first if it is still empty, as in the retention step.
            if (UserManager3.getInstance().isLoggedIn()) {
                if (StringUtil.isEmpty(CommonConstants.appChannel)) {
                    CommonConstants.appChannel = Utils.getAppChannel();
                }
                AccountManager.getInstance().login(this);
            }
        } else if (action.equals("HOME_INDEX")) {
            // Lets other screens switch tabs by posting the tab number on the "refresh" tag.
            selectTab(refresh.index);

        }
    }


    /**
     * Time limit for the second back press in the exit handler set up in initView.
     */
    public static final long EXIT_INTERVAL_MS = 2000L;
    private long lastBackPressTime = 0L;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView so the bus stops delivering to a
        // destroyed activity.
        RxBus.get().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The ZXing helper returns null when the request code is not its scan request, and such
        // results go to the superclass. Its contents are null when the scan was cancelled, in
        // which case nothing is sent.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        AppLogger.log("onActivityResult:" + intentResult);
        if (intentResult != null) {
            if (intentResult.getContents() != null) {
                String scanResult = intentResult.getContents();
                Map<String, Object> paramMap = new HashMap<>();
                // The scanned text is sent as scene_id with type "scanUpdate", as JSON, through
                // request "1159".
                paramMap.put("scene_id", scanResult);
                paramMap.put("type", "scanUpdate");
                ChatApi.request(this, "1159", new Gson().toJson(paramMap), new StringResultListener() {
                    @Override
                    public void onSuccess(String httpResult) {
                        showToast("扫码登录成功");
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onResult(String errCode, String msg) {
                        // Any onResult callback is shown as a failed login, whatever its error
                        // code.
                        showToast("扫码登录失败");
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
