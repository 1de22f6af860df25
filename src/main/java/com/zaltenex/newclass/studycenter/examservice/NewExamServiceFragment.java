/*
 * Fragment whose view comes from the generated NewExamServiceBinding: onCreateView inflates it,
 * keeps it in a field and returns its root. Arguments are attached through newInstance.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.newclass.studycenter.examservice.presenter.ExamServicePresenter;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.studycenter.binding.NewExamServiceBinding;

public class NewExamServiceFragment extends BaseFragment {
    private NewExamServiceBinding binding;
    private ExamServicePresenter presenter;

    /**
     * Creates a new instance of this fragment.
     */
    public static NewExamServiceFragment newInstance(String param1, String param2) {
        // An empty Bundle is attached, so getArguments in onCreate returns that Bundle rather than
        // null.
        NewExamServiceFragment fragment = new NewExamServiceFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = NewExamServiceBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
