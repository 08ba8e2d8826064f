/*
 * Plain data holder for one membership plan, filled by Gson from the 1126 charge-list reply by
 * field name; the getters return the raw strings unchanged.
 */
package com.qj.pptd.manager.bean;

/**
 * 会员套餐：价格均为字符串（元），quantity 为月数，isSubscribe 为 "1" 时是连续包月。
 */
public class ChargeInfo {
    public String productId;
    public String title;
    public String price;
    public String promotionPrice;
    public String quantity;
    /**
     * Kept as a string, so callers compare it with "1" instead of testing a boolean.
     */
    public String isSubscribe;
    public String subscribePrice;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }
}
