/*
 * Builds the sample topics offered on the topic generation page, each wrapped in a TextBean with
 * its index in TOPICS.
 */
package com.qj.pptd.manager;

import android.app.Activity;

import com.qj.pptd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题生成页推荐的示例主题。
 */
public class DataManager {

    private static final DataManager INSTANCE = new DataManager();
    private static final String[] TOPICS = {
            "年终工作总结", "项目进度汇报", "产品发布会", "述职报告", "市场分析报告",
            "毕业论文答辩", "教学课件", "团队建设方案", "新员工培训", "活动策划方案"
    };

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new list on each call, in TOPICS order; for example, the third entry is built from
     * 述职报告 with index 2.
     */
    public List<TextBean> getTextList(Activity activity) {
        List<TextBean> list = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            list.add(new TextBean(TOPICS[i], i));
        }
        return list;
    }
}
