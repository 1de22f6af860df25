/*
 * Shows the photos of one folder, picked by currentPosition from the folder list, in a square
 * grid, with an optional camera cell first in folder 0. Every count and bind call goes through
 * getCurrentPhotos, which marks that folder selected, unmarks the previous one and hands its
 * photos and maxCount to the PhotoPickManager singleton. The same manager supplies the selection
 * order behind the numbered badges. Tapping a cell's select area toggles selection in the manager
 * and redraws the whole grid, and tapping the image either goes to the item listener or acts as a
 * select tap.
 */
package com.zaltenex.newclass.widget.photopicker.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.entity.PhotoFolder;
import com.zaltenex.newclass.widget.photopicker.listener.OnItemClickListener;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PickerCameraItemBinding;
import com.lorlanex.android.photopicker.binding.PhotoItemBinding;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.List;

/**
 * @describe 图片详情列表
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the leading camera cell and the photo cells; any type other than TYPE_PHOTO
     * is created as a camera cell.
     */
    public static final int TYPE_CAMERA = 100;
    public static final int TYPE_PHOTO = 101;
    private static final int DEFAULT_COLUMN_COUNT = 3;

    /**
     * Folders in display order; the list reference passed to the constructor is stored as is, so
     * it is shared with the caller.
     */
    protected List<PhotoFolder> photos;
    private Context context;
    private PhotoFolder currentDirectory;
    private LayoutInflater inflater;
    private int itemSize;//每张图片的边长(为等宽，高等于宽)
    private RequestManager glide;
    private OnItemClickListener itemClickListener = null;
    private View.OnClickListener cameraClickListener = null;
    private boolean showCamera = true;
    private boolean useItemClick = true;
    private int columnCount = DEFAULT_COLUMN_COUNT;
    private int maxCount;// 可选图片总数
    public int currentPosition = 0;//当前所在的相册索引

    public PhotoGridAdapter(Context context, int count, RequestManager glide, List<PhotoFolder> photos) {
        this.context = context;
        this.photos = photos;
        this.glide = glide;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = count;
        // Computes itemSize for the default column count; the five-argument constructor then runs
        // this again with its own count.
        updateColumnCount(context, columnCount);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new CameraViewHolder(PickerCameraItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    private void updateColumnCount(Context context, int column) {
        this.columnCount = column;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Cells are sized against the full display width with no spacing, so 1080 px across 3
        // columns gives 360 px. The column value must be non-zero, or the integer division throws
        // ArithmeticException.
        this.itemSize = dm.widthPixels / column;
    }

    @Override
    public int getItemCount() {
        // getCurrentPhotos needs at least one folder to pick from, so an empty folder list is
        // answered with zero cells here before it is reached.
        int count = photos.size() == 0 ? 0 : getCurrentPhotos().size();
        // The camera cell adds one. For example, folder 0 with 20 photos and showCamera on gives
        // 21 cells, while any other folder gives 20.
        return hasCameraItem() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return (hasCameraItem() && position == 0) ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoItemBinding binding = ((PhotoViewHolder) holder).binding;
            binding.photoImage.setVisibility(View.VISIBLE);
            binding.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            List<Photo> photos = getCurrentPhotos();
            final Photo currentPhoto;
            if (hasCameraItem()) {
                // When the camera cell sits at position 0, adapter positions run one ahead of the
                // photo list, so position 3 shows photos.get(2).
                currentPhoto = photos.get(position - 1);
            } else {
                currentPhoto = photos.get(position);
            }

            //Glide 加载图片
            glide.load(new File(currentPhoto.getPath()))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .override(itemSize, itemSize)
                    .placeholder(R.drawable.__picker_default_weixin)//加载前占位图
                    .error(R.mipmap.__picker_ic_broken_image_black_48dp)//加载错误显示的图片
                    .into(binding.photoImage);

            boolean isSelect = currentPhoto.isSelected();
            binding.selectedIcon.setSelected(isSelect);

            // An index of 0 or more is shown 1-based, so index 0 reads "1"; a negative index hides
            // the badge.
            int index = PhotoPickManager.getInstance().indexOfSelected(currentPhoto);
            if (index >= 0) {
                binding.selectIndexText.setVisibility(View.VISIBLE);
                binding.selectIndexText.setText(String.valueOf(index + 1));
            } else {
                //只在选中时有数字
                binding.selectIndexText.setVisibility(View.GONE);
            }

            //视频角标
            if (currentPhoto.isVideo()) {
                binding.durationText.setVisibility(View.VISIBLE);
                binding.durationText.setText(formatDuration(currentPhoto.getDateTaken()));
            } else {
                binding.durationText.setVisibility(View.GONE);
            }

            //点击事件
            binding.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read from the holder at click time rather than captured
                        // at bind time, because a bound position can be stale once items move.
                        int pos = holder.getAdapterPosition();
                        Logger.log(this, "keepon onClick type= " + currentPhoto.getPath() + " pos=" + pos);
                        if (useItemClick) {
                            // The listener receives the raw adapter position plus whether the
                            // camera cell is present, which tells it whether to subtract one.
                            itemClickListener.onItemClick(v, pos, hasCameraItem());
                        } else {
                            // With item clicks turned off, a tap on the image is passed to the
                            // select area so that it toggles selection. Both paths run only when
                            // an item listener has been set.
                            binding.selectLayout.performClick();
                        }
                    }
                }
            });
            binding.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggleSelect decides whether the change goes through, and the cell is
                    // updated only when it returns true.
                    if (PhotoPickManager.getInstance().toggleSelect(context, currentPhoto)) {
                        // Copies the new selected flag onto the matching photo held in the current
                        // folder when that is a different object.
                        indexOfPhoto(currentPhoto);
                        v.setSelected(!v.isSelected());
                        // A full refresh is needed because selecting or clearing one photo can
                        // change the number shown on every other selected cell.
                        notifyDataSetChanged();
                    }
                }
            });

        } else if (holder instanceof CameraViewHolder) {
            ((CameraViewHolder) holder).binding.cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraClickListener != null) {
                        cameraClickListener.onClick(v);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraClickListener != null) {
                        cameraClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Resolves the folder at currentPosition, clamping an index past the end to the last folder.
     * It then moves the selected flag from the previous folder to this one and registers its
     * photos and maxCount with the manager. Because it runs on every getItemCount and bind, the
     * manager is kept up to date with the folder being shown.
     */
    private List<Photo> getCurrentPhotos() {
        if (currentDirectory != null) {
            // Unmarking first means the previously shown folder loses its flag when the index
            // changes; the directory list reads this flag to place its check mark.
            currentDirectory.setSelected(false);
        }
        if (currentPosition >= photos.size()) {
            currentPosition = photos.size() - 1;
        }
        currentDirectory = photos.get(currentPosition);
        currentDirectory.setSelected(true);
        PhotoPickManager.getInstance().setCurrentPhotos(maxCount,  currentDirectory.getPhotos());
        return currentDirectory.getPhotos();
    }

    public PhotoFolder getCurrentDirectory() {
        // Resolves the folder lazily when nothing has been counted or bound yet.
        if (currentDirectory == null) {
            getCurrentPhotos();
        }
        return currentDirectory;
    }

    public boolean hasCameraItem() {
        // Only the first folder gets the camera cell, so switching folders changes both the cell
        // count and the position offset.
        return showCamera && currentPosition == 0;
    }

    public void setShowCamera(boolean show) {
        this.showCamera = show;
    }

    public String formatDuration(long mill) {
        long seconds = mill / 1000;// durations under one second show as one second
        // Seconds are truncated rather than rounded, so 2500 ms gives 2 seconds.
        return DateUtils.formatElapsedTime(seconds == 0 ? seconds + 1 : seconds);
    }

    /**
     * Looks the photo up in the current folder with equals. When the entry found is a different
     * but equal object, it takes the given photo's selected flag.
     */
    public int indexOfPhoto(Photo photo) {
        List<Photo> curPhotos = getCurrentPhotos();
        int index = curPhotos.indexOf(photo);
        if (index < 0) {
            return 0;
        }
        Photo curPhoto = curPhotos.get(index);
        if (curPhoto != photo) {
            curPhoto.setSelected(photo.isSelected());
        }
        return index;
    }

    public void setCurrentPosition(int index) {
        // An index past the end is clamped to the last folder, so 5 with three folders becomes 2.
        // The folder itself is loaded on the next count or bind.
        currentPosition = index >= photos.size() ? photos.size() - 1 : index;
    }

    public static class CameraViewHolder extends RecyclerView.ViewHolder {
        private PickerCameraItemBinding binding;

        public CameraViewHolder(PickerCameraItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PickerCameraItemBinding getBinding() {
            return binding;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private PhotoItemBinding binding;

        public PhotoViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PhotoItemBinding getBinding() {
            return binding;
        }
    }

    public PhotoGridAdapter(Context context, int maxCount, RequestManager glide, List<PhotoFolder> photos, int cols) {
        this(context, maxCount, glide, photos);
        // Recomputes itemSize for cols after the main constructor has sized cells for the default
        // of 3.
        updateColumnCount(context, cols);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setUseItemClick(boolean useItemClick) {
        this.useItemClick = useItemClick;
    }
}
