/*
 * Switches between an ordinary course report and a cloud school group report with a pair of radio
 * buttons. Both child fragments are created once when the view is built and added to the same
 * container. They are then toggled with hide and show, so each keeps its state and loaded data
 * across switches. The selected button is drawn bold at 18sp and the other plain at 15sp.
 * setGoodsId and setCategoryId must be called before the view is created, because setupFragments
 * passes them on at that point.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.NewStudyReportWithTabActivity;
import com.lorlanex.android.studycenter.R;

/**
 * Desc:一级列表
 */

public class NewTotalTypeReportFrg extends AppBaseFragment {

    private RadioGroup typeGroup;
    private RadioButton ordinaryButton;
    private RadioButton privateButton;
    private NewStudyReportWithTabActivity hostActivity;
    private FragmentManager fragmentManager;
    /**
     * Rebuilt for each switch, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private NewOrdinaryCourseReportFrg ordinaryFrg;
    private CloudSchoolGroupReportFrg groupFrg;
    /**
     * Passed to the ordinary report as its course id and to the group report as its goods id.
     */
    private int goodsId; //课程的ID
    private int categoryId; //课程分类二级的id


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (NewStudyReportWithTabActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.total_type_report_frg_layout, (ViewGroup)null);
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        typeGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        ordinaryButton = (RadioButton)rootView.findViewById(R.id.oridinary_type_rbtn);
        privateButton = (RadioButton)rootView.findViewById(R.id.private_type_rbtn);
        setupFragments();
        return rootView;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Removes both children from the activity's fragment manager so they do not outlive this view.
     * commitAllowingStateLoss avoids an exception if the activity's state has already been saved.
     */
    @Override
    public void onDestroyView() {
        fragmentManager.beginTransaction().remove(ordinaryFrg).remove(groupFrg).commitAllowingStateLoss();
        super.onDestroyView();
    }

    private void setupFragments() {
        // The children go into the activity's fragment manager, not this fragment's child manager,
        // and are removed from it again when this fragment's view is destroyed.
        fragmentManager = hostActivity.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        ordinaryFrg = new NewOrdinaryCourseReportFrg();
        ordinaryFrg.setReportParams(goodsId, 0);
        groupFrg = new CloudSchoolGroupReportFrg();
        // The group fragment gets the activity's subscription set because its loads do nothing
        // without one.
        groupFrg.setSubscriptions(hostActivity.getCompositeSubscription());
        groupFrg.setGoodsId(goodsId);
        groupFrg.setCategoryId(categoryId);
        transaction.add(R.id.fragment_report_layout, ordinaryFrg);
        transaction.add(R.id.fragment_report_layout, groupFrg);
        // Hidden at the start, so the ordinary report is the one shown first.
        transaction.hide(groupFrg);
        transaction.commit();
        //对文字设置粗体
        ordinaryButton.getPaint().setFakeBoldText(true);
        // Only the bold style is set before this; the starting text sizes come from the layout
        // until the first switch.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                if(resId == R.id.oridinary_type_rbtn) {
                    ordinaryButton.getPaint().setFakeBoldText(true);
                    privateButton.getPaint().setFakeBoldText(false);
                    ordinaryButton.setTextSize(18f);
                    privateButton.setTextSize(15f);
                    // Each branch opens a fresh transaction, hides the other child and shows the
                    // selected one. Both children stay added, so their loaded data survives the
                    // switch.
                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(groupFrg).show(ordinaryFrg).commit();
                }else if(resId == R.id.private_type_rbtn) {
                    privateButton.getPaint().setFakeBoldText(true);
                    ordinaryButton.getPaint().setFakeBoldText(false);
                    privateButton.setTextSize(18f);
                    ordinaryButton.setTextSize(15f);
                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(ordinaryFrg).show(groupFrg).commit();
                }
            }
        });
    }
}
