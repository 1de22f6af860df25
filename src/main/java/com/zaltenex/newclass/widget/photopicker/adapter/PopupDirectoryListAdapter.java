/*
 * Lists photo folders, each with a cover, a name, a photo count and a check mark when its selected
 * flag is set. Each holder registers its click listener once and reads the folder and position
 * that bind stored last. That way a recycled holder reports the folder it currently shows to
 * mOnItemClickListener.
 */
package com.zaltenex.newclass.widget.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltenex.newclass.widget.photopicker.entity.PhotoFolder;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.DirectoryItemBinding;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.yy.android.educommon.log.Logger;

/**
 *
 * <p>图片目录数据适配器</p>
 * <p/>
 */
public class PopupDirectoryListAdapter extends AbstractBaseRecycleViewAdapter<PhotoFolder> {

    public PopupDirectoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DirectoryViewHolder) {
            PhotoFolder pictureFolder = getItem(position);
            // A null item leaves the holder showing whatever it was bound to before.
            if (null != pictureFolder) {
                ((DirectoryViewHolder) holder).bind(position, mContext, pictureFolder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DirectoryItemBinding binding = DirectoryItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new DirectoryViewHolder(binding);
    }

    private class DirectoryViewHolder extends RecyclerView.ViewHolder {
        private PhotoFolder directory;
        private int position;
        private DirectoryItemBinding binding;

        public DirectoryViewHolder(DirectoryItemBinding binding ) {
            super(binding.getRoot());
            this.binding = binding;
            // Registered once per holder; directory and position are updated on each bind, so a
            // click sends the values from the latest bind.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(directory, position);
                    }
                }
            });
        }

        public void bind(int position, Context context, PhotoFolder directory) {
            this.position = position;
            this.directory = directory;
            // The cover is loaded from the folder's cover path, with a 10% thumbnail shown first.
            Glide.with(context)
                    .load(directory.getCoverPath())
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .into(binding.coverImage);
            // Leading and trailing spaces are trimmed, and a null path is passed to setText
            // unchanged.
            String name = directory.getDirPath();
            if (name != null) {
                name = name.trim();
            }
            binding.nameText.setText(name);
            Logger.log(this, "keepon bindData name=" + name);
            // The count is the size of the folder's photo list, formatted with the
            // picker_image_count string resource.
            binding.countText.setText(context.getString(R.string.picker_image_count, directory.getPhotos().size()));

            // PhotoGridAdapter.getCurrentPhotos sets this flag for the folder it is showing, so
            // the check mark follows the grid's current folder.
            if (directory.isSelected()) {
                binding.checkIcon.setVisibility(View.VISIBLE);
            } else {
                binding.checkIcon.setVisibility(View.GONE);
            }
            binding.countText.setSelected(directory.isSelected());
            binding.nameText.setSelected(directory.isSelected());
        }
    }

}
