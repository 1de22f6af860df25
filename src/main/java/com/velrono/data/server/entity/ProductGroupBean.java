/*
 * Serializable product list that may be grouped: a group flag and a group name over
 * ProductTypeBean entries. Each entry holds counts, ids, a buy order id, a link string, positions
 * and flags, plus inner group fields. It also holds three lesson lists: DBLesson records, audio
 * lessons and StageLive entries. Most fields are public; only lastPlayLessonId and mp3List also
 * have setters.
 */
package com.velrono.data.server.entity;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.response.StudyCenterMP3LessonRes;
import java.io.Serializable;
import java.util.List;

public class ProductGroupBean implements Serializable {
    public List<ProductTypeBean> productList;
    public boolean isGroup;
    public String groupName;

    public static class ProductTypeBean implements Serializable {
        public int lessonCount;
        public int objType;
        public int objId;
        public String name;
        public int finishLessonCount;
        public int secondCategory;
        public long buyOrderId;
        public String jumpThirdUrl;
        public int groupId;
        public int lastPlayLessonId;
        public int selectPos;
        public int playLessonId;
        public boolean isExpand;
        public int studyType;
        public List<DBLesson> recordList;
        public int startStudyFlag;
        public List<StudyCenterMP3LessonRes.AudioLesson> mp3List;
        public List<StageLive> liveList;
        public String expectUpdateTimeString;
        public boolean innerIsGroup;
        public String innerGroupName;
        public int innerGroupIndex;
        public String playBack;

        public void setLastPlayLessonId(int lastPlayLessonId) {
            this.lastPlayLessonId = lastPlayLessonId;
        }

        public void setMp3List(List<StudyCenterMP3LessonRes.AudioLesson> mp3List) {
            this.mp3List = mp3List;
        }
    }
}
