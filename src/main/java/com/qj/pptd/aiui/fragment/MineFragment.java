/*
 * Implements the "mine" tab, which shows login, VIP and ban state and links to works, favorites,
 * the VIP center, QR-scan login and a settings/about/service grid. onCreateView inflates and binds
 * the views, registers with RxBus and builds the grid. updateUserInfo redraws the account area
 * from UserManager3, VipManager and AppConfigManager on every resume, and on each "userinfo" or
 * "pay_vip_success" event under the "refresh" tag. onViewClicked routes taps by view id.
 * onDestroyView undoes the RxBus registration and the view binding made in onCreateView.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.baseutils.widget.CircleImageView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.MyWorksActivity;
import com.qj.pptd.aiui.activity.mine.AboutActivity;
import com.qj.pptd.aiui.activity.mine.SetActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.rv.MineFunctionAdapter;
import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.manager.ConfigManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 第 4 个页签“我的”：账号与会员状态、扫码登录电脑端、我的作品、收藏、开通会员和功能列表。
 */
public class MineFragment extends BaseImmersiveFragment {

    CircleImageView mHeadIv;
    TextView mNameTv;
    TextView mUserinfoTv;
    TextView mVipTimeTv;
    RecyclerView mRecyclerView;
    TextView mBanTv;
    TextView mRefreshVipTv;
    ImageView mScanIv;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration follows the view's lifetime: onDestroyView unregisters, so each created
        // view registers once.
        RxBus.get().register(this);
        initFunctions();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads account state each time the tab resumes, for example after returning from login
        // or payment.
        updateUserInfo();
    }

    /** 功能列表：设置、关于我们、联系客服。 */
    private void initFunctions() {
        List<TextBean> functions = new ArrayList<>();
        functions.add(new TextBean(0, "设置", android.R.drawable.ic_menu_preferences));
        functions.add(new TextBean(1, "关于我们", android.R.drawable.ic_menu_info_details));
        functions.add(new TextBean(2, "联系客服", android.R.drawable.ic_menu_call));
        MineFunctionAdapter adapter = new MineFunctionAdapter();
        adapter.setList(functions);
        // Positions follow the order in which the three items were added above.
        adapter.setOnItemClickListener((a, v, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(requireActivity(), SetActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(requireActivity(), AboutActivity.class));
                    break;
                case 2:
                    Utils.goService(0, requireActivity());
                    break;
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        mRecyclerView.setAdapter(adapter);
    }

    private void updateUserInfo() {
        // Skips redrawing while the views are not bound.
        if (mNameTv == null) {
            return;
        }
        boolean login = UserManager3.getInstance().isLogin();
        if (login) {
            String nickname = UserManager3.nickname;
            // An empty or missing nickname falls back to 用户 followed by the user id, for example
            // 用户123.
            mNameTv.setText(nickname == null || nickname.isEmpty() ? "用户" + UserManager3.userId : nickname);
            mUserinfoTv.setText("ID：" + UserManager3.getInstance().userId);
            mVipTimeTv.setText(VipManager.getInstance().isVip() ? "VIP会员" : "未开通会员");
            mRefreshVipTv.setVisibility(View.VISIBLE);
            // The ban label is visible only while AppConfigManager holds a ban record for this
            // user id.
            mBanTv.setVisibility(AppConfigManager.getInstance().getBanInfo(UserManager3.getInstance().userId) != null
                    ? View.VISIBLE : View.GONE);
        } else {
            mNameTv.setText("点击登录");
            mUserinfoTv.setText("登录后享受更多服务");
            mVipTimeTv.setText("未开通会员");
            mRefreshVipTv.setVisibility(View.GONE);
            mBanTv.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.refresh_vip_tv) {
            // 重新拉取配置（含会员状态），结果经 "userinfo" 刷新事件回到这里
            ConfigManager.getInstance(requireContext()).refresh("", null);
            // Redraws at once with the current state; the refreshed state arrives later through
            // onRefresh.
            updateUserInfo();
        } else if (id == R.id.m_scan_iv) {
            // 扫码结果由 MainActivity.onActivityResult 以 1159 上报
            if (UserManager3.getInstance().isLogin()) {
                new IntentIntegrator(requireActivity()).initiateScan();
            } else {
                Utils.goLogin(requireActivity());
            }
        } else if (id == R.id.my_work_cl) {
            startActivity(new Intent(requireActivity(), MyWorksActivity.class));
        } else if (id == R.id.go_collect_cl) {
            // 收藏在模板页签里
            RefreshEvent event = new RefreshEvent("HOME_INDEX");
            event.index = 1;
            RxBus.get().post("refresh", event);
        } else if (id == R.id.m_charge_iv) {
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
        } else if (id == R.id.m_userinfo_ll) {
            // A tap on the account area does nothing for a user who is already logged in.
            if (!UserManager3.getInstance().isLogin()) {
                Utils.goLogin(requireActivity());
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if ("userinfo".equals(event.action) || "pay_vip_success".equals(event.action)) {
            updateUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
