/*
 * Builds the screen's ViewBinding by reflection instead of from a layout id. initContentView is
 * replaced so the binding root becomes the content view, and getLayoutId is then never read.
 * createBinding climbs from the runtime class to the class whose generic superclass is
 * BaseVBActivity<X>, then calls X's static inflate(LayoutInflater).
 */
package com.qj.pptd.aiui.activity;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用 ViewBinding 的页面基类：VB 由泛型参数的静态 inflate(LayoutInflater) 创建。
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity {

    private VB binding;

    @Override
    protected void initContentView() {
        binding = createBinding();
        setContentView(binding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        // Never read, because this class's initContentView does not call getLayoutId.
        return 0;
    }

    public VB getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    private VB createBinding() {
        Class<?> clazz = getClass();
        // Climbing covers indirect subclasses. For C extends B extends BaseVBActivity<Foo>, C's
        // generic superclass is the plain B, so the loop moves up to B and finds Foo.
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseVBActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class)
                            .invoke(null, getLayoutInflater());
                } catch (Exception e) {
                    // Any reflection failure, such as a missing inflate method, stops screen
                    // creation with the type named in the message.
                    throw new IllegalStateException("Cannot inflate " + arg, e);
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException(getClass() + " has no ViewBinding type argument");
    }
}
