package com.lorlanex.android.service;

import android.content.Context;

/**
 * What the home screen offers to other modules: showing an exam category on home, with the stat
 * page, seat and seat number of the link that asked for it.
 */
public interface HomeService {

    void switchCategory(Context context, int categoryId, String belongPage, String belongSeat,
                        String seatNum, boolean showMore);
}
