/*
 * Shows the user's feedback entries as a paged list on BasePageDataFragment, with
 * FeedbackListPresenter as the source and its own empty icon and text. Each entry is wrapped in a
 * FeedbackItem, with its images gathered into one list.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.cspro.entity.CSProFeedbackInfo;
import com.zaltenex.newclass.cspro.adapter.CSProFeedbackListAdapter;
import com.zaltenex.newclass.cspro.model.FeedbackItem;
import com.zaltenex.newclass.cspro.presenter.FeedbackListPresenter;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class CSProFeedbackListFragment extends BasePageDataFragment<CSProFeedbackInfo> {

    public static CSProFeedbackListFragment newInstance() {
        return new CSProFeedbackListFragment();
    }

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.cspro_feedback_icon_empty;
    }

    @Override
    protected PagedPresenterContract createPresenter() {
        return new FeedbackListPresenter<>();
    }

    @Override
    protected AbstractMultiRecycleViewAdapter getListAdapter() {
        return new CSProFeedbackListAdapter(getActivity());
    }

    /**
     * Appends one FeedbackItem per entry; on a refresh the base class clears the adapter first,
     * and it notifies the adapter afterward. The five image fields are read in order and only
     * non-empty ones are kept, so an entry with image1 and image3 set gets the two-element list
     * [image1, image3], and one with none gets an empty list. The entry itself is changed in place
     * by setPhotoPathList.
     */
    @Override
    protected void setListData(List<CSProFeedbackInfo> listData) {
        for (CSProFeedbackInfo feedbackInfo : listData) {
            List<String> photoPathList = new ArrayList<>();
            if (!TextUtils.isEmpty(feedbackInfo.getImage1())) {
                photoPathList.add(feedbackInfo.getImage1());
            }

            if (!TextUtils.isEmpty(feedbackInfo.getImage2())) {
                photoPathList.add(feedbackInfo.getImage2());
            }

            if (!TextUtils.isEmpty(feedbackInfo.getImage3())) {
                photoPathList.add(feedbackInfo.getImage3());
            }

            if (!TextUtils.isEmpty(feedbackInfo.getImage4())) {
                photoPathList.add(feedbackInfo.getImage4());
            }

            if (!TextUtils.isEmpty(feedbackInfo.getImage5())) {
                photoPathList.add(feedbackInfo.getImage5());
            }
            feedbackInfo.setPhotoPathList(photoPathList);
            FeedbackItem feedbackItem = new FeedbackItem();
            feedbackItem.setFeedbackInfo(feedbackInfo);
            adapter.addData(feedbackItem);
        }

    }

    @Override
    protected String getEmptyText() {
        return "您目前没有反馈";
    }

    private View.OnClickListener clickListener = v -> {
        CSProFeedbackInfo item = (CSProFeedbackInfo) v.getTag();

    };
}
