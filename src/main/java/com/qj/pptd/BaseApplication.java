/*
 * Boots the app's libraries, tracks which activities are started so it can tell foreground from
 * background, and builds the device identifiers sent to analytics. onCreate sets the static
 * context and instance, does light setup and registers the class as its own activity lifecycle
 * callback. initLibraries is not called from onCreate and has to be invoked separately; it ends in
 * initSdks. initSdks requests the OAID, whose callback stores it and derives deviceId, then calls
 * initAppConfig. initAppConfig waits for an Android ID before setupConfig fills the shared config
 * and starts SdkInitializer. The activity stack and started-activity count are shared by the
 * lifecycle callbacks, finishAllActivities and restartApp.
 */
package com.qj.pptd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.mingyang.common.bean.BaseConfig;
import com.mingyang.common.utils.LanguageAdapter;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qj.baseutils.utils.DateUtil;
import com.qj.baseutils.utils.Md5Util;
import com.qj.pptd.aiui.activity.SplashActivity;
import com.qj.pptd.aiui.activity.personal.PersonalInfoManager;
import com.qj.pptd.db.AppDatabase;
import com.qj.pptd.manager.ThreadPoolManager;
import com.qj.pptd.manager.UserManager2;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.bean.PersonalInfo;
import com.qj.pptd.utils.AdUtils;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.GlideImageLoader;
import com.qj.pptd.utils.GravityEngineHelper;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.HookUtil;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.param.Param;

import io.reactivex.rxjava3.functions.Consumer;
import http.HttpConfig;
import logger.AppLogger;
import screen.ScreenUtils;
import sdkconfig.SdkSettings;
import sdkinit.SdkInitializer;
import ysf.YsfEventHandler;

