/*
 * Behaves exactly like the two-level task list; newInstance stores the supplied Bundle as
 * arguments for the base class to read in onCreateView.
 */
package com.zaltenex.newclass.cspro.selftask.fragment;

import android.os.Bundle;

/**
 * 自习安排-考点梳理与复习
 */
public class CSProSelfSummaryAndReviewFragment extends CSProSelfTaskTwoLevelFragment {
    public static CSProSelfSummaryAndReviewFragment newInstance(Bundle bundle) {
        CSProSelfSummaryAndReviewFragment fragment = new CSProSelfSummaryAndReviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
