// Part of the server stand-in (see LocalServer): builds the outlines, AI text, polished text and page
// text that the stand-in streams or returns, each from the request's own input.
package com.qj.pptd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务端替身的文字部分：由请求里的主题、长文本、大纲或表单字段算出 Markdown 大纲，
 * 由输入与提示字段算出 AI 文字（改写、摘要、续写、整理），以及网页正文提取。没有预置的回答。
 */
final class ContentMaker {

    private static final String[][] FORM_FIELDS = {{"period", "课时"}, {"grade", "年级"}, {"subject", "学科"},
            {"type", "类型"}, {"requirement", "要求"}};
    private static final String[][] YEAR_END_FIELDS = {{"achievement", "工作成果"}, {"challenge", "问题与挑战"},
            {"experience", "经验与收获"}, {"prospect", "未来计划"}};
    // 每章的页：篇幅 standard / lengthy / superLengthy 各取前 2 / 3 / 4 页（连同封面与章页共 13 / 17 / 21 页）
    private static final String[][] TOPIC_CHAPTERS = {{"概述", "定义与背景", "意义与价值", "发展历程", "现状分析"},
            {"核心内容", "关键要素", "主要特点", "基本原理", "典型案例"}, {"实践方法", "实施步骤", "注意事项", "所需资源", "效果评估"},
            {"总结与展望", "主要结论", "下一步计划", "发展趋势", "行动建议"}};
    private static final String[][] TOPIC_CHAPTERS_EN = {{"Overview", "Definition and Background", "Significance and Value",
            "History", "Current Situation"}, {"Core Content", "Key Elements", "Main Features", "Basic Principles", "Typical Cases"},
            {"Practical Methods", "Implementation Steps", "Points for Attention", "Required Resources", "Evaluation"},
            {"Summary and Outlook", "Main Conclusions", "Next Steps", "Trends", "Action Suggestions"}};
    private static final String[][] SYNONYMS = {{"因此", "所以"}, {"但是", "不过"}, {"非常", "十分"}, {"重要", "关键"},
            {"使用", "运用"}, {"进行", "开展"}, {"提高", "提升"}, {"通过", "借助"}, {"可以", "能够"}, {"目前", "当前"},
            {"方法", "办法"}, {"认为", "觉得"}, {"需要", "需"}, {"已经", "已"}, {"很多", "许多"}, {"帮助", "协助"}};
    private static final String[][] STRONG_SYNONYMS = {{"问题", "难题"}, {"发展", "进步"}, {"我们", "大家"},
            {"主要", "首要"}, {"所有", "全部"}, {"明显", "显著"}, {"增加", "增添"}, {"影响", "作用"}};

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("[^。！？!?；;\\n]+[。！？!?；;]?").matcher(text == null ? "" : text);
        while (m.find()) {
            String s = m.group().trim();
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static List<String> clauses(String sentence) {
        List<String> out = new ArrayList<>();
        for (String c : sentence.split("[，,、：:]")) {
            if (!brief(c, 100).isEmpty()) {
                out.add(c.trim());
            }
        }
        return out;
    }

    static String brief(String s, int max) {
        s = s.replaceAll("^([#\\-*+\\s]+|\\d+[.、)]\\s*)", "").replaceAll("[。！？!?；;，,、：:\\s]+$", "").trim();
        return s.length() > max ? s.substring(0, max) : s;
    }

    /** 大纲流：有大纲文本时整理大纲，有长文本时按段落与句子成章，否则按主题与表单字段成章。 */
    static String outline(String code, JsonObject p) {
        String outlineText = str(p, "outlineText");
        if (!outlineText.isEmpty()) {
            return fromOutline(outlineText);
        }
        String longText = str(p, "longText");
        String content = str(p, "content");
        if (longText.isEmpty() && ("1056".equals(code) || "1076".equals(code)) && sentences(content).size() > 2) {
            longText = content;
        }
        // 上传的文档："< file>名< /file><url>地址</url>"（1076）或只有地址（1056）：读出文档正文
        Matcher doc = Pattern.compile("<url>(.*?)</url>|^(https?://\\S+)$").matcher(content);
        if (longText.isEmpty() && doc.find()) {
            longText = documentText(doc.group(1) != null ? doc.group(1) : doc.group(2));
            if (longText.isEmpty()) {
                return "";
            }
        }
        if (!longText.isEmpty()) {
            return fromText(longText, "1087".equals(code) || "1076".equals(code) && "true".equals(str(p, "isOriginal")));
        }
        return fromTopic(code, p);
    }

    static String documentText(String url) {
        try {
            byte[] d = Converter.fetch(url);
            return String.join("\n", Converter.blocks(d, Converter.kind(d))).trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static String fromOutline(String md) {
        List<String> lines = new ArrayList<>();
        // 多级列表（没有 # 标题）：一、→ 章，1. → 页，(1) / 1.1 → 小节；没有标号的缩进行每两格深一级
        boolean list = !Pattern.compile("(?m)^\\s*#").matcher(md).find();
        for (String l : md.replace("\r", "").replace("\t", "  ").split("\n")) {
            String t = l.trim();
            int level = t.matches("[一二三四五六七八九十]+、.*") ? 2 : t.matches("([(（]\\d+[)）]|\\d+\\.\\d+).*") ? 4
                    : t.matches("\\d+[.、].*") ? 3 : l.startsWith("  ") ? Math.min(4, 2 + l.indexOf(t) / 2) : 0;
            if (!t.isEmpty()) {
                lines.add(list && level > 0 ? "####".substring(4 - level) + " " + t : t);
            }
        }
        StringBuilder sb = new StringBuilder();
        if (lines.isEmpty()) {
            return "";
        }
        if (!lines.get(0).matches("#\\s.*")) {
            sb.append("# ").append(brief(lines.get(0), 30)).append('\n');
        }
        for (int i = lines.get(0).startsWith("#") ? 0 : 1; i < lines.size(); i++) { // 无标号的首行已作标题
            String l = lines.get(i);
            sb.append(l).append('\n');
            int level = l.length() - l.replaceAll("^#+", "").length();
            boolean bodyFollows = i + 1 < lines.size() && !lines.get(i + 1).startsWith("#");
            if (level >= 4 && !bodyFollows) {
                sb.append("- 围绕“").append(brief(l, 30)).append("”说明其含义、做法与示例\n");
            }
        }
        return sb.toString();
    }

    private static String fromText(String text, boolean original) {
        List<String> paras = new ArrayList<>();
        for (String p : text.replace("\r", "").split("\n+")) {
            if (!sentences(p).isEmpty()) {
                paras.add(p.trim());
            }
        }
        if (paras.isEmpty()) {
            return "";
        }
        if (paras.size() < 2) {
            List<String> all = sentences(text);
            paras.clear();
            for (int i = 0; i < all.size(); i += 3) {
                paras.add(String.join("", all.subList(i, Math.min(all.size(), i + 3))));
            }
        }
        StringBuilder sb = new StringBuilder("# ").append(brief(sentences(text).get(0), 20)).append('\n');
        for (int i = 0; i < Math.min(6, paras.size()); i++) {
            List<String> sents = sentences(paras.get(i));
            sb.append("## ").append(i + 1).append(". ").append(brief(sents.get(0), 16)).append('\n');
            for (String s : sents.subList(0, Math.min(3, sents.size()))) {
                sb.append("### ").append(brief(s, 18)).append('\n');
                for (String c : clauses(s).subList(0, Math.min(3, clauses(s).size()))) {
                    sb.append("#### ").append(brief(c, 14)).append('\n');
                    sb.append("- ").append(original ? s : brief(c, 60)).append('\n');
                }
            }
        }
        return sb.toString();
    }

    private static String fromTopic(String code, JsonObject p) {
        String job = str(p, "job");
        String topic = !str(p, "content").isEmpty() ? str(p, "content") : !job.isEmpty() ? job : str(p, "subject");
        if (topic.isEmpty()) {
            return "";
        }
        StringBuilder context = new StringBuilder();
        for (String[] f : FORM_FIELDS) {
            if (!str(p, f[0]).isEmpty()) {
                context.append(context.length() == 0 ? "" : "；").append(f[1]).append("：").append(str(p, f[0]));
            }
        }
        String title = topic;
        if (!job.isEmpty()) {
            title = job.contains("总结") ? job : job + "年终总结";
        } else if ("1086".equals(code)) {
            title = str(p, "grade") + str(p, "subject") + "《" + topic + "》课件";
        }
        StringBuilder sb = new StringBuilder("# ").append(title).append('\n');
        int n = 0;
        for (String[] f : YEAR_END_FIELDS) {
            String value = str(p, f[0]);
            if (value.isEmpty()) {
                continue;
            }
            sb.append("## ").append(++n).append(". ").append(f[1]).append('\n');
            for (String s : sentences(value).subList(0, Math.min(3, sentences(value).size()))) {
                sb.append("### ").append(brief(s, 18)).append('\n');
                for (String c : clauses(s)) {
                    sb.append("#### ").append(brief(c, 14)).append('\n').append("- ").append(c).append('\n');
                }
            }
        }
        if (n > 0) {
            return sb.toString();
        }
        boolean en = "en".equals(str(p, "language"));
        int pages = "superLengthy".equals(str(p, "sheet")) ? 4 : "lengthy".equals(str(p, "sheet")) ? 3 : 2;
        for (String[] chapter : en ? TOPIC_CHAPTERS_EN : TOPIC_CHAPTERS) {
            sb.append("## ").append(++n).append(". ").append(en ? chapter[0] + " of " + topic : topic + chapter[0]).append('\n');
            for (int i = 1; i <= pages; i++) {
                sb.append("### ").append(chapter[i]).append('\n').append("#### ").append(en ? "Key points" : "要点").append('\n');
                sb.append("- ").append(en ? "Explain the " + chapter[i].toLowerCase() + " of " + topic : "说明" + topic + "的" + chapter[i])
                        .append(context.length() > 0 ? "（" + context + "）" : "").append('\n');
            }
        }
        return sb.toString();
    }

    /** AI 文字流：输入取 content，否则取 conditions 里最长的一项，其余条件作为选项。 */
    static String aiText(String code, JsonObject p) {
        List<String> options = new ArrayList<>();
        if (p.has("conditions") && p.get("conditions").isJsonArray()) {
            // 写作表单把每个值包在一对双引号里发来（CreateActivity），这里去掉
            for (JsonElement e : p.getAsJsonArray("conditions")) {
                String v = e.isJsonPrimitive() ? e.getAsString().trim().replaceAll("(?s)^\"(.*)\"$", "$1").trim() : "";
                if (!v.isEmpty()) {
                    options.add(v);
                }
            }
        }
        if (p.has("conditionsMap") && p.get("conditionsMap").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("conditionsMap").entrySet()) {
                if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().trim().isEmpty()) {
                    options.add(e.getValue().getAsString().trim());
                }
            }
        }
        String input = str(p, "content");
        if ("11045".equals(str(p, "promptId")) && !options.isEmpty()) {
            input = options.get(0); // 翻译：条件先是文本，后是目标语言（标在【】里）
        }
        if (input.isEmpty()) {
            for (String o : options) {
                input = o.length() > input.length() ? o : input;
            }
        }
        options.remove(input);
        if (sentences(input).isEmpty()) {
            return "";
        }
        String prompt = str(p, "promptId");
        if (code.endsWith("19") || code.endsWith("20") || !str(p, "changeType").isEmpty() || "11033".equals(prompt)) {
            return rewrite(input, code.endsWith("19"));
        }
        if ("11031".equals(prompt)) {
            StringBuilder sb = new StringBuilder("摘要：");
            for (String para : input.split("\n+")) {
                if (!sentences(para).isEmpty()) {
                    sb.append(sentences(para).get(0));
                }
            }
            return sb.append("\n（原文 ").append(input.length()).append(" 字）").toString();
        }
        StringBuilder sb = new StringBuilder();
        if (!options.isEmpty()) {
            sb.append("【").append(String.join("｜", options)).append("】\n");
        }
        if ("11032".equals(prompt)) {
            sb.append(input).append('\n');
            List<String> sents = sentences(input);
            for (String c : clauses(sents.get(sents.size() - 1))) {
                sb.append("进一步来看，").append(brief(c, 40)).append("还值得深入展开。");
            }
            return sb.toString();
        }
        int i = 0;
        for (String s : sentences(input)) {
            sb.append(++i).append("、").append(brief(s, 16)).append('\n').append(s).append('\n');
        }
        return sb.toString();
    }

    /** 同义词替换改写；strong 时用更大的词表。单次扫描，替换结果不会再被替换。 */
    static String rewrite(String text, boolean strong) {
        Map<String, String> table = new LinkedHashMap<>();
        for (String[] s : SYNONYMS) {
            table.put(s[0], s[1]);
        }
        if (strong) {
            for (String[] s : STRONG_SYNONYMS) {
                table.put(s[0], s[1]);
            }
        }
        Matcher m = Pattern.compile(String.join("|", table.keySet())).matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, table.get(m.group()));
        }
        return m.appendTail(sb).toString();
    }

    /** 1081 润色：答润色后的正文（去掉送来的页自己的 "###" 标题行），逐行改写，保留小节标题与列表标记。 */
    static String polish(String markdown) {
        StringBuilder sb = new StringBuilder();
        for (String line : markdown.replace("\r", "").replaceFirst("^#{1,3}\\s[^\n]*\n", "").split("\n")) {
            Matcher m = Pattern.compile("^(\\s*(#+|[-*+]|\\d+[.、])?\\s*)(.*)$").matcher(line);
            sb.append(m.matches() ? m.group(1) + rewrite(m.group(3), true) : line).append('\n');
        }
        return sb.toString().trim();
    }

    /** 作品文件的幻灯片：标题页一张，每个 "## " 章一张（章名 + 其下各行去掉标记）。 */
    static List<String> slides(String markdown) {
        List<String> slides = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (String line : markdown.replace("\r", "").split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            if ((line.startsWith("# ") || line.startsWith("## ")) && cur.length() > 0) {
                slides.add(cur.toString());
                cur.setLength(0);
            }
            String text = brief(line, 200);
            if (!("\n" + cur).contains("\n" + text + "\n")) { // 一页上同样的行只写一次
                cur.append(text).append('\n');
            }
        }
        if (cur.length() > 0) {
            slides.add(cur.toString());
        }
        return slides;
    }

    static String titleOf(String markdown) {
        for (String line : markdown.replace("\r", "").split("\n")) {
            if (!brief(line, 30).isEmpty()) {
                return brief(line, 30);
            }
        }
        return "";
    }

    /** 网页正文：去掉脚本、样式与标签，解开常见实体，合并空白。 */
    static String pageText(String html) {
        String t = html.replaceAll("(?is)<(script|style|noscript)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h[1-6]|li|tr|title)>", "\n").replaceAll("<[^>]+>", " ")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
        StringBuilder sb = new StringBuilder();
        for (String line : t.split("\n")) {
            String l = line.replaceAll("\\s+", " ").trim();
            if (!l.isEmpty()) {
                sb.append(l).append('\n');
            }
        }
        return sb.toString().trim();
    }
}
