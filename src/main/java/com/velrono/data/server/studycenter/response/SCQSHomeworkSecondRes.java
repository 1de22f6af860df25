/*
 * Holds one product's homework lessons: SecondDTO carries the product's ids, type and name with
 * its lessons, each LessonBeanListDTO holding question ids, deadline, status, counts, accuracy and
 * local record state. Each lesson can point back to its SecondDTO through a transient field that
 * only setSecondDTO fills, and Java serialization drops that link. Record count, position and
 * homework flag have setters so local progress can be stored on the received lesson.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCQSHomeworkSecondRes extends BaseRes {
    private SecondDTO data;

    public SecondDTO getData() {
        return data;
    }

    public static class SecondDTO implements Serializable {
        private List<LessonBeanListDTO> lessonBeanList;
        private int productType;
        private int categoryId;
        private int goodsId;
        private String productName;
        private int secondCategory;
        private int buyOrderId;

        public List<LessonBeanListDTO> getLessonBeanList() {
            return lessonBeanList;
        }

        public int getProductType() {
            return productType;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getProductName() {
            return productName;
        }

        public int getSecondCategory() {
            return secondCategory;
        }

        public int getBuyOrderId() {
            return buyOrderId;
        }

        public static class LessonBeanListDTO implements Serializable {
            /**
             * questionIds holds Long while totalLessonIds holds strings, and
             * SCQuestionSetHomeworkRes keeps lesson ids as Integer, so comparing ids across these
             * types needs conversion.
             */
            private List<Long> questionIds;
            /**
             * deadline is a long that nothing here compares with the current time or with status,
             * so any overdue check is left to the caller.
             */
            private long deadline;
            private int lessonId;
            private long productId;
            /**
             * transient keeps Java serialization from writing the parent, which would otherwise
             * pull the whole SecondDTO and its lesson list into each serialized lesson; after
             * deserialization it reads null until setSecondDTO is called again.
             */
            private transient SecondDTO secondDTO;
            private String accuracyDecimal;
            private int recordCount;
            private int recordQuestionPosition;
            private List<String> totalLessonIds;
            private int status;
            private boolean hasHomeworkRecord;
            private String lessonName;
            private int finishCount;
            private int totalCount;
            /**
             * accuracy and accuracyDecimal are separate strings, and neither is computed from
             * finishCount or totalCount.
             */
            private String accuracy;
            private int collectCount;
            private int errorCount;

            public List<Long> getQuestionIds() {
                return questionIds;
            }

            public long getDeadline() {
                return deadline;
            }

            public int getLessonId() {
                return lessonId;
            }

            public long getProductId() {
                return productId;
            }

            public SecondDTO getSecondDTO() {
                return secondDTO;
            }

            /**
             * Stores the parent reference; call it for each lesson, for example while iterating
             * getLessonBeanList of its SecondDTO, before anything reads getSecondDTO, which
             * otherwise returns null.
             */
            public void setSecondDTO(SecondDTO secondDTO) {
                this.secondDTO = secondDTO;
            }

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public int getRecordQuestionPosition() {
                return recordQuestionPosition;
            }

            public void setRecordQuestionPosition(int recordQuestionPosition) {
                this.recordQuestionPosition = recordQuestionPosition;
            }

            public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
                this.hasHomeworkRecord = hasHomeworkRecord;
            }

            public String getAccuracyDecimal() {
                return accuracyDecimal;
            }

            public List<String> getTotalLessonIds() {
                return totalLessonIds;
            }

            public int getStatus() {
                return status;
            }

            public boolean isHasHomeworkRecord() {
                return hasHomeworkRecord;
            }

            public String getLessonName() {
                return lessonName;
            }

            public int getFinishCount() {
                return finishCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public int getErrorCount() {
                return errorCount;
            }
        }
    }
}
