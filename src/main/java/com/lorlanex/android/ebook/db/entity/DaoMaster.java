/*
 * Ties the three DAO classes to one database at schema version 3: the constructor registers each
 * DAO class so that greenDAO builds a DaoConfig for it, and newSession hands those configs to a
 * DaoSession, which creates the DAO instances. createAllTables and dropAllTables run the DAOs'
 * static create and drop methods in a fixed order. OpenHelper creates the tables on a new
 * database, and DevOpenHelper rebuilds the schema on any version change by dropping and recreating
 * all three tables, which deletes their stored rows.
 */
package com.lorlanex.android.ebook.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the DaoMaster super constructor and the open helpers; raising it makes the
     * Android open helper call onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each create call passes ifNotExists through, so with false a table that already exists
        // causes an error.
        DBEBookDao.createTable(db, ifNotExists);
        DBEBookNoteDao.createTable(db, ifNotExists);
        DBEBookReadLogDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBEBookDao.dropTable(db, ifExists);
        DBEBookNoteDao.dropTable(db, ifExists);
        DBEBookReadLogDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens the named database through DevOpenHelper, so a database at an older schema version is
     * wiped and recreated before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a plain Android SQLiteDatabase in greenDAO's Database interface and delegates to the
     * other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Every DAO class used by DaoSession has to be registered here, since DaoSession reads each
     * config from the resulting map.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBEBookDao.class);
        registerDaoClass(DBEBookNoteDao.class);
        registerDaoClass(DBEBookReadLogDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded through it are
        // cached per key for that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Subclasses receive onCreate, which builds all tables for a fresh database; upgrade handling
     * comes from the subclass or greenDAO's base helper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is passed because onCreate runs only on a newly created database file.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with ifExists true, then onCreate recreates them empty, so every
            // stored book, note and read log row is lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
