/*
 * A downloaded-resource page fixed to type 2, lecture materials. newInstance stores the goods id
 * and expiry under the argument keys that the base class reads in initViews.
 */
package com.zaltenex.newclass.download.fragment;

import android.os.Bundle;

public class CSProDownloadedLectureFragment extends CSProBaseDownloadedResourceFragment {

    public static CSProDownloadedLectureFragment newInstance(int goodsId, long goodsExpireTime) {
        CSProDownloadedLectureFragment fragment = new CSProDownloadedLectureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        bundle.putLong("goods_expire_time", goodsExpireTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDownloadResourceType() {
        return 2;
    }
}
