/*
 * Mutable data holder for one item, carrying display text, answer and lesson counters, time
 * values, exam, paper, goods and course identifiers, list positions and several flags. Every field
 * has a plain getter and setter that stores or returns the value as given, with no validation and
 * no field derived from another, so callers must keep any relation between fields themselves. It
 * implements Serializable with no declared serialVersionUID, so the runtime computes one from the
 * class's shape; adding, removing or retyping a field changes it and stops instances serialized
 * before the change from being read back.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.bean;

import java.io.Serializable;

public class QuestionSetItem implements Serializable {

    /**
     * title, name, examName, goodsName, courseName, sectionName and categoryName are separate
     * strings; setting one never fills another, and any of them is null until its setter is
     * called.
     */
    private String title;
    private String desc;
    private String subtitle;
    /**
     * total, count, answered, answerCount, lessonCount and lessonTotal are independent counters
     * with no bounds check: answered can exceed total, and a negative value is stored as is.
     */
    private int total;
    private int count;
    private int answered;
    /**
     * progress is stored, not computed: with total 10 and answered 4 it still holds whatever
     * setProgress last wrote, or 0 if it was never called, so callers that change the counters
     * must update it too.
     */
    private int progress;
    private int lessonId;
    /**
     * The explicit false matches the default a boolean field gets anyway; finished and locked
     * start false and change only through their setters.
     */
    private boolean finished = false;
    private int answerCount;
    private int lessonCount;
    private int lessonTotal;
    private int index;
    /**
     * state starts at 0; status and type are separate ints with no link to it, so setting one
     * leaves the others untouched.
     */
    private int state = 0;
    /**
     * timestamp, startTime, deadline and endTime are plain longs with no unit fixed here and no
     * ordering check, so an endTime earlier than startTime is accepted.
     */
    private long timestamp;
    private long startTime;
    private long deadline;
    private boolean locked = false;
    private int status;
    /**
     * Boxed Integer, unlike the other ids, so it is null until setCategoryId is called; assigning
     * getCategoryId() to an int while it is null throws NullPointerException during unboxing.
     */
    private Integer categoryId;
    private int sort;
    private int id;
    private String name;
    private boolean hasHomeworkRecord;
    private int recordCount;
    private int mockTestId;
    private int paperId;
    private int paperType;
    private int examType;
    private int sortType;
    /**
     * recordId and mockExamId are long while mockTestId, paperId and the other ids are int;
     * mockTestId and mockExamId are separate fields that nothing here keeps in step.
     */
    private long recordId;
    private int questionPosition;
    private int type;
    private long endTime;
    private int examId;
    private String examName;
    private int goodsId;
    private String goodsName;
    private String courseName;
    private int chapterId;
    private int subjectId;
    private int courseId;
    private int classId;
    private long mockExamId;
    /**
     * Also a boxed Integer that may be null, unlike index, questionPosition,
     * recordQuestionPosition, startPosition and tabIndex, which start at 0.
     */
    private Integer position;
    private int fragmentType;
    private int recordQuestionPosition;
    private int startPosition;
    private String sectionName;
    private int tabIndex;
    /**
     * collect, collection and favorite are three separate flags; setting one leaves the other two
     * unchanged, so a reader sees a change only through the flag that was set.
     */
    private boolean collect;
    private boolean collection;
    private boolean favorite;
    private String categoryName;
    private int level;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLessonTotal() {
        return lessonTotal;
    }

    public int getAnswered() {
        return answered;
    }

    public String getDesc() {
        return desc;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setLessonTotal(int lessonTotal) {
        this.lessonTotal = lessonTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasHomeworkRecord() {
        return hasHomeworkRecord;
    }

    public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
        this.hasHomeworkRecord = hasHomeworkRecord;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public void setMockTestId(int mockTestId) {
        this.mockTestId = mockTestId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public long getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(long mockExamId) {
        this.mockExamId = mockExamId;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Accepts null, so getPosition can return null again after a value was set.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public int getRecordQuestionPosition() {
        return recordQuestionPosition;
    }

    public void setRecordQuestionPosition(int recordQuestionPosition) {
        this.recordQuestionPosition = recordQuestionPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Accepts null, which puts categoryId back into its unset state.
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
