/*
 * Holds the category list. Each OfficeDTO in it carries only cateid and catename.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 1118 素材分类：{status, ppts:[{cateid, catename}]}
 */
public class OfficeTypeBean {
    private List<OfficeDTO> ppts;

    public List<OfficeDTO> getPpts() {
        return ppts;
    }
}
