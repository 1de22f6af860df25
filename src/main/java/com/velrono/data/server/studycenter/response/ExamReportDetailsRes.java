/*
 * Models that report as Serializable DTOs nested under one BaseRes. The grouped results
 * (QuestionListDTO) and the flat list (ResultVoDTO) use the same isRight coding, but only
 * ResultVoDTO turns it into a boolean. Apart from setErrorCount and isError, every member only
 * returns a field, so values arrive reflectively or stay at Java defaults.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

/**
 * A paper's answer report: the paper's groups with each question's result (exam papers), or the
 * flat result list (homework), the counts and score, and the learning advice with its courses.
 */
public class ExamReportDetailsRes extends BaseRes {
    private PaperDTO paper;
    private List<ResultVoDTO> questionAnswerResultVoList;
    /**
     * errorCount is a boolean despite its name and changes only through setErrorCount; it is not
     * derived from errorNum or from the result lists.
     */
    private boolean errorCount;
    private EpaperDTO epaper;
    private long updateDate;
    /**
     * usetime and accuracy are strings, so no unit conversion or number formatting happens here.
     */
    private String usetime;
    private EpaperLearningAdviceDTO epaperLearningAdvice;
    private String advice;
    private String accuracy;
    private int questionNum;
    private int rightNum;
    private int errorNum;
    private int noAnswerNum;
    /**
     * score is a boxed Double so it can be null, unlike the int counts, which read 0 when absent;
     * unboxing a null score throws NullPointerException, so check it first.
     */
    private Double score;

    public PaperDTO getPaper() {
        return paper;
    }

    public List<ResultVoDTO> getQuestionAnswerResultVoList() {
        return questionAnswerResultVoList;
    }

    public boolean isErrorCount() {
        return errorCount;
    }

    public void setErrorCount(boolean errorCount) {
        this.errorCount = errorCount;
    }

    public EpaperDTO getEpaper() {
        return epaper;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUsetime() {
        return usetime;
    }

    public EpaperLearningAdviceDTO getEpaperLearningAdvice() {
        return epaperLearningAdvice;
    }

    public String getAdvice() {
        return advice;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getNoAnswerNum() {
        return noAnswerNum;
    }

    public Double getScore() {
        return score;
    }

    public static class PaperDTO implements Serializable {
        /**
         * Paper and pass scores are ints, while the report's score is a nullable Double; a pass
         * check compares across types, e.g. score 59.5 against pass score 60 is below.
         */
        private int paperScore;
        private int paperPassScore;
        private List<GroupListDTO> groupList;

        public int getPaperScore() {
            return paperScore;
        }

        public int getPaperPassScore() {
            return paperPassScore;
        }

        public List<GroupListDTO> getGroupList() {
            return groupList;
        }

        public static class GroupListDTO implements Serializable {
            private String groupName;
            private List<QuestionListDTO> questionList;

            public String getGroupName() {
                return groupName;
            }

            public List<QuestionListDTO> getQuestionList() {
                return questionList;
            }

            /** One question's result: isRight is 1 right, 0 wrong, anything else not answered. */
            public static class QuestionListDTO implements Serializable {
                private int id;
                private int isRight;

                public int getId() {
                    return id;
                }

                public int getIsRight() {
                    return isRight;
                }
            }
        }
    }

    /** One homework question's result: isRight is 1 right, 0 wrong, anything else not answered. */
    public static class ResultVoDTO implements Serializable {
        /**
         * Question ids are long here but int in the grouped QuestionListDTO, so matching a flat
         * result to a grouped question needs widening the int.
         */
        private long id;
        private int isRight;

        public long getId() {
            return id;
        }

        public int getIsRight() {
            return isRight;
        }

        /**
         * True only for isRight == 0; an unanswered question, e.g. isRight 2 or -1, returns false,
         * so counting isError gives wrong answers only, not wrong plus blank.
         */
        public boolean isError() {
            return isRight == 0;
        }
    }

    public static class EpaperDTO implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * This advice is separate from the report's top-level advice field; nothing here copies one
     * into the other.
     */
    public static class EpaperLearningAdviceDTO implements Serializable {
        private String advice;
        private List<GoodsGroupListDTO> goodsGroupList;

        public String getAdvice() {
            return advice;
        }

        public List<GoodsGroupListDTO> getGoodsGroupList() {
            return goodsGroupList;
        }

        public static class GoodsGroupListDTO implements Serializable {
            private int id;
            private String name;
            private long firstCategory;
            private long secondCategory;
            private String secondCategoryName;
            /**
             * teachers and goodsGroupSellPointList are null when absent, so iterate them only
             * after a null check.
             */
            private List<TeachersDTO> teachers;
            private List<GoodsGroupSellPointListDTO> goodsGroupSellPointList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getFirstCategory() {
                return firstCategory;
            }

            public long getSecondCategory() {
                return secondCategory;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public List<TeachersDTO> getTeachers() {
                return teachers;
            }

            public List<GoodsGroupSellPointListDTO> getGoodsGroupSellPointList() {
                return goodsGroupSellPointList;
            }

            public static class TeachersDTO implements Serializable {
                private long id;
                private String name;
                private String pic;

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPic() {
                    return pic;
                }
            }

            public static class GoodsGroupSellPointListDTO implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
