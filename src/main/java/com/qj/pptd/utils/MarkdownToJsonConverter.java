/*
 * Builds a tree from Markdown one line at a time using a stack of open headings whose levels rise
 * strictly toward the top. Each new node first pops the headings at its own level or deeper, then
 * attaches to the heading left on top, or to the root array if the stack is empty.
 */
package com.qj.pptd.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Markdown 大纲转 JSON 数组（PptOutlineItemBean 的字段：title、level、children、time）。
 * "#".."####" 标题成为 level 1..4 的节点，挂在前面最近的更高一级标题下；
 * 其余非空行（去掉列表符号）是正文，成为 level 5 的节点，挂在当前标题下。
 * 返回顶层节点组成的数组。
 */
public class MarkdownToJsonConverter {

    public static String convertMarkdownToJson(String markdown) {
        JsonArray roots = new JsonArray();
        if (markdown == null) {
            return roots.toString();
        }
        Deque<JsonObject> stack = new ArrayDeque<>();
        // Each node's time is one more than the previous one, starting at the current millisecond,
        // so times are unique and ordered within a call.
        long time = System.currentTimeMillis();
        for (String raw : markdown.replace("\r", "").split("\n")) {
            String line = raw.trim();
            // Any line starting with ``` is skipped, so code-fence markers never become nodes.
            if (line.isEmpty() || line.equals("```") || line.startsWith("```")) {
                continue;
            }
            int level = 0;
            while (level < line.length() && line.charAt(level) == '#') {
                level++;
            }
            String title;
            if (level > 0) {
                title = line.substring(level).trim();
                if (level > 4) {
                    level = 5;
                }
            } else {
                // Removes one leading bullet or numbering marker: '2. Intro' becomes 'Intro' and
                // '- item' becomes 'item'.
                title = line.replaceFirst("^([-*+]|\\d+[.、)])\\s+", "").trim();
                level = 5;
            }
            if (title.isEmpty()) {
                continue;
            }
            JsonObject node = new JsonObject();
            node.addProperty("title", title);
            node.addProperty("level", level);
            node.addProperty("time", String.valueOf(time++));
            while (!stack.isEmpty() && stack.peek().get("level").getAsInt() >= level) {
                stack.pop();
            }
            if (stack.isEmpty()) {
                roots.add(node);
            } else {
                JsonObject parent = stack.peek();
                if (!parent.has("children")) {
                    parent.add("children", new JsonArray());
                }
                parent.getAsJsonArray("children").add(node);
            }
            // Level-5 nodes are never pushed, so they cannot take children; '#####' headings,
            // which are clamped to 5, behave the same way.
            if (level < 5) {
                stack.push(node);
            }
        }
        return roots.toString();
    }
}
