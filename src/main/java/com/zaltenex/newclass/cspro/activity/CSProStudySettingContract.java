/*
 * Declares the paired view and presenter interfaces of a study settings page. The presenter starts
 * loads for a user assessment, a teacher, a teacher-added check and the categories, and it sends a
 * schedule update. The view gets each outcome back through a matching show method, or through an
 * error method that receives a Throwable.
 */
package com.zaltenex.newclass.cspro.activity;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProTeacherRes;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

public interface CSProStudySettingContract {

    interface CSProStudySettingView extends PageContract<CSProStudySettingPresenter> {

        /**
         * Receives a single flag rather than the raw assessment value, so the presenter decides
         * what counts as high.
         */
        void showAssessment(boolean highAssessment);

        void showTeacherError(Throwable error);

        void showTeacher(CSProTeacherRes teacherRes);

        void showTeacherChecked(boolean checked);

        void showCheckError(Throwable error);

        void showCategoryError(Throwable error);

        void showCategories(List<CSProCategoryRes.CSProCategory> list);

        void showScheduleUpdated(boolean success);

        void showUpdateError(Throwable error);
    }

    interface CSProStudySettingPresenter extends Startable {

        void loadUserAssessment(int goodsId);

        void loadTeacher(long userId);

        void checkTeacher(long teacher);

        void loadCategories(String token, int goodsId);

        void updateSchedule(String token, int goodsId);
    }
}
