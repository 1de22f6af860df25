/*
 * Grades and describes practice questions: isCorrect compares the first topic's expected answer
 * with the user's answer, and isAnswered checks that answers exist. The remaining static helpers
 * join answer lists, sort option letters and map type codes to display names. Expected answers
 * come from option text for type 4 and 5 topics and from sorted option letters otherwise. The
 * user's answer is taken from the first non-empty of three sources. Both checks treat position 6
 * on its own path.
 */
package com.zaltenex.newclass.studycenter.practice;

import android.text.Html;
import android.text.TextUtils;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.QuestionAnswerDetail;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.DurationFormatter;

import java.util.Arrays;
import java.util.List;

public class AnswerChecker {

    public static boolean isCorrect(QuestionInfo question) {
        // A question at position 6 is never graded here; it returns false before any topic is
        // read.
        if (question.position == 6) {
            return false;
        }
        // Only the first topic is graded, so topicList must be non-empty.
        Homework.Topic topic = question.homework.topicList.get(0);
        AnswerDetail answerDetail = topic.answerDetail;
        QuestionAnswerDetail questionAnswerDetail = topic.questionAnswerDetail;

        String rightAnswers = "";
        boolean isContent = false;
        boolean isCompound = false;
        // Type 4 and 5 topics are graded against option text, and type 5 also accepts any real
        // answer as correct.
        if (topic.qtype == 4) {   //填空
            isContent = true;

        } else if (topic.qtype == 5) {   //简答
            isCompound = true;
            isContent = true;
        }

        if (isContent) {
            if (topic != null && topic.optionList != null) {
                int count = topic.optionList.size();
                if (count > 0) {
                    for (int j = 0; j < count; j++) {
                        Homework.Option option = topic.optionList.get(j);

                        // Each option's HTML is reduced to plain text, normalized and appended
                        // with no separator, so options "a" and "b" give the expected answer "ab".
                        rightAnswers +=
                                DurationFormatter.normalizeText(Html.fromHtml(option.content).toString());
                    }
                }
            }

        } else {
            // Commas are stripped and the letters sorted, so an answerOption of "C,A" becomes
            // "AC".
            rightAnswers = sortChars(topic.answerOption.replaceAll(",", ""));
        }

        String answer = "未作答";
        // The user's answer comes from topic.userAnswer first, then answerDetail, then answerStr;
        // if none has content, the not-answered placeholder stays.
        if (topic.userAnswer != null && topic.userAnswer.answer != null && topic.userAnswer.answer.size() > 0) {
            answer = joinAnswers(topic.userAnswer.answer);
        } else if (answerDetail != null && answerDetail.answer != null && answerDetail.answer.size() > 0) {
            answer = joinAnswers(answerDetail.answer);
        } else if (questionAnswerDetail != null && !TextUtils.isEmpty(questionAnswerDetail.answerStr)) {
            answer = questionAnswerDetail.answerStr;
        }

        // 简答题只要作答即视为正确
        if (isCompound && !TextUtils.isEmpty(answer) && !answer.equals("未作答")) {
            return true;
        }

        // Grading is an exact, case-sensitive string comparison with the expected answer built
        // above.
        return (rightAnswers.equals(answer));

    }

    /**
     * Position 6 questions need every topic to have a non-empty first answer; the loop stops at
     * the first topic that lacks one, and an empty topic list leaves the result false. Other
     * questions check only the first topic.
     */
    public static boolean isAnswered(QuestionInfo question) {
        boolean hasAnswered;
        if (question.position == 6) {
            hasAnswered = false;
            for (Homework.Topic topic : question.homework.topicList) {
                hasAnswered = topic != null && topic.userAnswer != null &&
                        topic.userAnswer.answer != null &&
                        topic.userAnswer.answer.size() > 0 &&
                        !TextUtils.isEmpty(topic.userAnswer.answer.get(0));
                if (!hasAnswered) {
                    break;
                }
            }
        } else {
            Homework.Topic topic = question.homework.topicList.get(0);
            hasAnswered = topic != null && topic.userAnswer != null &&
                    topic.userAnswer.answer != null &&
                    topic.userAnswer.answer.size() > 0 &&
                    !TextUtils.isEmpty(topic.userAnswer.answer.get(0));
        }

        return hasAnswered;
    }

    /**
     * Concatenates the answers with no separator. If the result is empty, including for an empty
     * list, it returns the not-answered placeholder, the same value isCorrect falls back to.
     */
    public static String joinAnswers(List<String> answers) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            sb.append(answers.get(i));
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "未作答";
        }
        return sb.toString();
    }

    /**
     * Null or empty input is returned unchanged; otherwise characters are sorted by char value, so
     * "DBA" gives "ABD".
     */
    public static String sortChars(String origin) {
        if (!TextUtils.isEmpty(origin)) {
            char[] chars = origin.toCharArray();
            // 从小到大进行排列
            Arrays.sort(chars);
            if (chars.length > 1) {
                origin = new String(chars);
            }
        }
        return origin;
    }

    /**
     * Codes without a case, such as 7, give an empty string.
     */
    public static String getQuestionTypeName(int questionType) {
        String text = "";
        switch (questionType) {
            case 0:    //单选
                text = "单项选择题";
                break;
            case 1:    //多选
                text = "多项选择题";
                break;
            case 3:  //判断
                text = "判断题";
                break;
            case 4:   //填空
                text = "填空题";
                break;
            case 5:   //简答
                text = "简答题";
                break;
            case 2: // 不定项选择题
                text = "不定项选择题";
                break;
            case 6: // 案例类型题目
                text = "案例题";
                break;
            default:
                break;
        }
        return text;
    }

}
