/*
 * Inflates a fragment's layout through the ViewBinding class given as its type argument, then
 * calls initWebView and initData once the view exists, and onLazyLoad on the first resume of each
 * view. Subclasses without a type argument get no binding, so they must build their own view and
 * the two init hooks are skipped. A main-looper handler backs runOnUi and postDelayed.
 * onDestroyView clears that handler, the binding and the lazy-load flag together.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.qj.baseutils.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 页面碎片的基类。带 ViewBinding 类型参数时由它的静态 inflate 创建界面，之后调用 initData；
 * 第一次可见时调用 onLazyLoad。不带类型参数的子类自己实现 onCreateView。
 */
public class BaseFragment<VB extends ViewBinding> extends BaseImmersiveFragment {

    /**
     * Bound to the main looper so posted runnables run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VB binding;
    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // A null binding means no type argument was found, so the inherited view creation is used.
        return binding == null ? super.onCreateView(inflater, container, savedInstanceState) : binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            initWebView();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume comes after onViewCreated, so onLazyLoad runs after initData; the flag stops
        // later resumes from loading again.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** 界面创建后初始化 */
    protected void initData() {
    }

    /** 第一次可见时加载数据 */
    protected void onLazyLoad() {
    }

    /** 有网页的页面在 initData 之前初始化网页 */
    protected void initWebView() {
    }

    /** 界面的 ViewBinding，onDestroyView 中调用 super 之前仍可用 */
    public VB getBinding() {
        return binding;
    }

    @Override
    public void onDestroyView() {
        // Dropping pending runnables keeps delayed work from touching a view that no longer
        // exists.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        binding = null;
        // Reset so a recreated view, for example one restored from the back stack, loads again on
        // its next resume.
        lazyLoaded = false;
    }

    @SuppressWarnings("unchecked")
    private VB createBinding(LayoutInflater inflater, ViewGroup container) {
        Class<?> clazz = getClass();
        // Walks up from the runtime class to the class declared as BaseFragment<X>, then calls X's
        // static inflate(inflater, container, false); for CategoryFragment that is
        // FragmentCategoryBinding.inflate. A subclass of such a class is not itself parameterized,
        // so the loop moves on to its superclass.
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseFragment.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, container, false);
                } catch (Exception e) {
                    // Any reflection failure ends view creation here, including a type argument
                    // that is not a concrete class.
                    throw new IllegalStateException("Cannot inflate " + arg, e);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    public void showToast(String message) {
        ToastUtils.show(getContext(), message);
    }

    public void showToast(int resId) {
        // getString needs an attached fragment, so a detached fragment shows nothing.
        if (getContext() != null) {
            ToastUtils.show(getContext(), getString(resId));
        }
    }

    /** 显示共用的加载框（标题为空时用默认文字） */
    public void showLoading(String title, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoading(title == null ? "加载中..." : title);
    }

    public void runOnUi(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }
}
