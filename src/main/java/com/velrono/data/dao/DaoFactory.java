package com.velrono.data.dao;

import com.velrono.data.db.entity.DBEvaluateShowPosDao;
import com.velrono.data.db.entity.DBUserGoodsDao;

/**
 * The DAOs the course evaluation views use, from the one database of DBManager (the same as
 * com.velrono.data.database.DaoFactory).
 */
public class DaoFactory {

    private static final DaoFactory INSTANCE = new DaoFactory();

    public static DaoFactory getInstance() {
        return INSTANCE;
    }

    public DBEvaluateShowPosDao getDbEvaluateShowPosDao() {
        return com.velrono.data.database.DaoFactory.getInstance().getDbEvaluateShowPosDao();
    }

    public DBUserGoodsDao getUserGoodsDao() {
        return com.velrono.data.database.DaoFactory.getInstance().getUserGoodsDao();
    }
}