public class BaseApplication extends Application
        implements Application.ActivityLifecycleCallbacks, callback.DestroyAware {

    /**
     * Activities are added when started (if not already present) and removed when destroyed;
     * finishAllActivities walks this stack to close everything.
     */
    private Stack<Activity> activityStack = new Stack<>();
    /**
     * Assigned in onCreate, so getContext and getInstallFrom see null if used before then.
     */
    public static Context appContext;

    private static BaseApplication instance;

    /**
     * One-shot flag: the next onActivityStarted calls UserManager2 refresh and clears it.
     */
    private boolean needRefresh = false;
    /**
     * Set to true by BackgroundTimeoutTask on the Timer's own thread, and reset to false each time
     * the last started activity stops.
     */
    private boolean backgroundTimeout = false;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so zero means no
     * activity is visible.
     */
    private int startedActivityCount = 0;

    /**
     * Cancelled and nulled on every activity start; a cancelled Timer cannot schedule again, so
     * onActivityStopped creates a new one when needed.
     */
    private Timer stopTimer = new Timer();

    private static String oaid;
    private static String deviceId;

    public static Activity currentActivity;
    /**
     * Counts Android ID retries in initAppConfig; it is capped at 10 and never reset.
     */
    int initRetryCount = 0;

    /**
     * Read through the SDK callback at call time, so the SDK sees whatever OAID the OAID listener
     * last stored, possibly null.
     */
    private static String getCustomOaid() {
        AppLogger.d("setCustomOaidCallback oaid = " + oaid);
        return oaid;
    }

    /**
     * Every request gets a "base" parameter built by HttpConfig when it is assembled. The disk
     * cache is limited to 512000 bytes under the cache path and is read only when the network
     * request fails.
     */
    private void initRxHttp() {
        RxHttpPlugins.init(HttpConfig.getOkHttpClient())
                .setDebug(false, true, 2)
                .setCache(new File(CommonConfig.getCachePath()), 512000L,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .setOnParamAssembly(new Consumer<Param<?>>() {

                    @Override
                    public void accept(Param<?> param) {
                        param.add("base", HttpConfig.getBaseParam());
                    }
                });
    }

    /**
     * Runs on a pool thread from initSdks. The track id is looked up only while
     * CommonConstants.cachedValueC is empty, so later calls reuse the cached value before pushing
     * it to AppConfig.
     */
    private static void initTrackId() {
      if (StringUtil.isEmpty(CommonConstants.cachedValueC)) {
        CommonConstants.cachedValueC = AdUtils.getTrackId(getInstance(), "com.qj.pptd");
      }
      AppConfig.getInstance().setTrackId(CommonConstants.cachedValueC);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return appContext;
    }

    /** 在主线程执行 */
    public void post(Runnable runnable) {
        // Safe to call from any thread; the runnable always runs on the main looper.
        mainHandler.post(runnable);
    }

    /** 延迟 delayMillis 毫秒后在主线程执行 */
    public void flagState(Runnable runnable, long delayMillis) {
        // Despite its name this is only a delayed main-thread post; initAppConfig uses it for its
        // one-second retries.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** 安装来源：安装本应用的应用商店包名，未知时为 "" */
    public static String getInstallFrom() {
        String installer = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
        // getInstallerPackageName returns null when no installer is recorded, which is mapped to
        // "".
        return installer == null ? "" : installer;
    }

    /** 第三方平台（小米）账号 id，未登录时为 "" */
    public static String getThirdUid() {
        // The cast assumes the stored value is a String.
        return (String) SPUtils.get("xiaomi_uid", "");
    }

    public void initGravityEngine() {
        GravityEngineHelper.initGravityEngineSDK(this, false);
    }

    /**
     * The event factory answers only event type 5, with a YsfEventHandler bound to this
     * application. Every other type gets null, so only that event receives custom handling from
     * this factory.
     */
    private YSFOptions createYsfOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.sdkEvents = new SDKEvents();
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                switch (eventType) {
                    case 5:
                        return new YsfEventHandler(getInstance());
                }
                return null;
            }
        };
        return options;
    }

    public static void setDeviceId(String deviceId) {
      BaseApplication.deviceId = deviceId;
    }

    /**
     * If the Android ID is empty it retries up to 10 times, one second apart. After the tenth
     * retry (about 10 s) it proceeds with the empty ID. setupConfig is posted to the main thread
     * because this can be entered from the OAID callback.
     */
    private void initAppConfig() {
        AppLogger.d("initAppConvert" + Thread.currentThread().getName());
        String androidId = Utils.getAndroidId();
        // androidId 为空时最多重试 10 次，每次延迟 1 秒
        if (LanguageAdapter.isEmpty(androidId)) {
            if (initRetryCount < 10) {
                initRetryCount++;
                flagState(() -> initAppConfig(), 1000);
                return;
            }
        }
        post(() -> {
            setupConfig(androidId);
        });
    }

    /**
     * Copies the user id, sid and Android ID into the shared BaseConfig, adding an MD5 only when
     * the ID is non-empty. It then serialises the whole config to JSON as the tracker's app id.
     * Any exception here is rethrown unchecked, so a failure crashes instead of starting the SDK
     * half-configured.
     */
    private static void setupConfig(String androidId) {
        try {
            // 设置登录凭证数据
            BaseConfig config = com.mingyang.common.CommonManager.getInstance().getConfig();
            // ensureLoaded runs before each read so the static userId and sid fields are
            // populated.
            UserManager3.ensureLoaded();
            config.setUserid(UserManager3.userId);
            BaseConfig sidConfig = com.mingyang.common.CommonManager.getInstance().getConfig();
            UserManager3.ensureLoaded();
            sidConfig.setSid(UserManager3.sid);
            // 配置androidid和加密数据
            com.mingyang.common.CommonManager.getInstance().getConfig().setAndroidid(androidId);
            if (LanguageAdapter.isNotEmpty(androidId)) {
                com.mingyang.common.CommonManager.getInstance().getConfig().setAndroididmd5(Md5Util.md5(androidId));
            }
            // The tracker may not exist yet; in that case the config JSON is not attached and only
            // an error is logged.
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(com.mingyang.common.CommonManager.getInstance().getConfig()));
            } else {
                AppLogger.error("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        SdkSettings settings = new SdkSettings();
        settings.setEnabled(true);
        settings.setDebug(false);
        settings.setAutoInit(true);
        settings.setUploadEnabled(true);
        // The OAID callback reads the static field lazily, while the Android ID callback returns
        // the value captured when setupConfig ran.
        settings.setCustomOaidCallback(() -> {
            return getCustomOaid();
        });
        settings.setCustomAndroidIdCallback(() -> {
            return getCustomAndroidId(androidId);
        });
        SdkInitializer.INSTANCE.init(getInstance(), settings);
    }

    /**
     * Appends an OAID history record to the stored list before deriving deviceId. An OAID longer
     * than 50 characters is replaced by its MD5; a 36-character OAID is used unchanged, while a
     * 64-character one is hashed.
     */
    private void saveOaidInfo() {
        List<PersonalInfo> personalInfos = PersonalInfoManager.getInstance().getList(PersonalInfoManager.KEY_OAID);
        PersonalInfo personalInfo = new PersonalInfo();
        // formatTime receives epoch seconds as a string, whereas timestamp below keeps
        // milliseconds.
        personalInfo.time = DateUtil.formatTime(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        personalInfo.content = oaid;
        personalInfo.timestamp = System.currentTimeMillis() + "";
        personalInfos.add(personalInfo);
        PersonalInfoManager.getInstance().saveList(PersonalInfoManager.KEY_OAID, personalInfos);
       if (!StringUtil.isEmpty(oaid)) {
        if (oaid.length() > 50) {
          deviceId = Md5Util.md5(oaid);
        } else {
          deviceId = oaid;
        }
      }
    }

    public static String getAppDeviceId() {
        return deviceId;
    }

    private static String getCustomAndroidId(String androidId) {
        AppLogger.d("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
        return androidId;
    }


    private void initAutoSize() {
        // AutoSizeConfig is a single global object, so every adapt pass reconfigures it for the
        // activity about to be laid out.
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                if (activity == null){
                    return;
                }
                int[] windowSize = new int[]{activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels};
                AppLogger.d("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
                AppLogger.d("ScreenUtils.isLargeScreen(activity) = " + ScreenUtils.isLargeScreen(activity));
                // Large screen in a large window uses a 1768x867 design with dp/sp scaling off.
                // Large screen in a smaller window uses 867x414, also with dp/sp off. Any other
                // screen uses 414x867 with dp/sp scaling on.
                if (ScreenUtils.isLargeScreen(activity)) {
                    // 适配大屏幕大尺寸
                    AppLogger.d("ScreenUtils.isLargeWindow(activity) = " + ScreenUtils.isLargeWindow(activity));
                    if (ScreenUtils.isLargeWindow(activity)) {
                        AppLogger.d("setDesignSize 1768 867");
                        AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(false).setSupportDP(false).setDesignSize(1768, 867);
                    }else {
                        AppLogger.d("setDesignSize 867 414");
                        AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(false).setSupportDP(false).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(867, 414);
                    }
                } else {
                    AppLogger.d("setDesignSize 414 867");
                    AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(true).setSupportDP(true).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(414, 867);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; failures are only printed so startup continues.
        super.attachBaseContext(base);
        try {
            HookUtil.attachContext();
            com.mingyang.common.CommonManager.getInstance().attachContext(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The contains check keeps an activity that is started again, such as after returning from
        // another screen, from being pushed twice.
        if (!activityStack.contains(activity)) activityStack.add(activity);
        ++startedActivityCount;
        // Returning to the foreground before the timeout fires cancels the pending task, so
        // backgroundTimeout does not flip.
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }
        // Classes are compared by simple name; while the splash screen is showing, currentActivity
        // is cleared to null.
        if (!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
            currentActivity = activity;
        } else {
            currentActivity = null;
        }
        if (needRefresh) {
            UserManager2.getInstance().refresh();
            needRefresh = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the stop of the last started activity schedules the timer, with a delay in
        // milliseconds taken from UserManager2.
        if (--startedActivityCount == 0) {
            if (stopTimer == null) {
                stopTimer = new Timer();
            }
            stopTimer.schedule(new BackgroundTimeoutTask(), UserManager2.getInstance().getBackgroundTimeout());
            backgroundTimeout = false;
        }
    }

    /**
     * Runs on the Timer's background thread rather than the main thread.
     */
    class BackgroundTimeoutTask extends TimerTask {

        @Override
        public void run() {
            backgroundTimeout = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set first so that code reached from the calls below can use getInstance
        // and getContext.
        appContext = this;
        instance = this;
        AppDatabase.init(this);

        Toaster.init(this);
        Toaster.setDebugMode(false);
        AppLogger.init(false, "KLog");
        CommonConstants.appChannel = Utils.getAppChannel();
        // Only pre-initialises the analytics SDK; the full init happens through Utils.UMInit in
        // initLibraries.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", Utils.getAppChannel()); //放在application的oncreat函数中
        registerActivityLifecycleCallbacks(this);
        initAutoSize();

    }

    /**
     * Utils.UMInit reads appContext, so this must run after onCreate. Hawk is built before
     * initSdks, and initRxHttp runs last.
     */
    public void initLibraries() {
       HookUtil.initProvider(this);
       AutoSize.checkAndInit(this);
        // 配置刷新、加载控件风格
        Utils.setRefreshHeaderAndFooter();

        Utils.UMInit(appContext);
        //七鱼云客服SDK初始化
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", createYsfOptions(), new GlideImageLoader(this));
        //本地存储SP
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSharedPrefStorage(this))
                .setLogLevel(LogLevel.NONE)
                .build();

        initSdks();
        initRxHttp();
    }

    // 重新启动应用
    public void restartApp() {
        try {
            // Unregistering first stops later destroy callbacks from changing activityStack.
            unregisterActivityLifecycleCallbacks(this);
            finishAllActivities();
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK is required because the intent is started from the application context, not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The launch request is sent before the process is killed, so the splash screen comes
            // up in a fresh process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        // Each tracked activity is finished along with its affinity group, and then the stack is
        // emptied.
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finishAffinity();
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isAppForeground() {
        return startedActivityCount > 0;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * The track id lookup is handed to the thread pool; only exceptions thrown while submitting it
     * are logged here. The Android ID and its MD5 are set on AppConfig right away, even if the ID
     * is still empty.
     */
    public void initSdks() {
        AppConfig.getInstance().initConfig();
        AppConfig.getInstance().setDebug(false);
        try {
          // 子线程中 追踪(访问)统计
          ThreadPoolManager.getInstance().execute(()-> {
            initTrackId();
          });
        } catch (Exception e) {
          AppLogger.d(e.getMessage());
        }
        AppConfig.getInstance().setAdUrl(UserManager2.getInstance().getAdUrl());
        com.mingyang.common.CommonManager.getInstance().register("pptd", AppConfig.getInstance());
        com.mingyang.common.CommonManager.getInstance().attachContext(this);
        AppConfig.getInstance().setAndroidid(Utils.getAndroidId());
        AppConfig.getInstance().setAndroididmd5(Md5Util.md5(Utils.getAndroidId()));
        com.mingyang.common.CommonManager.getInstance().requestOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                BaseApplication.oaid = oaid;
                // CommonConstants.sharedUrl receives the OAID value itself.
                CommonConstants.sharedUrl = BaseApplication.oaid ;
                AppLogger.d("oaid:: " + oaid);
                if (!StringUtil.isEmpty(oaid)) {
                    saveOaidInfo();
                }
                // initAppConfig runs even when the OAID is empty; only the history record and
                // deviceId depend on a non-empty value.
                initAppConfig();

                // The tracker is updated after initAppConfig has only scheduled setupConfig, so it
                // runs before the posted config work.
                com.mingyang.common.CommonManager.getInstance().updateTracker("appTracker", false);

            }
        });
    }
}
