/*
 * Shows the user's PPT works with name, time, a rounded cover image and a status label, and lets
 * callers remove rows by position. Taps on each row's more button are routed as child clicks.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.WorkItemBean;

public class WorkAdapter extends BaseQuickAdapter<WorkItemBean, WorkAdapter.WorkViewHolder> {

    public WorkAdapter() {
        super(R.layout.item_my_work);
        // Registers the more icon so that the adapter's child-click listener receives taps on it.
        addChildClickViewIds(R.id.m_more_iv);
    }

    @Override
    protected void convert(@NonNull WorkAdapter.WorkViewHolder helper, WorkItemBean item) {

        helper.titleView.setText(item.getPptName());
        helper.timeView.setText(item.getTime());

        GlideLoader.with(getContext())
                .roundCorners(R.mipmap.ic_def_ppt,R.mipmap.ic_def_ppt,"round",7)
                        .load(item.getCoverLinkAll())
                                .into(helper.coverView);

        // Status 0 shows the in-progress label, 2 shows the failure label, and any other value
        // hides the label; VISIBLE is set explicitly because an earlier item may have hidden the
        // label on this recycled row.
        if (item.getStatus() == 0) {
            helper.statusView.setText("制作中...");
            helper.statusView.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            helper.statusView.setText("制作失败");
            helper.statusView.setVisibility(View.VISIBLE);
        } else {
            helper.statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to removeAt, which drops the item from the data list and notifies the removal.
     */
    public void removeItem(int position) {
        removeAt(position);
    }

    static class WorkViewHolder extends BaseViewHolder {

        private final TextView titleView = findView(R.id.m_title_tv);

        private final TextView timeView = findView(R.id.m_time_tv);

        private final ImageView coverView = findView(R.id.m_head_iv);

        private final TextView statusView = findView(R.id.m_head_state_tv);


        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
