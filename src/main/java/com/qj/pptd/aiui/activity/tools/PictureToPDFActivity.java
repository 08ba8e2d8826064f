/*
 * Collects up to nine pictures, from the camera, from the gallery picker or a single file passed
 * in under the intent extra "key", and shows them in a three-column grid that ends with an add
 * tile. Converting them to one PDF runs as a chain of callbacks: convertToPdf checks the list,
 * login, VIP state and storage permission, then uploadPicture exports each picture in turn and
 * collects the returned URLs in uploadedPaths. After the last picture it submits a conversion
 * task, pollConvertStatus repeats its query every three seconds while the status is "Doing", and
 * downloadAndExport saves the result and hands it to FileUtil.exportPPT. Throughout the chain, the
 * single loadingDialog shows the current stage and percentage.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PreviewActivity;
import com.dmcbig.mediapicker.TakePhotoActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.LoginActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.PictureAdapter;
import com.qj.pptd.aiui.dialog.BottomListDialog;
import com.qj.pptd.aiui.dialog.CenterDialog;
import com.qj.pptd.callback.DialogCallback;
import com.qj.pptd.callback.ProgressListener;
import com.qj.pptd.convert.ConvertProgressHelper;
import com.qj.pptd.network.FileConversionRequest;
import com.qj.pptd.convert.ConvertUrls;
import com.qj.pptd.greendao.WorksFileBeanDao;
import com.qj.pptd.greendao.WorksFileDaoHelper;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.export.DocumentExporter;
import com.qj.pptd.export.ExportListener;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.WrapRecyclerView;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logger.AppLogger;

import org.jetbrains.annotations.NotNull;

//图片转PDF
public class PictureToPDFActivity extends BaseActivity implements DialogCallback, ProgressListener {

    @BindView(R.id.picture_add_ll)
    LinearLayout addLL;
    @BindView(R.id.m_right_tv)
    TextView addTextView;

    @BindView(R.id.picture_rv)
    WrapRecyclerView recyclerView;

    /**
     * Work file handed in through the intent; it becomes the first picture in the grid.
     */
    private WorksFileBean inputWorksFile;
    /**
     * Record for the PDF being produced; a later conversion in the same screen reuses it when the
     * database still holds a row with its file name.
     */
    private WorksFileBean worksFile;

    /**
     * Footer tile that opens the camera/album dialog; refreshPictureList takes it out once nine
     * pictures are chosen.
     */
    private View addView;

    private PictureAdapter adapter;

    /**
     * The adapter holds this same list object, so every change here must be followed by a notify
     * call for the grid to match.
     */
    private ArrayList<Media> selectedMedia = new ArrayList<>();

    /**
     * Upload URLs in the same order as selectedMedia; cleared when an upload run starts at index 0
     * so earlier runs do not leak into the next task.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    LoadingDialog loadingDialog = null;

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        loadingDialog = new LoadingDialog(this);
        addTextView.setVisibility(View.VISIBLE);
        setTitleText("图片转PDF");
        // Must run before the intent check below, because that check adds to the list and notifies
        // the adapter created here.
        initRecyclerView();
        addLL.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        inputWorksFile = getIntent().getParcelableExtra("key");
        if (inputWorksFile != null){
            Media media = new Media("file:///"+ FileUtil.getFileSavePath(inputWorksFile)
                    ,inputWorksFile.getFileName(),0,1, (int) inputWorksFile.getFileSize(),0,"");
            selectedMedia.add(media);
            adapter.notifyItemInserted(selectedMedia.size() - 1);
            addLL.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and the gallery picker are both started with request code 200, so pictures
        // from either arrive here as the "select_result" list.
        if (requestCode == 200 && resultCode == 19901026) {
            ArrayList<Media> mediaList = data.getParcelableArrayListExtra("select_result");
            selectedMedia.addAll(mediaList);
            // The filter runs over the whole list, including pictures kept from earlier picks and
            // the one passed in through the intent. Every entry whose size is 0L is dropped.
            Iterator<Media> iterator = selectedMedia.iterator();
            while (iterator.hasNext()) {
                Media media = iterator.next();
                if (media.size == 0L) {
                    iterator.remove();
                }
            }
            // Re-evaluates the empty state and the footer after entries are added and dropped.
            refreshPictureList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        // Code 100 is the camera request made in takePhoto; on a grant, takePhoto runs again, now
        // finds the permission and opens the camera.
        if (requestCode == 100) {
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                takePhoto();
            } else {
                showToast("请开启应用拍照权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks the camera permission first; without it, the request result comes back through
     * onRequestPermissionsResult, which calls this method again.
     */
    private void takePhoto() {
        // 实现拍照逻辑
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, TakePhotoActivity.class), 200);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    /**
     * Switches between the empty-state panel and the grid; with nine or more pictures the add
     * footer is removed, below nine it is added, so going from 8 to 9 pictures hides the tile.
     */
    private void refreshPictureList() {
        if (selectedMedia.size() > 0) {
            addLL.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (selectedMedia.size() >= 9) {
                recyclerView.removeFooterView(addView);
            } else {
                recyclerView.addFooterView(addView);
            }
        } else {
            addLL.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void onAddClicked(View view) {
        showAddDialog();
    }

    /**
     * Item 0 opens the camera and item 1 the gallery; cancelling does nothing.
     */
    private void showAddDialog() {
        List<String> dialogList = new ArrayList<>();
        dialogList.add("相机");
        dialogList.add("相册");
        new BottomListDialog.Builder(PictureToPDFActivity.this).setItems(dialogList).setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
            @Override
            public void onItemClick(CenterDialog dialog, int position, String entity) {
                if (position == 0) {
                    takePhoto();
                } else if (position == 1) {
                    pickPictures();
                }
            }

            @Override
            public void onCancel(CenterDialog dialog) {

            }
        }).show();
    }

    private void initRecyclerView() {
        // 初始化适配器
        adapter = new PictureAdapter(selectedMedia, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemActionListener(new PictureAdapter.OnItemActionListener() {
            @Override
            public void onDelete(int position) {
                // Ignores a position past the end of the list, so a stale delete tap cannot throw.
                if (selectedMedia.size() > position) {
                    selectedMedia.remove(position);
                    refreshPictureList();
                }
            }

            @Override
            public void onPreview(int position) {
                Intent intent = new Intent(PictureToPDFActivity.this, PreviewActivity.class);
                // The whole list is passed to the preview screen; the tapped position is not sent.
                intent.putExtra("pre_raw_List", selectedMedia);
                startActivity(intent);
            }
        });
        // Inflated without a parent, since the recycler view attaches it as a footer.
        addView = LayoutInflater.from(this).inflate(R.layout.item_picture_add, null);
        addView.setOnClickListener(v -> onAddClicked(v));
        recyclerView.addFooterView(addView);
    }

    /**
     * The empty-state add button and the title-bar text both open the same add dialog.
     */
    @OnClick({R.id.picture_switch_btn, R.id.picture_add, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picture_add:
            case R.id.m_right_tv:
                showAddDialog();
                break;
            case R.id.picture_switch_btn:
                // 处理转换按钮点击事件
                convertToPdf();
                break;
        }
    }

    private void pickPictures() {
        // Without storage permission the user is sent to the permission flow with a reason text
        // and the picker does not open; they must tap again afterwards.
        if (!PermissionUtils.checkPermission(PictureToPDFActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> list = new ArrayList<>();
            list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, stringArrayList, list);
            return;
        }

        // Remaining slots out of nine: with 3 chosen the picker allows 6; with 10 (the camera path
        // has no limit) the result is -1 and Math.max turns it into 0.
        int maxSelect = 9 - selectedMedia.size();

        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", Math.max(maxSelect, 0));  // 设置最大可选择的图片数量

        startActivityForResult(intent, 200);
    }

    /**
     * Checks run in a fixed order: an empty list only shows a toast, then login, then VIP, then
     * storage permission, and each failure returns before any upload starts.
     */
    private void convertToPdf() {
        if (getSelectedPaths().length == 0) {
            showToast("您还没有选择图片哦~");
        } else {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            if (!VipManager.getInstance().isVip()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWrok", true);
                intent.putExtras(bundle);
                intent.setClass(this, VipCenterActivity.class);
                startActivity(intent);
                return;
            }
            // Shown before the permission check, so the permission branch below has to close it
            // again before returning.
            loadingDialog.setLoadingText("处理中~").show();
            if (!PermissionUtils.checkPermission(PictureToPDFActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                stringArrayList.add("存储权限用于保存ppt文件到本地sd卡");
                ArrayList<String> list = new ArrayList<>();
                list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(PictureToPDFActivity.this, stringArrayList, list);
                loadingDialog.close();
                return;
            }
            uploadPicture(0);
        }
    }

    /**
     * Copies each picture's path into an array sized to the list; here only its length matters.
     */
    private String[] getSelectedPaths() {
        List<String> pathList = new ArrayList<>();
        String[] imagePaths = new String[selectedMedia.size()];
        for (Media media : selectedMedia) {
            pathList.add(media.path);

        }
        return pathList.toArray(imagePaths);
    }

    /**
     * Called first with index 0; each successful export calls it again with index + 1, so pictures
     * upload one at a time in list order. With three pictures, calls 0 to 2 export and call 3
     * takes this branch and submits the task.
     */
    private void uploadPicture(int index) {
        if (selectedMedia.size() <= index) {
            // Type code 7 chooses both the target URL and the save path, and the same code is
            // passed to pdfConverter below.
            String targetFormat = ConvertUrls.getUrl(7);
            String savePath = ConvertUrls.getSavePath(7);
            // A fresh record is made on the first run; on later runs the stored row with the same
            // file name is reused, and a new record is made if that row is gone.
            if (worksFile == null || TextUtils.isEmpty(worksFile.getFileName())) {
                worksFile = FileUtil.creatMyWorksFileBean(savePath);
            } else {
                WorksFileBean uniqueFile = WorksFileDaoHelper.getInstance().getDao()
                        .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(worksFile.getFileName()))
                        .unique();
                if (uniqueFile != null) {
                    worksFile = uniqueFile;
                } else {
                    worksFile = FileUtil.creatMyWorksFileBean(savePath);
                }
            }
            FileConversionRequest.pdfConverter(7, uploadedPaths, targetFormat, new FileConversionRequest.FileConversionRequestCallback() {
                @Override
                public void onSuccess(String taskId) {
                    // The task id and state 1 are stored before polling starts, so the record
                    // exists even if polling or downloading fails later.
                    worksFile.setTaskId(taskId);
                    worksFile.setFileSwitchResult(1);
                    WorksFileDaoHelper.getInstance().getDao().insertOrReplace(worksFile);
                    pollConvertStatus(taskId, worksFile);

                }

                @Override
                public void onDefeat(String status, String message) {
                    runOnUi(() -> {
                        loadingDialog.close();
                        showToast(message);
                    });
                }

                @Override
                public void onFailure(String errorMsg) {
                    runOnUi(() -> {
                        loadingDialog.close();
                        showToast(errorMsg);
                    });
                }

                @Override
                public void onProgress(double progress) {
                    // Submission progress is passed to the shared helper rather than to
                    // postProgress.
                    ConvertProgressHelper.reportProgress(PictureToPDFActivity.this, progress);
                }
            });
        } else {
            // Only the first call resets the URL list and shows the dialog; later calls keep
            // adding to it.
            if (index == 0) {
                uploadedPaths.clear();
                loadingDialog.show();
            }
            Media currentMedia = selectedMedia.get(index);
            String imgPath = currentMedia.path;
            String fileSuffix = FileUtil.getFileSuffix(imgPath);
            String fileName = FileUtil.getFileNameWithoutSuffix(imgPath);
            DocumentExporter.getInstance(PictureToPDFActivity.this).export(imgPath, fileName, fileSuffix, new ExportListener() {
                @Override
                public void onProgress(float progress) {
                    // The exporter reports a fraction of one picture, so 0.456 shows as 45% and
                    // the count starts over for each picture.
                    int percent = (int) (progress * 100);
                    postProgress(percent, 0);
                }

                @Override
                public void onResult(boolean success, String message, String url) {
                    if (success) {
                        uploadedPaths.add(url); // 保存上传成功的URL
                        uploadPicture(index + 1); // 递归上传下一张图片
                    } else {
                        showToast("上传失败");
                        loadingDialog.close();
                    }
                }
            });
        }
    }


    /**
     * 轮询查询文件转换进度
     *
     * @param taskId      任务id
     * @param worksFile   文件实体类
     */
    private void pollConvertStatus(String taskId, WorksFileBean worksFile) {
        FileConversionRequest.queryConverterResult(taskId, new FileConversionRequest.FileConversionRequestCallback() {
            @Override
            public void onSuccess(String downloadUrl) {
                // The download URL is stored with the record before downloading, so it is kept
                // even if the download fails.
                worksFile.setDownloadFile(downloadUrl);
                // 更新任务状态并保存到本地
                WorksFileDaoHelper.getInstance().getDao().insertOrReplace(worksFile);
                downloadAndExport(downloadUrl, worksFile);
            }


            @Override
            public void onDefeat(String status, String message) {
                // "Doing" means the task is still running: the same query is scheduled again 3000
                // ms later with the same task and record, and this repeats for as long as that
                // status comes back. Any other failure status closes the dialog and shows the
                // message.
                if ("Doing".equals(status)) {
                    postDelayed(() -> pollConvertStatus(taskId, worksFile), 3000);
                } else {
                    runOnUi(() -> {
                        loadingDialog.close();
                        showToast(message);
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                runOnUi(() -> {
                    loadingDialog.close();
                    showToast(errorMsg);
                });
            }

            @Override
            public void onProgress(double progress) {
                // A fraction from 0 to 1 becomes a whole percent for the conversion stage, for
                // example 0.8 shows as 80%.
                int percent = (int) (progress * 100);
                postProgress(percent, 1);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param fileUrl   文件url
     * @param worksFile 要保存到本地的文件实体类对象
     */
    private void downloadAndExport(String fileUrl, WorksFileBean worksFile) {
        // new URL throws on a malformed address; the catch below turns that into the same
        // download-failed message.
        try {
            // The file is saved under the works directory with the record's own file name.
            FileConversionRequest.download(new URL(fileUrl), CommonConfig.getWorksPath(), worksFile.getFileName(), new FileConversionRequest.OnDownloadListener() {
                @Override
                public void onDownloading(int progress) {
                    postProgress(progress, 2);
                }

                @Override
                public void onDownloadSuccess(File file) {
                    // 进度100后统一关闭并保存
                    postProgress(100, 2);
                    // Stores the real file size and state 2, then saves the record again, so the
                    // stored row now describes the finished file.
                    worksFile.setFileSize(file.length());
                    worksFile.setFileSwitchResult(2);
                    WorksFileDaoHelper.getInstance().getDao().insertOrReplace(worksFile);
                    AppLogger.log(GsonUtils.beanToJson(worksFile));
                    //转换成功，准备导出
                    runOnUi(() -> {
                        loadingDialog.close();
                        showToast("转换成功");
                        // Export runs only after the dialog has closed and the record has been
                        // saved.
                        FileUtil.exportPPT(PictureToPDFActivity.this, worksFile);
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    runOnUi(() -> {
                        loadingDialog.close();
                        showToast("下载失败");
                    });
                }
            });
        } catch (Exception e) {
            runOnUi(() -> {
                onDownloadError();
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_to_pdf;
    }

    private void postProgress(int percent, int taskType) {
        // Posts to the UI thread so any callback thread can update the dialog; note the argument
        // order swaps here to (taskType, percent).
        runOnUiThread(() -> updateProgressText(taskType, percent));
    }

    /**
     * A task type outside 0 to 2 leaves the dialog text unchanged.
     */
    private void updateProgressText(int taskType, int percent) {
        // 0 上传，1 转换，2 下载
        switch (taskType) {
            case 0:
                loadingDialog.setLoadingText("上传中" + percent + "%");
                break;
            case 1:
                loadingDialog.setLoadingText("转换中" + percent + "%");
                break;
            case 2:
                loadingDialog.setLoadingText("下载中" + percent + "%");
                break;
        }
    }

    /**
     * Used only by the catch block in downloadAndExport, which runs it on the UI thread.
     */
    private void onDownloadError() {
        loadingDialog.close();
        showToast("下载失败");
    }
}
