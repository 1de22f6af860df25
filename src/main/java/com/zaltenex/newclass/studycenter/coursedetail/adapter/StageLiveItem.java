/*
 * Expandable node wrapping one StageLive, together with a view type, a span size, a title and a
 * click listener. Each is set after construction through its setter. getChildNode returns null, so
 * expanding it shows no children.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.server.entity.StageLive;

import java.util.List;

public class StageLiveItem extends BaseExpandNode {

    private int itemType;
    /**
     * 0 until setSpanSize is called.
     */
    private int spanSize;
    private String title;
    public View.OnClickListener clickListener;
    private StageLive stageLive;

    public StageLiveItem(StageLive stageLive) {
        this.stageLive = stageLive;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public StageLive getStageLive() {
        return stageLive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // No children are ever returned, even though the class extends the expandable node type.
        return null;
    }
}
