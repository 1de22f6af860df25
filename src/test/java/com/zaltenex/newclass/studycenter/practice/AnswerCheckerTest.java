/*
 * Scores single-topic questions through AnswerChecker's static methods, using QuestionInfo values
 * built by the question helper. The qtype values used are 0 and 1 for choices, 4 for blanks and 5
 * for short answers. Taken together, the cases show that the answer key "C,A" accepts user letters
 * A then C but rejects C then A. So the key's order does not matter, while the user's order does.
 */
package com.zaltenex.newclass.studycenter.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** How an answer is scored: choice letters, typed blanks, short answers and what counts as answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnswerCheckerTest {

    /**
     * With no user answers, userAnswer stays null, which the unanswered cases rely on. The option
     * list starts empty so the blank test can add its parts.
     */
    private static QuestionInfo question(int qtype, String answerOption, String... userAnswer) {
        Homework.Topic topic = new Homework.Topic();
        topic.qtype = qtype;
        topic.answerOption = answerOption;
        topic.optionList = new ArrayList<>();
        if (userAnswer.length > 0) {
            topic.userAnswer = new HomeworkAnswer();
            topic.userAnswer.answer = new ArrayList<>(Arrays.asList(userAnswer));
        }
        QuestionInfo info = new QuestionInfo();
        info.homework = new Homework();
        info.homework.topicList = new ArrayList<>(Arrays.asList(topic));
        return info;
    }

    @Test
    public void choicesCompareSortedLetters() {
        assertTrue(AnswerChecker.isCorrect(question(1, "C,A", "A", "C")));
        // The same two letters in the user's order C, A are scored wrong against the key "C,A".
        assertFalse(AnswerChecker.isCorrect(question(1, "C,A", "C", "A")));
        assertFalse(AnswerChecker.isCorrect(question(0, "B", "A")));
    }

    @Test
    public void blanksCompareOptionTextWithoutSpaces() {
        // The user's "资产负债" has to equal the two option texts joined once the <p> markup and the
        // trailing space are removed: "资产" plus "负债".
        QuestionInfo blank = question(4, null, "资产负债");
        Homework.Option first = new Homework.Option();
        first.content = "<p>资产 </p>";
        Homework.Option second = new Homework.Option();
        second.content = "负债";
        blank.homework.topicList.get(0).optionList.addAll(Arrays.asList(first, second));
        assertTrue(AnswerChecker.isCorrect(blank));
    }

    /** A short answer counts once written; without a user answer the server's answer is used. */
    @Test
    public void shortAnswersAndServerAnswers() {
        assertTrue(AnswerChecker.isCorrect(question(5, null, "anything")));
        // A short answer with no user answer at all counts as not correct.
        assertFalse(AnswerChecker.isCorrect(question(5, null)));
        // No user answer is given here, so the server's answerDetail answer "D" is compared with
        // the key "D" and passes.
        QuestionInfo fromServer = question(0, "D");
        fromServer.homework.topicList.get(0).answerDetail = new AnswerDetail();
        fromServer.homework.topicList.get(0).answerDetail.answer = Arrays.asList("D");
        assertTrue(AnswerChecker.isCorrect(fromServer));
    }

    @Test
    public void answeredNeedsAFirstAnswer() {
        assertTrue(AnswerChecker.isAnswered(question(0, "A", "A")));
        // A first answer that is an empty string still counts as unanswered.
        assertFalse(AnswerChecker.isAnswered(question(0, "A", "")));
        assertFalse(AnswerChecker.isAnswered(question(0, "A")));
        // An empty answer list joins to the 未作答 placeholder text rather than to an empty string.
        assertEquals("未作答", AnswerChecker.joinAnswers(new ArrayList<>()));
    }
}
