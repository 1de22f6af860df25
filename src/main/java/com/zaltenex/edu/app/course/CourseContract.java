package com.zaltenex.edu.app.course;

import lib.live.common.mvp.base.BasePresenter;
import lib.live.common.mvp.base.BaseView;

/**
 * Contract between the course panel and its presenter.
 */
public class CourseContract {

    interface CourseViewApi extends BaseView<CoursePresenterApi> {

        void openPanel();

        void closePanel();

        void showCourse(CourseData courseData);

    }

    public interface CoursePresenterApi extends BasePresenter<CourseViewApi> {

        void loadCourse();

    }


}
