package com.velrono.data;

import com.velrono.data.db.entity.DBLessonRelation;

/**
 * Storage views over the local database API of DataApiFactory (initDbApi must have run).
 */
public class DataRepository {

    private static final DataRepository INSTANCE = new DataRepository();

    private final LessonRelationStorage lessonRelationStorage = new LessonRelationStorage() {
        @Override
        public DBLessonRelation save(DBLessonRelation relation, long userId) {
            return DataApiFactory.getInstance().getLocalDbApi().saveLessonRelation(relation, userId);
        }
    };

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    public LessonRelationStorage getLessonRelationStorage() {
        return lessonRelationStorage;
    }

    public interface LessonRelationStorage {
        /**
         * Stores the relation under the user and returns it with its row id.
         */
        DBLessonRelation save(DBLessonRelation relation, long userId);
    }
}
