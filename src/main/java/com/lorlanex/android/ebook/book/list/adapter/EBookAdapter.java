/*
 * Binds EBookDownloadBean items into a RecyclerView of book covers and names, and shows download
 * progress on items the user clicked. Each bound row stores its bean as the root view's tag, and
 * the view holder's click and long-click handlers read that tag back, so they act on whichever
 * bean was bound last. Clicks on the row or the title go to the base adapter's item click
 * listener; a long press on the title deletes, on a background thread, a book that failed to open.
 */
package com.lorlanex.android.ebook.book.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.binding.EbookListItemBinding;
import com.lorlanex.android.ebook.book.download.EBookDownloadBean;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.platform.utils.ThreadPoolHelper;
import com.lorlanex.android.ebook.util.EBookDownloadUtil;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

import java.util.ArrayList;

public class EBookAdapter extends AbstractBaseRecycleViewAdapter<EBookDownloadBean> {

    public EBookAdapter(Context ctx) {
        super(ctx);
    }

    public EBookAdapter(Context ctx, ArrayList<EBookDownloadBean> datas) {
        super(ctx, datas);
    }

    @NonNull
    @Override
    public EBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EbookListItemBinding binding = EbookListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new EBookViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EBookViewHolder) {
           EBookViewHolder vh = (EBookViewHolder) holder;
            // A position outside the list leaves the holder as it was last bound instead of
            // throwing.
            if (position < 0 || position >= mDatas.size()) {
                return;
            }
            // 绑定数据
            EBookDownloadBean downloadBean = mDatas.get(position);
            DBEBook dbeBook = (DBEBook) downloadBean.getB();

            vh.binding.tvBookName.setText(dbeBook.getBookName());

            // Glide shows the default cover while loading and on error, and rounds all four
            // corners with a 2dp radius.
            Glide.with(mContext).load(dbeBook.getBookCoverUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ebook_ic_cover_default)
                            .error(R.drawable.ebook_ic_cover_default)
                            .transform(new RoundedCornerTransform(mContext, DensityUtils.dp2px(2.0F), 0, RoundedCornerTransform.CornerType.ALL))
                    )
                    .into(vh.binding.ivCover);
            // The click handlers in EBookViewHolder read this tag; itemView is this same root
            // view.
            vh.binding.getRoot().setTag(downloadBean);
            if (downloadBean.isClicked()) {
                int state = downloadBean.getState();
                // 等待或下载中且网络可用时显示下载进度
                if ((state == 1 || state == 3) && o.v.a.a.b.c.e(mContext)) {
                    long downloadedSize = downloadBean.getProgress();
                    long totalSize = downloadBean.getFileLength();
                    // The percentage is rounded from the ratio, so 512 of 2048 bytes gives 25; a
                    // total length of 0 shows 0 instead of dividing by zero.
                    int progress = totalSize == 0 ? 0 : Math.round(downloadedSize * 100f / totalSize);
                    vh.binding.progressView.setProgress(progress);
                    vh.binding.progressView.setVisibility(View.VISIBLE);
                    // A partly transparent dark mask dims the cover behind the progress view.
                    vh.binding.ivCoverBackground.setMaskColor(Color.parseColor("#4d000000"));
                } else {
                    // Holders are recycled, so both branches must reset the progress view and the
                    // mask, or a reused row would keep another book's progress.
                    vh.binding.progressView.setVisibility(View.GONE);
                    vh.binding.ivCoverBackground.setMaskColor(Color.parseColor("#00000000"));
                }
            } else {
                vh.binding.progressView.setVisibility(View.GONE);
                vh.binding.ivCoverBackground.setMaskColor(Color.parseColor("#00000000"));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class EBookViewHolder extends RecyclerView.ViewHolder {

        private EbookListItemBinding binding;

        public EBookViewHolder(EbookListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClicked();
                }
            });
            binding.tvBookName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyItemClicked();
                }
            });
            //打开失败可手动删除
            binding.tvBookName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(itemView.getTag() instanceof EBookDownloadBean){
                        EBookDownloadBean downloadBean = (EBookDownloadBean) itemView.getTag();
                        // Deletion is offered only for a book whose open failed and that left some
                        // trace: a download id, a downloaded file or a decrypted file.
                        if(!downloadBean.isOpenSucceed() && (downloadBean.getDownloadId() > 0 ||
                                downloadBean.isDownloadedFileExits() || downloadBean.isTargetFilePathExist())) {
                            // The delete is handed to ThreadPoolHelper so it doesn't run inside
                            // the click callback; returning true consumes the long press.
                            ThreadPoolHelper.execute(10, new Runnable() {
                                @Override
                                public void run() {
                                    EBookDownloadUtil.INSTANCE.deleteBook(view.getContext(), downloadBean);
                                }
                            });
                            EBookLog.warn(this, "keepon tvBookName deleteBook ");
                            return true;
                        }
                    }
                    // Returning false lets a long press that qualifies for nothing go on to normal
                    // handling.
                    return false;
                }
            });
        }

        private void notifyItemClicked(){
            int adapterPosition = getAdapterPosition();
            // With no position the holder is not bound to an adapter position, so the click is
            // dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }

            if (itemView.getTag() instanceof EBookDownloadBean & mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((EBookDownloadBean) itemView.getTag(), adapterPosition);
            }
        }

    }

}
