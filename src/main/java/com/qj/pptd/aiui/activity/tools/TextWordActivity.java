/*
 * Lets the user pick a .txt, .doc, .docx or .pdf file from external storage and hands the choice
 * back to the caller. initView starts a spinner, sets up the list and search box, and runs
 * scanStorage on a pool thread; scanDirectory walks folders recursively and posts each match to
 * the UI thread through addFile, and hideLoading runs once the walk ends. Typing in the search box
 * re-runs filterFiles, so the adapter shows either allFiles or the matching subset in
 * filteredFiles. The Next button returns the selected Mp3Info as an activity result and also posts
 * it on the bus.
 */
package com.qj.pptd.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.utils.FileUtil;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.ActivityTextWordBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qj.pptd.manager.ThreadPoolManager;

import com.qj.pptd.aiui.adapter.rv.Mp3SelectAdapter;

import helper.AppHelper;

public class TextWordActivity extends BaseVBActivity<ActivityTextWordBinding> {

    public Mp3SelectAdapter adapter;

    // 全部文件
    public List<Mp3Info> allFiles = new ArrayList<>();
    // 过滤后的文件
    public List<Mp3Info> filteredFiles = new ArrayList<>();
    /**
     * Never written or read in the code shown.
     */
    public List<Mp3Info> upFiles = new ArrayList<>();

    /**
     * Comes from the "key" long extra; a size in bytes, so 2048 admits files up to 2048 bytes.
     */
    public long maxFileSize = -1; // 用于存储文件大小限制，-1表示无限制


    @Override
    public void initView() {
        AppHelper.getInstance().init(this);
        initList(getBinding().content.resultList);
        getBinding().content.titleText.setText( "导入文本");

        Intent intent = getIntent();
        if (intent != null) {
            maxFileSize = intent.getLongExtra("key",-1);
        }

        // 开始加载动画
        getBinding().content.loadingImage.setVisibility(View.VISIBLE);
        getBinding().content.loadingImage.setImageResource(R.mipmap.load);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.load_animation);
        anim.start();
        getBinding().content.loadingImage.startAnimation(anim);


        // 在子线程中执行扫描操作
        ThreadPoolManager.getInstance().execute(this::scanStorage);

        adapter = new Mp3SelectAdapter();
        adapter.setNewData(allFiles);
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().resultList.setAdapter(adapter);
        getBinding().resultList.setLayoutManager(new LinearLayoutManager(this));

        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the shown list from allFiles.
                refreshResults(TextWordActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    public final void setListeners() {
        getBinding().nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view){
        // -1 means no row has been tapped yet.
        if(adapter.getSelectPosition()==-1){
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("出错了");
            confirmDialog.setMessage("请先选择文件，然后才可以进入下一步！");
            confirmDialog.setPositiveButton("知道了",0,0,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
            return;
        }
        Mp3Info info = adapter.getSelectedItem();
        Intent i=new Intent();
        // The caller reads the same "key" extra for the chosen file.
        i.putExtra("key",info);
        setResult(Activity.RESULT_OK,i);
        // ThemePPTFragment starts this screen with startActivity and takes the pick from the bus.
        FileEvent fileEvent = new FileEvent("update_audio");
        fileEvent.setMp3Info(info);
        // The file type is the extension of the full path, for example "pdf" for a path ending in
        // ".pdf".
        fileEvent.setFileType(FileUtil.getExtensionName(info.getUrl()));
        RxBus.get().post("refresh", fileEvent);
        finish();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void filterFiles() {
        // filteredFiles may be the adapter's current list, so it is cleared before being refilled.
        filteredFiles.clear();
        String searchText = getBinding().searchInput.getText().toString();
        if (StringUtil.isEmpty(searchText)) {
            adapter.setNewData(allFiles);
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allFiles.size(); i++) {
                // Matching is a case-sensitive substring test, so "Notes" does not match
                // "notes.txt".
                if (allFiles.get(i).getFileName().contains(searchText)) {
                    filteredFiles.add(allFiles.get(i));
                }
            }
            adapter.setNewData(filteredFiles);
            adapter.notifyDataSetChanged();
        }
    }

    public final void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        // 查找文本文件
        try {
            // An exception here skips the rest of this directory only, because the recursive
            // call's catch handles it and the parent loop goes on.
            for (File file : files) {
                if (!file.isDirectory()) {
                    long fileSize = file.length();
                    // 仅添加txt、doc、docx、pdf文件
                    if (file.getName().endsWith(".txt")|| file.getName().endsWith(".doc")|| file.getName().endsWith(".docx")|| file.getName().endsWith(".pdf")) {
                        String formattedFileSize;
                        if (fileSize == 0){
                            // Empty files are never listed, whatever the size limit.
                            continue;
                        }

                        // 检查文件大小是否超过最大限制
                        if (maxFileSize == -1 || fileSize <= maxFileSize) {
                            // 格式化文件大小
                            if (fileSize <= 1024) {
                                formattedFileSize = fileSize + "B";
                            } else if (fileSize > 1024 && fileSize <= 1024 * 1024) {
                                // Integer division truncates, so 1536 bytes shows as "1KB" and
                                // exactly 1024 bytes shows as "1024B".
                                formattedFileSize = fileSize / 1024 + "KB";
                            } else {
                                // 3,500,000 bytes gives 3,500,000 / 1,048,576 = 3, shown as "3MB".
                                formattedFileSize = fileSize / (1024 * 1024) + "MB";
                            }

                            Mp3Info info = new Mp3Info();
                            info.setFileName(file.getName());
                            info.setUrl(file.getAbsolutePath());
                            info.setFileSize(formattedFileSize);
                            runOnUi(() -> addFile(info));
                        }
                    }
                }else {
                    if (file.isDirectory()) {
                        scanDirectory(file);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scanStorage() {
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        scanDirectory(storageDir);
        // Runs after the whole recursive walk, even if parts of it failed.
        runOnUi(this::hideLoading);
    }

    private void addFile(Mp3Info info){
        // When the adapter holds allFiles itself, adding through the adapter grows allFiles, so
        // the file is stored once. Otherwise a filter is active: the file is kept in allFiles and
        // only shown if its name matches the current search text.
        if (adapter.getData() != allFiles) {
            allFiles.add(info);
            if (!info.getFileName().contains(getBinding().searchInput.getText().toString())) {
                return;
            }
        }
        adapter.addData(info);
    }

    public static void refreshResults(TextWordActivity activity) {
        activity.filterFiles();
    }

    public void hideLoading(){
        // The scan can end after the user has left, so the view is not touched while finishing.
        if (!isFinishing())  {
            getBinding().content.loadingImage.clearAnimation();
            getBinding().content.loadingImage.setVisibility(View.GONE);
        }
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // The position indexes the list the adapter shows at that moment, filtered or full.
        adapter.setSelectPosition(i);
    }
}
