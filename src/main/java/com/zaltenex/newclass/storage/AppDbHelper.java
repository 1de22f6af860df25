/*
 * Opens the app's SQLite database "newclass.db" through AppSqliteHelper and supplies the table
 * creation statements and the list of tables to drop.
 */
package com.zaltenex.newclass.storage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.lorlanex.android.base.module.AbsApp;

/**
 * The app database with the tables of the DAOs that DaoProvider hands out.
 */
public class AppDbHelper extends AppSqliteHelper {

    private static final String DB_NAME = "newclass.db";
    private static final int DB_VERSION = 1;
    /**
     * Created lazily under the class lock and kept for the process, so every DAO shares one
     * helper.
     */
    private static AppDbHelper instance;

    private AppDbHelper(Application application) {
        super(application, DB_NAME, DB_VERSION);
    }

    public static synchronized AppDbHelper getInstance() {
        if (instance == null) {
            // Built on the application instance, so the helper does not keep an Activity alive.
            instance = new AppDbHelper(AbsApp.getAppInstance());
        }
        return instance;
    }

    @Override
    protected String[] getCreateStatements() {
        // The IF NOT EXISTS clauses let these statements run again without failing. Courses are
        // keyed per course and user, video logs per category and user, and video records by lesson
        // alone.
        return new String[]{
                "CREATE TABLE IF NOT EXISTS qa_categories (id INTEGER PRIMARY KEY, json TEXT, parentId INTEGER,"
                        + " level INTEGER, sort INTEGER)",
                "CREATE TABLE IF NOT EXISTS courses (courseId INTEGER, userId INTEGER, name TEXT,"
                        + " first_category INTEGER, second_category INTEGER, category_id INTEGER, class_type INTEGER,"
                        + " category_name TEXT, second_category_name TEXT, start_time INTEGER, end_time INTEGER,"
                        + " is_expired INTEGER, sign_status INTEGER, course_type INTEGER, resource INTEGER,"
                        + " show_priority REAL, teacher_name TEXT, PRIMARY KEY (courseId, userId))",
                "CREATE TABLE IF NOT EXISTS notes (id INTEGER PRIMARY KEY, userId INTEGER, json TEXT)",
                "CREATE TABLE IF NOT EXISTS exam_records (id INTEGER PRIMARY KEY, userId INTEGER, json TEXT)",
                "CREATE TABLE IF NOT EXISTS video_records (lessonId INTEGER PRIMARY KEY, position INTEGER, duration INTEGER)",
                "CREATE TABLE IF NOT EXISTS video_logs (categoryId INTEGER, userId INTEGER, json TEXT, PRIMARY KEY (categoryId, userId))",
                "CREATE TABLE IF NOT EXISTS study_records (id INTEGER PRIMARY KEY, userId INTEGER, json TEXT)"
        };
    }

    @Override
    protected String[] getDropTableNames() {
        // These are the same seven tables that getCreateStatements creates; a new table needs
        // adding to both lists.
        return new String[]{"qa_categories", "courses", "notes", "exam_records", "study_records", "video_records", "video_logs"};
    }

    /**
     * Version 1 is the only version, so there is nothing to migrate.
     */
    @Override
    protected void upgradeTables(SQLiteDatabase db, int oldVer, int newVer) {
    }
}
