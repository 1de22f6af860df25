/*
 * A RecyclerView grid that shows the photos, or a single video, that the user picked, and lets
 * them add, preview and reorder them. Gallery picks and preview results both arrive through the
 * callback from getPhotoAndVideoPickerCallback. Camera shots come back through the host's activity
 * result into handleCameraResult. videoList and the span count move together: a picked video
 * switches the grid to one column, and clearing the list restores colNum. The host Context must be
 * an Activity, and it must implement PermissionUtils.PermissionDelegate for the camera and gallery
 * options to do anything.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.widget.photopicker.adapter.GridPhotoAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.listener.RecyclerItemTouchListener;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.PermissionUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.PhotoBottomListDialog;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GridPhotoView extends RecyclerView {

	/**
	 * 图片适配器
	 */
	protected PhotoPickerAdapter photoAdapter;
	/**
	 * 网格布局
	 */
	GridLayoutManager layoutManager;
	/**
	 * 长按拖拽事件
	 */
	private ItemTouchHelper touchHelper;
	/**
	 * 列数
	 */
	private int colNum = 5;
	/**
	 * 最大图片选择数量
	 */
	private int maxPictureCount = 5;
	/**
	 * 图片item间隔
	 */
	private int gridSpacing = DensityUtils.dp2px(getContext(), 4);
	/**
	 * 图片采集器
	 */
	private PhotoPicker pickerManager;
	/**
	 * Created in initPicker. The host keeps it across activity recreation through saveState and
	 * restoreState, and handleCameraResult reads it to find the file the camera wrote.
	 */
	private ImageCaptureManager captureManager;

	/**
	 * 图片选择配置器
	 */
	PickerOptions pickerConfig;

	/**
	 * 视频列表
	 */
	List<Photo> videoList = new ArrayList<>();

	/**
	 * 长按拖动监听器
	 */
	private class DragSortCallback extends ItemTouchHelper.Callback {

		/**
		 * Runs when a drag ends; it removes the selected state that onSelectedChanged set, after
		 * the base class has reset the view.
		 */
		@Override
		public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			viewHolder.itemView.setSelected(false);
		}

		@Override
		public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
			// Dragging is allowed in all four directions, as a grid needs. The swipe flags are 0,
			// so items are never swiped away and onSwiped stays empty.
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			return makeMovementFlags(dragFlags, 0);
		}

		@Override
		public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {

			int srcPosition = source.getAdapterPosition();
			int targetPosition = target.getAdapterPosition();

			// The item moves one slot at a time so the others keep their order. Dragging from 2 to
			// 5 swaps (2,3), (3,4), (4,5): the item lands at 5, and the items that were at 3 to 5
			// each shift back by one.
			if (srcPosition < targetPosition) {
				for (int i = srcPosition; i < targetPosition; i++) {
					try {
						Collections.swap(photoAdapter.getDatas(), i, i + 1);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			} else {
				for (int i = srcPosition; i > targetPosition; i--) {
					try {
						Collections.swap(photoAdapter.getDatas(), i, i - 1);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
			// One move notification covers the whole shift made by the swaps above.
			recyclerView.getAdapter().notifyItemMoved(srcPosition, targetPosition);
			return true;
		}

		@Override public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, int actionState) {
			// The holder is touched only for non-idle states, because the idle call can come with
			// no holder.
			if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
				viewHolder.itemView.setSelected(true);
			}
			super.onSelectedChanged(viewHolder, actionState);
		}

		@Override public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {

		}
	}

	public GridPhotoView(@NonNull Context context) {
		this(context, null);
	}

	public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// init must run first: it builds the adapter and layout manager that the other methods
		// use. initPicker then sets up the preview and camera helpers.
		init();
		initPicker();
	}

	private int getColNum() {
		// Any picked video switches the grid to one column; otherwise colNum is used. For example,
		// colNum 5 with one video in videoList gives 1.
		boolean hasVideo = videoList != null && videoList.size() > 0;
		return hasVideo ? 1 : colNum;
	}

	/**
	 * 图片和视频选择回调
	 */
	private PhotoSelector.OnPhotosSelectedListener getPhotoAndVideoPickerCallback() {
		// The gallery picker in openPicker and the preview in previewPhoto share this callback.
		// onResult is empty, so only the other two methods react.
		return new PhotoSelector.OnPhotosSelectedListener() {
			@Override
			public void onResult(boolean success, List<String> list) {

			}

			@Override
			public void onSingleResult(String cameraImagePath) {
				Logger.debug(this, "keepon onPhotoCapture " + cameraImagePath);
				// Any video is cleared first, which returns the grid to colNum columns. The
				// current items are then copied, the new path is appended and the adapter is
				// refilled, so earlier picks keep their places and the new one comes last.
				clearVideoList();
				layoutManager.setSpanCount(getColNum());
				List<Photo> data = new ArrayList<>();
				if (photoAdapter.getDatas() != null) {
					data.addAll(photoAdapter.getDatas());
				}
				data.add(new Photo(cameraImagePath));
				photoAdapter.clearData();
				photoAdapter.addData(data);
				photoAdapter.notifyDataSetChanged();
				layoutManager.setSpanCount(getColNum());
			}

			@Override
			public void onPhotosSelected(final boolean canceled, List<Photo> list) {
				// A cancelled pick leaves the grid as it is.
				if (!canceled) {
					clearVideoList();

					// Only a result of exactly one item that is a video counts as a video pick. It
					// goes into videoList before the span count is read, so the grid turns to one
					// column.
					boolean isSelectVideo = list != null && list.size() == 1 && list.get(0).isVideo();
					if (isSelectVideo) {
						videoList.addAll(list);
					}
					layoutManager.setSpanCount(getColNum());

					// The returned list replaces the adapter's data rather than adding to it. A
					// null list keeps the old items, even though the span count has already been
					// reset.
					if (list != null) {
						photoAdapter.clearData();
						photoAdapter.addData(list);
						photoAdapter.notifyDataSetChanged();
						scrollToBottom();
					}
				}
			}
		};
	}

	private void init() {
		// With nested scrolling off and onMeasure reporting the full height, the grid scrolls only
		// as part of its parent.
		setNestedScrollingEnabled(false);
		// The adapter must exist before the listeners below are set on it and before setAdapter.
		initAdapter();
		photoAdapter.setVideoClickListener(videoClickListener);
		photoAdapter.setOnAddClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				// A listener set through setAddPictureListener takes the place of the built-in
				// choice dialog.
				if (addPictureClickListener != null) {
					addPictureClickListener.onClick(view);
				} else {
					showAddPictureDialog();
				}
			}
		});
		photoAdapter.setOnDeleteListener(new PhotoPickerAdapter.OnDeleteListener() {
			@Override
			public void onItemDeleted(final int index) {
				// When the last item is deleted, the video list is emptied too, which puts the
				// grid back to colNum columns.
				if (photoAdapter == null
						|| photoAdapter.getDatas() == null
						|| photoAdapter.getDatas().size() == 0) {
					clearVideoList();
				}
			}
		});
		//网格布局
		layoutManager = new GridLayoutManager(getContext(), getColNum());

		setLayoutManager(layoutManager);
		setAdapter(photoAdapter);

		//长按图片拖动
		touchHelper = new ItemTouchHelper(new DragSortCallback());
		addOnItemTouchListener(new RecyclerItemTouchListener(this) {
			@Override public void onItemLongPress(final ViewHolder holder) {
				int position = holder.getLayoutPosition();
				// A long press on the first two layout positions never starts a drag.
				if (position == 0 || position == 1) {
					return;
				}
				touchHelper.startDrag(holder);
			}

			@Override
			public void onItemSingleTap(final ViewHolder holder) {

			}
		});
		touchHelper.attachToRecyclerView(this);
	}

	private void initAdapter() {
		// Runs from init and again from addPhotos; the null check stops a second decoration and
		// adapter from being created. The decoration gets the column count and spacing in force at
		// that moment; during construction videoList is still empty, so that count is colNum.
		if (photoAdapter == null) {
			//网格间距装饰
			addItemDecoration(new GridSpacingDecoration(getContext(), getColNum(), getGridSpacing()));
			photoAdapter = getPhotoAdapter();
		}
	}

	/**
	 * 打开图片选择器
	 */
	private void openPicker() {
		// A copy of the current items goes in as the initial selection. The result comes back
		// through the shared callback, which replaces the grid's data.
		ArrayList<Photo> initialPhotos = new ArrayList<>(photoAdapter.getDatas());
		PhotoSelector.getInstance()
				.setMaxCount(getMaxPictureCount())
				.setShowCamera(isGifEnabled())
				.setCropEnabled(isPreviewEnabled())
				.setShowVideo(isVideoEnabled())
				.setColumnCount(getPickerColNum())
				.setSelectedPhotos(initialPhotos)
				.setCallback(getPhotoAndVideoPickerCallback())
				.start(getContext());
	}

	public int getGridSpacing() {
		return gridSpacing;
	}

	public int getMaxPictureCount() {
		return maxPictureCount;
	}

	protected PhotoPickerAdapter getPhotoAdapter() {
		return new PhotoPickerAdapter(getContext(), getColNum(), getGridSpacing(), getMaxPictureCount());
	}

	/**
	 * 获取已选择的图片
	 */
	public List<String> getPickedPhoto() {
		// Paths come in display order, so they reflect any drag reorder. The list is empty, not
		// null, when the adapter has no data.
		ArrayList<String> paths = new ArrayList<>();
		if (photoAdapter.getDatas() != null) {
			for (Photo photo : photoAdapter.getDatas()) {
				paths.add(photo.getPath());
			}
		}
		return paths;
	}

	private List<String> arrayToList(String... pathArray) {
		if (pathArray == null || pathArray.length == 0) return null;
		List<String> pathList = new ArrayList<>();
		pathList.addAll(Arrays.asList(pathArray));
		return pathList;
	}

	/**
	 * 选择器单行数量,默认同列数
	 */
	public int getPickerColNum() {
		return pickerConfig != null ? pickerConfig.getMaxCount() : getColNum();
	}

	public List<Photo> getVideoList() {
		return videoList;
	}

	/**
	 * 重写scrollview中gridView的高度显示不完全问题
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Asks for up to Integer.MAX_VALUE >> 2 in AT_MOST mode, so every row is measured inside a
		// parent scroll view. The shift keeps the size within the bits that MeasureSpec leaves
		// beside the mode.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
	}

	public void setAddPictureListener(OnClickListener addPictureClickListener) {
		this.addPictureClickListener = addPictureClickListener;
	}

	/**
	 * 设置添加图片按钮点击事件
	 */
	private OnClickListener addPictureClickListener;

	/**
	 * 列数
	 */
	public void setColNum(int colNum) {
		this.colNum = colNum;
		// the grid made in init() took the default count: it lays out the new one, as the cells are sized for it
		layoutManager.setSpanCount(getColNum());
	}

	/**
	 * 图片item间隔
	 */
	public void setGridSpacing(int gridSpacing) {
		// Only code that reads gridSpacing later sees the new value. The GridSpacingDecoration
		// added in initAdapter keeps the spacing it was built with.
		this.gridSpacing = gridSpacing;
	}

	/**
	 * 最大图片选择数量
	 */
	public void setMaxPictureCount(int maxPictureCount) {
		this.maxPictureCount = maxPictureCount;
		if (photoAdapter != null) {
			photoAdapter.setItemHeight(maxPictureCount);
		}
	}

	/**
	 * Used by the handler that previewPhoto installs. When set, it decides when that handler's
	 * callback completes; when null, the callback completes at once.
	 */
	private PhotoPicker.ImageLoader deleteInterceptor;

	public void setOnDeleteInterceptListener(PhotoPicker.ImageLoader listener) {
		this.deleteInterceptor = listener;
	}

	/**
	 * 设置图片选择配置器
	 */
	public void setPickerConfig(final PickerOptions config) {
		this.pickerConfig = config;
	}

	/**
	 * 视频点击监听
	 */
	private GridPhotoAdapter.VideoClickListener videoClickListener = new GridPhotoAdapter.VideoClickListener() {
		@Override
		public void onPhotoClick(int position) {
			// Photo taps and video taps both open the same preview at the tapped position.
			previewPhoto(position);
		}

		@Override
		public void onVideoClick(int position, Photo photo) {
			previewPhoto(position);
		}
	};

	/**
	 * 预览已选择的图片
	 */
	private void previewPhoto(int position) {
		// The photos passed on are the adapter's own objects, so setting previewable and clearing
		// selected also changes the grid's items. The preview's max count is the current item
		// count.
		if (photoAdapter.getDatas().size() == 0) {
			return;
		}
		List<Photo> photos = new ArrayList<>();
		for (int i = 0; i < photoAdapter.getDatas().size(); i++) {
			Photo photo = (Photo) photoAdapter.getDatas().get(i);
			photo.setPreviewable(true);
			photo.setSelected(false);
			photos.add(photo);
		}
		pickerManager.setMaxCount(photoAdapter.getDatas().size())
				.setPhotos(photos)
				.setCurrentPosition(position)
				.setShowDelete(true)
				.setEditableLoader(isCameraEnabled(), new PhotoPicker.PhotoHandler() {
					@Override
					public void loadImage(Context context, String path, PhotoPicker.PickerCallback callback) {
						if (deleteInterceptor != null) {
							deleteInterceptor.loadImage(context, path, callback);
						} else {
							callback.onComplete();
						}
					}

					@Override
					public void onPhotoClick(Photo photo) {
						List<Photo> selectedPhotos = PhotoPickManager.getInstance().getSelectedPhotos();
						if (selectedPhotos != null && selectedPhotos.size() > 0) {
							PhotoPickManager.getInstance().clearSelected();
						}
					}
				})
				.setTitle("")
				.previewPhotos((Activity) getContext(), getPhotoAndVideoPickerCallback());
	}

	private boolean hasVideoSelected() {
		// True only when the grid has items and videoList is non-empty. The dialog and the camera
		// option use it to block adding photos while a video is shown.
		return photoAdapter != null
				&& photoAdapter.getDatas() != null
				&& photoAdapter.getDatas().size() > 0
				&& getVideoList() != null
				&& getVideoList().size() > 0;
	}

	/**
	 * 清空视频列表
	 */
	private void clearVideoList() {
		if (videoList != null) {
			videoList.clear();
			// Clearing the list drops the column count back to colNum at once.
			layoutManager.setSpanCount(getColNum());
			Logger.debug(this, "keepon clearVideoList ");
		}
	}

	/**
	 * 弹出图片选择器
	 */
	public void showAddPictureDialog() {
		// Photos and video cannot be mixed: while a video is shown, a toast appears and no dialog
		// opens.
		if (hasVideoSelected()) {
			ToastUtil.showSimpleMessage(getContext(), "不能同时上传视频和图片");
			return;
		}

		PhotoBottomListDialog dialog = new PhotoBottomListDialog(getContext());
		dialog.setOptionListener(pickerDialogListener);
		dialog.showAtBottom();
	}

	/**
	 * 弹出窗选择后监听器
	 */
	private PhotoBottomListDialog.OnPhotoOptionListener pickerDialogListener =
			new PhotoBottomListDialog.OnPhotoOptionListener() {
				@Override
				public void onCameraClick() {
					// The camera option is blocked while a video is shown, as in
					// showAddPictureDialog; the gallery option makes no such check here.
					if (hasVideoSelected()) {
						ToastUtil.showSimpleMessage(getContext(), "不能同时上传视频和图片");
						return;
					}
					takePhoto();
				}

				@Override
				public void onGalleryClick() {
					pickFromGallery();
				}
			};

	/**
	 * 相册选择图片视频
	 */
	private void pickFromGallery() {
		// Nothing happens unless the Context implements PermissionDelegate. The picker opens only
		// once storage permission is granted, and a denial just returns false.
		Context context = getContext();
		//检查存储读写权限
		if (context instanceof PermissionUtils.PermissionDelegate) {
			((PermissionUtils.PermissionDelegate) context)
					.rwStorageByCheckPermission(new PermissionUtils.PermissionDelegate.PermissionCallback() {
						@Override
						public void onGrant() {
							openPicker();
						}

						@Override
						public boolean onDenied(final Boolean cancel) {
							return false;
						}
					});
		}
	}

	/**
	 * 照相
	 */
	private void takePhoto() {
		Context context = getContext();
		//检查权限，确保系统Camera拍照有权限
		if (context instanceof PermissionUtils.PermissionDelegate) {
			((PermissionUtils.PermissionDelegate) context)
					.takePhotoByCheckPermission(new PermissionUtils.PermissionDelegate.PermissionCallback() {
						@Override
						public void onGrant() {
							// The manager is normally set in initPicker; it is created here only
							// if it is still null.
							if (captureManager == null) {
								captureManager = new ImageCaptureManager(getContext());
							}
							Intent i = null;
							try {
								// If building the intent throws, nothing is launched. Request code
								// 1 is the code that handleCameraResult checks for.
								i = captureManager.dispatchTakePictureIntent();
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
							((Activity) getContext()).startActivityForResult(i, 1);
						}

						@Override
						public boolean onDenied(final Boolean cancel) {
							return false;
						}
					});
		}
	}

	private void initPicker() {
		// Reuses the shared PhotoPicker if one exists, and otherwise creates one.
		pickerManager = PhotoPicker.getInstance();
		if (pickerManager == null) {
			pickerManager = PhotoPicker.create();
		}
		captureManager = new ImageCaptureManager(getContext());
	}

	public void saveState(final Bundle bundle) {
		// The host must pass its saved-state bundle here, and to restoreState, for the capture
		// manager's state to survive activity recreation.
		if (captureManager != null) {
			captureManager.onSaveInstanceState(bundle);
		}
	}

	public void restoreState(final Bundle bundle) {
		if (captureManager != null) {
			captureManager.onRestoreInstanceState(bundle);
		}
	}

	/**
	 * 新添加图片滚动到可显示位置
	 */
	private void scrollToBottom() {
		// Runs only when the grid's grandparent is a NestedScrollView. The scroll is posted 120 ms
		// later and takes that view to its bottom.
		if (getParent() != null && getParent().getParent() instanceof NestedScrollView) {
			postDelayed(new Runnable() {
				@Override public void run() {
					NestedScrollView scrollView = (NestedScrollView) getParent().getParent();
					scrollView.fullScroll(FOCUS_DOWN);
				}
			}, 120);
		}
	}

	/**
	 * 添加图片到显示列表中
	 */
	public void addPhotos(List<String> photos) {
		// initAdapter covers calls made before the adapter exists. Paths are appended in order,
		// but the first video path ends the loop: it is added as a video item, the grid goes to
		// one column and the remaining paths are dropped. For [a, b, c] where only b is a video
		// file, a and b are added. videoList is not filled here; addVideo does that.
		initAdapter();
		if (photos != null) {
			for (String path : photos) {
				Photo photo = new Photo(path);
				if (photo.isVideoFile()) {
					Logger.debug(this, "keepon addPhotos setVideo type");
					//初始化时仅有一个视频
					photo.setMimeType("video");
					photoAdapter.addData(photo);
					if (layoutManager != null) {
						layoutManager.setSpanCount(1);
					}
					break;
				} else {
					photoAdapter.addData(photo);
				}
			}
		}
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加视频到显示列表中
	 */
	public void addVideo(Photo photo) {
		// Only videoList changes here; the span count and adapter stay as they are until something
		// calls getColNum.
		if (videoList != null) {
			videoList.add(photo);
		}
	}

	public boolean isCameraEnabled() {
		return pickerConfig != null ? pickerConfig.getPreview() : false;
	}

	public boolean isPreviewEnabled() {
		return pickerConfig != null ? pickerConfig.getVideo() : false;
	}

	public boolean isVideoEnabled() {
		return pickerConfig != null ? pickerConfig.getGif() : false;
	}

	public boolean isGifEnabled() {
		return pickerConfig != null ? pickerConfig.getCamera() : false;
	}

	/**
	 * 进行拍照后图片显示
	 */
	public void handleCameraResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the code takePhoto starts the camera with. galleryAddPic runs
		// before the path is read, and an empty path adds nothing. Unlike onSingleResult, this
		// appends without touching videoList.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (captureManager == null) {
				return;
			}
			captureManager.galleryAddPic();
			String cameraImagePath = captureManager.getCurrentPhotoPath();
			if (!TextUtils.isEmpty(cameraImagePath)) {
				photoAdapter.addData(new Photo(cameraImagePath));
				photoAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * itemView之间的间隔
	 */
	public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		private int spanCount;
		private int spacing;

		private Context context;

		public GridSpacingDecoration(Context context, int spanCount, int spacing) {
			this.context = context;
			this.spanCount = spanCount;
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
			// A grid with a single item gets no offsets at all.
			if (parent.getAdapter().getItemCount() == 1) {
				return;
			}
			int itemPosition = parent.getChildAdapterPosition(view);
			// Each item except the last in its row gets right spacing, and each row after the
			// first gets top spacing. With spanCount 5, positions 4 and 9 get no right gap, and
			// positions 0 to 4 get no top gap.
			if ((itemPosition + 1) % spanCount != 0) {
				outRect.right = spacing;
			}

			if (itemPosition >= spanCount) {
				outRect.top = spacing;
			}
		}
	}
}
