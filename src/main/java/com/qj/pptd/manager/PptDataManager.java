/*
 * Holds the app's fixed menu, template, tool and FAQ lists, and fetches banners and AI model
 * choices from the server, all behind one shared instance from getInstance. Each list getter fills
 * its own field with hard-coded TextBean entries the first time it finds that list empty, then
 * returns that same list object, so every caller shares it and can alter it. The two load methods
 * call ChatApi.request with a request code and empty parameters, parse the reply string with Gson
 * into Data, keep the parsed list in a field and hand it to the callback. loadModels falls back to
 * getDefaultModels when the request fails.
 */
package com.qj.pptd.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BannerInfo;
import com.qj.pptd.network.bean.Data;
import com.qj.pptd.network.bean.ModelInfo;
import com.qj.pptd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import callback.StringResultListener;
import http.HttpConfig;

public class PptDataManager {
    public static String managerName = "DataManager";

    /**
     * Each list below starts empty and is filled only by its own getter; emptiness is the signal
     * to fill, so a caller that clears a returned list makes the next getter call rebuild it.
     */
    private List<TextBean> homeTools = new ArrayList<>();
    private List<TextBean> createWays = new ArrayList<>();
    private List<TextBean> presets = new ArrayList<>();
    private List<TextBean> titles = new ArrayList<>();
    private List<TextBean> contentTools = new ArrayList<>();
    private List<TextBean> mediumTools = new ArrayList<>();
    private List<TextBean> educationTools = new ArrayList<>();
    private List<TextBean> coursewareList = new ArrayList<>();

    private List<TextBean> practicalTools = new ArrayList<>();
    private List<TextBean> conversionTools = new ArrayList<>();
    private List<TextBean> coursewareTools = new ArrayList<>();

    private List<TextBean> paperTypes = new ArrayList<>();
    private List<TextBean> paperTemplates = new ArrayList<>();
    private List<TextBean> lifeDetails = new ArrayList<>();
    private List<TextBean> workplaceDetails = new ArrayList<>();
    private List<TextBean> coursewareDetails = new ArrayList<>();
    private List<TextBean> workplaceTemplates = new ArrayList<>();
    private List<TextBean> lifeTemplates = new ArrayList<>();
    private List<TextBean> paymentFaqs = new ArrayList<>();
    private List<TextBean> membershipFaqs = new ArrayList<>();
    private List<TextBean> deviceFaqs = new ArrayList<>();
    private List<TextBean> features = new ArrayList<>();

    /**
     * remoteModels and banners are replaced by whatever list the server reply parses to rather
     * than appended to, while defaultModels is built locally.
     */
    private List<ModelInfo> remoteModels = new ArrayList<>();
    private List<ModelInfo> defaultModels = new ArrayList<>();
    private List<BannerInfo> banners = new ArrayList<>();

    /**
     * Set once by getInstance and never reset here, so every cached list lives as long as this
     * class stays loaded.
     */
    private static PptDataManager instance;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private PptDataManager() {

    }

