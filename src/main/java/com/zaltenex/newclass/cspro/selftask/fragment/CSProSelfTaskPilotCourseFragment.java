/*
 * No behavior beyond the two-level task list; newInstance sets the Bundle as arguments, from which
 * the base class takes ids and names in onCreateView.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排——试听课程
 */
public class CSProSelfTaskPilotCourseFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfTaskPilotCourseFragment newInstance(Bundle bundle) {
        CSProSelfTaskPilotCourseFragment fragment = new CSProSelfTaskPilotCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
