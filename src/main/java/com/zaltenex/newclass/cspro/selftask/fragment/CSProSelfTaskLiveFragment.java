/*
 * Inherits all list behavior from the two-level fragment; newInstance attaches the Bundle whose
 * keys the base class reads in onCreateView.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排-直播课程
 */
public class CSProSelfTaskLiveFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfTaskLiveFragment newInstance(Bundle bundle) {
        CSProSelfTaskLiveFragment fragment = new CSProSelfTaskLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