    /**
     * The null check is repeated inside the class lock, so two threads that both see null on a
     * first call still construct at most one instance; once the field is set, later calls skip the
     * lock.
     */
    public static PptDataManager getInstance() {
        if (instance == null) {
            synchronized (PptDataManager.class) {
                if (instance == null) {
                    instance = new PptDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The only getter that needs an Activity, because the titles come from string resources read
     * with that activity's getString. Once filled, later calls ignore the passed activity, so the
     * list keeps the text resolved on the first call. Each entry pairs its text with a number 0 to
     * 9 equal to its index.
     */
    public List<TextBean> getTitles(Activity activity) {
        if (titles.isEmpty()) {
            titles.add(new TextBean(activity.getString(R.string.计算机专业毕业答辩), 0));
            titles.add(new TextBean(activity.getString(R.string.设计师职业生涯规划), 1));
            titles.add(new TextBean(activity.getString(R.string.自媒体时代的个人职业发展), 2));
            titles.add(new TextBean(activity.getString(R.string.客户专员年度总结), 3));
            titles.add(new TextBean(activity.getString(R.string.大学生创新创业计划书), 4));
            titles.add(new TextBean(activity.getString(R.string.快消品新媒体营销方案), 5));
            titles.add(new TextBean(activity.getString(R.string.新媒体运营年终述职报告), 6));
            titles.add(new TextBean(activity.getString(R.string.职业规划大赛), 7));
            titles.add(new TextBean(activity.getString(R.string.中学语文老师的年终总结), 8));
            titles.add(new TextBean(activity.getString(R.string.学生会述职报告), 9));
        }
        return titles;
    }

    /**
     * Entries use the id, label, icon form, with ids 0 to 3 following list order.
     */
    public List<TextBean> getPracticalTools() {
        if (practicalTools.isEmpty()) {
            practicalTools.add(new TextBean(0, "文本翻译", R.mipmap.ic_practical_tools_00));
            practicalTools.add(new TextBean(1, "图片转文字", R.mipmap.ic_practical_tools_01));
            practicalTools.add(new TextBean(2, "图片压缩", R.mipmap.ic_practical_tools_02));
            practicalTools.add(new TextBean(3, "图片格式转换", R.mipmap.ic_practical_tools_03));
        }
        return practicalTools;
    }

    /**
     * Each entry carries an id, a title, a short tagline and an icon. getPaperDetails holds the
     * same four topics with a PPT suffix under the same ids 0 to 3 in the same order.
     */
    public List<TextBean> getPaperTypes() {
        if (paperTypes.isEmpty()) {
            paperTypes.add(new TextBean(0, "毕业答辩", "答辩通关秘籍", R.mipmap.ic_paper_ppt_00));
            paperTypes.add(new TextBean(1, "开题报告", "研究方向可视化", R.mipmap.ic_paper_ppt_01));
            paperTypes.add(new TextBean(2, "课程汇报", "聚焦课程核心", R.mipmap.ic_paper_ppt_02));
            paperTypes.add(new TextBean(3, "课题申报", "攻克申报难点", R.mipmap.ic_paper_ppt_03));
        }
        return paperTypes;
    }

    /**
     * Sends request code "1049". A failure passes the listener's info string to callback.onError;
     * a success replaces banners with the parsed list and passes that list on.
     */
    public void loadBanners(ResultCallback<List<BannerInfo>> callback) {
        ChatApi.request(BaseApplication.getInstance(), "1049", "", new StringResultListener() {
            @Override
            public void onFailed(String info) {
                // Unlike loadModels, a failure here reaches the caller as an error, and banners
                // keeps its previous contents.
                callback.onError(info);
            }

            @Override
            public void onSuccess(String result) {
                // Only the banners field of the parsed Data is used from the reply.
                Data data = new Gson().fromJson(result, Data.class);
                // The field is updated only when a callback was given, so a call with a null
                // callback leaves banners unchanged.
                if (callback != null) {
                    banners = data.banners;
                    callback.onSuccess(banners);
                }
            }
        });
    }

    /**
     * Six entries, ids 0 to 5 in order, each with a title, a subtitle and an icon.
     */
    public List<TextBean> getFeatures() {
        if (features.isEmpty()) {
            features.add(new TextBean(0, "AI生成PPT", "输入主题生成PPT", R.mipmap.ic_equity_1));
            features.add(new TextBean(1, "文档生成PPT", "上传文档生成PPT", R.mipmap.ic_equity_2));
            features.add(new TextBean(2, "长文本生成PPT", "输入长文本生产PPT", R.mipmap.ic_equity_3));
            features.add(new TextBean(3, "海量模板", "经典实用模板", R.mipmap.ic_equity_4));
            features.add(new TextBean(4, "PPT导出", "VIP免费导出PPT", R.mipmap.ic_equity_5));
            features.add(new TextBean(5, "PPT工具", "AI工具、转换工具", R.mipmap.ic_equity_6));
        }
        return features;
    }

    /**
     * Every entry passes an empty string in the subtitle slot, where getPaperTypes and
     * getCoursewareList pass a tagline.
     */
    public List<TextBean> getWorkplaceTemplates() {
        if (workplaceTemplates.isEmpty()) {
            workplaceTemplates.add(new TextBean(0, "工作总结", "", R.mipmap.ic_workplace_ppt_00));
            workplaceTemplates.add(new TextBean(1, "项目汇报", "", R.mipmap.ic_workplace_ppt_01));
            workplaceTemplates.add(new TextBean(2, "述职报告", "", R.mipmap.ic_workplace_ppt_02));
            workplaceTemplates.add(new TextBean(3, "教学培训", "", R.mipmap.ic_workplace_ppt_03));
            workplaceTemplates.add(new TextBean(4, "活动策划", "", R.mipmap.ic_workplace_ppt_04));
            workplaceTemplates.add(new TextBean(5, "政策宣讲", "", R.mipmap.ic_workplace_ppt_05));
        }
        return workplaceTemplates;
    }

    /**
     * Same five levels as getCoursewareList under the same ids 0 to 4 in the same order, but each
     * label carries a PPT suffix and a detail icon.
     */
    public List<TextBean> getCoursewareDetails() {
        if (coursewareDetails.isEmpty()) {
            coursewareDetails.add(new TextBean(0, "幼儿园课件PPT", R.mipmap.ic_courseware_ppt_details_00));
            coursewareDetails.add(new TextBean(1, "小学课件PPT", R.mipmap.ic_courseware_ppt_details_01));
            coursewareDetails.add(new TextBean(2, "初高中课件PPT", R.mipmap.ic_courseware_ppt_details_02));
            coursewareDetails.add(new TextBean(3, "大学课件PPT", R.mipmap.ic_courseware_ppt_details_03));
            coursewareDetails.add(new TextBean(4, "职业培训PPT", R.mipmap.ic_courseware_ppt_details_04));
        }
        return coursewareDetails;
    }

    /**
     * Sends request code "1169". On success, remoteModels is replaced by the items list of the
     * parsed Data and passed to the callback.
     */
    public void loadModels(ResultCallback<List<ModelInfo>> callback) {
        ChatApi.request(BaseApplication.getInstance(), "1169", "", new StringResultListener() {
            @Override
            public void onFailed(String info) {
                // A failed request is turned into a success carrying the locally built default
                // models. Callers of loadModels therefore never see an error, the failure info
                // string is dropped, and remoteModels stays as it was.
                callback.onSuccess(getDefaultModels());
            }

            @Override
            public void onSuccess(String result) {
                Data data = new Gson().fromJson(result, Data.class);
                if (callback != null) {
                    // Replaced only when a callback is present, as in loadBanners.
                    remoteModels = data.items;
                    callback.onSuccess(remoteModels);
                }
            }
        });
    }

    /**
     * Fills and returns the coursewareList field, while getCoursewareList uses coursewareTools, so
     * the two getters share no data.
     */
    public List<TextBean> getWorkplaceTools() {
        if (coursewareList.isEmpty()) {
            coursewareList.add(new TextBean(0, "申请报告", R.mipmap.ic_workplace_tools_00));
            coursewareList.add(new TextBean(1, "工作汇报", R.mipmap.ic_workplace_tools_01));
            coursewareList.add(new TextBean(2, "演讲稿", R.mipmap.ic_workplace_tools_02));
            coursewareList.add(new TextBean(3, "心得体会", R.mipmap.ic_workplace_tools_03));
            coursewareList.add(new TextBean(4, "述职报告", R.mipmap.ic_workplace_tools_04));
            coursewareList.add(new TextBean(5, "职称总结", R.mipmap.ic_workplace_tools_05));
        }
        return coursewareList;
    }

    /**
     * The FAQ lists pass null in the third slot, where other lists pass an icon or a subtitle.
     */
    public List<TextBean> getDeviceFaqs() {
        if (deviceFaqs.isEmpty()) {
            deviceFaqs.add(new TextBean(0, "设备登录问题", null));
            deviceFaqs.add(new TextBean(1, "其他", null));
        }
        return deviceFaqs;
    }

    /**
     * Four entries, ids 0 to 3, each with an empty subtitle. getLifeDetails holds the same four
     * topics with a PPT suffix under the same ids.
     */
    public List<TextBean> getLifeTemplates() {
        if (lifeTemplates.isEmpty()) {
            lifeTemplates.add(new TextBean(0, "假期生活", "", R.mipmap.ic_life_ppt_00));
            lifeTemplates.add(new TextBean(1, "读书分享", "", R.mipmap.ic_life_ppt_01));
            lifeTemplates.add(new TextBean(2, "宠物护理", "", R.mipmap.ic_life_ppt_02));
            lifeTemplates.add(new TextBean(3, "传统节日", "", R.mipmap.ic_life_ppt_03));
        }
        return lifeTemplates;
    }

    /**
     * Fills the contentTools field. The same label can carry different ids across lists: 文章续写 is
     * id 4 here and id 3 in getHomeTools, so an id only has meaning within the list it came from.
     */
    public List<TextBean> getWritingTools() {
        if (contentTools.isEmpty()) {
            contentTools.add(new TextBean(0, "PPT大纲", R.mipmap.ic_content_tools_00));
            contentTools.add(new TextBean(1, "智能写作", R.mipmap.ic_content_tools_01));
            contentTools.add(new TextBean(2, "文章润色", R.mipmap.ic_content_tools_02));
            contentTools.add(new TextBean(3, "文章精简", R.mipmap.ic_content_tools_03));
            contentTools.add(new TextBean(4, "文章续写", R.mipmap.ic_content_tools_04));
            contentTools.add(new TextBean(5, "文章概括", R.mipmap.ic_content_tools_05));
        }
        return contentTools;
    }

    /**
     * Ids here are not positions, so looking an item up by index or by id gives different results.
     * For example, index 0 is PPT转PDF with id 5, while id 0 is PDF转Excel at index 5, and the
     * fourth entry has id 10.
     */
    public List<TextBean> getConversionTools() {
        if (conversionTools.isEmpty()) {
            conversionTools.add(new TextBean(5, "PPT转PDF", R.mipmap.ic_format_conversion_tools_00));
            conversionTools.add(new TextBean(1, "PDF转PPT", R.mipmap.ic_format_conversion_tools_01));
            conversionTools.add(new TextBean(3, "PDF转Word", R.mipmap.ic_format_conversion_tools_02));
            conversionTools.add(new TextBean(10, "Word转PDF", R.mipmap.ic_format_conversion_tools_03));
            conversionTools.add(new TextBean(2, "PDF转图片", R.mipmap.ic_format_conversion_tools_04));
            conversionTools.add(new TextBean(0, "PDF转Excel", R.mipmap.ic_format_conversion_tools_05));
        }
        return conversionTools;
    }

    /**
     * Three FAQ entries, ids 0 to 2, with null in the third slot like the other FAQ lists.
     */
    public List<TextBean> getPaymentFaqs() {
        if (paymentFaqs.isEmpty()) {
            paymentFaqs.add(new TextBean(0, "出现重复付款问题", null));
            paymentFaqs.add(new TextBean(1, "充值后会员未到账问题", null));
            paymentFaqs.add(new TextBean(2, "优惠券没有生效", null));
        }
        return paymentFaqs;
    }

    /**
     * Backed by the paperTemplates field; each label is a getPaperTypes topic plus a PPT suffix,
     * under the matching id.
     */
    public List<TextBean> getPaperDetails() {
        if (paperTemplates.isEmpty()) {
            paperTemplates.add(new TextBean(0, "毕业答辩PPT", R.mipmap.ic_paper_ppt_details_00));
            paperTemplates.add(new TextBean(1, "开题报告PPT", R.mipmap.ic_paper_ppt_details_01));
            paperTemplates.add(new TextBean(2, "课程汇报PPT", R.mipmap.ic_paper_ppt_details_02));
            paperTemplates.add(new TextBean(3, "课题申报PPT", R.mipmap.ic_paper_ppt_details_03));
        }
        return paperTemplates;
    }

    /**
     * Four entries whose ids 0 to 3 match their positions.
     */
    public List<TextBean> getEducationTools() {
        if (educationTools.isEmpty()) {
            educationTools.add(new TextBean(0, "学生作文", R.mipmap.ic_education_tools_00));
            educationTools.add(new TextBean(1, "学习计划", R.mipmap.ic_education_tools_01));
            educationTools.add(new TextBean(2, "活动策划", R.mipmap.ic_education_tools_02));
            educationTools.add(new TextBean(3, "毕业赠言", R.mipmap.ic_education_tools_03));
        }
        return educationTools;
    }

    /**
     * Mirrors getWorkplaceTemplates with six topics under ids 0 to 5, each label with a PPT suffix
     * and a detail icon.
     */
    public List<TextBean> getWorkplaceDetails() {
        if (workplaceDetails.isEmpty()) {
            workplaceDetails.add(new TextBean(0, "工作总结PPT", R.mipmap.ic_workplace_ppt_details_00));
            workplaceDetails.add(new TextBean(1, "项目汇报PPT", R.mipmap.ic_workplace_ppt_details_01));
            workplaceDetails.add(new TextBean(2, "述职报告PPT", R.mipmap.ic_workplace_ppt_details_02));
            workplaceDetails.add(new TextBean(3, "教学培训PPT", R.mipmap.ic_workplace_ppt_details_03));
            workplaceDetails.add(new TextBean(4, "活动策划PPT", R.mipmap.ic_workplace_ppt_details_04));
            workplaceDetails.add(new TextBean(5, "政策宣讲PPT", R.mipmap.ic_workplace_ppt_details_05));
        }
        return workplaceDetails;
    }

    /**
     * Serves as the fallback list for loadModels and builds five ModelInfo entries with ids "1" to
     * "5" and codes "10001" to "10005".
     */
    public List<ModelInfo> getDefaultModels() {
        // Built once; later calls return the same list instead of appending duplicates
        if (!defaultModels.isEmpty()) {
            return defaultModels;
        }

        ModelInfo model_00 = new ModelInfo();
        model_00.id = "1";
        // Icon addresses are built from HttpConfig.getHost() when the list is first built. Because
        // the list is then cached, a later change of host does not reach these entries.
        model_00.icon = HttpConfig.getHost() + "/iflytts/Assets/ppt/ai_models/default1.png";
        model_00.code = "10001";
        model_00.name = "默认";
        model_00.desc = "智能选择：自动调用适合模型生成PPT，满足多场景需求";

        ModelInfo model_01 = new ModelInfo();
        model_01.id = "2";
        model_01.icon = HttpConfig.getHost() + "/iflytts/Assets/ppt/ai_models/deepseek.png";
        model_01.code = "10002";
        model_01.name = "DeepSeek";
        model_01.desc = "大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求";

        ModelInfo model_02 = new ModelInfo();
        model_02.id = "3";
        model_02.icon = HttpConfig.getHost() + "/iflytts/Assets/ppt/ai_models/doubao.png";
        model_02.code = "10003";
        model_02.name = "豆包";
        // The %n here is literal text in the string; it becomes a line separator only if a caller
        // passes the text through String.format or a similar formatter.
        model_02.desc = "适合营销策划、新媒体运营类PPT，可提供创意标题，%n热点话题与社交传播框架";

        ModelInfo model_03 = new ModelInfo();
        model_03.id = "4";
        model_03.icon = HttpConfig.getHost() + "/iflytts/Assets/ppt/ai_models/wxyy.png";
        model_03.code = "10004";
        model_03.name = "文心一言";
        model_03.desc = "适合政府报告、教育培训类正式场合PPT，减少后期%n文字润色工作量";

        ModelInfo model_04 = new ModelInfo();
        model_04.id = "5";
        model_04.icon = HttpConfig.getHost() + "/iflytts/Assets/ppt/ai_models/zpqy.png";
        model_04.code = "10005";
        model_04.name = "智谱清言";
        model_04.desc = "强调逻辑推理与结构化输出，适合学术汇报或技术文%n档类PPT";

        // Added in id order, so index i holds the model whose id is i + 1; for example, index 0
        // holds id "1" and index 4 holds id "5".
        defaultModels.add(model_00);
        defaultModels.add(model_01);
        defaultModels.add(model_02);
        defaultModels.add(model_03);
        defaultModels.add(model_04);

        return defaultModels;
    }

    /**
     * Detail counterpart of getLifeTemplates, backed by the lifeDetails field, ids 0 to 3.
     */
    public List<TextBean> getLifeDetails() {
        if (lifeDetails.isEmpty()) {
            lifeDetails.add(new TextBean(0, "假期生活PPT", R.mipmap.ic_life_ppt_details_00));
            lifeDetails.add(new TextBean(1, "读书分享PPT", R.mipmap.ic_life_ppt_details_01));
            lifeDetails.add(new TextBean(2, "宠物护理PPT", R.mipmap.ic_life_ppt_details_02));
            lifeDetails.add(new TextBean(3, "传统节日PPT", R.mipmap.ic_life_ppt_details_03));
        }
        return lifeDetails;
    }

    /**
     * Backed by coursewareTools, not coursewareList; five levels with ids 0 to 4, each with a
     * tagline in the second text slot.
     */
    public List<TextBean> getCoursewareList() {

        if (coursewareTools.isEmpty()) {
            coursewareTools.add(new TextBean(0, "幼儿园课件", "智启童趣课堂", R.mipmap.ic_courseware_ppt_00));
            coursewareTools.add(new TextBean(1, "小学课件", "适配小学全学段", R.mipmap.ic_courseware_ppt_01));
            coursewareTools.add(new TextBean(2, "初高中课件", "深度学术探索", R.mipmap.ic_courseware_ppt_02));
            coursewareTools.add(new TextBean(3, "大学课件", "学科思维强化", R.mipmap.ic_courseware_ppt_03));
            coursewareTools.add(new TextBean(4, "职业培训", "职业成长新引擎", R.mipmap.ic_courseware_ppt_04));
        }
        return coursewareTools;
    }

    /**
     * Six writing entries, ids 0 to 5 in list order.
     */
    public List<TextBean> getMediumTools() {
        if (mediumTools.isEmpty()) {
            mediumTools.add(new TextBean(0, "全文写作", R.mipmap.ic_medium_tools_00));
            mediumTools.add(new TextBean(1, "自媒体写作", R.mipmap.ic_medium_tools_01));
            mediumTools.add(new TextBean(2, "商业计划书", R.mipmap.ic_medium_tools_02));
            mediumTools.add(new TextBean(3, "带货文案", R.mipmap.ic_medium_tools_03));
            mediumTools.add(new TextBean(4, "爽文写作", R.mipmap.ic_medium_tools_04));
            mediumTools.add(new TextBean(5, "短视频文案", R.mipmap.ic_medium_tools_05));
        }
        return mediumTools;
    }

    /**
     * The second argument differs here: "页数：" and "受众：" sit in front of the values "15-20页" and
     * "大众". The first preset passes an empty string in that slot.
     */
    public List<TextBean> getPresets() {
        // Filled once with three entries, ids 0 to 2. Changes a caller makes to these entries stay
        // in the shared list and are seen by later callers.
        if (presets.isEmpty()) {
            presets.add(new TextBean(0, "DeepSeek", "", R.mipmap.ic_deepseek));
            presets.add(new TextBean(1, "15-20页", "页数：", R.mipmap.ic_sheep));
            presets.add(new TextBean(2, "大众", "受众：", R.mipmap.ic_audience));
        }
        return presets;
    }

    /**
     * Three membership FAQs, ids 0 to 2, each with null in the third slot.
     */
    public List<TextBean> getMembershipFaqs() {
        if (membershipFaqs.isEmpty()) {
            membershipFaqs.add(new TextBean(0, "开通会员后还是无法使用", null));
            membershipFaqs.add(new TextBean(1, "PPT无法导出", null));
            membershipFaqs.add(new TextBean(2, "模板使用不满意", null));
        }
        return membershipFaqs;
    }

    /**
     * Four ways to create a PPT, ids 0 to 3 in order, each with its own icon.
     */
    public List<TextBean> getCreateWays() {
        if (createWays.isEmpty()) {
            createWays.add(new TextBean(0, "文档生成", R.mipmap.ic_home_other_to_ppt_way_00));
            createWays.add(new TextBean(1, "文本生成", R.mipmap.ic_home_other_to_ppt_way_01));
            createWays.add(new TextBean(2, "大纲生成", R.mipmap.ic_home_other_to_ppt_way_02));
            createWays.add(new TextBean(3, "链接生成", R.mipmap.ic_home_other_to_ppt_way_03));
        }
        return createWays;
    }

    /**
     * Eight entries with ids 0 to 7 in order, and only the last, id 7, appears in no other list.
     * Labels taken from other lists keep their own ids here; for example, PDF转图片 is id 5 here but
     * id 2 in getConversionTools.
     */
    public List<TextBean> getHomeTools() {
        if (homeTools.isEmpty()) {
            homeTools.add(new TextBean(0, "PPT大纲", R.mipmap.ic_home_tools_00));
            homeTools.add(new TextBean(1, "智能写作", R.mipmap.ic_home_tools_01));
            homeTools.add(new TextBean(2, "文章润色", R.mipmap.ic_home_tools_02));
            homeTools.add(new TextBean(3, "文章续写", R.mipmap.ic_home_tools_03));
            homeTools.add(new TextBean(4, "文本翻译", R.mipmap.ic_home_tools_04));
            homeTools.add(new TextBean(5, "PDF转图片", R.mipmap.ic_home_tools_05));
            homeTools.add(new TextBean(6, "PDF转Word", R.mipmap.ic_home_tools_06));
            homeTools.add(new TextBean(7, "更多工具", R.mipmap.ic_home_tools_07));
        }
        return homeTools;
    }
}
