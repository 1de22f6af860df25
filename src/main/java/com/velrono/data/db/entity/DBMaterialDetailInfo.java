/*
 * Plain serializable record for one row of the DBMATERIAL_DETAIL_INFO table. Each persisted field
 * is read and written only through its getter and setter, which DBMaterialDetailInfoDao calls in a
 * fixed column order when it binds an insert or fills the object from a cursor. The id stays null
 * until the row is inserted, and then the DAO writes the SQLite row id back through setId. The two
 * category setters also accept an Integer and store its decimal text, so numbers from callers and
 * strings from the DAO end up in the same String field. A few accessors derive a value instead of
 * returning a field, such as getSafeID mapping a missing id to 0.
 */
package com.velrono.data.db.entity;

/**
 * Table DBMATERIAL_DETAIL_INFO; DAO: DBMaterialDetailInfoDao.
 */
public class DBMaterialDetailInfo implements java.io.Serializable {
    /**
     * Boxed so that null can mean not yet stored. A null id is left unbound on insert, SQLite
     * assigns the row id, and that id comes back through setId.
     */
    private Long id;
    private String materialDownloadUrl;
    private long downloadID;
    private long materialSizeByte;
    private String materialFileFormat;
    private long materialID;
    private int userType;
    private String materialName;
    private String materialStringSize;
    private long safeMaterialSizeByte;
    private long safeDownloadID;
    private long materialGroupID;
    private long userID;
    private int productId;
    private String productName;
    private int goodsId;
    private int materialUploadStatus;
    /**
     * Kept as text in both the object and the table; the Integer overload of the setter converts
     * numbers, for example 12 becomes "12".
     */
    private String materialFirstCategoryID;
    private String materialSecondCategoryID;
    /**
     * Unlike the two category ids above, this is a plain int backed by a NOT NULL column, so it
     * defaults to 0 rather than null.
     */
    private int materialCategoryID;
    private String goodsName;
    private int scheduleId;
    private String scheduleName;
    private int stageGroupId;
    private String stageGroupName;
    private int stageId;
    private String stageName;
    private String scheduleAlia;
    /**
     * The DAO has no property or column for this field, so it is never written to the table. An
     * entity loaded from a cursor has it at 0 until it is set by hand, though it still travels
     * with Java serialization.
     */
    private int dbLessonID;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public long getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    public long getMaterialSizeByte() {
        return materialSizeByte;
    }

    public void setMaterialSizeByte(long materialSizeByte) {
        this.materialSizeByte = materialSizeByte;
    }

    public String getMaterialFileFormat() {
        return materialFileFormat;
    }

    public void setMaterialFileFormat(String materialFileFormat) {
        this.materialFileFormat = materialFileFormat;
    }

    public long getMaterialID() {
        return materialID;
    }

    public void setMaterialID(long materialID) {
        this.materialID = materialID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialStringSize() {
        return materialStringSize;
    }

    public void setMaterialStringSize(String materialStringSize) {
        this.materialStringSize = materialStringSize;
    }

    public long getSafeMaterialSizeByte() {
        return materialSizeByte;
    }

    public void setSafeMaterialSizeByte(long safeMaterialSizeByte) {
        this.safeMaterialSizeByte = safeMaterialSizeByte;
    }

    public long getSafeID() {
        // Unboxing a null Long would throw NullPointerException, so the null check comes first. An
        // entity that was never inserted reports 0, and one stored as row 42 reports 42.
        return id == null ? 0 : id;
    }

    public long getSafeMaterialID() {
        return materialID;
    }

    public long getSafeDownloadID() {
        return downloadID;
    }

    public void setSafeDownloadID(long safeDownloadID) {
        this.safeDownloadID = safeDownloadID;
    }

    public long getMaterialGroupID() {
        return materialGroupID;
    }

    public void setMaterialGroupID(long materialGroupID) {
        this.materialGroupID = materialGroupID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getMaterialUploadStatus() {
        return materialUploadStatus;
    }

    public void setMaterialUploadStatus(int materialUploadStatus) {
        this.materialUploadStatus = materialUploadStatus;
    }

    public String getMaterialFirstCategoryID() {
        return materialFirstCategoryID;
    }

    public void setMaterialFirstCategoryID(String materialFirstCategoryID) {
        this.materialFirstCategoryID = materialFirstCategoryID;
    }

    /** the section number as the first category id (null stays null) */
    public void setMaterialFirstCategoryID(Integer materialFirstCategoryID) {
        // String.valueOf gives the decimal form, so 3 is stored as "3" and -1 as "-1". Because
        // this overload and the String one both accept a reference type, a call with a bare null
        // literal does not compile and needs a cast to pick one.
        this.materialFirstCategoryID = materialFirstCategoryID == null ? null : String.valueOf(materialFirstCategoryID);
    }

    public String getMaterialSecondCategoryID() {
        return materialSecondCategoryID;
    }

    public void setMaterialSecondCategoryID(String materialSecondCategoryID) {
        this.materialSecondCategoryID = materialSecondCategoryID;
    }

    /** the position as the second category id (null stays null) */
    public void setMaterialSecondCategoryID(Integer materialSecondCategoryID) {
        // Same conversion as for the first category id, so 15 becomes "15". The DAO reads this
        // column with getString, so its reads always go to the String overload.
        this.materialSecondCategoryID = materialSecondCategoryID == null ? null : String.valueOf(materialSecondCategoryID);
    }

    public int getMaterialCategoryID() {
        return materialCategoryID;
    }

    public void setMaterialCategoryID(int materialCategoryID) {
        this.materialCategoryID = materialCategoryID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public String getStageGroupName() {
        return stageGroupName;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getDbLessonID() {
        return dbLessonID;
    }

    public void setDbLessonID(int dbLessonID) {
        this.dbLessonID = dbLessonID;
    }

    public String getScheduleAlia() {
        return scheduleAlia;
    }

    public void setScheduleAlia(String scheduleAlia) {
        this.scheduleAlia = scheduleAlia;
    }
}
