/*
 * Pairs a view that receives lessons grouped in a SparseArray keyed by int, or a load failure,
 * with a startable presenter that loads lessons for a list of int ids and one int.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.util.SparseArray;

import com.velrono.data.models.LessonListModel;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

public interface WrongHomeworkContract {
    interface View2 extends PresenterView<Presenter> {
        void showLessons(SparseArray<List<LessonListModel>> data);
        void showError(Throwable throwable);
    }

    interface Presenter extends Startable {
        void loadLessons(List<Integer> courseIds, int activeType);

    }
}
