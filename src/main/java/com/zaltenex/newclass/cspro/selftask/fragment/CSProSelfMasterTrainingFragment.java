/*
 * Reuses the two-level task list unchanged; newInstance sets the given Bundle as arguments, which
 * the base class reads in onCreateView.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排-精讲精练
 */
public class CSProSelfMasterTrainingFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfMasterTrainingFragment newInstance(Bundle bundle) {
        CSProSelfMasterTrainingFragment fragment = new CSProSelfMasterTrainingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
