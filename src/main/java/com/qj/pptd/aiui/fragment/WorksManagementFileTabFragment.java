/*
 * Shows the saved work files from the WorksFileBean database table in a RecyclerView, newest
 * FileId first, and lets the user act on each row. A row tap opens a bottom menu whose choices
 * lead to renaming (showRenameDialog then submitRename), exporting (FileUtil.exportPPT) or
 * deleting (deleteFile). A child-view tap hands the row's local path to another app. Rename and
 * delete change the file on disk, its database row and the adapter row in turn. onCreateView must
 * bind views before initView, because initView needs mRecyclerView.
 */
package com.qj.pptd.aiui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logger.AppLogger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.rv.WorksFileAdapter;
import com.qj.pptd.aiui.dialog.BottomListDialog;
import com.qj.pptd.aiui.dialog.CenterDialog;
import com.qj.pptd.greendao.WorksFileBeanDao;
import com.qj.pptd.greendao.WorksFileDaoHelper;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorksManagementFileTabFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    WorksFileAdapter fileAdapter;

    /**
     * Filled by loadFileList and given to the adapter in initView; the same instance is cleared
     * and refilled rather than replaced.
     */
    private List<WorksFileBean> fileList = new ArrayList<>();

    private void initView() {
        fileAdapter = new WorksFileAdapter();

        fileAdapter.setNewData(fileList);
        // Tapping a whole row opens the action menu, while tapping a registered child view opens
        // the file instead.
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> openFile(adapter, view, position));

        mRecyclerView.setAdapter(fileAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        loadFileList();


    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        showItemMenu(position);
    }

    private void openFile(BaseQuickAdapter adapter, View view, int position) {
        WorksFileBean fileBean = fileAdapter.getItem(position);
        AppLogger.logJson(GsonUtils.beanToJson(fileBean));

        String url = fileBean.getFileLocalFileNamePath();
        FileUtil.openFileInOtherApp(requireContext(), url);

    }

    /**
     * Looks the extension up in the system MIME table, e.g. "/a/report.docx" gives "docx" and then
     * its registered type; an unknown or missing extension leaves the result null, which openWord
     * passes on unchanged.
     */
    private String getMimeType(String path) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (null != extension) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private void showItemMenu(int position) {

        // Captured once when the menu opens, so the export and delete choices act on this bean,
        // while rename looks the row up again by position.
        WorksFileBean fileBean = fileAdapter.getItem(position);

        List<String> items = new ArrayList<>();
        items.add("重命名");
        items.add("分享");
        items.add("删除");

        BottomListDialog.Builder builder = new BottomListDialog.Builder(requireContext());
        builder.setItems(items)
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CenterDialog dialog, int index, String text) {
                        // Index follows the order of items above: 0 rename, 1 the share entry, 2
                        // delete.
                        switch (index) {
                            case 0:
                                showRenameDialog(position);
                                break;
                            case 1: {
                                // The share entry needs MANAGE_EXTERNAL_STORAGE; without it the
                                // user is sent to the permission flow and nothing is exported on
                                // this tap.
                                if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                                    ArrayList<String> tip = new ArrayList<>();
                                    tip.add("存储权限用于保存ppt文件到本地sd卡");
                                    ArrayList<String> sds = new ArrayList<>();
                                    sds.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                    Utils.goPermission(requireActivity(), tip, sds);
                                    return;
                                }
                                FileUtil.exportPPT(requireActivity(), fileBean);
                            }
                            break;
                            case 2:
                                deleteFile(fileBean);
                                break;
                        }
                    }

                    @Override
                    public void onCancel(CenterDialog dialog) {
                        showToast("取消了");
                    }
                })
                .show();

    }

    /**
     * Clears first so repeated calls don't duplicate rows, then reads every saved WorksFileBean
     * sorted by FileId descending, so the largest id is listed first.
     */
    private void loadFileList() {

        fileList.clear();

        List<WorksFileBean> list = WorksFileDaoHelper.getInstance().getDao()
                .queryBuilder()
                .orderDesc(WorksFileBeanDao.Properties.FileId).list();

        fileList.addAll(list);

    }

    private void showRenameDialog(int position) {
        // Renaming moves a file under the works folder, so the same storage permission gate as
        // export runs before any dialog is built.
        if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tip = new ArrayList<>();
            tip.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> sds = new ArrayList<>();
            sds.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), tip, sds);
            return;
        }

        WorksFileBean fileBean = fileAdapter.getItem(position);
        AppLogger.d(GsonUtils.beanToJson(fileBean));

        CenterDialog.Builder builder = new CenterDialog.Builder(requireContext());
        builder.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // Views are looked up through the builder before show(), so the field already holds the
        // current title when the dialog appears.
        ClearEditText cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        TextView title = (TextView) builder.findViewById(R.id.title_tv);
        title.setText("修改文件名称");
        cet.setText(fileBean.getFileTitle());
        builder.setOnClickListener(R.id.cancel_tv, (CenterDialog dialog, View v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.submit_tv, (CenterDialog dialog, View v) -> {

            // The dialog is left open here; submitRename dismisses it only after a successful
            // rename, so validation messages keep the user in the dialog.
            submitRename(cet, fileBean, position, dialog, v);
        });
        builder.show();

    }

    /**
     * Validates the typed name, moves the file, then updates its database row and list item; no
     * extension or separator is added, so newName is appended as typed to
     * CommonConfig.getWorksPath().
     */
    private void submitRename(ClearEditText cet, WorksFileBean fileBean, int position, CenterDialog dialog, View v) {
        String newName = cet.getText().toString();
        // An empty name stops here with a toast and leaves the file, the row and the dialog
        // unchanged.
        if (StringUtil.isEmpty(newName)) {
            showToast("文件名不能为空");
            return;
        }

        File dest = new File(CommonConfig.getWorksPath() + newName);
        // A clash keeps the dialog open and puts a suggested name from FileUtil in the field for
        // the user to submit again.
        if (dest.exists()) {
            showToast("文件名已存在,已推荐文件名");
            String filePath = FileUtil.getFilePath(dest.getAbsolutePath());
            String fileName = FileUtil.getFileName(filePath);
            cet.setText(fileName);
            return;
        }
        fileBean.setFileTitle(newName);
        fileBean.setFileName(newName);

        // Disk rename comes first, then the database update, then the adapter refresh; the bean
        // already carries the new name when it is written.
        FileUtil.renameFile(fileBean.getFileLocalFileNamePath(), CommonConfig.getWorksPath() + newName);

        WorksFileDaoHelper.getInstance().getDao().update(fileBean);

        if (dialog != null) {
            dialog.dismiss();
        }


        fileBean.setFileTitle(newName);
        fileBean.setFileName(newName);
        // Refreshes only this row, relying on position still pointing at the bean that was
        // renamed.
        fileAdapter.notifyItemChanged(position);
    }

    private void deleteFile(WorksFileBean fileBean) {

        File file = new File(FileUtil.getFileSavePath(fileBean));

        // A file that is already gone does not block removal: the database row and list item are
        // still dropped, just without the success toast.
        boolean existed = file.exists();
        // If deletion fails the method returns before touching the database, so the row stays
        // while the file is still on disk.
        if (existed && !file.delete()) {
            showToast("文件删除失败");
            return;
        }

        WorksFileDaoHelper.getInstance().getDao().delete(fileBean);
        fileAdapter.remove(fileBean);

        if (existed) {
            showToast("文件已经删除");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_works_management_tab_files, null);
        // Binding must come before initView, which reads mRecyclerView.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        initView();


        return view;
    }

    public void openPdf(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            Intent target = new Intent(Intent.ACTION_VIEW);
            // Exposes the file through the app's FileProvider authority as a content URI, which
            // the viewer can read only because of the grant flag added below.
            Uri data = FileProvider.getUriForFile(requireContext(), "com.qj.pptd.fileprovider", file);
            target.setDataAndType(data, "application/pdf");

            // setFlags replaces all flags, so it must come before addFlags; NO_HISTORY keeps the
            // viewer out of the back stack once the user leaves it.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {

                startActivity(target);
            } catch (ActivityNotFoundException e) {
                showToast("没有安装可以查看PDF的应用");
            }
        } else {
            showToast("文件不存在");
        }

    }

    public void openWord(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            Intent target = new Intent(Intent.ACTION_VIEW);

            // May be null for an unknown extension, which leaves the intent's type unset.
            String type = getMimeType(filePath);
            Uri uri = FileProvider.getUriForFile(requireContext(), "com.qj.pptd.fileprovider", file);
            target.setDataAndType(uri, type);

            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {

                startActivity(target);
            } catch (ActivityNotFoundException e) {
                showToast("没有安装可以查看Word文件的应用");
            }
        } else {
            showToast("文件不存在");
        }

    }

}
