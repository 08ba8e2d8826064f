package com.qj.pptd.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 作品文件: one local works file (a converted or exported file under the works folder).
 */
@Entity
public class WorksFileBean implements Parcelable {

    @Id(autoincrement = true)
    private Long fileId;
    private String fileName;
    private String fileTitle;
    private long fileSize;
    /** 转换结果: 1 converting, 2 done */
    private int fileSwitchResult;
    private String ossUrl;
    private String downloadFile;
    private String taskId;
    private String fileLocalFileNamePath;

    @Generated(hash = 1707101578)
    public WorksFileBean(Long fileId, String fileName, String fileTitle, long fileSize, int fileSwitchResult,
                         String ossUrl, String downloadFile, String taskId, String fileLocalFileNamePath) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
        this.fileSwitchResult = fileSwitchResult;
        this.ossUrl = ossUrl;
        this.downloadFile = downloadFile;
        this.taskId = taskId;
        this.fileLocalFileNamePath = fileLocalFileNamePath;
    }

    @Generated(hash = 1566286196)
    public WorksFileBean() {
    }

    protected WorksFileBean(Parcel in) {
        this((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readLong(),
                in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(fileId);
        dest.writeString(fileName);
        dest.writeString(fileTitle);
        dest.writeLong(fileSize);
        dest.writeInt(fileSwitchResult);
        dest.writeString(ossUrl);
        dest.writeString(downloadFile);
        dest.writeString(taskId);
        dest.writeString(fileLocalFileNamePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorksFileBean> CREATOR = new Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel in) {
            return new WorksFileBean(in);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileLocalFileNamePath() {
        return fileLocalFileNamePath;
    }

    public void setFileLocalFileNamePath(String fileLocalFileNamePath) {
        this.fileLocalFileNamePath = fileLocalFileNamePath;
    }
}
