/*
 * Uses the two-level task list as is; newInstance only sets the Bundle as arguments, read by the
 * base class when its view is created.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排-专题课程
 */
public class CSProSelfTaskSpecialCourseFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfTaskSpecialCourseFragment newInstance(Bundle bundle) {
        CSProSelfTaskSpecialCourseFragment fragment = new CSProSelfTaskSpecialCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
