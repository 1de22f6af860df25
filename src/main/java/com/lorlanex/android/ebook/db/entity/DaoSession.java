/*
 * Holds one DAO for each of the three entity tables and registers each under its entity class, so
 * greenDAO's generic session operations can route an entity to its DAO. Each DAO gets its own copy
 * of the DaoConfig built by DaoMaster, with an identity scope of the requested type initialised on
 * that copy; the scope therefore lives only as long as this session, and clear empties all three.
 */
package com.lorlanex.android.ebook.db.entity;

import com.lorlanex.android.ebook.stat.db.DBEBookReadLog;
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned copies so that identity scopes set up here stay separate from the master's configs
     * and from other sessions.
     */
    private final DaoConfig dBEBookDaoConfig;
    private final DaoConfig dBEBookNoteDaoConfig;
    private final DaoConfig dBEBookReadLogDaoConfig;

    private final DBEBookDao dBEBookDao;
    private final DBEBookNoteDao dBEBookNoteDao;
    private final DBEBookReadLogDao dBEBookReadLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config map must hold an entry for each DAO class, as the DaoMaster constructor
        // registers; a missing entry makes get return null and the clone call throw.
        dBEBookDaoConfig = daoConfigMap.get(DBEBookDao.class).clone();
        dBEBookDaoConfig.initIdentityScope(type);

        dBEBookNoteDaoConfig = daoConfigMap.get(DBEBookNoteDao.class).clone();
        dBEBookNoteDaoConfig.initIdentityScope(type);

        dBEBookReadLogDaoConfig = daoConfigMap.get(DBEBookReadLogDao.class).clone();
        dBEBookReadLogDaoConfig.initIdentityScope(type);

        // Each DAO is created after its config has its identity scope, and receives this session
        // so its entities can refer back to it.
        dBEBookDao = new DBEBookDao(dBEBookDaoConfig, this);
        dBEBookNoteDao = new DBEBookNoteDao(dBEBookNoteDaoConfig, this);
        dBEBookReadLogDao = new DBEBookReadLogDao(dBEBookReadLogDaoConfig, this);

        // Registering by entity class lets the session's generic insert, update, load and delete
        // methods find the right DAO for an object.
        registerDao(DBEBook.class, dBEBookDao);
        registerDao(DBEBookNote.class, dBEBookNoteDao);
        registerDao(DBEBookReadLog.class, dBEBookReadLogDao);
    }
    
    /**
     * Empties the identity caches of all three DAOs, so later loads read fresh objects from the
     * database instead of returning cached ones.
     */
    public void clear() {
        dBEBookDaoConfig.clearIdentityScope();
        dBEBookNoteDaoConfig.clearIdentityScope();
        dBEBookReadLogDaoConfig.clearIdentityScope();
    }

    public DBEBookDao getDBEBookDao() {
        return dBEBookDao;
    }

    public DBEBookNoteDao getDBEBookNoteDao() {
        return dBEBookNoteDao;
    }

    public DBEBookReadLogDao getDBEBookReadLogDao() {
        return dBEBookReadLogDao;
    }

}
