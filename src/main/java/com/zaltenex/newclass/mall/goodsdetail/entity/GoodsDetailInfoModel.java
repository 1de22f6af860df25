package com.zaltenex.newclass.mall.goodsdetail.entity;

import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;

import java.util.List;

/**
 * Everything a goods detail page loads: the goods, its specifications and areas, and its group
 * purchase (pintuan) goods and groups.
 */
public class GoodsDetailInfoModel extends BaseGoodsDetailInfoModel {

    public GoodsGroupDetailBean goodsDetail;
    public List<GoodsGroupMultiSpecificationBean> courseChildGoods;
    public List<GoodsArea> goodsAreaList;
    public GoodsPinTuanInfo mGoodsPintuanInfo;
    public GoodsPintuanGroupInfo mGoodsPintuanGroupInfo;
    /** Set when the group purchase goods could not be loaded; the page shows it. */
    public String pinTuanGoodsListErrorTips;
}
