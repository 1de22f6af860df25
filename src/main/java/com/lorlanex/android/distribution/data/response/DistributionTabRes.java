/*
 * Its data is an ArrayList of category tabs in the order received, and data is null until set.
 * getData returns the same list object each time, so changes to its tabs, such as selected flags,
 * show in later reads.
 */
package com.lorlanex.android.distribution.data.response;

import com.lorlanex.android.distribution.data.bean.DistributionTabModel;
import com.lorlanex.android.platform.server.BaseRes;
import java.util.ArrayList;

/**
 * getUserRelatedExams: the exam categories the user is related to.
 */
public class DistributionTabRes extends BaseRes {

    private ArrayList<DistributionTabModel> data;

    public ArrayList<DistributionTabModel> getData() {
        return data;
    }

    public void setData(ArrayList<DistributionTabModel> data) {
        this.data = data;
    }
}
