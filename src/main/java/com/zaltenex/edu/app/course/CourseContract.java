/*
 * Declares the course panel pair: a view that opens, closes and renders a CourseData, and a
 * presenter whose loadCourse fetches the data for that view.
 */
package com.zaltenex.edu.app.course;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class CourseContract {

    interface CourseViewApi extends IView<CoursePresenterApi> {

        void openPanel();

        void closePanel();

        void showCourse(CourseData courseData);

    }

    public interface CoursePresenterApi extends IPresenter<CourseViewApi> {

        void loadCourse();

    }


}
