/*
 * Keeps categories in qa_categories, storing the whole object as Gson JSON beside id, parentId,
 * level and sort columns used for filtering and ordering. Every read decodes only the json column,
 * so fields such as name and is_show come from the JSON. The visible-finders filter on is_show
 * after the query. CourseDao.save uses getCategoryName to fill course rows.
 */
package com.zaltenex.newclass.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velrono.data.server.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class QaCategoryDao extends TableDao {

    public List<Category> findByLevel(int level) {
        Object[] args = {level};
        return queryList("SELECT json FROM qa_categories WHERE level = ?", new CategoryRowMapper(), args);
    }

    @CheckResult
    @Nullable
    public Category findById(int id) {
        Object[] args = {id};
        return queryOne("SELECT json FROM qa_categories WHERE id = ?", new CategoryRowMapper(), args);
    }

    /**
     * Arguments are turned into strings before binding anyway, so this and findById(int) bind the
     * same text for the same id.
     */
    @Nullable
    public Category getCategory(String id) {
        Object[] args = {id};
        return queryOne("SELECT json FROM qa_categories WHERE id = ?", new CategoryRowMapper(), args);
    }

    @Nullable
    public Category getCategoryById(String id) {
        return getCategory(id);
    }

    /**
     * Null when no row matches or the mapper failed.
     */
    @Nullable
    public String getCategoryName(int id) {
        Category category = findById(id);
        if (category != null) {
            return category.name;
        }
        return null;
    }

    /**
     * A new Gson per call; REPLACE overwrites the row with the same id.
     */
    public void save(Category category) {
        Gson helper = new Gson();
        String sql = "REPLACE INTO qa_categories (id,json,parentId,level,sort) VALUES (?,?,?,?,?)";
        executeSafely(sql, new Object[]{category.id, helper.toJson(category), category.parent_id, category.level, category.sort});
    }

    /**
     * Each save runs as its own statement, with no shared transaction. A null list throws at the
     * loop, and a null element throws while its fields are read, which happens before
     * executeSafely runs.
     */
    public void saveCategories(List<Category> categories) {
        for (Category category : categories) {
            save(category);
        }
    }

    @Override
    public void clear() {
        deleteAll("qa_categories");
    }

    /**
     * Through queryInt, 0 can also mean the count failed.
     */
    public int count() {
        String sql = "SELECT COUNT(*) FROM qa_categories";
        return queryInt(sql, null);
    }

    public List<Category> findAll() {
        return queryList("SELECT json From qa_categories", new CategoryRowMapper(), null);
    }


    /**
     * Ordered by sort, highest first, then filtered in memory to is_show == 1, so the order is
     * kept. An empty result is returned as the same empty list.
     */
    public List<Category> findVisibleByLevel(int level) {
        Object[] args = {level};
        List<Category> categories = queryList("SELECT json FROM qa_categories WHERE level = ? order by sort desc", new CategoryRowMapper(), args);
        if (categories != null && categories.size() > 0) {
            List<Category> visibleCategrories = new ArrayList<>();
            for (Category category : categories) {
                if (category.is_show == 1) {
                    visibleCategrories.add(category);
                }
            }
            return visibleCategrories;
        }
        return categories;
    }

    /**
     * Same as findVisibleByLevel, but matches on parentId.
     */
    public List<Category> findVisibleByParentId(int parentId) {
        Object[] args = {parentId};
        List<Category> categories = queryList("select json from qa_categories where parentId = ? order by sort desc", new CategoryRowMapper(), args);
        if (categories != null && categories.size() > 0) {
            List<Category> visibleCategrories = new ArrayList<>();
            for (Category category : categories) {
                if (category.is_show == 1) {
                    visibleCategrories.add(category);
                }
            }
            return visibleCategrories;
        }
        return categories;
    }

    /**
     * No visibility filter and no ordering.
     */
    public List<Category> findByParentId(int parentId) {
        Object[] args = {parentId};
        return queryList("select json from qa_categories where parentId = ? ", new CategoryRowMapper(), args);
    }

    /**
     * All rows go in one transaction. Null entries are skipped, and any exception skips
     * setTransactionSuccessful, so none of the list is kept.
     */
    public void saveAll(List<Category> categoryList) {
        Gson helper = new Gson();
        if (categoryList != null && categoryList.size() > 0) {
            beginTransaction();
            SQLiteStatement statement = null;
            try {
                String sql = "REPLACE INTO qa_categories (id,json,parentId,level,sort) VALUES (?,?,?,?,?)";
                // One compiled statement is reused for every row, and the whole list shares the
                // transaction.
                statement = getWritableDatabase().compileStatement(sql);
                for (Category category : categoryList) {
                    if (category == null) continue;
                    statement.bindLong(1, category.id);
                    statement.bindString(2, helper.toJson(category));
                    statement.bindLong(3, category.parent_id);
                    statement.bindLong(4, category.level);
                    statement.bindLong(5, category.sort);
                    statement.execute();
                    // Clearing after each row makes each iteration start from empty bindings.
                    statement.clearBindings();
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (statement != null) {
                    // The statement is closed before the transaction ends.
                    statement.close();
                }
                endTransaction();
            }
        }
    }

    /**
     * The whole Category comes from the json column, which is why every query here selects only
     * json.
     */
    public static class CategoryRowMapper implements RowMapper<Category> {
        @Override
        public Category mapRow(Cursor cursor) throws Exception {
            Gson helper = new Gson();
            String json = cursor.getString(cursor.getColumnIndex("json"));
            return helper.fromJson(json, Category.class);
        }
    }

    /** The category of this id, or null (the study center's name for findById). */
    @Nullable
    public Category getCategoryById(int id) {
        return findById(id);
    }
}
