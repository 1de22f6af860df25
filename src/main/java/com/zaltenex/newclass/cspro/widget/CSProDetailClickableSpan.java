/*
 * Turns a stretch of text into a link that opens a study-setting detail dialog with the given
 * HTML. It then logs a reference-plan event carrying the goods and category ids and names.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.appstat.LearningStat;

public class CSProDetailClickableSpan extends ClickableSpan {
    private String detailHtmlData;
    private Activity mContext;
    private int mCategoryId;
    private String mCategoryName;
    private int mSecondCategoryId;
    private String mSecondCategoryName;
    private int mGoodsId;
    private String mGoodsName;
    private boolean isFirstSetting;

    private CSProStudySettingDetailDialog mDialog;

    public CSProDetailClickableSpan(Activity context, String detailHtmlData, int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, boolean isFirstSetting) {
        this.detailHtmlData = detailHtmlData;
        mContext = context;
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        mSecondCategoryId = secondCategoryId;
        mSecondCategoryName = secondCategoryName;
        mGoodsId = goodsId;
        mGoodsName = goodsName;
        this.isFirstSetting = isFirstSetting;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The dialog is built on the first click and reused afterwards, so later clicks show the
        // same instance with the HTML given at construction.
        if (mDialog == null) {
            mDialog = new CSProStudySettingDetailDialog(mContext, detailHtmlData);
        }
        mDialog.show();

        // The event's last argument is 新建计划 when isFirstSetting is true, otherwise 调整计划.
        LearningStat.trackReferencePlan(mContext, mGoodsId, mGoodsName,
                mSecondCategoryId, mSecondCategoryName, mCategoryId, mCategoryName, isFirstSetting ? "新建计划" : "调整计划");
    }
}
