/*
 * Builds the screen for starting a PPT from a topic. The user types a topic or taps a suggestion,
 * cycles the length and language, and submitting opens the outline stream screen with the matching
 * codes. It also loads a short row of templates, and tapping one opens the preview screen. A
 * second path opens a dialog to pick a document. The picked file arrives through the RxBus
 * "refresh" tag into onRefresh, which updates the dialog views cached by showUploadDialog.
 * Submitting then uploads the file and opens the outline screen with the key the upload returns.
 */
package com.qj.pptd.aiui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.adapter.rv.TemplateAdapter;
import com.qj.pptd.aiui.adapter.rv.TextAdapter;
import com.qj.pptd.aiui.dialog.CenterDialog;
import com.qj.pptd.aiui.activity.tools.TextWordActivity;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.network.ChatApi;
import callback.StringResultListener;
import com.qj.pptd.AppConfig;
import com.qj.pptd.manager.DataManager;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.FlowLayoutManager;

import com.qj.baseutils.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ThemePPTFragment extends BaseFragment {

    @BindView(R.id.input_cet)
    ClearEditText mInputCet;
    @BindView(R.id.template_rv)
    RecyclerView mTemplateRv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.prohibit_tv)
    TextView mProhibitTv;

    @BindView(R.id.theme_show_page)
    TextView themeShowPage;

    @BindView(R.id.theme_show_language)
    TextView themeShowLanguage;

    TextAdapter textAdapter;
    TemplateAdapter templateAdapter;

    /**
     * These dialog views stay null until showUploadDialog runs, and each call to it replaces them.
     * onRefresh checks fileNameTv for null so it can skip the update when no dialog was ever
     * built.
     */
    private ImageView fileCoverIv;
    private TextView fileNameTv, submitTv;
    private LinearLayout addLl2,addLl;
    /**
     * This holds the last file reported by onRefresh. onUploadSubmit reads its URL as the upload
     * source.
     */
    private Mp3Info mp3Info;
    /**
     * These are parallel arrays: PAGE_NAMES[i] is the label shown and ARTICLE_LENGTHS[i] is the
     * code sent, and LANGUAGE_NAMES and LANGUAGE_CODES pair the same way. Keep each pair the same
     * length.
     */
    private static final String[] PAGE_NAMES = {"标准篇幅", "中长篇幅", "超长篇幅"};
    private static final String[] ARTICLE_LENGTHS = {"standard", "lengthy", "superLengthy"};
    private static final String[] LANGUAGE_NAMES = {"简体中文", "英语"};
    private static final String[] LANGUAGE_CODES = {"zh_hans", "en"};
    /**
     * Both indexes start at 0, so a first submit sends "standard" and "zh_hans".
     */
    private int pageIndex = 0;
    private int languageIndex = 0;
    /**
     * The template adapter gets this same list through setNewData, so filling it in place changes
     * what the adapter shows.
     */
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    private String keyword = null;

    /**
     * Opens the preview for the tapped template. The preview URL is the configured PPT URL with
     * "0" appended, and the template's name, id, cover, status and file link travel as extras.
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean bean = templateAdapter.getItem(position);
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", AppConfig.getInstance().getPptUrl() + "0");
        intent.putExtra("MainIdea", bean.getFileName());
        intent.putExtra("TemplateId", bean.getId());
        intent.putExtra("TemplateCover", bean.getCover());
        intent.putExtra("Status", bean.getStatus());
        intent.putExtra("downloadLink", bean.getFileLink());
        startActivity(intent);
    }

    /**
     * Asks for page 1 with 6 items and refills the shared templates list on success. All three
     * callbacks call dismissLoading, so the spinner started in initViews closes on every outcome.
     */
    private void loadTemplates() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 6);
        ChatApi.requestDefault(requireContext(), "1047", GsonUtils.beanToJson(params), 0, new StringResultListener() {

            @Override
            public void onSuccess(String entity) {
                // The TypeToken keeps the generic element type that erasure would drop, so Gson
                // can build ListPptTemplateItemBean records instead of plain maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> responseData = GsonUtils.buildGson().fromJson(entity, type);
                // Clearing first means a repeated load replaces the list instead of appending to
                // it. An empty or missing record list leaves the row empty.
                templates.clear();
                if (responseData != null && responseData.getData() != null && responseData.getData().getRecord() != null && !responseData.getData().getRecord().isEmpty()) {
                    int oldsize = templates.size();
                    templates.addAll(responseData.getData().getRecord());
                    templateAdapter.notifyItemRangeChanged(oldsize, templates.size());
                }
                dismissLoading();
            }

            @Override
            public void onFailed(String error) {
                dismissLoading();
            }

            @Override
            public void onResult(String code, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Shows the login prompt instead of uploading when the user is logged out. Choosing button
     * position 1 goes to login.
     */
    private void onUploadSubmit(CenterDialog dialog, View view) {
        // Only submit once a file has been picked
        if (addLl2.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", position -> {
                if (position == 1) {
                    Utils.goLogin(requireActivity());
                }
            });
            return;
        }

        // Each submit gets a fresh random UUID, which is passed to the uploader with the file URL.
        UUID uuid = UUID.randomUUID();
        // mp3Info is assigned in onRefresh before that method makes addLl2 visible, and the
        // visibility check above depends on that.
        FileUploader.getInstance(requireActivity()).upload(requireActivity(), mp3Info.getUrl(), uuid.toString(), new StringResultListener() {
            @Override
            public void onFailed(String info) {
                ToastUtils.CallbackHelper.showToast(info);
                showToast(info);
                dismissLoading();
            }

            // The string returned by the upload is passed to the outline screen as its "key"
            // extra.
            @Override
            public void onSuccess(String info) {
                ToastUtils.CallbackHelper.showToast(info);
                // The user may have left the screen while the file was uploading.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                intent.putExtra("key", info);
                startActivity(intent);
                dismissLoading();
            }
        });
        // The dialog closes as soon as the upload starts, so the result is reported only through
        // the toasts and the activity launch in the callbacks.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Both add areas behave the same. Without the storage permission, the user is sent to the
     * permission request with an explanation and the method returns. Otherwise it opens
     * TextWordActivity with the configured article text.
     */
    private void onAddFileClick(View view) {
        switch (view.getId()) {
            case R.id.add_ll2:
            case R.id.add_ll:
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> content = new ArrayList<>();
                    content.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), content, permissions);
                    return;
                }
                Intent intent = new Intent(getActivity(), TextWordActivity.class);
                intent.putExtra("key", AppConfig.getInstance().getArticleText());
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a centered dialog that neither back nor an outside tap can cancel, so it closes only
     * through its buttons or a submit. The views are cached in fields before show so onRefresh can
     * fill them in later.
     */
    private void showUploadDialog() {
        CenterDialog.Builder builder = new CenterDialog.Builder(requireContext());
        builder.setContentView(R.layout.dialog_home_upload)
                .setGravity(Gravity.CENTER).setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(false).setCanceledOnTouchOutside(false);
        fileCoverIv = (ImageView) builder.findViewById(R.id.file_cover_iv);
        fileNameTv = (TextView) builder.findViewById(R.id.file_name_tv);
        submitTv = (TextView) builder.findViewById(R.id.submit_tv);
        addLl2 = (LinearLayout) builder.findViewById(R.id.add_ll2);
        addLl = (LinearLayout) builder.findViewById(R.id.add_ll);

        builder.setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
            if (dialog != null)
                dialog.dismiss();
        }).setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
            if (dialog != null)
                dialog.dismiss();
        }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
            onUploadSubmit(dialog, view);
        }).setOnViewClickListener(this::onAddFileClick, R.id.add_ll, R.id.add_ll2);
        builder.show();
    }

    /**
     * Copies the tapped suggestion's title into the topic field and shows it as a toast.
     */
    private void onTextItemClick(BaseQuickAdapter adapter, View view, int position) {
        TextBean bean = textAdapter.getItem(position);
        ToastUtils.CallbackHelper.showToast(bean.title);
        mInputCet.setText(bean.title );
    }


    private void initViews() {

        // This loading indicator is dismissed by loadTemplates' callbacks, so the two calls go
        // together.
        showLoading(null, true, false);
        textAdapter = new TextAdapter();
        // Suggestions come from DataManager and are laid out in a flow layout, so chips wrap
        // across lines.
        textAdapter.setData(DataManager.getInstance().getTextList(requireActivity()));
        textAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTextItemClick(adapter,view,position);
        });

        mRecyclerView.setLayoutManager(new FlowLayoutManager());
        mRecyclerView.setAdapter(textAdapter);
        // The prohibition notice is visible only when the app channel is exactly "oppo". Every
        // other channel hides it.
        if ("oppo".equals(Utils.getAppChannel())) {
            mProhibitTv.setVisibility(View.VISIBLE);
        } else {
            mProhibitTv.setVisibility(View.GONE);
        }

        templateAdapter = new TemplateAdapter(R.layout.item_be_common_template_creater);
        // Hands over the shared templates list that loadTemplates fills later.
        templateAdapter.setNewData(templates);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTemplateItemClick(adapter, view, position);
        });
        mTemplateRv.setAdapter(templateAdapter);
        mTemplateRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false));
        loadTemplates();

        // Sets the labels from the current indexes so they match the codes sent on submit.
        themeShowPage.setText(PAGE_NAMES[pageIndex]);
        themeShowLanguage.setText(LANGUAGE_NAMES[languageIndex]);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind needs the inflated root, so it must run before initViews touches any
        // bound view.
        View rootView = inflater.inflate(R.layout.fragment_theme_ppt, null);
        ButterKnife.bind(this, rootView);
        // Registering lets onRefresh receive "refresh" events. The unregister in onDestroyView
        // pairs with it, so events stop once the view is gone.
        RxBus.get().register(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }



    /**
     * Reacts only to the "update_audio" action with file type "txt", and only when the upload
     * dialog exists. It then hides the add area, shows the file row, and restyles submit as
     * active, which lets onUploadSubmit proceed.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD
            , tags = @Tag("refresh")
    )
    public void onRefresh(FileEvent fileEvent){
        if(fileEvent.action.equals("update_audio")){
            mp3Info = fileEvent.getMp3Info();
            if("txt".equals(fileEvent.getFileType())){
                if(fileNameTv!=null){
                    fileNameTv.setText(mp3Info.getFileName());
                    addLl2.setVisibility(View.VISIBLE);
                    addLl.setVisibility(View.GONE);
                    submitTv.setBackgroundResource(R.drawable.rect_theme_r8);
                    submitTv.setTextColor(getColor(R.color.white));
                    // Pick the cover icon from the file extension
                    String extensionName = FileUtil.getExtensionName(mp3Info.getUrl());
                    // Extensions other than txt, doc, docx and pdf leave the cover image
                    // unchanged.
                    switch (extensionName) {
                        case "txt":
                            fileCoverIv.setImageResource(R.mipmap.ic_add_txt);
                            break;
                        case "doc":
                        case "docx":
                            fileCoverIv.setImageResource(R.mipmap.ic_add_word);
                            break;
                        case "pdf":
                            fileCoverIv.setImageResource(R.mipmap.ic_add_pdf);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles the topic submit, the two upload triggers, and the length and language selectors.
     */
    @OnClick({R.id.submit_tv,R.id.submit_word_tv,R.id.submit_word_iv,R.id.theme_language_layout,R.id.theme_page_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // The topic is required, and so is a login. The selected codes are then sent, for
                // example pageIndex 1 gives Sheet "lengthy" and languageIndex 1 gives Language
                // "en".
                String mainIdea = mInputCet.getText().toString();
                if(StringUtil.isEmpty(mainIdea)){
                    showToast("请输入PPT主题");
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", position -> {
                        if (position == 1) {
                            Utils.goLogin(requireActivity());
                        }
                    });
                    return;
                }
                Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("Sheet", ARTICLE_LENGTHS[pageIndex]);
                intent.putExtra("Language", LANGUAGE_CODES[languageIndex]);
                startActivity(intent);
                break;
            case R.id.submit_word_iv:
            case R.id.submit_word_tv:
                showUploadDialog();
                break;

            // Cycle through the options, wrapping back to the first
            case R.id.theme_language_layout:
                // With two languages, index 0 steps to 1, and index 1, the last, wraps back to 0.
                if (languageIndex < LANGUAGE_NAMES.length - 1) {
                    languageIndex++;
                } else {
                    languageIndex = 0;
                }
                themeShowLanguage.setText(LANGUAGE_NAMES[languageIndex]);
                break;
            case R.id.theme_page_layout:
                // With three lengths, pageIndex goes 0, 1, 2 and then wraps from 2 back to 0.
                if (pageIndex < PAGE_NAMES.length - 1) {
                    pageIndex++;
                } else {
                    pageIndex = 0;
                }
                themeShowPage.setText(PAGE_NAMES[pageIndex]);
                break;
        }
    }

}
