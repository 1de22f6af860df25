/*
 * Maps DBUserGoods objects to a 59-column SQLite table for greenDAO's AbstractDao. For each
 * Property, the ordinal is the column's position in createTable and its read offset in readEntity,
 * and its bind slot is the ordinal plus one. Thirteen entity fields are reached through both a
 * plain and a Safe-prefixed accessor pair, so each has two columns. bindValues writes the one
 * value to both, except that a null buyOrderId becomes 0 in one of them. readEntity sets each such
 * field twice, and the later column's value is what stays. Booleans are stored as 0 or 1, and the
 * entity's brandBean and subList have no column.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBUSER_GOODS", written as greenDAO 3 generates it.
 */
public class DBUserGoodsDao extends AbstractDao<DBUserGoods, Long> {

    /**
     * Also written literally in the createTable and dropTable SQL, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "DBUSER_GOODS";

    /**
     * Properties of entity DBUserGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key (the fourth argument). It is a Long so an unsaved
         * entity can leave it null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CsPro1 = new Property(1, boolean.class, "csPro1", false, "CS_PRO1");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        /**
         * SECOND_CATEGORY and SAFE_SECOND_CATEGORY_ID (ordinal 28) both come from the entity's
         * secondCategory field.
         */
        public final static Property SecondCategory = new Property(3, int.class, "secondCategory", false, "SECOND_CATEGORY");
        /**
         * From here, a Safe-prefixed property shares its entity field with a plain one further
         * down: SafeEndTime (4) with EndTime (15), SafeGoodsType (5) with GoodsType (27),
         * SafeScheduleType (7) with ScheduleType (54). IsGoodsUp, SignStatus, the four progress
         * strings, GoodsId, BuyOrderId and BuyType are paired the same way. Rows written by this
         * DAO hold equal values in both columns of a pair, apart from a null BuyOrderId.
         */
        public final static Property SafeEndTime = new Property(4, long.class, "safeEndTime", false, "SAFE_END_TIME");
        public final static Property SafeGoodsType = new Property(5, int.class, "safeGoodsType", false, "SAFE_GOODS_TYPE");
        public final static Property SecondCategoryName = new Property(6, String.class, "secondCategoryName", false, "SECOND_CATEGORY_NAME");
        public final static Property SafeScheduleType = new Property(7, int.class, "safeScheduleType", false, "SAFE_SCHEDULE_TYPE");
        public final static Property UserId = new Property(8, long.class, "userId", false, "USER_ID");
        public final static Property GoodsResourceType = new Property(9, int.class, "goodsResourceType", false, "GOODS_RESOURCE_TYPE");
        public final static Property LearningTime = new Property(10, int.class, "learningTime", false, "LEARNING_TIME");
        public final static Property SafeIsGoodsUp = new Property(11, int.class, "safeIsGoodsUp", false, "SAFE_IS_GOODS_UP");
        public final static Property SafeSignStatus = new Property(12, int.class, "safeSignStatus", false, "SAFE_SIGN_STATUS");
        public final static Property GoodsVaild = new Property(13, boolean.class, "goodsVaild", false, "GOODS_VAILD");
        public final static Property GoodsOutOfDate = new Property(14, boolean.class, "goodsOutOfDate", false, "GOODS_OUT_OF_DATE");
        public final static Property EndTime = new Property(15, long.class, "endTime", false, "END_TIME");
        public final static Property StudyPro = new Property(16, boolean.class, "studyPro", false, "STUDY_PRO");
        public final static Property SafeVideoProgress = new Property(17, String.class, "safeVideoProgress", false, "SAFE_VIDEO_PROGRESS");
        public final static Property SafeLiveProgress = new Property(18, String.class, "safeLiveProgress", false, "SAFE_LIVE_PROGRESS");
        public final static Property SafePaperProgress = new Property(19, String.class, "safePaperProgress", false, "SAFE_PAPER_PROGRESS");
        public final static Property SafeHomeworkProgress = new Property(20, String.class, "safeHomeworkProgress", false, "SAFE_HOMEWORK_PROGRESS");
        public final static Property StudyLength = new Property(21, long.class, "studyLength", false, "STUDY_LENGTH");
        public final static Property LessonCount = new Property(22, int.class, "lessonCount", false, "LESSON_COUNT");
        public final static Property SafeGoodsId = new Property(23, int.class, "safeGoodsId", false, "SAFE_GOODS_ID");
        /**
         * A primitive long, so the column is NOT NULL and a missing order id is stored as 0.
         * BuyOrderId at ordinal 31 is the nullable Long form of the same field.
         */
        public final static Property SafeBuyOrderId = new Property(24, long.class, "safeBuyOrderId", false, "SAFE_BUY_ORDER_ID");
        public final static Property SafeBuyType = new Property(25, int.class, "safeBuyType", false, "SAFE_BUY_TYPE");
        public final static Property GoodsId = new Property(26, int.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsType = new Property(27, int.class, "goodsType", false, "GOODS_TYPE");
        public final static Property SafeSecondCategoryId = new Property(28, int.class, "safeSecondCategoryId", false, "SAFE_SECOND_CATEGORY_ID");
        public final static Property TrialCourse = new Property(29, boolean.class, "trialCourse", false, "TRIAL_COURSE");
        public final static Property GoodCategory = new Property(30, String.class, "goodCategory", false, "GOOD_CATEGORY");
        public final static Property BuyOrderId = new Property(31, Long.class, "buyOrderId", false, "BUY_ORDER_ID");
        public final static Property SubListJson = new Property(32, String.class, "subListJson", false, "SUB_LIST_JSON");
        public final static Property CourseLiveBeanJson = new Property(33, String.class, "courseLiveBeanJson", false, "COURSE_LIVE_BEAN_JSON");
        public final static Property CategoryId = new Property(34, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property IsGoodsUp = new Property(35, int.class, "isGoodsUp", false, "IS_GOODS_UP");
        public final static Property BuyType = new Property(36, int.class, "buyType", false, "BUY_TYPE");
        public final static Property SignStatus = new Property(37, int.class, "signStatus", false, "SIGN_STATUS");
        public final static Property AgreementName = new Property(38, String.class, "agreementName", false, "AGREEMENT_NAME");
        public final static Property StartTime = new Property(39, Long.class, "startTime", false, "START_TIME");
        /**
         * CSPro and CsPro1 (ordinal 1) are two different boolean fields with two columns.
         */
        public final static Property CSPro = new Property(40, boolean.class, "CSPro", false, "CSPRO");
        public final static Property ProStudyProgress = new Property(41, String.class, "proStudyProgress", false, "PRO_STUDY_PROGRESS");
        public final static Property NeedSign = new Property(42, boolean.class, "needSign", false, "NEED_SIGN");
        public final static Property IsExpandState = new Property(43, int.class, "isExpandState", false, "IS_EXPAND_STATE");
        public final static Property BuyOrderType = new Property(44, long.class, "buyOrderType", false, "BUY_ORDER_TYPE");
        public final static Property RootGoodsId = new Property(45, int.class, "rootGoodsId", false, "ROOT_GOODS_ID");
        /**
         * SafeGoodsGroupId has its own entity field and no plain partner column.
         */
        public final static Property SafeGoodsGroupId = new Property(46, int.class, "safeGoodsGroupId", false, "SAFE_GOODS_GROUP_ID");
        public final static Property BiaoZhunKe = new Property(47, boolean.class, "biaoZhunKe", false, "BIAO_ZHUN_KE");
        public final static Property VideoProgress = new Property(48, String.class, "videoProgress", false, "VIDEO_PROGRESS");
        public final static Property LiveProgress = new Property(49, String.class, "liveProgress", false, "LIVE_PROGRESS");
        public final static Property HomeworkProgress = new Property(50, String.class, "homeworkProgress", false, "HOMEWORK_PROGRESS");
        public final static Property PaperProgress = new Property(51, String.class, "paperProgress", false, "PAPER_PROGRESS");
        public final static Property SubObjectCount = new Property(52, int.class, "subObjectCount", false, "SUB_OBJECT_COUNT");
        public final static Property LastExpireDay = new Property(53, int.class, "lastExpireDay", false, "LAST_EXPIRE_DAY");
        public final static Property ScheduleType = new Property(54, int.class, "scheduleType", false, "SCHEDULE_TYPE");
        public final static Property IsStudyPro = new Property(55, int.class, "isStudyPro", false, "IS_STUDY_PRO");
        public final static Property StudyProName = new Property(56, String.class, "studyProName", false, "STUDY_PRO_NAME");
        public final static Property BrandBeanJson = new Property(57, String.class, "brandBeanJson", false, "BRAND_BEAN_JSON");
        public final static Property CreateTime = new Property(58, long.class, "createTime", false, "CREATE_TIME");
    }

    public DBUserGoodsDao(DaoConfig config) {
        super(config);
    }

    public DBUserGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing when the table already exists; with false,
        // creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because readEntity reads by
        // position. Booleans are stored as INTEGER 0/1. Only the columns for Long and String
        // properties lack NOT NULL: _id, BUY_ORDER_ID, START_TIME and the text columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSER_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CS_PRO1\" INTEGER NOT NULL," + // 1: csPro1
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"SECOND_CATEGORY\" INTEGER NOT NULL," + // 3: secondCategory
                "\"SAFE_END_TIME\" INTEGER NOT NULL," + // 4: safeEndTime
                "\"SAFE_GOODS_TYPE\" INTEGER NOT NULL," + // 5: safeGoodsType
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 6: secondCategoryName
                "\"SAFE_SCHEDULE_TYPE\" INTEGER NOT NULL," + // 7: safeScheduleType
                "\"USER_ID\" INTEGER NOT NULL," + // 8: userId
                "\"GOODS_RESOURCE_TYPE\" INTEGER NOT NULL," + // 9: goodsResourceType
                "\"LEARNING_TIME\" INTEGER NOT NULL," + // 10: learningTime
                "\"SAFE_IS_GOODS_UP\" INTEGER NOT NULL," + // 11: safeIsGoodsUp
                "\"SAFE_SIGN_STATUS\" INTEGER NOT NULL," + // 12: safeSignStatus
                "\"GOODS_VAILD\" INTEGER NOT NULL," + // 13: goodsVaild
                "\"GOODS_OUT_OF_DATE\" INTEGER NOT NULL," + // 14: goodsOutOfDate
                "\"END_TIME\" INTEGER NOT NULL," + // 15: endTime
                "\"STUDY_PRO\" INTEGER NOT NULL," + // 16: studyPro
                "\"SAFE_VIDEO_PROGRESS\" TEXT," + // 17: safeVideoProgress
                "\"SAFE_LIVE_PROGRESS\" TEXT," + // 18: safeLiveProgress
                "\"SAFE_PAPER_PROGRESS\" TEXT," + // 19: safePaperProgress
                "\"SAFE_HOMEWORK_PROGRESS\" TEXT," + // 20: safeHomeworkProgress
                "\"STUDY_LENGTH\" INTEGER NOT NULL," + // 21: studyLength
                "\"LESSON_COUNT\" INTEGER NOT NULL," + // 22: lessonCount
                "\"SAFE_GOODS_ID\" INTEGER NOT NULL," + // 23: safeGoodsId
                "\"SAFE_BUY_ORDER_ID\" INTEGER NOT NULL," + // 24: safeBuyOrderId
                "\"SAFE_BUY_TYPE\" INTEGER NOT NULL," + // 25: safeBuyType
                "\"GOODS_ID\" INTEGER NOT NULL," + // 26: goodsId
                "\"GOODS_TYPE\" INTEGER NOT NULL," + // 27: goodsType
                "\"SAFE_SECOND_CATEGORY_ID\" INTEGER NOT NULL," + // 28: safeSecondCategoryId
                "\"TRIAL_COURSE\" INTEGER NOT NULL," + // 29: trialCourse
                "\"GOOD_CATEGORY\" TEXT," + // 30: goodCategory
                "\"BUY_ORDER_ID\" INTEGER," + // 31: buyOrderId
                "\"SUB_LIST_JSON\" TEXT," + // 32: subListJson
                "\"COURSE_LIVE_BEAN_JSON\" TEXT," + // 33: courseLiveBeanJson
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 34: categoryId
                "\"IS_GOODS_UP\" INTEGER NOT NULL," + // 35: isGoodsUp
                "\"BUY_TYPE\" INTEGER NOT NULL," + // 36: buyType
                "\"SIGN_STATUS\" INTEGER NOT NULL," + // 37: signStatus
                "\"AGREEMENT_NAME\" TEXT," + // 38: agreementName
                "\"START_TIME\" INTEGER," + // 39: startTime
                "\"CSPRO\" INTEGER NOT NULL," + // 40: CSPro
                "\"PRO_STUDY_PROGRESS\" TEXT," + // 41: proStudyProgress
                "\"NEED_SIGN\" INTEGER NOT NULL," + // 42: needSign
                "\"IS_EXPAND_STATE\" INTEGER NOT NULL," + // 43: isExpandState
                "\"BUY_ORDER_TYPE\" INTEGER NOT NULL," + // 44: buyOrderType
                "\"ROOT_GOODS_ID\" INTEGER NOT NULL," + // 45: rootGoodsId
                "\"SAFE_GOODS_GROUP_ID\" INTEGER NOT NULL," + // 46: safeGoodsGroupId
                "\"BIAO_ZHUN_KE\" INTEGER NOT NULL," + // 47: biaoZhunKe
                "\"VIDEO_PROGRESS\" TEXT," + // 48: videoProgress
                "\"LIVE_PROGRESS\" TEXT," + // 49: liveProgress
                "\"HOMEWORK_PROGRESS\" TEXT," + // 50: homeworkProgress
                "\"PAPER_PROGRESS\" TEXT," + // 51: paperProgress
                "\"SUB_OBJECT_COUNT\" INTEGER NOT NULL," + // 52: subObjectCount
                "\"LAST_EXPIRE_DAY\" INTEGER NOT NULL," + // 53: lastExpireDay
                "\"SCHEDULE_TYPE\" INTEGER NOT NULL," + // 54: scheduleType
                "\"IS_STUDY_PRO\" INTEGER NOT NULL," + // 55: isStudyPro
                "\"STUDY_PRO_NAME\" TEXT," + // 56: studyProName
                "\"BRAND_BEAN_JSON\" TEXT," + // 57: brandBeanJson
                "\"CREATE_TIME\" INTEGER NOT NULL" + // 58: createTime
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUSER_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUserGoods entity) {
        // After this clear, unbound slots are NULL. That is how the null Strings and Longs skipped
        // below reach their nullable columns; without the clear, a skipped slot could keep a value
        // from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite allocates the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are written as 1L or 0L, and readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.isCsPro1() ? 1L : 0L);

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
        // Slot 4 and slot 29 both receive secondCategory, through getSecondCategory here and
        // getSafeSecondCategoryId below.
        stmt.bindLong(4, entity.getSecondCategory());
        // Slots 5 and 16 both receive endTime, once through getSafeEndTime and once through
        // getEndTime. Every Safe-prefixed getter bound in this method doubles a plain one in the
        // same way, apart from getSafeGoodsGroupId.
        stmt.bindLong(5, entity.getSafeEndTime());
        stmt.bindLong(6, entity.getSafeGoodsType());

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(7, secondCategoryName);
        }
        stmt.bindLong(8, entity.getSafeScheduleType());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getGoodsResourceType());
        // learningTime is an int widened to long for binding into an INTEGER NOT NULL column.
        stmt.bindLong(11, entity.getLearningTime());
        stmt.bindLong(12, entity.getSafeIsGoodsUp());
        stmt.bindLong(13, entity.getSafeSignStatus());
        stmt.bindLong(14, entity.isGoodsVaild() ? 1L : 0L);
        stmt.bindLong(15, entity.isGoodsOutOfDate() ? 1L : 0L);
        stmt.bindLong(16, entity.getEndTime());
        stmt.bindLong(17, entity.isStudyPro() ? 1L : 0L);

        // The four Safe progress strings in slots 18 to 21 are the same strings bound again in
        // slots 49 to 52. A null one leaves both of its slots NULL.
        String safeVideoProgress = entity.getSafeVideoProgress();
        if (safeVideoProgress != null) {
            stmt.bindString(18, safeVideoProgress);
        }

        String safeLiveProgress = entity.getSafeLiveProgress();
        if (safeLiveProgress != null) {
            stmt.bindString(19, safeLiveProgress);
        }

        String safePaperProgress = entity.getSafePaperProgress();
        if (safePaperProgress != null) {
            stmt.bindString(20, safePaperProgress);
        }

        String safeHomeworkProgress = entity.getSafeHomeworkProgress();
        if (safeHomeworkProgress != null) {
            stmt.bindString(21, safeHomeworkProgress);
        }
        stmt.bindLong(22, entity.getStudyLength());
        stmt.bindLong(23, entity.getLessonCount());
        stmt.bindLong(24, entity.getSafeGoodsId());
        // getSafeBuyOrderId gives 0 for a null buyOrderId, so slot 25 always has a value even when
        // slot 32 below stays NULL.
        stmt.bindLong(25, entity.getSafeBuyOrderId());
        stmt.bindLong(26, entity.getSafeBuyType());
        // Slot 27 repeats slot 24's goodsId and slot 28 repeats slot 6's goodsType.
        stmt.bindLong(27, entity.getGoodsId());
        stmt.bindLong(28, entity.getGoodsType());
        stmt.bindLong(29, entity.getSafeSecondCategoryId());
        stmt.bindLong(30, entity.isTrialCourse() ? 1L : 0L);

        String goodCategory = entity.getGoodCategory();
        if (goodCategory != null) {
            stmt.bindString(31, goodCategory);
        }

        // For example, with buyOrderId null, slot 25 holds 0 and this slot is NULL; with 77, both
        // hold 77.
        Long buyOrderId = entity.getBuyOrderId();
        if (buyOrderId != null) {
            stmt.bindLong(32, buyOrderId);
        }

        String subListJson = entity.getSubListJson();
        if (subListJson != null) {
            stmt.bindString(33, subListJson);
        }

        String courseLiveBeanJson = entity.getCourseLiveBeanJson();
        if (courseLiveBeanJson != null) {
            stmt.bindString(34, courseLiveBeanJson);
        }
        // categoryId has a single column, unlike secondCategory.
        stmt.bindLong(35, entity.getCategoryId());
        stmt.bindLong(36, entity.getIsGoodsUp());
        stmt.bindLong(37, entity.getBuyType());
        stmt.bindLong(38, entity.getSignStatus());

        String agreementName = entity.getAgreementName();
        if (agreementName != null) {
            stmt.bindString(39, agreementName);
        }

        Long startTime = entity.getStartTime();
        // startTime is bound only when set; otherwise START_TIME is NULL.
        if (startTime != null) {
            stmt.bindLong(40, startTime);
        }
        stmt.bindLong(41, entity.isCSPro() ? 1L : 0L);

        String proStudyProgress = entity.getProStudyProgress();
        if (proStudyProgress != null) {
            stmt.bindString(42, proStudyProgress);
        }
        stmt.bindLong(43, entity.isNeedSign() ? 1L : 0L);
        stmt.bindLong(44, entity.getIsExpandState());
        stmt.bindLong(45, entity.getBuyOrderType());
        stmt.bindLong(46, entity.getRootGoodsId());
        // Slot 47 holds safeGoodsGroupId, the one Safe-prefixed field with no second column.
        stmt.bindLong(47, entity.getSafeGoodsGroupId());
        stmt.bindLong(48, entity.isBiaoZhunKe() ? 1L : 0L);

        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(49, videoProgress);
        }

        String liveProgress = entity.getLiveProgress();
        if (liveProgress != null) {
            stmt.bindString(50, liveProgress);
        }

        String homeworkProgress = entity.getHomeworkProgress();
        if (homeworkProgress != null) {
            stmt.bindString(51, homeworkProgress);
        }

        String paperProgress = entity.getPaperProgress();
        if (paperProgress != null) {
            stmt.bindString(52, paperProgress);
        }
        stmt.bindLong(53, entity.getSubObjectCount());
        stmt.bindLong(54, entity.getLastExpireDay());
        stmt.bindLong(55, entity.getScheduleType());
        stmt.bindLong(56, entity.getIsStudyPro());

        String studyProName = entity.getStudyProName();
        if (studyProName != null) {
            stmt.bindString(57, studyProName);
        }

        String brandBeanJson = entity.getBrandBeanJson();
        if (brandBeanJson != null) {
            stmt.bindString(58, brandBeanJson);
        }
        // Last of the 59 slots, for ordinal 58. A new column has to be added here, in the other
        // bindValues, in readEntity, in createTable and in Properties, with matching numbers.
        stmt.bindLong(59, entity.getCreateTime());
    }

    /**
     * Binds the same 59 slots as the DatabaseStatement overload, for the plain Android statement
     * type. An edit to one must be copied to the other, or the two paths write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUserGoods entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.isCsPro1() ? 1L : 0L);

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }
        stmt.bindLong(4, entity.getSecondCategory());
        stmt.bindLong(5, entity.getSafeEndTime());
        stmt.bindLong(6, entity.getSafeGoodsType());

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(7, secondCategoryName);
        }
        stmt.bindLong(8, entity.getSafeScheduleType());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getGoodsResourceType());
        stmt.bindLong(11, entity.getLearningTime());
        stmt.bindLong(12, entity.getSafeIsGoodsUp());
        stmt.bindLong(13, entity.getSafeSignStatus());
        stmt.bindLong(14, entity.isGoodsVaild() ? 1L : 0L);
        stmt.bindLong(15, entity.isGoodsOutOfDate() ? 1L : 0L);
        stmt.bindLong(16, entity.getEndTime());
        stmt.bindLong(17, entity.isStudyPro() ? 1L : 0L);

        String safeVideoProgress = entity.getSafeVideoProgress();
        if (safeVideoProgress != null) {
            stmt.bindString(18, safeVideoProgress);
        }

        String safeLiveProgress = entity.getSafeLiveProgress();
        if (safeLiveProgress != null) {
            stmt.bindString(19, safeLiveProgress);
        }

        String safePaperProgress = entity.getSafePaperProgress();
        if (safePaperProgress != null) {
            stmt.bindString(20, safePaperProgress);
        }

        String safeHomeworkProgress = entity.getSafeHomeworkProgress();
        if (safeHomeworkProgress != null) {
            stmt.bindString(21, safeHomeworkProgress);
        }
        stmt.bindLong(22, entity.getStudyLength());
        stmt.bindLong(23, entity.getLessonCount());
        stmt.bindLong(24, entity.getSafeGoodsId());
        stmt.bindLong(25, entity.getSafeBuyOrderId());
        stmt.bindLong(26, entity.getSafeBuyType());
        stmt.bindLong(27, entity.getGoodsId());
        stmt.bindLong(28, entity.getGoodsType());
        stmt.bindLong(29, entity.getSafeSecondCategoryId());
        stmt.bindLong(30, entity.isTrialCourse() ? 1L : 0L);

        String goodCategory = entity.getGoodCategory();
        if (goodCategory != null) {
            stmt.bindString(31, goodCategory);
        }

        Long buyOrderId = entity.getBuyOrderId();
        if (buyOrderId != null) {
            stmt.bindLong(32, buyOrderId);
        }

        String subListJson = entity.getSubListJson();
        if (subListJson != null) {
            stmt.bindString(33, subListJson);
        }

        String courseLiveBeanJson = entity.getCourseLiveBeanJson();
        if (courseLiveBeanJson != null) {
            stmt.bindString(34, courseLiveBeanJson);
        }
        stmt.bindLong(35, entity.getCategoryId());
        stmt.bindLong(36, entity.getIsGoodsUp());
        stmt.bindLong(37, entity.getBuyType());
        stmt.bindLong(38, entity.getSignStatus());

        String agreementName = entity.getAgreementName();
        if (agreementName != null) {
            stmt.bindString(39, agreementName);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(40, startTime);
        }
        stmt.bindLong(41, entity.isCSPro() ? 1L : 0L);

        String proStudyProgress = entity.getProStudyProgress();
        if (proStudyProgress != null) {
            stmt.bindString(42, proStudyProgress);
        }
        stmt.bindLong(43, entity.isNeedSign() ? 1L : 0L);
        stmt.bindLong(44, entity.getIsExpandState());
        stmt.bindLong(45, entity.getBuyOrderType());
        stmt.bindLong(46, entity.getRootGoodsId());
        stmt.bindLong(47, entity.getSafeGoodsGroupId());
        stmt.bindLong(48, entity.isBiaoZhunKe() ? 1L : 0L);

        String videoProgress = entity.getVideoProgress();
        if (videoProgress != null) {
            stmt.bindString(49, videoProgress);
        }

        String liveProgress = entity.getLiveProgress();
        if (liveProgress != null) {
            stmt.bindString(50, liveProgress);
        }

        String homeworkProgress = entity.getHomeworkProgress();
        if (homeworkProgress != null) {
            stmt.bindString(51, homeworkProgress);
        }

        String paperProgress = entity.getPaperProgress();
        if (paperProgress != null) {
            stmt.bindString(52, paperProgress);
        }
        stmt.bindLong(53, entity.getSubObjectCount());
        stmt.bindLong(54, entity.getLastExpireDay());
        stmt.bindLong(55, entity.getScheduleType());
        stmt.bindLong(56, entity.getIsStudyPro());

        String studyProName = entity.getStudyProName();
        if (studyProName != null) {
            stmt.bindString(57, studyProName);
        }

        String brandBeanJson = entity.getBrandBeanJson();
        if (brandBeanJson != null) {
            stmt.bindString(58, brandBeanJson);
        }
        stmt.bindLong(59, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, at the first of this entity's columns. A NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUserGoods readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, so brandBean and subList, which have no column, stay null on it.
        DBUserGoods entity = new DBUserGoods();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUserGoods entity, int offset) {
        // Columns are read at offset plus the ordinal: with offset 0, CREATE_TIME is column 58,
        // and with offset 10 it is column 68.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getShort(...) != 0 turns the stored 0/1 back into a boolean, so any nonzero value reads
        // as true.
        entity.setCsPro1(cursor.getShort(offset + 1) != 0);
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Replaced by SAFE_SECOND_CATEGORY_ID at offset + 28, since both setters write
        // secondCategory.
        entity.setSecondCategory(cursor.getInt(offset + 3));
        // Replaced by END_TIME at offset + 15, because both setters write endTime. If the two
        // columns ever differ, the later one decides. The same holds for goodsType (5, then 27),
        // scheduleType (7, then 54), isGoodsUp (11, then 35) and signStatus (12, then 37).
        entity.setSafeEndTime(cursor.getLong(offset + 4));
        entity.setSafeGoodsType(cursor.getInt(offset + 5));
        entity.setSecondCategoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSafeScheduleType(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getLong(offset + 8));
        entity.setGoodsResourceType(cursor.getInt(offset + 9));
        entity.setLearningTime(cursor.getInt(offset + 10));
        entity.setSafeIsGoodsUp(cursor.getInt(offset + 11));
        entity.setSafeSignStatus(cursor.getInt(offset + 12));
        entity.setGoodsVaild(cursor.getShort(offset + 13) != 0);
        entity.setGoodsOutOfDate(cursor.getShort(offset + 14) != 0);
        entity.setEndTime(cursor.getLong(offset + 15));
        entity.setStudyPro(cursor.getShort(offset + 16) != 0);
        // These four strings are set again from offsets 48, 49, 51 and 50, and those later values
        // replace what is read here.
        entity.setSafeVideoProgress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSafeLiveProgress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSafePaperProgress(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSafeHomeworkProgress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStudyLength(cursor.getLong(offset + 21));
        entity.setLessonCount(cursor.getInt(offset + 22));
        // goodsId is set again from offset + 26, and buyType from offset + 36 after offset + 25.
        entity.setSafeGoodsId(cursor.getInt(offset + 23));
        // Sets buyOrderId to the column value, 0 included, but only until offset + 31 is read.
        entity.setSafeBuyOrderId(cursor.getLong(offset + 24));
        entity.setSafeBuyType(cursor.getInt(offset + 25));
        entity.setGoodsId(cursor.getInt(offset + 26));
        entity.setGoodsType(cursor.getInt(offset + 27));
        entity.setSafeSecondCategoryId(cursor.getInt(offset + 28));
        entity.setTrialCourse(cursor.getShort(offset + 29) != 0);
        entity.setGoodCategory(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Runs after the SAFE_BUY_ORDER_ID read and replaces it. A NULL here leaves buyOrderId
        // null even though offset + 24 held 0, so an entity saved with a null order id loads back
        // as null.
        entity.setBuyOrderId(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setSubListJson(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCourseLiveBeanJson(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCategoryId(cursor.getInt(offset + 34));
        entity.setIsGoodsUp(cursor.getInt(offset + 35));
        entity.setBuyType(cursor.getInt(offset + 36));
        entity.setSignStatus(cursor.getInt(offset + 37));
        entity.setAgreementName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // A NULL START_TIME gives a null startTime rather than 0.
        entity.setStartTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setCSPro(cursor.getShort(offset + 40) != 0);
        entity.setProStudyProgress(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setNeedSign(cursor.getShort(offset + 42) != 0);
        entity.setIsExpandState(cursor.getInt(offset + 43));
        entity.setBuyOrderType(cursor.getLong(offset + 44));
        entity.setRootGoodsId(cursor.getInt(offset + 45));
        entity.setSafeGoodsGroupId(cursor.getInt(offset + 46));
        entity.setBiaoZhunKe(cursor.getShort(offset + 47) != 0);
        entity.setVideoProgress(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setLiveProgress(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setHomeworkProgress(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setPaperProgress(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setSubObjectCount(cursor.getInt(offset + 52));
        entity.setLastExpireDay(cursor.getInt(offset + 53));
        entity.setScheduleType(cursor.getInt(offset + 54));
        entity.setIsStudyPro(cursor.getInt(offset + 55));
        entity.setStudyProName(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBrandBeanJson(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // The last column, at offset + 58, so each entity takes 59 cursor columns, from offset to
        // offset + 58.
        entity.setCreateTime(cursor.getLong(offset + 58));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBUserGoods entity, long rowId) {
        // Stores the row id SQLite chose, so an entity inserted with a null id carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBUserGoods entity) {
        // Null for a null entity and for one never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUserGoods entity) {
        // Dereferences entity, so it needs a non-null argument. It returns true once the entity
        // has a primary key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
