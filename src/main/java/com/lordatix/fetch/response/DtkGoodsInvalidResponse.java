/*
 * Reads a page of invalid goods, each reduced to id and goodsId; invalidConsume receives it.
 */
package com.lordatix.fetch.response;

/**
 * 大淘客失效商品响应类
 */
public class DtkGoodsInvalidResponse extends AbstractDtkPageResponse<DtkGoodsInvalidResponse.ItemInfo> {

    private static final long serialVersionUID = 6209173285740531943L;

    /**
     * Other item fields in the reply, such as title, are dropped because JsonUtil ignores unknown
     * properties.
     */
    public static class ItemInfo {
        private Integer id;
        private String goodsId;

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
    }

}
