/*
 * Static helpers that screens call directly: channel, device and version lookup, opening login,
 * help and settings screens, dialogs, number formatting, saving images to the gallery, and
 * starting the analytics SDK. Non-member trials combine a total count kept in CommonSetting with a
 * per-day count stored through SPUtils. Recently used templates are kept as a JSON list in
 * SPUtils. One static timestamp backs isFastDoubleClick, while each DebounceClickListener keeps
 * its own.
 */
package com.qj.pptd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.my.ocr.ui.camera.OcrHelper;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.aiui.activity.mine.HelpActivity;
import com.qj.pptd.aiui.activity.mine.LoginActivity;
import com.qj.pptd.dialog.DialogUtils;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callback.ItemClickListener;
import http.HttpConfig;
import logger.AppLogger;

/**
 * 通用工具：渠道与设备信息、登录与权限跳转、提示框、试用次数、格式化等。
 */
public class Utils {

    /** 非会员总共可试用的次数（会员充值后 CommonSetting 的消耗数清零） */
    public static final int TRIAL_TOTAL = 3;
    /** 非会员每天可试用的次数 */
    public static final int TRIAL_DAILY = 2;
    /** 最近使用的模板最多保存的个数 */
    private static final int USED_TEMP_MAX = 10;

    /**
     * Shared by every isFastDoubleClick caller, so a tap in one place can make a tap elsewhere
     * count as fast.
     */
    private static long lastClickTime;

    /**
     * Reads the UMENG_CHANNEL manifest meta-data; a missing, empty or unreadable value gives
     * 'official'.
     */
    public static String getAppChannel() {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            // 取不到时用默认渠道
        }
        return "official";
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /** OAID 得到的设备号，没有时用 Android ID */
    public static String getDeviceId(Context context) {
        // Uses the ID held by BaseApplication unless it is blank, and the Android ID otherwise.
        String deviceId = BaseApplication.getAppDeviceId();
        return StringUtil.isEmpty(deviceId) ? getAndroidId() : deviceId;
    }

