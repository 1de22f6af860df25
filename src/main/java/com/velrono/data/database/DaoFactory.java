/*
 * A singleton that gives short access to the greenDAO DAOs. Each getter goes through
 * getDaoSession, which asks DBManager for its current session on every call instead of caching it,
 * so a DAO comes from whichever session DBManager holds at that moment. The short names
 * csProMaterialDao, csProVideoDao and userGoodsDao only delegate to their get-prefixed twins and
 * return the same DAO.
 */
package com.velrono.data.database;

import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBEvaluateShowPosDao;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.db.entity.DaoSession;

/**
 * Short access to the DAOs of DBManager's session; DBManager.init must have run.
 */
public class DaoFactory {

    /**
     * The instance is created once during class initialization, so getInstance needs no locking.
     */
    private static final DaoFactory INSTANCE = new DaoFactory();

    public static DaoFactory getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return DBManager.getInstance().getSession();
    }

    public DBEBookDao getBookDao() {
        return getDaoSession().getDBEBookDao();
    }

    public DBCSProMaterialDao getCsProMaterialDao() {
        return getDaoSession().getDBCSProMaterialDao();
    }

    /**
     * This is an alias of getCsProMaterialDao, and both names go through the same session lookup.
     */
    public DBCSProMaterialDao csProMaterialDao() {
        return getCsProMaterialDao();
    }

    public DBCSProVideoDao getCsProVideoDao() {
        return getDaoSession().getDBCSProVideoDao();
    }

    public DBCSProVideoDao csProVideoDao() {
        return getCsProVideoDao();
    }

    public DBEvaluateShowPosDao getDbEvaluateShowPosDao() {
        return getDaoSession().getDBEvaluateShowPosDao();
    }

    public DBMaterialDetailInfoDao getMaterialDetailInfoDao() {
        return getDaoSession().getDBMaterialDetailInfoDao();
    }

    public DBLessonDao getLessonDao() {
        return getDaoSession().getDBLessonDao();
    }

    public DBLessonRelationDao getLessonRelationDao() {
        return getDaoSession().getDBLessonRelationDao();
    }

    public DBUserGoodsDao getUserGoodsDao() {
        return getDaoSession().getDBUserGoodsDao();
    }

    public DBUserGoodsDao userGoodsDao() {
        return getUserGoodsDao();
    }
}
