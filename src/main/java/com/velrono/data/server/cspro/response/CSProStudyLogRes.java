/*
 * Shapes the study log: data is a StudyLogDataBean with an id and a list of StudyLogBean days,
 * each pairing a date string with KnowledgeListBean items. Each item describes one studied object,
 * its resource and file, its answer record, study length and completion, and its place among
 * sibling items. CSProKnowledgeListRes and the sections of CSProStudyLogChapterRes use the same
 * item type, so field changes here reach all three responses. Most fields are read-only;
 * brotherSize, brotherIndex and materialDownloadFilePath have setters, so callers can fill them on
 * an existing item.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CSProStudyLogRes extends BaseRes {
    private StudyLogDataBean data;

    public StudyLogDataBean getData() {
        return data;
    }

    public static class StudyLogDataBean implements Serializable {
        private List<StudyLogBean> list;
        private long id;

        public List<StudyLogBean> getList() {
            return list;
        }

        public long getId() {
            return id;
        }

        public static class StudyLogBean implements Serializable {
            /**
             * The date is kept as text, and no format is enforced in this class.
             */
            private String date;
            private List<StudyLogDataBean.StudyLogBean.KnowledgeListBean> knowledgeList;

            public String getDate() {
                return date;
            }

            public List<StudyLogDataBean.StudyLogBean.KnowledgeListBean> getKnowledgeList() {
                return knowledgeList;
            }

            /**
             * Ids use mixed widths: objId, resourceId and fileResourceId are int, while
             * userAnswerId, chapter and pathId are long, so take care when matching them against
             * ids from other responses.
             */
            public static class KnowledgeListBean implements Serializable {
                private int objType;
                private int resourceType;
                private int objId;
                private String objName;
                private long userAnswerId;
                private long chapter;
                private long pathId;
                /**
                 * The mastery rate is text, not a number, so it must be parsed before comparing.
                 */
                private String masteryRateStr;
                private long studyLength;
                /**
                 * The setters store brotherSize and brotherIndex without checks, so an index of 5
                 * with a size of 3 is accepted as is.
                 */
                private int brotherSize;
                private int brotherIndex;
                private boolean inMiddle;
                private boolean hasQuestions;
                private String fileResourceUrl;
                /**
                 * materialDownloadFilePath has a setter while fileResourceUrl has none, so only
                 * the path can be changed on an existing item.
                 */
                private String materialDownloadFilePath;
                /**
                 * isComplete is an int, not a boolean; getIsComplete returns the raw value, so
                 * callers decide which numbers count as done.
                 */
                private int isComplete;
                /**
                 * quesitonIds is an ArrayList of boxed Long ids and may be null; the hasQuestions
                 * flag is a separate field that nothing here ties to this list.
                 */
                private ArrayList<Long> quesitonIds;
                private int fileResourceId;
                private long fileResourceSize;
                private String resourceName;
                private String fileResourceName;
                private int resourceId;
                /** The mastery the knowledge point asks for (掌握要求). */
                private String kMasterName;

                public int getObjType() {
                    return objType;
                }

                public int getResourceType() {
                    return resourceType;
                }

                public int getObjId() {
                    return objId;
                }

                public String getObjName() {
                    return objName;
                }

                public long getUserAnswerId() {
                    return userAnswerId;
                }

                public long getChapter() {
                    return chapter;
                }

                public long getPathId() {
                    return pathId;
                }

                public String getMasteryRateStr() {
                    return masteryRateStr;
                }

                public long getStudyLength() {
                    return studyLength;
                }

                public int getBrotherSize() {
                    return brotherSize;
                }

                public void setBrotherSize(int brotherSize) {
                    this.brotherSize = brotherSize;
                }

                public int getBrotherIndex() {
                    return brotherIndex;
                }

                public void setBrotherIndex(int brotherIndex) {
                    this.brotherIndex = brotherIndex;
                }

                public boolean isInMiddle() {
                    return inMiddle;
                }

                public boolean isHasQuestions() {
                    return hasQuestions;
                }

                public String getFileResourceUrl() {
                    return fileResourceUrl;
                }

                public String getMaterialDownloadFilePath() {
                    return materialDownloadFilePath;
                }

                public void setMaterialDownloadFilePath(String materialDownloadFilePath) {
                    this.materialDownloadFilePath = materialDownloadFilePath;
                }

                public int getIsComplete() {
                    return isComplete;
                }

                public ArrayList<Long> getQuesitonIds() {
                    return quesitonIds;
                }

                public int getFileResourceId() {
                    return fileResourceId;
                }

                public long getFileResourceSize() {
                    return fileResourceSize;
                }

                public String getResourceName() {
                    return resourceName;
                }

                public String getFileResourceName() {
                    return fileResourceName;
                }

                public int getResourceId() {
                    return resourceId;
                }

                public String getkMasterName() {
                    return kMasterName;
                }
            }
        }
    }
}
