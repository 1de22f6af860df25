package com.zaltenex.newclass.studycenter.studyreport.widget;

import android.content.Context;

import com.zaltenex.newclass.cspro.widget.BaseShareStudyReportContentView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.image.ShareBitmapCallback;

/**
 * The study report's share picture: the user's avatar and name on the report card. The picture
 * is handed to the listener once the avatar has loaded.
 */
public class StudyReportShareContentView extends BaseShareStudyReportContentView {

    public StudyReportShareContentView(Context context) {
        super(context);
    }

    @Override
    public void setOnLoadImageListener(ShareBitmapCallback listener) {
        super.setOnLoadImageListener(listener);
        mTvUsername.setText(AccountHelper.getNickname());
        loadAvatar(AccountHelper.getAvatar());
    }
}