    public static String getVersionName() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the active network is checked; having no active network counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 距上次调用不足 ms 毫秒时返回 true */
    public static boolean isFastDoubleClick(long ms) {
        // The timestamp is updated even when the result is true, so rapid taps keep extending the
        // window: with ms 500, taps at 0, 400 and 800 give false, true and true.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < ms;
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 按 DecimalFormat 的格式输出数值，value 可以是数字或数字字符串 */
    public static String setFormat(String pattern, Object value) {
        try {
            // BigDecimal keeps the input exact before formatting, so the pattern '0.00' turns
            // '3.14159' into '3.14'; text that is not a number is returned as it is.
            return new DecimalFormat(pattern).format(new BigDecimal(String.valueOf(value).trim()));
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /** a / b，保留 scale 位小数（四舍五入） */
    public static float div(String a, String b, int scale) {
        // Throws for non-numeric text, and ArithmeticException when b is zero; div("1", "3", 2)
        // gives 0.33.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).floatValue();
    }

    /** 文本框内容能上下滚动时返回 true */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // The difference between full text height and visible height is how far the text can
        // scroll: 1000 px of text in a 400 px box gives 600, and at scrollY 0 the check 0 < 599 is
        // true. Short text gives a negative difference and false at scrollY 0.
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /** 给文字设置顶部图标，宽高为 -1 时用图片原始大小 */
    public static void setTopDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds must be set
        // first.
        drawable.setBounds(0, 0, width == -1 ? drawable.getIntrinsicWidth() : width,
                height == -1 ? drawable.getIntrinsicHeight() : height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Page URLs are built on HttpConfig.getHost(), so they follow whatever host it currently
     * reports.
     */
    public static String getAgreementUrl() {
        return HttpConfig.getHost() + "/ppt/agreement.html";
    }

    public static String getAutoCostUrl() {
        return HttpConfig.getHost() + "/ppt/autocost.html";
    }

    public static void goLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 打开客服页面 */
    public static void goService(int type, Context context) {
        // With any other kind of context, nothing opens.
        if (context instanceof Activity) {
            HelpActivity.start((Activity) context, "联系客服", HttpConfig.getHost() + "/ppt/service.html?type=" + type);
        }
    }

    /** 说明需要的权限，确认后进入系统的权限设置页 */
    public static void goPermission(Context context, ArrayList<String> descriptions, ArrayList<String> permissions) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(TextUtils.join("\n", descriptions))
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent;
                    // On Android 11 and later, all-files access has its own settings screen; every
                    // other case opens the app's details page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    } else {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    }
                    // The package: URI points either screen at this app.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }

    /** 两个按钮的提示框：取消回调 0，确定回调 1 */
    public static void showTip(Activity activity, String message, String cancel, String ok, ItemClickListener listener) {
        // Closing the dialog with back or an outside tap calls neither callback.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancel, (dialog, which) -> listener.onItemsClick(0))
                .setPositiveButton(ok, (dialog, which) -> listener.onItemsClick(1))
                .show();
    }

    /** 支付前的确认：payType 1 微信、2 支付宝，其他为其他方式；确定回调 1 */
    public static void showPayTip(Activity activity, int payType, ItemClickListener listener) {
        String way = payType == 1 ? "微信" : payType == 2 ? "支付宝" : "所选方式";
        showTip(activity, "即将使用" + way + "支付，是否继续？", "取消", "确定", listener);
    }

    /**
     * 试用检查：会员直接通过；非会员总次数用完回调 onFailure(5)，当天次数用完回调 onFailure(3)，
     * 否则记下 count 次使用并回调 onSuccess(剩余总次数)。
     */
    public static void writeRequestHelp(int count, DialogUtils.RequestHelpCallback callback) {
        // Members pass with 0 remaining reported, and no counts are changed.
        if (VipManager.getInstance().isVip()) {
            callback.onSuccess(0);
            return;
        }
        int used = CommonSetting.instance().getConsumeNums();
        // The date in the key gives each calendar day, in the device's time zone, a fresh daily
        // count.
        String todayKey = "trial_day_" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int usedToday = (int) SPUtils.get(todayKey, 0);
        // The total limit is checked first, so when both limits are exceeded the callback gets 5.
        // For example, with 2 used, 0 today and count 1, the check passes and reports 3 - 2 - 1 =
        // 0 remaining; with count 2 it fails with 5.
        if (used + count > TRIAL_TOTAL) {
            callback.onFailure(5);
        } else if (usedToday + count > TRIAL_DAILY) {
            callback.onFailure(3);
        } else {
            CommonSetting.instance().setConsumeNums(used + count);
            SPUtils.put(todayKey, usedToday + count);
            callback.onSuccess(TRIAL_TOTAL - used - count);
        }
    }

    /** 记录最近使用的模板，新用的排在最前，同一模板只保留一条 */
    public static void saveUsedTemp(ListPptTemplateItemBean template) {
        // Stored JSON that cannot be parsed gives an empty or partial list here rather than an
        // error.
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        List<ListPptTemplateItemBean> result = new ArrayList<>();
        result.add(template);
        // The new template goes first, then older entries with a different ID, up to USED_TEMP_MAX
        // in all; entries with a null ID are always copied.
        for (ListPptTemplateItemBean item : list) {
            if (result.size() >= USED_TEMP_MAX) {
                break;
            }
            if (item.getId() == null || !item.getId().equals(template.getId())) {
                result.add(item);
            }
        }
        SPUtils.put("USED_TEMP_LIST", GsonUtils.beanToJson(result));
    }

    /** 把图片文件存入系统相册 */
    public static void onSaveBitmap2(Context context, String path, String name, String format) {
        // Without a name, the file is called IMG_ plus the current milliseconds, with the format
        // as its extension.
        String fileName = StringUtil.isEmpty(name) ? "IMG_" + System.currentTimeMillis() + "." + format : name;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // 'jpg' maps to the MIME subtype 'jpeg'; any other format is used as given.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ("jpg".equals(format) ? "jpeg" : format));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10, so it is left out on older versions.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // A null URI means the insert was refused, and nothing is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // If the copy fails, the new MediaStore row is deleted so no empty entry stays in the
            // gallery.
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /** 创建应用用到的目录 */
    public static void createDirectory() {
        CommonConfig.getImagePath();
        CommonConfig.getWorksPath();
        CommonConfig.getMusicPath();
        CommonConfig.getLogPath();
        CommonConfig.getCachePath();
    }

    /**
     * 文字识别的授权初始化。识别用本地引擎（OcrHelper），不需要取令牌，识别任务经
     * OcrHelper.runAfterInit 直接执行。
     */
    public static void initAccessToken() {
        // Hands OcrHelper.runAfterInit a task that only logs a ready message.
        OcrHelper.runAfterInit(() -> AppLogger.d("ocr ready"));
    }

    /**
     * 下拉刷新控件的全局样式。应用使用的 SmartRefreshLayout 自带固定的头部与尾部，没有可配置的全局样式。
     */
    public static void setRefreshHeaderAndFooter() {
    }

    /** 友盟正式初始化（同意隐私协议之后调用） */
    public static void UMInit(Context context) {
        // Reports the channel from getAppChannel, so builds without the meta-data report
        // 'official'.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /** 防连点的点击监听：两次点击间隔不足 500 毫秒时忽略后一次 */
    public abstract static class DebounceClickListener implements View.OnClickListener {
        /**
         * Each listener has its own timestamp, so separate listeners debounce independently,
         * unlike isFastDoubleClick.
         */
        private long lastTime;

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            if (now - lastTime < 500) {
                return;
            }
            // Only accepted clicks reset the timer: taps at 0, 400 and 800 ms run the handler at 0
            // and at 800.
            lastTime = now;
            onDebounceClick(v);
        }

        public abstract void onDebounceClick(View v);
    }
}
