/*
 * RecyclerView adapter that shows e-book download entries as cards. Each bind sizes the cover from
 * the screen width, then draws either a folder card (book type 1 with a children list) or a book
 * card. On a book card, the bottom bar, publish-time label and cover depend on the resource URL,
 * the publish time and the bean's download state. The edit-mode flag and each bean's selected
 * field together decide the edit icon, and the bean stored as the card's tag lets one click
 * listener per holder pass it to the item listener.
 */
package com.zaltenex.newclass.ebook.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBEBook;
import com.zaltenex.newclass.ebook.list.EBookListActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

import base.common.android.util.network.NetworkStateUtils;

/**
 * 电子书下载adapter
 */
public class EBookDownloadAdapter extends AbstractBaseRecycleViewAdapter<EBookDownloadBean> {
    private boolean editMode;
    private EBookListActivity.OnItemActionListener itemClickListener;

    public EBookDownloadAdapter(Context context) {
        super(context);
    }

    /** the rows are the caller's list itself, so refilling it and notifying updates the grid */
    public EBookDownloadAdapter(Context context, java.util.List<EBookDownloadBean> books) {
        super(context, books);
    }

    @Override
    public EBookDownloadAdapter.BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching applies the card's layout params while
        // RecyclerView adds the view itself; viewType is ignored, so every row uses the same card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ebook_content, viewGroup, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EBookDownloadAdapter.BookViewHolder holder = (EBookDownloadAdapter.BookViewHolder) viewHolder;
        // A position outside the backing list leaves the holder unchanged instead of throwing.
        if (i < 0 || i >= mDatas.size()) {
            return;
        }
        EBookDownloadBean item = mDatas.get(i);
        DBEBook book = item.getData();
        // 封面宽度为屏幕宽度的三分之一，高度按 4:3 计算
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverView.getLayoutParams();
        int maxWidth = DensityUtils.getScreenWidth(mContext) / 3;
        params.width = maxWidth;
        // The height is based on the width minus 24dp, not the full width: on a 1080px screen at
        // density 3, maxWidth is 360 and 24dp is 72px, so aspectRatioHeight is 288 and the cover
        // becomes 360 wide by 384 high (288 * 4 / 3).
        int aspectRatioHeight = maxWidth - DensityUtils.dip2px(mContext, 24f);
        int contentHeight = (aspectRatioHeight * 4 / 3);
        params.height = contentHeight;
        holder.coverView.setLayoutParams(params);

        // 编辑模式
        if (editMode) {
            // The icon appears only when edit mode is on and this bean is selected; every other
            // case hides it, which also resets recycled holders.
            if (item.selected) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }
        } else {
            holder.editIcon.setVisibility(View.GONE);
        }
        // 非编辑或编辑模式下的状态和视图
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadView.setVisibility(View.GONE);
        // A folder needs both book type 1 and a non-null children list; a type-1 entry with null
        // children is drawn as a book.
        if (book.getBookType() == 1 && item.children != null) { // 目录类型
            holder.titleView.setText(book.getProductName());
            // 填充文件夹封面
            Glide.with(mContext).clear(holder.coverView);
            // Forgets the cached cover URL, so if this holder is bound to a book again, its cover
            // reloads even when the URL matches the one it last showed.
            holder.coverView.setTag(holder.coverView.getId(), null);
            holder.coverView.setImageResource(R.drawable.icon_ebook_folder);
            holder.coverView.setBackgroundResource(0);
            holder.imageBottomLayout.setVisibility(View.GONE);
        } else { // 书籍类型
            holder.coverView.setBackgroundResource(R.drawable.border_ebook_image);

            // 有资源地址，并且发布时间已到，显示状态，其他情况显示发布时间
            if (!TextUtils.isEmpty(book.getBookResourceUrl()) && book.getBookPublishTime() < System.currentTimeMillis()) {

                // Entries without a download id show the bottom bar; downloaded entries decide by
                // state, where only state 5 hides it.
                if (!item.hasDownloaded()) {
                    holder.imageBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // 初始化下载状态
                    switch (item.getState()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            if (NetworkStateUtils.isNetworkAvailable(mContext)) {
                                holder.imageBottomLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder.imageBottomLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 5:
                            holder.imageBottomLayout.setVisibility(View.GONE);
                            break;
                        default:
                            holder.imageBottomLayout.setVisibility(View.VISIBLE);
                            break;
                    }

                }
                holder.publishTimeView.setVisibility(View.GONE);
            } else {
                // Reached when the resource URL is empty or the publish time is not yet before
                // now; the label then shows the formatted date followed by the suffix.
                holder.publishTimeView.setVisibility(View.VISIBLE);
                holder.publishTimeView.setText(DateUtils2.formatDate(book.getBookPublishTime()) + "发布");
                holder.imageBottomLayout.setVisibility(View.VISIBLE);
            }

            holder.titleView.setText(book.getBookName());
            // 加载封面图片
            String oldPhotoUrl = (String) holder.coverView.getTag(holder.coverView.getId());
            if (TextUtils.isEmpty(oldPhotoUrl) || !oldPhotoUrl.equals(book.getBookConverUrl())) {
                Glide.with(mContext)
                        .load(book.getBookConverUrl())
                        .error(R.drawable.item_background)
                        .placeholder(R.drawable.item_background)
                        .into(holder.coverView);
                // The tag is set as soon as the load is queued, whether or not the load later
                // succeeds.
                holder.coverView.setTag(holder.coverView.getId(), book.getBookConverUrl());
            }
        }
        // 设置点击数据
        holder.itemLayout.setTag(mDatas.get(i));
    }

    /**
     * Clears every bean's selection so a new edit session starts empty; it does not notify the
     * adapter, so the visible icons change only after the caller refreshes the list.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (EBookDownloadBean bean : mDatas) {
            bean.selected = false;
        }
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView titleView;
        public ImageView coverView;
        public RelativeLayout imageBottomLayout;
        public TextView downloadView;
        private TextView publishTimeView;
        private ProgressBar progressBar;
        private ImageView editIcon;

        public BookViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.ebook_item_layout);
            this.titleView = view.findViewById(R.id.ebook_content_title);
            this.downloadView = view.findViewById(R.id.ebook_bottom_download);
            this.coverView = view.findViewById(R.id.ebook_content_image);
            this.editIcon = view.findViewById(R.id.ebook_edit_icon);
            this.imageBottomLayout = view.findViewById(R.id.ebook_image_bottom_layout);
            this.progressBar = view.findViewById(R.id.ebook_bottom_progressbar);
            this.publishTimeView = view.findViewById(R.id.ebook_bottom_publishTime);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the bean from the last bind, so this one listener serves
                    // whatever entry the card currently shows; itemClickListener is read at click
                    // time, so setting it after the holders exist still takes effect.
                    EBookDownloadBean item = (EBookDownloadBean) v.getTag();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }

    }

    public void setItemClickListener(EBookListActivity.OnItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
