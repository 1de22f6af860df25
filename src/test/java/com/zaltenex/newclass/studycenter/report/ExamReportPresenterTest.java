/*
 * Runs ExamReportPresenter against the backend with a view whose callbacks only record the report
 * or the error in two fields. load attaches that view, asks for a report by answer id and waits
 * until either field is set, so one helper serves both the success and the failure case. Answer
 * ids 7001, 7002 and 7999 give a report with one wrong answer, one with nothing to review, and an
 * unknown record.
 */
package com.zaltenex.newclass.studycenter.report;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrono.data.server.studycenter.response.ExamReportDetailsRes;
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A homework's answer report, loaded from the server, with its error flag set from the results. */
@RunWith(RobolectricTestRunner.class)
public class ExamReportPresenterTest {

    /**
     * JUnit makes a new instance per test, so both fields start null in every test and each is set
     * by its own callback.
     */
    private ExamReportDetailsRes shown;
    private Throwable error;

    private final ExamReportContract.ExamReportView view = new ExamReportContract.ExamReportView() {
        @Override
        public void showExamReport(ExamReportDetailsRes res) {
            shown = res;
        }

        @Override
        public void showCategory(SCSecondCategoryRes res) {
        }

        @Override
        public void showReportLoadError(Throwable throwable) {
            error = throwable;
        }

        // Always active, so this check never keeps a result from reaching the recording callbacks.
        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void hideLoadingView() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private void load(String userAnswerId) throws InterruptedException {
        ExamReportPresenter presenter = new ExamReportPresenter();
        presenter.onAttach(view);
        // Only the answer id varies between tests; 1, the two nulls and false are passed as they
        // stand.
        presenter.loadExamReport(userAnswerId, 1, null, null, false);
        // Waits for either outcome, so a failed load ends the wait as quickly as a shown report.
        await(() -> shown != null || error != null);
    }

    @Test
    public void anAnsweredHomeworkShowsItsReportWithAnswersToReview() throws Exception {
        load("7001");
        assertNotNull(shown);
        assertEquals("Homework: journal entries", shown.getEpaper().getTitle());
        // One wrong answer gives an error count of 1, and it is the result at index 1 that is
        // flagged.
        assertEquals(1, shown.getErrorNum());
        assertTrue(shown.getQuestionAnswerResultVoList().get(1).isError());
        // isErrorCount is set from the results, true here because one answer is wrong.
        assertTrue(shown.isErrorCount());
    }

    @Test
    public void aReportWithNoAnsweredQuestionHasNothingToReview() throws Exception {
        load("7002");
        // With no answered question, nothing is flagged and isErrorCount stays false.
        assertFalse(shown.isErrorCount());
    }

    @Test
    public void anUnknownAnswerRecordShowsTheLoadError() throws Exception {
        // An unknown id must reach showReportLoadError only, leaving shown null.
        load("7999");
        assertNull(shown);
        assertNotNull(error);
    }
}
