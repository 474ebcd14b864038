/*
 * Typed response for the goods-update call: it adds nothing of its own to the paged base response
 * and only fixes the item type to ItemInfo, which describes one updated product. ItemInfo is a
 * plain mutable bean with one getter and setter pair per field, so a mapper that fills objects
 * through bean properties can populate it from the response body.
 */
package com.lordatix.fetch.response;

import java.math.BigDecimal;
import java.util.List;

/**
 * 大淘客商品更新响应类
 */
public class DtkGoodsUpdateResponse extends AbstractDtkPageResponse<DtkGoodsUpdateResponse.ItemInfo> {

    private static final long serialVersionUID = 3238772037768086185L;

    /**
     * Static nested class, so it can be created without an outer response instance, which a
     * deserializer needs in order to build each item on its own.
     */
    public static class ItemInfo {
        /**
         * id is numeric while goodsId is a string, so the two identifiers are not interchangeable.
         */
        private Integer id;
        private String goodsId;
        /**
         * Prices, rates, discounts and sales counts use BigDecimal, which keeps decimal values
         * exact where double would round them.
         */
        private BigDecimal originalPrice;
        private BigDecimal actualPrice;
        private BigDecimal monthSales;
        private BigDecimal dailySales;
        /**
         * Boxed Integer fields stay null when the value is absent, instead of reading as zero.
         */
        private Integer commissionType;
        private Integer couponReceiveNum;
        private BigDecimal couponPrice;
        private BigDecimal discounts;
        private BigDecimal commissionRate;
        private BigDecimal hotPush;
        /**
         * Holds a list of integers; it is null when the value is absent, not empty.
         */
        private List<Integer> subcid;
        private BigDecimal twoHoursSales;
        private String couponId;
        private String couponLink;
        private Integer couponRemainCount;
        /**
         * A list of strings that is also null, not empty, when absent.
         */
        private List<String> specialText;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(BigDecimal originalPrice) {
            this.originalPrice = originalPrice;
        }

        public BigDecimal getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(BigDecimal actualPrice) {
            this.actualPrice = actualPrice;
        }

        public BigDecimal getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(BigDecimal monthSales) {
            this.monthSales = monthSales;
        }

        public BigDecimal getDailySales() {
            return dailySales;
        }

        public void setDailySales(BigDecimal dailySales) {
            this.dailySales = dailySales;
        }

        public Integer getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(Integer commissionType) {
            this.commissionType = commissionType;
        }

        public Integer getCouponReceiveNum() {
            return couponReceiveNum;
        }

        public void setCouponReceiveNum(Integer couponReceiveNum) {
            this.couponReceiveNum = couponReceiveNum;
        }

        public BigDecimal getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(BigDecimal couponPrice) {
            this.couponPrice = couponPrice;
        }

        public BigDecimal getDiscounts() {
            return discounts;
        }

        public void setDiscounts(BigDecimal discounts) {
            this.discounts = discounts;
        }

        public BigDecimal getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(BigDecimal commissionRate) {
            this.commissionRate = commissionRate;
        }

        public BigDecimal getHotPush() {
            return hotPush;
        }

        public void setHotPush(BigDecimal hotPush) {
            this.hotPush = hotPush;
        }

        /**
         * Returns the stored list itself, so changes made through it by the caller show in this
         * item.
         */
        public List<Integer> getSubcid() {
            return subcid;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setSubcid(List<Integer> subcid) {
            this.subcid = subcid;
        }

        public BigDecimal getTwoHoursSales() {
            return twoHoursSales;
        }

        public void setTwoHoursSales(BigDecimal twoHoursSales) {
            this.twoHoursSales = twoHoursSales;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        public Integer getCouponRemainCount() {
            return couponRemainCount;
        }

        public void setCouponRemainCount(Integer couponRemainCount) {
            this.couponRemainCount = couponRemainCount;
        }

        /**
         * Like getSubcid, this hands out the stored list itself rather than a copy.
         */
        public List<String> getSpecialText() {
            return specialText;
        }

        public void setSpecialText(List<String> specialText) {
            this.specialText = specialText;
        }
    }

}
