/*
 * Groups the live details of one second category under that category's name and its id, which is
 * kept as a String.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;
import java.util.List;

public class TotalAuditoriumTypeLiveList implements Serializable {
    public String secondCategoryName;
    public String secondCategoryId;
    public List<GoodsLiveDetailBean> list;
}
