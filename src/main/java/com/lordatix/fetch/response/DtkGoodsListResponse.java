/*
 * Reads one goods-list page: data is a DtkPageResponse of ItemInfo, each item with id, goodsId,
 * title and two prices. It is also the reply type of DtkGoodsNewestRequest, and what initConsume
 * receives.
 */
package com.lordatix.fetch.response;

import java.math.BigDecimal;

/**
 * 大淘客商品列表响应类
 */
public class DtkGoodsListResponse extends AbstractDtkPageResponse<DtkGoodsListResponse.ItemInfo> {

    private static final long serialVersionUID = -2871054370470542218L;

    public static class ItemInfo {
        private Integer id;
        private String goodsId;
        private String title;
        /**
         * BigDecimal keeps a JSON price such as 9.9 exactly. A price missing from the item, as
         * originalPrice is in LocalServer pages, stays null.
         */
        private BigDecimal originalPrice;
        private BigDecimal actualPrice;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }

}
