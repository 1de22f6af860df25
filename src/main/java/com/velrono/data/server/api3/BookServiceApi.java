package com.velrono.data.server.api3;

import com.velrono.data.server.response.TabScheduleMP3DetailListRes;
import com.velrono.data.server.study.response.TrainingCampRec;

import rx.Observable;

public interface BookServiceApi {

    /**
     * The audio lessons of one class of a goods item.
     */
    Observable<TabScheduleMP3DetailListRes> getTabScheduleMP3Details(int goodsId, int classId, String sessionId);

    /**
     * The training camp that the goods item belongs to; avatarUrl is the user's picture for the camp's member list.
     */
    Observable<TrainingCampRec> getTrainingCamp(int goodsId, String avatarUrl);
}
