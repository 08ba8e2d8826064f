/*
 * Walks a parsed outline tree depth-first, writing one line per node with a non-blank title into a
 * single StringBuilder. Arrays are flattened in order, and elements that are not objects are
 * skipped. The final trim drops the trailing newline.
 */
package com.qj.pptd.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 大纲 JSON（PptOutlineItemBean：title、level、children）转 Markdown。
 * level 1..4 写成对应个数的 '#' 标题，level 5 及以上（正文内容）写成普通行。
 * 输入可以是单个节点，也可以是节点数组；子节点按顺序紧跟在父节点之后。
 */
public class MarkdownConverter {

    public static String convertJsonToMarkdown(String json) {
        StringBuilder sb = new StringBuilder();
        if (json == null || json.trim().isEmpty()) {
            // Null or blank input returns early, while other malformed JSON makes parseString
            // throw to the caller.
            return "";
        }
        JsonElement element = JsonParser.parseString(json);
        append(sb, element);
        return sb.toString().trim();
    }

    private static void append(StringBuilder sb, JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                append(sb, child);
            }
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject node = element.getAsJsonObject();
        String title = node.has("title") && !node.get("title").isJsonNull() ? node.get("title").getAsString() : "";
        // A missing level counts as 5, so the node prints as a plain line; zero or negative levels
        // also print without '#'.
        int level = node.has("level") && !node.get("level").isJsonNull() ? node.get("level").getAsInt() : 5;
        if (!title.trim().isEmpty()) {
            // For example, level 2 with the title 'Goals' is written as '## Goals'.
            if (level >= 1 && level <= 4) {
                for (int i = 0; i < level; i++) {
                    sb.append('#');
                }
                sb.append(' ');
            }
            sb.append(title.trim()).append('\n');
        }
        // Children are still emitted when the parent's own title is blank.
        if (node.has("children") && node.get("children").isJsonArray()) {
            JsonArray children = node.getAsJsonArray("children");
            append(sb, children);
        }
    }
}
