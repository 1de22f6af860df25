package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.List;

/**
 * Keeps, on the signed-in user's stored goods, which goods group of a category the user bought.
 */
public class UserGoodsRepository {

    /** Stores the group on the user's rows of the goods; a goods not stored yet is left alone. */
    public void setGroupId(long goodsId, int categoryId, int groupId) {
        DBUserGoodsDao dao = DBManager.getInstance().getUserGoodsDao();
        List<DBUserGoods> stored = dao.queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
        for (DBUserGoods goods : stored) {
            if (categoryId <= 0 || goods.getSecondCategory() == categoryId || goods.getCategoryId() == categoryId) {
                goods.setSafeGoodsGroupId(groupId);
                dao.update(goods);
            }
        }
    }
}
