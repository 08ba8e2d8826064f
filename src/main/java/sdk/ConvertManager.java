/*
 * Lazily created singleton. convert hands the file path to FileUploader under a fresh random UUID,
 * then relays the outcome: a success URL goes to onSuccess and a failure text to onError.
 */
package sdk;

import android.app.Activity;
import android.content.Context;

import com.qj.pptd.manager.FileUploader;

import java.util.UUID;

import callback.StringResultListener;

/**
 * 转换前把本地文件上传到服务器，经 listener.onSuccess 返回文件地址
 */
public class ConvertManager {
    private static ConvertManager instance;

    private ConvertManager() {
    }

    /**
     * The context is not kept. The first call creates the single instance under the class lock,
     * and later calls return it.
     */
    public static synchronized ConvertManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConvertManager();
        }
        return instance;
    }

    /**
     * @param scene 转换场景（如 "PPTToOther"），只用于区分调用方
     * @param ext   文件扩展名
     */
    public void convert(String scene, Activity activity, String path, String ext, ConvertCallback.Listener listener) {
        FileUploader.getInstance(activity).upload(activity, path, UUID.randomUUID().toString(), new StringResultListener() {
            @Override
            public void onSuccess(String url) {
                listener.onSuccess(url);
            }

            @Override
            public void onFailed(String result) {
                listener.onError(result);
            }
        });
    }
}
