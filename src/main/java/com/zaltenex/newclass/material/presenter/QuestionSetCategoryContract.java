/*
 * Contract for a two-level question-set category screen. loadCategories fetches first-level
 * categories under a parent id and loadSecondCategories fetches second-level ones. Each level has
 * its own show and empty callbacks on the view, while errors from both go to the one onError.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.server.sc.entity.QuestionSetCategory;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public class QuestionSetCategoryContract {

    public interface View2 extends BaseView {
        void showEmpty();

        void showSecondEmpty();

        void showCategories(List<QuestionSetCategory> categories);

        void showSecondCategories(List<QuestionSetSecondCategory> categories);

        void onError(Throwable e);
    }

    public interface Presenter<V extends View2> extends PresenterLifecycle<V> {

        void loadCategories(int parentId);

        void loadSecondCategories();
    }
}
