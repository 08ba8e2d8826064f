/*
 * Collects static helpers for local files. Name helpers split a path or URL into name and
 * extension, and getFilePath finds a free name by appending (1), (2) and so on. The WorksFileBean
 * builders combine these with the works folder to make records that are not yet stored, and
 * getFileSavePath maps a record back to its file. For sharing, content Uris become readable paths,
 * copied into the cache folder when needed, and exportPPT and openFileInOtherApp wrap files in
 * FileProvider Uris with read permission. Failures mostly come back as false, "", 0 or null rather
 * than exceptions.
 */
package com.qj.pptd.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.qj.pptd.network.bean.WorksFileBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 文件工具：路径与文件名拆分、复制删除、作品文件记录、分享与打开。
 */
public class FileUtil {

    public static boolean isExistFolder(String path) {
        File file = new File(path);
        // Returns false both for a missing path and for a plain file at that path.
        return file.exists() && file.isDirectory();
    }

    /** 扩展名，不含点；没有扩展名时返回 "" */
    public static String getExtensionName(String path) {
        if (path == null) {
            return "";
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last segment is searched, so a dot in a folder name is ignored: "/a.b/c" gives
        // "", and "report.tar.gz" gives "gz".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileSuffix(String path) {
        return getExtensionName(path);
    }

    /** 路径或网址的最后一段（含扩展名），网址的查询串会去掉 */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String p = path;
        int q = p.indexOf('?');
        // The query is cut only when the string contains "://", so a local name containing '?'
        // stays whole, while a URL ending in /x.pptx?t=1 yields x.pptx.
        if (q >= 0 && p.contains("://")) {
            p = p.substring(0, q);
        }
        // lastIndexOf returns -1 when there is no slash, so adding 1 returns the whole string.
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static String getFileNameAndEx(String path) {
        return getFileName(path);
    }

    public static String getFileNameWithoutSuffix(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Using dot > 0 keeps a leading-dot name like ".nomedia" whole, even though
        // getExtensionName returns "nomedia" for it.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getFileNameNoEx(String path) {
        return getFileNameWithoutSuffix(path);
    }

    /** 文件字节数，不存在时为 0 */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    /**
     * 给出一个尚未被占用的路径：原路径不存在时原样返回，否则在文件名后加 (1)、(2)……
     */
    public static String getFilePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        // The parent keeps a trailing slash so each candidate sits beside the original, and a bare
        // name gets no prefix.
        String parent = file.getParent() == null ? "" : file.getParent() + "/";
        String base = getFileNameWithoutSuffix(path);
        String ext = getExtensionName(path);
        String suffix = ext.isEmpty() ? "" : "." + ext;
        int i = 1;
        File candidate;
        // Tries (1) first and counts up until a free name appears: with a.pptx and a(1).pptx
        // present, the result is a(2).pptx as an absolute path. A free original is returned
        // exactly as given.
        do {
            candidate = new File(parent + base + "(" + i + ")" + suffix);
            i++;
        } while (candidate.exists());
        return candidate.getAbsolutePath();
    }

    public static String randomFileName() {
        // Gives 32 hex characters with the hyphens removed and no extension.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean copyFile(String src, String dst) {
        return fileChannelCopy(src, dst);
    }

