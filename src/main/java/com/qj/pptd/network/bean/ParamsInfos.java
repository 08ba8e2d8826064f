/*
 * One class models three levels of a request body. The outer object points through base and param
 * to further instances of this same class, and each instance sets only its own group of fields.
 * Gson skips null fields, so unused String fields vanish from the JSON. The primitive fields are
 * always written with their defaults.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 接口请求体：外层 {base, cmd, param}，base 与 param 也用本类。Gson 序列化时省略 null 字段。
 * 表单页按字段名用反射写入 String 字段（grade、subject、requirement、period、type 等）。
 */
public class ParamsInfos implements Serializable {
    // 外层
    public ParamsInfos base;
    public ParamsInfos param;
    public String cmd;

    // base
    public String sha1;
    public String userid;
    public String deviceid;
    public String timestamp;
    public String sid;
    public String osid;
    public String lg;
    public String df;
    public String version;
    public String ua;
    public String ap;
    public String pid;
    public String apiVersion;
    public String appId;
    public String model;
    public String oaid;
    public String unionid;
    public String adtrackerid;
    public String thirduid;
    public String installfrom;
    /**
     * newFormat and isNewFormat are separate JSON keys, and both are written as false unless set.
     */
    public boolean newFormat;
    public boolean isNewFormat;

    // param
    public String content;
    public String longText;
    public String outlineText;
    public String promptId;
    public List<String> conditions;
    public Map<String, String> conditionsMap;
    public String changeType;
    /**
     * Being an int, intensity is always sent, as 0 when not set.
     */
    public int intensity;
    public boolean isSecProduce;
    public String job;
    public String achievement;
    public String challenge;
    public String experience;
    public String prospect;
    public String templateId;
    public String taskId;
    public String outlineId;
    /**
     * Form pages write these String fields by name through reflection, so renaming one silently
     * stops a form from filling it.
     */
    public String type;
    public String period;
    public String grade;
    public String subject;
    public String requirement;
    // 大纲页的选择（PPTOutlineStreamActivity，名同调用方的 extra）
    public boolean isOriginal;
    public String language;
    public String sheet;
    public String audience;
    public String scene;
    public String reporter;
}
