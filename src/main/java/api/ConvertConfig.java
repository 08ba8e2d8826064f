/*
 * Supplies one shared instance whose getTypes call fills and returns the list of Word conversion
 * targets.
 */
package api;

import com.qj.pptd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Word 转换的目标格式：title 为显示名，text 为提交给转换接口的 fileType
 */
public class ConvertConfig {
    private static final ConvertConfig instance = new ConvertConfig();
    private final List<TextBean> types = new ArrayList<>();

    public static ConvertConfig getInstance() {
        return instance;
    }

    public List<TextBean> getTypes() {
        // The list is filled only while empty, so repeated calls keep the same two entries, ids 0
        // and 1.
        if (types.isEmpty()) {
            types.add(new TextBean(0, "PDF", "pdf"));
            types.add(new TextBean(1, "图片", "jpg"));
        }
        return types;
    }
}
