/*
 * Shows two report tabs for a goods with a private school: the ordinary course report and the
 * cloud-school group report. Both are child fragments added to one container in this view, with
 * the cloud one hidden at first. The radio group swaps which one is visible and bolds and enlarges
 * the selected label. Goods id and group id must be set before the view is created, because the
 * children get them then.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.studycenter.R;

public class TotalTypeReportFrg extends AppBaseFragment {

    private int goodsId;
    private int groupId;
    private StudyReportActivity  activity;
    /**
     * Child fragment manager of this fragment; both tabs live in it.
     */
    private FragmentManager      fragmentManager;
    /**
     * Reused for each tab switch; each switch begins and commits its own transaction.
     */
    private FragmentTransaction  transaction;
    private RadioGroup           radioGroup;
    private RadioButton          ordinaryTypeButton;
    private RadioButton          privateTypeButton;
    private OrdinaryCourseReportFrg ordinaryFragment;
    private CloudSchoolGroupReportFrg    cloudFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is needed for its composite subscription, which the cloud tab shares.
        this.activity = (StudyReportActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.total_type_report_frg_layout, null);
        radioGroup = view.findViewById(R.id.radio_group);
        ordinaryTypeButton = view.findViewById(R.id.oridinary_type_rbtn);
        privateTypeButton = view.findViewById(R.id.private_type_rbtn);
        // Tabs are set up on every view creation, so each new view gets new child fragments.
        setupTabs();
        return view;
    }
    /**
     * 初始化学习报告tab
     * */
    private void setupTabs() {
        // Uses this fragment's child fragment manager, so both tab fragments are nested in this
        // fragment, in a container inside its view. Tab fragments left from an earlier view are removed.
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        for (Fragment old : fragmentManager.getFragments()) {
            transaction.remove(old);
        }
        ordinaryFragment = new OrdinaryCourseReportFrg();
        // goodsId and groupId are read here, so setGoodsId and setGroupId must run before the view
        // is created.
        ordinaryFragment.setGoodsId(goodsId);
        cloudFragment = new CloudSchoolGroupReportFrg();
        // The cloud tab registers its requests in the activity's composite subscription; activity
        // is set by onAttach, which runs before onCreateView.
        cloudFragment.setSubscriptions(activity.getCompositeSubscription());
        cloudFragment.setGoodsId(goodsId);
        cloudFragment.setCategoryId(groupId);
        transaction.add(R.id.fragment_report_layout, ordinaryFragment);
        transaction.add(R.id.fragment_report_layout, cloudFragment);
        // Both tabs are added at once, so each child creates its view and starts its load even
        // while hidden; hiding keeps them alive and preserves their state across switches.
        transaction.hide(cloudFragment);
        transaction.commit();
        // Only the bold state of the starting tab is set here; the starting text sizes come from
        // the layout.
        ordinaryTypeButton.getPaint().setFakeBoldText(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The selected label becomes bold at 18 and the other plain at 15; a hide-and-show
                // transaction then swaps the visible tab without re-creating either fragment.
                if (checkedId == R.id.oridinary_type_rbtn) {
                    ordinaryTypeButton.getPaint().setFakeBoldText(true);
                    privateTypeButton.getPaint().setFakeBoldText(false);
                    ordinaryTypeButton.setTextSize(18.0f);
                    privateTypeButton.setTextSize(15.0f);
                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(cloudFragment).show(ordinaryFragment).commit();
                } else if (checkedId == R.id.private_type_rbtn) {
                    privateTypeButton.getPaint().setFakeBoldText(true);
                    ordinaryTypeButton.getPaint().setFakeBoldText(false);
                    privateTypeButton.setTextSize(18.0f);
                    ordinaryTypeButton.setTextSize(15.0f);
                    transaction = fragmentManager.beginTransaction();
                    transaction.hide(ordinaryFragment).show(cloudFragment).commit();
                }
            }
        });
    }

    /**
     * Must be called before the view is created; later calls do not reach children already
     * created.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    /**
     * Passed to the cloud tab as its category id; StudyReportActivity sets it from the goods'
     * second category.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