    public static boolean fileChannelCopy(String src, String dst) {
        File target = new File(dst);
        if (target.getParentFile() != null) {
            // Creates missing parent folders first, so copying into a folder that does not exist
            // yet still works.
            target.getParentFile().mkdirs();
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(target);
             FileChannel inChannel = in.getChannel();
             FileChannel outChannel = out.getChannel()) {
            // Copies from position 0 for the source's full size. Any IO error, including a missing
            // source, ends in false, and try-with-resources closes all four handles.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean delFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A missing file gives false, and so does a non-empty directory, because delete needs it
        // empty.
        return file.exists() && file.delete();
    }

    /** 删除目录下的全部内容，目录本身保留 */
    public static void delAllFile(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Recurses first so that each folder is empty by the time its own delete runs.
            // Individual failures are ignored.
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (oldPath == null) {
            return false;
        }
        return new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * append true adds to the end, while false truncates the file. Text is written as UTF-8, with
     * null treated as empty.
     */
    public static boolean saveFile(String path, String text, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text == null ? "" : text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 读取 assets 下的文本文件，失败返回 "" */
    public static String readJson(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            // Always decodes as UTF-8, whatever the asset's actual encoding is.
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads in 8 KB chunks until read returns -1 at end of stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** 作品文件在本地的路径：记录了本地路径就用它，否则是作品目录下的文件名 */
    public static String getFileSavePath(WorksFileBean bean) {
        // An empty stored path counts as absent, so a record holding only fileName resolves to the
        // works folder.
        if (bean.getFileLocalFileNamePath() != null && !bean.getFileLocalFileNamePath().isEmpty()) {
            return bean.getFileLocalFileNamePath();
        }
        return CommonConfig.getWorksPath() + bean.getFileName();
    }

    /** 为已存在的文件建作品记录（未入库） */
    public static WorksFileBean creatMyWorksFileBean(String savePath) {
        // Name and title both come from the last path segment. The size is read now, so call this
        // after the file is fully written.
        WorksFileBean bean = new WorksFileBean();
        String name = getFileName(savePath);
        bean.setFileName(name);
        bean.setFileTitle(name);
        bean.setFileLocalFileNamePath(savePath);
        bean.setFileSize(getFileSize(savePath));
        return bean;
    }

    /** 为将要生成的 extension 类型文件建作品记录（未入库），保存在作品目录下 */
    public static WorksFileBean creatMyWorksFileBean(String extension, String fileName) {
        String name = fileName;
        // The extension is added unless the name already ends with it, ignoring case: ("pdf",
        // "Report.PDF") stays as is and ("pdf", "Report") becomes Report.pdf. An empty extension
        // adds nothing.
        if (!extension.isEmpty() && !extension.equalsIgnoreCase(getExtensionName(name))) {
            name = name + "." + extension;
        }
        // getFilePath only checks whether a file exists. Nothing is created here, and fileSize
        // stays 0 until set.
        String path = getFilePath(CommonConfig.getWorksPath() + name);
        WorksFileBean bean = new WorksFileBean();
        bean.setFileName(getFileName(path));
        bean.setFileTitle(getFileName(path));
        bean.setFileLocalFileNamePath(path);
        return bean;
    }

    /** 为导入的文件建作品记录（未入库），目标是作品目录下不重名的路径 */
    public static WorksFileBean saveImportFile(String sourcePath, String fileName) {
        // Nothing is copied here. The size is taken from sourcePath because the target path is
        // still free.
        String path = getFilePath(CommonConfig.getWorksPath() + fileName);
        WorksFileBean bean = new WorksFileBean();
        bean.setFileName(getFileName(path));
        bean.setFileTitle(getFileName(path));
        bean.setFileLocalFileNamePath(path);
        bean.setFileSize(getFileSize(sourcePath));
        return bean;
    }

    /**
     * 把 Uri 转成本地路径：file 直接取路径；content 先查 DATA 列，查不到就复制到缓存目录。
     */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris map straight to their path with no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                // The _data column is used only when it names a file this app can actually read.
                // Otherwise control falls through to copying.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    // getName strips any path parts in the display name, so the copy lands
                    // directly inside the cache folder.
                    name = new File(cursor.getString(display)).getName();
                }
            }
        } catch (Exception e) {
            // 查询失败时按复制处理
        }
        if (name == null) {
            name = randomFileName();
        }
        // Any cache file with the same name is overwritten.
        File target = new File(CommonConfig.getCachePath(), name);
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            // The whole stream is held in memory before writing, so a large file needs that much
            // heap.
            out.write(readAll(in));
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static Uri getUri(Context context, File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie in a path that provider exposes, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static String getMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionName(path).toLowerCase());
        return type == null ? "*/*" : type;
    }

    /** 用系统分享把作品文件发出去 */
    public static void exportPPT(Activity activity, WorksFileBean bean) {
        File file = new File(getFileSavePath(bean));
        // A missing file returns without any message to the user.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(activity, file));
        // Read permission travels with the Uri so the receiving app can open it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, bean.getFileTitle()));
    }

    /** 用其他应用打开本地文件 */
    public static void openFileInOtherApp(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(path));
        // NEW_TASK is set because context may not be an Activity, and it is set on the chooser as
        // well because that is the intent actually started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
