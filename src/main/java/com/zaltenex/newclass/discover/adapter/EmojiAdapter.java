/*
 * Backs a grid of emoji cells followed by one extra delete cell: the count is the data size plus
 * one, and the last position shows the delete image instead of text. Every cell is an itemSize
 * square, and the position is stored as the view tag so two shared click listeners can tell which
 * cell was tapped. The EmojiActionListener receives either the chosen EmojiIcon or a delete event.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.discover.emoji.EmojiIcon;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;

public class EmojiAdapter extends AbstractBaseAdapter<EmojiIcon> {
    /**
     * Pixel width and height applied to each newly inflated cell.
     */
    private int itemSize;
    private EmojiActionListener listener;

    public void setListener(EmojiActionListener listener) {
        this.listener = listener;
    }

    public EmojiAdapter(Context mContext, int itemSize) {
        super(mContext);
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1; //包含删除图标'[x]';
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.discover_emoji_icon_item,parent, false);

            // Only fresh views get the size; recycled views already carry it.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(itemSize,itemSize));
        }

        TextView icon = convertView.findViewById(R.id.emoji_icon);
        ImageView deleteIcon = convertView.findViewById(R.id.delete_icon);

        // The one position equal to the data size is the extra delete cell added by getCount.
        if (position == getDatas().size()){
            //末尾处设置删除按钮
            deleteIcon.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the text view's space in the layout, while the other branch hides
            // the delete image with GONE.
            icon.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(deleteClickListener);
        }else {
            deleteIcon.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setText(getItem(position).getText());
            convertView.setOnClickListener(itemClickListener);
        }

        // Updated on every call because a recycled view can move to another position, and
        // itemClickListener reads it back.
        convertView.setTag(position);

        return convertView;
    }

    /**
     * One listener shared by all emoji cells; it recovers the item from the position stored in the
     * tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            EmojiIcon emojiIcon = EmojiAdapter.this.getItem(position);
            if (listener != null){
                listener.onEmojiSelected(emojiIcon);
            }
        }
    };

    /**
     * Shared by the delete cell; it carries no item.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener !=null) listener.onDeleteClick();
        }
    };

    public interface EmojiActionListener{
        void onEmojiSelected(EmojiIcon emojiIcon);
        void onDeleteClick();
    }
}
