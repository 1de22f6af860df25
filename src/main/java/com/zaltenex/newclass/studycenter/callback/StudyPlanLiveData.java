package com.zaltenex.newclass.studycenter.callback;

import androidx.lifecycle.MutableLiveData;

/**
 * The study plan's shared live data, one for the app: pages that observe it stop observing when
 * they are destroyed.
 */
public class StudyPlanLiveData {

    private static final StudyPlanLiveData INSTANCE = new StudyPlanLiveData();

    private final MutableLiveData<Object> liveData = new MutableLiveData<>();

    public static StudyPlanLiveData getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Object> getLiveData() {
        return liveData;
    }
}
