/*
 * Models cart and group data for a goods group: cart contents with prices, freight rules, group
 * details, and extra goods lists for pairs and gifts. The nested types follow the reply's nesting.
 * CartInfoBean holds CartListBean entries, each holding a Goods, and GoodsBean is the item type
 * shared by the pair, gift and proxy-sign lists. Public fields are read and written directly, and
 * the private ones are read-only except for GoodsBean's buy flag.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class CartGroupInfo implements Serializable {
    public CartInfoBean cartInfo;
    public FreightInfoBean freightInfo;
    public int realNun;
    /**
     * Pair goods and gift goods are separate lists of the same GoodsBean type; each getter returns
     * the stored list, which may be null.
     */
    private List<CartInfoBean.CartListBean.GoodsBean> totalPairsList;
    public GroupInfoBean groupInfo;
    private List<CartInfoBean.CartListBean.GoodsBean> activityGiftGoodsList;

    public List<CartInfoBean.CartListBean.GoodsBean> getTotalPairsList() {
        return totalPairsList;
    }

    public List<CartInfoBean.CartListBean.GoodsBean> getActivityGiftGoodsList() {
        return activityGiftGoodsList;
    }

    public static class CartInfoBean implements Serializable {
        public PricesBean prices;
        /**
         * goodsIds and cartIds each hold ids as a single string, not a list, and this class does
         * not split or parse them.
         */
        private String goodsIds;
        private String cartIds;
        private String statGoodsName;
        private List<CartListBean.GoodsBean> aloneProxySignGoodsList;
        private List<CartListBean.CartDetailBean> proxySignCartDetailBeanList;
        /**
         * This is a List of GoodsBean, not a map.
         */
        private List<CartListBean.GoodsBean> aloneSignProxyHashmap;
        private List<String> tags;
        private List<CartListBean.GoodsBean> giftList;
        /**
         * goodsPrice is a read-only double; PricesBean holds the pay, saved and original amounts
         * separately.
         */
        private double goodsPrice;
        public List<CartListBean> cartList;

        public String getGoodsIds() {
            return goodsIds;
        }

        public String getCartIds() {
            return cartIds;
        }

        public String getStatGoodsName() {
            return statGoodsName;
        }

        public List<CartListBean.GoodsBean> getAloneProxySignGoodsList() {
            return aloneProxySignGoodsList;
        }

        public List<CartListBean.CartDetailBean> getProxySignCartDetailBeanList() {
            return proxySignCartDetailBeanList;
        }

        public List<CartListBean.GoodsBean> getAloneSignProxyHashmap() {
            return aloneSignProxyHashmap;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<CartListBean.GoodsBean> getGiftList() {
            return giftList;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public static class CartListBean implements Serializable {
            /**
             * Each cart line pairs a small Goods with an amount; CartDetailBean pairs the same
             * Goods type with a cart id.
             */
            public CartInfoBean.CartListBean.Goods goods;
            public int amount;

            public static class CartDetailBean implements Serializable {
                public CartInfoBean.CartListBean.Goods goods;
                public int cartId;
            }

            public static class Goods implements Serializable {
                public String name;
                public int id;
            }

            public static class GoodsBean implements Serializable {
                public String name;
                public int id;
                public int source;
                public double price;
                public String disprice;
                /**
                 * price and oldPrice are doubles, while disprice is kept as text.
                 */
                public double oldPrice;
                public long parentGoodsId;
                /**
                 * Two proxy-sign markers exist side by side: the boolean read by
                 * isSignProxyServiceGoods and the int bSignProxyServiceGoods. Nothing here keeps
                 * them in agreement.
                 */
                private boolean signProxyServiceGoods;
                public boolean isProxySignMessageSubmit;
                /**
                 * buy is the only private field of GoodsBean with a setter, so an item's bought
                 * state can change after the item is filled.
                 */
                private boolean buy;
                public int couponGoodsSettingId;
                public int bSignProxyServiceGoods;
                public int cartId;
                public String pairsTitle;
                public int isCardBuy;
                private String tag;

                public boolean isSignProxyServiceGoods() {
                    return signProxyServiceGoods;
                }

                public boolean isBuy() {
                    return buy;
                }

                /**
                 * Writes the private buy field that isBuy reads.
                 */
                public void setIsBuy(boolean isBuy) {
                    this.buy = isBuy;
                }

                public String getTag() {
                    return tag;
                }
            }
        }

        public static class PricesBean implements Serializable {
            public double payPrice;
            public double savePrice;
            /**
             * originalPrice is read-only, while payPrice, savePrice and totalWeight are public.
             */
            private double originalPrice;
            public double totalWeight;

            public double getOriginalPrice() {
                return originalPrice;
            }
        }
    }

    public static class FreightInfoBean implements Serializable {
        public double freightMoney;
        /**
         * freightMoney is a number, but the weight-pricing values are all strings that this class
         * leaves unparsed.
         */
        public FreightInfoBean.FreightWeightPricingBean freightWeightPricing;

        public static class FreightWeightPricingBean implements Serializable {
            public String overCost;
            public String overWeight;
            public String cost;
            public String weight;
        }
    }

    public static class GroupInfoBean implements Serializable {
        public int id;
        public String name;
        public int second_category;
        /**
         * courseTypeDesc and the content list are read-only. Each content entry exposes only its
         * Goods, and that Goods exposes only its category name.
         */
        private String courseTypeDesc;
        private List<GoodsGroupContentListBean> goodsGroupContentList;

        public String getCourseTypeDesc() {
            return courseTypeDesc;
        }

        public List<GoodsGroupContentListBean> getGoodsGroupContentList() {
            return goodsGroupContentList;
        }

        public static class GoodsGroupContentListBean implements Serializable {
            private GroupInfoBean.GoodsGroupContentListBean.Goods goods;

            public GroupInfoBean.GoodsGroupContentListBean.Goods getGoods() {
                return goods;
            }

            public static class Goods implements Serializable {
                private String goodsCategoryName;

                public String getGoodsCategoryName() {
                    return goodsCategoryName;
                }
            }
        }
    }
}
