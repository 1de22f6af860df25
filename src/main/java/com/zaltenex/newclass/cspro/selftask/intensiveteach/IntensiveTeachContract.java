/*
 * Declares the callbacks for the intensive-teach screen. StudyLogListener receives saved study
 * records, study-log updates and loaded chapters for a subject id. IntensiveTeachView, a BaseView,
 * receives a material-path refresh, load failures, errors, chapter lists and a knowledge list
 * tagged with an object id.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface IntensiveTeachContract {

    interface StudyLogListener {
        void onStudyRecordSaved(String offsetKey,long code,long objId, int durationInSeconds, long objType);

        void onStudyLogUpdated(String offsetKey,long code,long objId);

        void onChaptersLoaded(List<CSProStudyLogChapterRes.ChapterBean> chapterBeans,long subjectId);
    }

    interface IntensiveTeachView extends BaseView {
        void onMaterialPathRefreshed(boolean showLoading);

        void showLoadFailure(Throwable throwable);

        void showChapters(List<CSProStudyLogChapterRes.ChapterBean> chapters);

        void showError(Throwable throwable);

        void showKnowledgeList(List<KnowledgeListBean>list,long objId);
    }
}
