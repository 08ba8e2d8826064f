/*
 * Looks up form definitions (SortInfo entries) by promptId in a catalogue read from
 * assets/prompts.json. The first lookup parses the file with Gson into three lists, and the result
 * is kept for the life of the process. The synchronized loader means concurrent first calls parse
 * the file only once. If the asset is missing or malformed, an empty catalogue is used, so lookups
 * return null instead of throwing. Each lookup is a linear scan that returns the first entry whose
 * promptId matches.
 */
package com.qj.pptd.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.network.bean.SortInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示词目录：随应用发布的 assets/prompts.json。每个条目是一个 SortInfo，
 * 其 creaters 描述表单屏幕要建立的输入项。
 * courseware: 课件表单（CoursewareToPptActivity）；prompts: 提示词生成PPT（PromptToPptActivity）；
 * create: 写作工具（CreateActivity）。
 */
public class PromptManager {

    private static final String CATALOGUE = "prompts.json";
    private static volatile PromptManager instance;

    /**
     * Null until the first lookup; once set, it is never replaced.
     */
    private Catalogue catalogue;

    private static class Catalogue {
        List<SortInfo> courseware = new ArrayList<>();
        List<SortInfo> prompts = new ArrayList<>();
        List<SortInfo> create = new ArrayList<>();
    }

    private PromptManager() {
    }

    public static PromptManager getInstance() {
        if (instance == null) {
            synchronized (PromptManager.class) {
                if (instance == null) {
                    instance = new PromptManager();
                }
            }
        }
        return instance;
    }

    private synchronized Catalogue catalogue() {
        if (catalogue == null) {
            Context context = BaseApplication.getInstance();
            try (Reader reader = new InputStreamReader(context.getAssets().open(CATALOGUE), StandardCharsets.UTF_8)) {
                catalogue = new Gson().fromJson(reader, Catalogue.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Covers both a failed read and a null parse result, so the catalogue is never null
            // after this point.
            if (catalogue == null) {
                catalogue = new Catalogue();
            }
        }
        return catalogue;
    }

    private static SortInfo find(List<SortInfo> list, String promptId) {
        // A list can still be null when the JSON sets it to null, because Gson then overwrites the
        // field's empty default.
        if (list == null || promptId == null) {
            return null;
        }
        for (SortInfo info : list) {
            if (promptId.equals(info.promptId)) {
                return info;
            }
        }
        return null;
    }

    /** 课件表单，id "0".."3"（幼儿园、小学、初高中、大学）。 */
    public SortInfo getCoursewareInfo(String promptId) {
        return find(catalogue().courseware, promptId);
    }

    /** 提示词生成PPT的表单。 */
    public SortInfo getPromptToPptInfo(String promptId) {
        return find(catalogue().prompts, promptId);
    }

    /** 按 id 在提示词表单和写作工具表单中查找（两者 id 不重叠）。 */
    public SortInfo getSortInfo(String promptId) {
        SortInfo info = find(catalogue().prompts, promptId);
        // Prompts are searched first, so if an id ever appeared in both lists, the prompts entry
        // would be returned.
        return info != null ? info : find(catalogue().create, promptId);
    }
}
