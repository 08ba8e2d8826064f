/*
 * Singleton that keeps lists of PersonalInfo as JSON strings in preferences, one list per key such
 * as KEY_OAID. getList parses a stored list and saveList overwrites it.
 */
package com.qj.pptd.aiui.activity.personal;

import com.google.gson.reflect.TypeToken;
import com.qj.pptd.network.bean.PersonalInfo;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息收集记录（如 OAID 的获取历史），每类一个列表，保存在 SP。
 */
public class PersonalInfoManager {

    public static final String KEY_OAID = "personal_info_oaid";
    private static final PersonalInfoManager INSTANCE = new PersonalInfoManager();

    public static PersonalInfoManager getInstance() {
        return INSTANCE;
    }

    public List<PersonalInfo> getList(String key) {
        // A key never saved defaults to "[]" and gives an empty list; a stored JSON null also ends
        // up as a new empty list through the check below.
        List<PersonalInfo> list = GsonUtils.buildGson().fromJson((String) SPUtils.get(key, "[]"),
                new TypeToken<List<PersonalInfo>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void saveList(String key, List<PersonalInfo> list) {
        // Replaces the whole stored list, so adding an entry means calling getList, changing the
        // list, then calling saveList.
        SPUtils.put(key, GsonUtils.beanToJson(list));
    }
}
