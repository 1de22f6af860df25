/*
 * Contract for a material category screen. The presenter loads the categories under a parent id,
 * and the view answers with showCategories, showEmpty or onError, plus the loading calls it
 * inherits from BaseView.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.server.material.entity.MaterialCategory;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public class MaterialCategoryContract {

    public interface View2 extends BaseView {
        void showEmpty();

        void showCategories(List<MaterialCategory> categories);

        void onError(Throwable e);
    }

    public interface Presenter<V extends View2> extends PresenterLifecycle<V> {
        void loadCategories(int parentId);
    }
}
