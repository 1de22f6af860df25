/*
 * A lesson row item that carries a GoodsLiveDetailBean and its click listener, plus its zero-based
 * index and the size of its section. LiveAuditorItemDecoration compares these two numbers to find
 * a section's last row.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.examchannel.item.ExamDataItem;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveLessonViewHolder;

/**
 * A lesson row of the live auditorium, with its place in its section (for the dividers).
 */
public class LiveAuditorItem extends ExamDataItem<GoodsLiveDetailBean, LiveLessonViewHolder.OnItemClickListener> {
    public static final int TYPE = 2;

    private int sectionSize;
    /**
     * Zero-based; the last row of a section has index sectionSize - 1.
     */
    private int index;

    public int getSectionSize() {
        return sectionSize;
    }

    public void setSectionSize(int sectionSize) {
        this.sectionSize = sectionSize;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int type() {
        return TYPE;
    }
}
