/*
 * Shares one Gson instance, built with HTML escaping off, for bean and JSON conversion; the parse
 * helpers catch exceptions and return null or a partial list instead of throwing.
 */
package com.qj.pptd.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的统一入口。
 */
public class GsonUtils {

    private static final Gson GSON = buildGson();

    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    /** 解析失败返回 null。 */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** 解析 JSON 数组，失败或为空时返回空列表。 */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // Each element is converted on its own, so if the third fails the list keeps the first
            // two; input that is not an array gives an empty list.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception e) {
            // 返回已解析的部分
        }
        return list;
    }
}
