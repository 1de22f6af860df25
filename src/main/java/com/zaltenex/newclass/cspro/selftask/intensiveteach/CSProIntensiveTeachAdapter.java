/*
 * Binds chapter beans into rows that show only the chapter name, using one row layout for every
 * position. A row click reports the chapter and position last bound to that holder to the base
 * adapter's item click listener, when one is set.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

/**
 * 重点精讲 - 章节 adapter
 */
class CSProIntensiveTeachAdapter extends AbstractBaseRecycleViewAdapter<CSProStudyLogChapterRes.ChapterBean> {


    public CSProIntensiveTeachAdapter(Context context) {
        super(context);
    }

    public CSProIntensiveTeachAdapter(Context context, ArrayList<CSProStudyLogChapterRes.ChapterBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ChapterViewHolder instances are created below, so this check keeps binding from
        // touching any other holder type.
        if (holder instanceof ChapterViewHolder) {
            ((ChapterViewHolder) holder).bind(mDatas.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cspro_item_intensive_teach_chapter, parent, false);
        return new ChapterViewHolder(layout);
    }


    /**
     * Keeps the bound chapter and position in fields because the click listener is attached once,
     * in the constructor, and must report whatever the holder shows after it has been recycled.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvChapterName;
        private ImageView ivMore;
        private CSProStudyLogChapterRes.ChapterBean chapter;
        private int position;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChapterName = itemView.findViewById(R.id.tv_chapter_name);
            ivMore = itemView.findViewById(R.id.iv_more);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(chapter, position);
                    }
                }
            });
        }

        /**
         * Runs on every bind, so the stored chapter and position always follow the current row.
         * Before the first bind they hold null and 0.
         */
        private void bind(CSProStudyLogChapterRes.ChapterBean bean, int pos) {
            chapter = bean;
            position = pos;
            tvChapterName.setText(bean.getName());
        }
    }
}
