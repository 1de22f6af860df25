/*
 * Drives FavoritePresenter against the backend with a view that stores its two callbacks in
 * fields; null means nothing has been reported yet. countOf resets the count, asks for a subject's
 * count and waits until it arrives. The single test finds 2 collected questions in subject 120,
 * calls loadFavoriteStatus for 120 and expects true back. It then expects 0 left in 120 and 1
 * still in 121.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.favorite;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection page's count of a subject's collected questions, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritePresenterTest {

    /**
     * Both fields are boxed so that null can mean "not reported yet".
     */
    private Integer count;
    private Boolean cleared;

    private final FavoriteContract.ViewContract view = new FavoriteContract.ViewContract() {
        @Override
        public void showFavoriteStatus(boolean isFavorite) {
            // Whatever flag the presenter reports is stored as is; the test then asserts it is
            // true.
            cleared = isFavorite;
        }

        @Override
        public void showFavoriteCount(int favoriteCount) {
            count = favoriteCount;
        }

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

    @Before
    public void signIn() throws Exception {
        // Called before every test here, not once per class as in the other tests.
        StudyCenterTestSupport.startBackend();
        StudyCenterTestSupport.signIn();
    }

    private int countOf(FavoritePresenter presenter, int categoryId) throws InterruptedException {
        // Without this reset, the wait would pass at once on the previous subject's count.
        count = null;
        presenter.loadFavoriteCount(categoryId, 0);
        await(() -> count != null);
        return count;
    }

    @Test
    public void clearingASubjectLeavesItWithoutCollectedQuestions() throws Exception {
        FavoritePresenter presenter = new FavoritePresenter();
        presenter.onAttach(view);
        assertEquals(2, countOf(presenter, 120));

        presenter.loadFavoriteStatus(120, 0);
        await(() -> cleared != null);

        assertTrue(cleared);
        assertEquals(0, countOf(presenter, 120));
        // Clearing subject 120 leaves subject 121's one collected question in place.
        assertEquals(1, countOf(presenter, 121));
    }
}
