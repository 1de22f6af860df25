/*
 * Backs GoodsRepository with the greenDAO user-goods table, and limits every query, delete and
 * update to AccountHelper's current user id. Saving replaces each goods' stored row by a delete
 * followed by an insert. Reading and saving both order through sortByPriority, and
 * getTopGoodsUpValue gives the next pin one above the largest stored. Negative pin values count as
 * 0 both in sorting and in the top value.
 */
package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.zaltenex.newclass.utils.AccountHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * GoodsRepository over the local user-goods table, each row kept under the signed-in user's id.
 */
public class GoodsRepositoryImpl implements GoodsRepository {

    private DBUserGoodsDao dao() {
        return DBManager.getInstance().getUserGoodsDao();
    }

    @Override
    public List<DBUserGoods> queryUserGoods(int firstCategoryId, int secondCategoryId, int goodType) {
        QueryBuilder<DBUserGoods> builder = dao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()));
        // A filter of 0 or less is skipped, so it matches any value. The where calls that are
        // added are ANDed together.
        if (firstCategoryId > 0) {
            builder.where(DBUserGoodsDao.Properties.CategoryId.eq(firstCategoryId));
        }
        if (secondCategoryId > 0) {
            builder.where(DBUserGoodsDao.Properties.SecondCategory.eq(secondCategoryId));
        }
        if (goodType > 0) {
            builder.where(DBUserGoodsDao.Properties.GoodsType.eq(goodType));
        }
        List<DBUserGoods> goodsList = builder.list();
        sortByPriority(goodsList);
        return goodsList;
    }

    @Override
    public List<DBUserGoods> saveGoods(List<DBUserGoods> goodsList, int secondCategoryId, int offset) {
        long userId = AccountHelper.getUserId();
        for (DBUserGoods goods : goodsList) {
            // Deleting by user and goodsId first keeps one row per goods, even when the goods was
            // stored before.
            dao().queryBuilder()
                    .where(DBUserGoodsDao.Properties.UserId.eq(userId),
                            DBUserGoodsDao.Properties.GoodsId.eq(goods.getGoodsId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // Clearing the id lets the insert take a fresh key instead of reusing the caller's.
            goods.setId(null);
            goods.setUserId(userId);
            dao().insert(goods);
        }
        // Sorts the caller's list in place and returns that same list.
        sortByPriority(goodsList);
        return goodsList;
    }

    @Override
    public int getTopGoodsUpValue() {
        List<DBUserGoods> top = dao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()))
                .orderDesc(DBUserGoodsDao.Properties.IsGoodsUp).limit(1).list();
        // Stored pins of 3 and 1 give 4. An empty table, or one where every pin is 0 or less,
        // gives 1.
        int max = top.isEmpty() ? 0 : top.get(0).getIsGoodsUp();
        return Math.max(max, 0) + 1;
    }

    @Override
    public void setGoodsUp(int goodsId, int isGoodsUp) {
        List<DBUserGoods> stored = dao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
        // Every matching row is updated. If no row is stored for the goods, nothing changes.
        for (DBUserGoods goods : stored) {
            goods.setIsGoodsUp(isGoodsUp);
            dao().update(goods);
        }
    }

    @Override
    public void sortByPriority(List<DBUserGoods> goodsList) {
        // Comparing b before a sorts in descending order. Collections.sort is stable, so pins 0,
        // 2, 5, -1 become 5, 2, 0, -1, with 0 and -1 keeping their order as equal keys.
        Collections.sort(goodsList, (a, b) -> Integer.compare(Math.max(b.getIsGoodsUp(), 0), Math.max(a.getIsGoodsUp(), 0)));
    }
}
