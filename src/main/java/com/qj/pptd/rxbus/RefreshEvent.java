/*
 * One event type carries several actions on the refresh tag. action says which optional field
 * matters, and the others stay at their defaults of 0, false or null.
 */
package com.qj.pptd.rxbus;

import com.qj.pptd.network.bean.CouponInfos;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;

/**
 * RxBus "refresh" 标签上的通用刷新事件，action 说明事件种类。
 */
public class RefreshEvent {

    /**
     * Set only by the constructor but public, so receivers read it directly to choose the branch.
     */
    public String action;
    /** HOME_INDEX：要切换到的首页标签 */
    public int index;
    /** isShow：首页是否可见 */
    public boolean show;
    /** coupon_get：领到的优惠券 */
    public CouponInfos coupon;
    /** refresh_template：选中的模板 */
    private ListPptTemplateItemBean template;

    public RefreshEvent(String action) {
        this.action = action;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public ListPptTemplateItemBean getTemplate() {
        return template;
    }

    /**
     * Only meaningful when action is the template refresh, and null otherwise unless set.
     */
    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }
}
