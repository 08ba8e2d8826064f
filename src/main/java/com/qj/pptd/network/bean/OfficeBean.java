/*
 * Wraps the material list reply. The nested Data class shadows the package's Data bean, so inside
 * this file Data means OfficeBean.Data.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 1166 素材列表：{status, data:{list:[OfficeDTO]}}
 */
public class OfficeBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<OfficeDTO> list;

        public List<OfficeDTO> getList() {
            return list;
        }
    }
}
