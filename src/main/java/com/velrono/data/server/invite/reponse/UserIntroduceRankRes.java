/*
 * Answer whose getData() returns the ranking rows, each a Parcelable RankingBean.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.invite.entity.RankingBean;

import java.util.List;

public class UserIntroduceRankRes extends BaseRes {
    private List<RankingBean> data;

    public List<RankingBean> getData() {
        return data;
    }
}
