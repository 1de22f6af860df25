/*
 * Adds only a factory to the two-level task list; the Bundle passed to newInstance becomes the
 * arguments read in onCreateView.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排-模拟测试
 */
public class CSProSelfSimulationTestFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfSimulationTestFragment newInstance(Bundle bundle) {
        CSProSelfSimulationTestFragment fragment = new CSProSelfSimulationTestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
