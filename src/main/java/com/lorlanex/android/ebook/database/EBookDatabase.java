/*
 * Keeps one greenDAO session over the hqEbook.db SQLite file and hands out the book, note and
 * read-log DAOs from it. init must run once with a Context before any DAO getter, and later calls
 * to init do nothing. The nested open helper upgrades an older schema one version step at a time.
 */
package com.lorlanex.android.ebook.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorlanex.android.ebook.db.entity.DBEBookDao;
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao;
import com.lorlanex.android.ebook.db.entity.DaoMaster;
import com.lorlanex.android.ebook.db.entity.DaoSession;
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

import org.greenrobot.greendao.database.Database;

public class EBookDatabase {
    private boolean initialized = false;
    /**
     * Null until init runs, so calling a DAO getter before init throws NullPointerException.
     */
    private DaoSession daoSession;

    public static EBookDatabase getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        if (!initialized) {
            DbOpenHelper helper = new DbOpenHelper(context, "hqEbook.db", null);
            SQLiteDatabase database = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
            initialized = true;
        }
    }

    public DBEBookDao getBookDao() {
        return daoSession.getDBEBookDao();
    }

    public DBEBookNoteDao getNoteDao() {
        return daoSession.getDBEBookNoteDao();
    }

    public DBEBookReadLogDao getReadLogDao() {
        return daoSession.getDBEBookReadLogDao();
    }

    private EBookDatabase() {
    }

    private static class SingletonHolder {
        /**
         * The JVM builds this only when getInstance first touches the holder class, and class
         * initialization runs it just once.
         */
        private static final EBookDatabase instance = new EBookDatabase();
    }

    public class DbOpenHelper extends DaoMaster.OpenHelper {

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (oldVersion == newVersion) {
                return;
            }
            // Apply each schema step between the old and the new version
            for (int i = oldVersion; i < newVersion; i++) {
                // Each case moves the schema from version i to i + 1, so oldVersion 1 to
                // newVersion 3 runs case 1 and then case 2, while oldVersion 2 runs only case 2.
                switch (i) {
                    case 1:
                        db.execSQL("ALTER TABLE DBEBOOK ADD COLUMN " + DBEBookDao.Properties.IsOpenSucceed.columnName + " Boolean;");
                        break;
                    case 2:
                        // With ifNotExists set to true, this step does nothing if the table
                        // already exists.
                        DBEBookReadLogDao.createTable(db, true);
                    default:
                        break;
                }
            }
        }
    }
}
