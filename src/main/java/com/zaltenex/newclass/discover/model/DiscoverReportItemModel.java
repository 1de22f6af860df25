/*
 * Wraps a DiscoverReportType for a list, using the report-type item layout resource id itself as
 * the row's view type.
 */
package com.zaltenex.newclass.discover.model;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.model.BaseItemModel;

public class DiscoverReportItemModel extends BaseItemModel<DiscoverReportType> {
    public DiscoverReportItemModel(DiscoverReportType data) {
        super(data);
    }

    @Override
    public int type() {
        return R.layout.discover_common_item_report_type;
    }
}
