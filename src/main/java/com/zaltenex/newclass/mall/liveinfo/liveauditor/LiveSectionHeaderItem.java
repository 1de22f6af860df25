package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.zaltenex.newclass.mall.examchannel.item.ExamSectionItem;

/**
 * A date or category header of the live auditorium list.
 */
public class LiveSectionHeaderItem extends ExamSectionItem {
    public static final int TYPE = 1;

    @Override
    public int type() {
        return TYPE;
    }
}
