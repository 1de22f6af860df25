/*
 * Carries one study-plan resource, a material or a video, as a mutable bean with no logic beyond
 * two number-to-text setters. CSProDownloadItem and CSProDownloadLesson hold one as their data:
 * they read its address, names, ids and size to queue a download, then copy its goods, category,
 * product, path and alias fields into the saved database row. Size and path source are kept as
 * text, so the overloaded setters store numbers in decimal form, and the size is parsed back when
 * a list asks for file size. Every field is a primitive or a String, so the whole bean can be
 * written with Java serialization.
 */
package com.zaltenex.newclass.cspro.entity;

import java.io.Serializable;

/**
 * A material or video of the study plan as the download list keeps it: what it is, where it comes from and the plan row it belongs to.
 */
public class CSProDownloadInfo implements Serializable {
    /**
     * Ids are of mixed widths: class, lesson, path, file resource and product ids are long, while
     * object, resource, category and goods ids are int.
     */
    private long classId;
    private String className;
    private int courseType;
    private String courseName;
    private int pathType;
    private String pathName;
    private long lessonId;
    private String planDate;
    /**
     * The video download class uses objName as its file name, title and saved lesson name, and the
     * downloaded-resource view shows an object name in preference to a resource name.
     */
    private int objId;
    private String objName;
    private int resourceType;
    private long pathId;
    /**
     * Becomes getId of both download classes and is copied into the saved row as its resource id.
     */
    private int resourceId;
    /**
     * The material download class uses this as its file name and title, and passes it to the
     * download manager when queuing.
     */
    private String resourceName;
    /**
     * Download address, handed unchanged to the download manager by both download classes'
     * startDownload.
     */
    private String pakurl;
    /**
     * Kept as text; both download classes trim it and parse it as a long in getFileSize, giving 0
     * when it is null or not a number.
     */
    private String size;
    private long fileResourceId;
    private int sourceType;
    private String fileResourceName;
    /**
     * Category and second-category ids go into the material row only; the video row takes just the
     * two names.
     */
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private String date;
    /**
     * Goods id and name, product id, path id and category alias are copied into both kinds of
     * saved row.
     */
    private int goodsId;
    private String goodsName;
    private long productId;
    private int scene;
    /**
     * Copied into the saved row's category alias, which CSProDownloadResource later reads into its
     * planName.
     */
    private String categoryAlias;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getPathType() {
        return pathType;
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getPakurl() {
        return pakurl;
    }

    public void setPakurl(String pakurl) {
        this.pakurl = pakurl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getFileResourceId() {
        return fileResourceId;
    }

    public void setFileResourceId(long fileResourceId) {
        this.fileResourceId = fileResourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFileResourceName() {
        return fileResourceName;
    }

    public void setFileResourceName(String fileResourceName) {
        this.fileResourceName = fileResourceName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }

    /**
     * Cover, stage and the fields below are ordinary bean fields like the rest; neither download
     * class reads them.
     */
    private String cover;
    private int stage;
    private String stageName;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Path source is a String with two setters: one stores text as given, and the int overload
     * stores its decimal form.
     */
    private String pathSource;
    private int belongResourceId;
    private String belongResourceName;
    private int belongResourceType;

    public String getPathSource() {
        return pathSource;
    }

    public void setPathSource(String pathSource) {
        this.pathSource = pathSource;
    }

    public int getBelongResourceId() {
        return belongResourceId;
    }

    public void setBelongResourceId(int belongResourceId) {
        this.belongResourceId = belongResourceId;
    }

    public String getBelongResourceName() {
        return belongResourceName;
    }

    public void setBelongResourceName(String belongResourceName) {
        this.belongResourceName = belongResourceName;
    }

    public int getBelongResourceType() {
        return belongResourceType;
    }

    public void setBelongResourceType(int belongResourceType) {
        this.belongResourceType = belongResourceType;
    }

    /**
     * Stores the number as decimal text, so 3 becomes "3"; getPathSource then returns that text,
     * not an int.
     */
    public void setPathSource(int pathSource) {
        this.pathSource = String.valueOf(pathSource);
    }

    /**
     * Stores the size as decimal text, so 1048576L becomes "1048576"; getFileSize in the download
     * classes trims it and parses it back to the same long.
     */
    public void setSize(long size) {
        this.size = String.valueOf(size);
    }
}
