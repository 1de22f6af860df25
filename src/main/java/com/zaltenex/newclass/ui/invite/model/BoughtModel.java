/*
 * Wraps one InvitedBean as a list item whose type() is the item_invite_bought layout id, which the
 * adapter uses as the view type for BoughtViewHolder.
 */
package com.zaltenex.newclass.ui.invite.model;

import com.velrono.data.server.invite.entity.InvitedBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.lorlanex.android.platform.model.ListItem;

public class BoughtModel extends BaseModel<InvitedBean> implements ListItem {

    public static final int LAYOUT_RES = R.layout.item_invite_bought;

    public BoughtModel(InvitedBean data) {
        super(data);
    }

    @Override
    public int type() {
        return LAYOUT_RES;
    }
}
