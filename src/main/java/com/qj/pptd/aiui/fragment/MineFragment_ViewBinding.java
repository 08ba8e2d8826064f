/*
 * Wires the profile screen from its root view. Eight MineFragment fields are filled, and six views
 * get debounced click listeners that all call the fragment's single onViewClicked; two of those
 * six are also among the fields. The six listener views are kept in this object's own fields
 * because unbind needs them to detach the listeners. Call the constructor once with the inflated
 * view, then unbind once when the view goes away; a second unbind throws IllegalStateException.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.baseutils.widget.CircleImageView;
import com.qj.pptd.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Listener views are held here, not on the fragment, so unbind can reach them. The last four
   * have no fragment field at all.
   */
  private View refreshVipView;

  private View scanView;

  private View myWorkView;

  private View goCollectView;

  private View chargeView;

  private View userinfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each listener view: the view is looked up untyped, cast into a fragment field
    // where there is one, then given its listener.
    View view;
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.refresh_vip_tv, "field 'mRefreshVipTv' and method 'onViewClicked'");
    target.mRefreshVipTv = Utils.castView(view, R.id.refresh_vip_tv, "field 'mRefreshVipTv'", TextView.class);
    refreshVipView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view, so the one handler receives which of the six
        // sources fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_scan_iv, "field 'mScanIv' and method 'onViewClicked'");
    target.mScanIv = Utils.castView(view, R.id.m_scan_iv, "field 'mScanIv'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click is bound here; the fragment keeps no field for this container.
    view = Utils.findRequiredView(source, R.id.my_work_cl, "method 'onViewClicked'");
    myWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_collect_cl, "method 'onViewClicked'");
    goCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_charge_iv, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    userinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds views once its view is torn down.
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mRecyclerView = null;
    target.mBanTv = null;
    target.mRefreshVipTv = null;
    target.mScanIv = null;

    // The anonymous listeners capture the fragment, so each one is removed. Left attached, any
    // view still alive would keep the fragment reachable and could call onViewClicked after
    // unbinding.
    refreshVipView.setOnClickListener(null);
    refreshVipView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    myWorkView.setOnClickListener(null);
    myWorkView = null;
    goCollectView.setOnClickListener(null);
    goCollectView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    userinfoView.setOnClickListener(null);
    userinfoView = null;
  }
}
