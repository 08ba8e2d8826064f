package com.qj.pptd.aiui.adapter.rv;

import androidx.annotation.LayoutRes;

import com.qj.pptd.network.bean.ListPptTemplateItemBean;

import java.util.List;

/**
 * Template grid (cover and name) for the template lists.
 */
public class TemplateAdapter extends PptTemplateAdapter {

    public TemplateAdapter() {
        super();
    }

    public TemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /** The adapter keeps this very list, so callers add to it and notify. */
    public void setData(List<ListPptTemplateItemBean> list) {
        setNewInstance(list);
    }

    public void removeItem(ListPptTemplateItemBean item) {
        remove(item);
    }

    public ListPptTemplateItemBean getCurrentItem() {
        return getSelectedItem();
    }
}
