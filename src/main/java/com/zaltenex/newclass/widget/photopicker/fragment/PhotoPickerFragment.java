/*
 * Shows one tab's media folders as a grid and routes taps on it to the shared picker singletons.
 * onCreate reads the tab type, registers with the selection manager, builds the adapter and starts
 * an asynchronous folder load that fills the photos list in place. onCreateView then attaches that
 * adapter and the click handlers, so onCreate must run first. Item taps open the picker on the
 * tab's photos. The camera tile asks the host activity for permission and launches a capture whose
 * path joins the selection. Count changes from the selection manager rewrite the add button's
 * label, and onDestroy unregisters both listeners and empties every loaded folder.
 */
package com.zaltenex.newclass.widget.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zaltenex.newclass.widget.photopicker.PhotoPickerActivity;
import com.zaltenex.newclass.widget.photopicker.PhotoPicker;
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.zaltenex.newclass.widget.photopicker.adapter.PhotoGridAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.entity.PhotoFolder;
import com.zaltenex.newclass.widget.photopicker.listener.OnItemClickListener;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoDirectoryHelper;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PhotoPickerFragmentBinding;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择界面
 */
public class PhotoPickerFragment extends BaseFragment implements PhotoPickManager.OnCountChangeListener, PhotoPickManager.OnPhotoChangeListener {

    public static int maxCount = 5;

    private PhotoPickerFragmentBinding binding;

    private PhotoSelector pickerConfig;     //选择器配置
    private PhotoPickManager selectionManager;  //选择的image manage
    private PhotoPicker pickerManager;
    private PhotoGridAdapter adapter;   //主页面 Photo Adapter

    private RequestManager glideManager;
    private int scrollThreshold = 30;

    private List<PhotoFolder> photos; //图片的集合
    private ImageCaptureManager captureManager; //拍照管理
    private int tabType = 1;

    private int maxSelect;

    /**
     * Stores the tab type under extra_tab_type so onCreate can read it back even after the
     * fragment is recreated. The type picks the loader in PhotoDirectoryHelper: 2 and 3 choose the
     * video-only and mixed loaders, and any other value, including the default 1, chooses the
     * photo loader.
     */
    public static PhotoPickerFragment newInstance(int tabType) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putInt("extra_tab_type", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the field default of 1 stays.
            tabType = arguments.getInt("extra_tab_type", tabType);
        }

        //加载配置 初始化manager
        pickerConfig = PhotoSelector.getInstance();

        // The selection manager is a shared singleton, so this registration is paired with the
        // removal in onDestroy.
        selectionManager = PhotoPickManager.getInstance();
        selectionManager.setOnCountChangeListener(this);
        selectionManager.setOnPhotoChangeListener(this);

        pickerManager = PhotoPicker.getInstance();
        // A new picker is created only when no instance exists yet.
        if (null == pickerManager) {
            pickerManager = PhotoPicker.create();
        }
        pickerManager.setAutoFinish(false);

        glideManager = Glide.with(getContext());
        photos = new ArrayList<>();

        adapter = new PhotoGridAdapter(getActivity(), tabType, glideManager, photos, pickerConfig.getColumnCount());
        adapter.setUseItemClick(pickerConfig.isShowGif());
        adapter.setShowCamera(pickerConfig.isShowCamera());
        // The load runs asynchronously through LoaderManager. The callback clears and refills the
        // same list object given to the adapter's constructor rather than replacing it, so
        // notifyDataSetChanged is enough to show the new folders.
        PhotoDirectoryHelper.loadDirectories(PhotoPickerFragment.this, new Bundle(), tabType, new PhotoDirectoryHelper.DirectoriesCallback() {
            @Override
            public void onDirectoriesLoaded(List<PhotoFolder> data) {
                photos.clear();
                photos.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });

        captureManager = new ImageCaptureManager(getActivity());
        // Upper bound shown next to the count in onCountChanged.
        maxSelect = PhotoSelector.getInstance().getMaxCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoPickerFragmentBinding.inflate(inflater, container, false);
        //create layout manager, set adapter and pause glide while scrolling fast
        setupRecyclerView();
        //bind events
        bindListeners();
        return binding.getRoot();
    }

    private void bindListeners() {


        //item click
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean showCamera) {
                //the camera item takes the first position
                if (showCamera) {
                    // Example: with the camera tile shown, tapping adapter position 3 gives photo
                    // index 2.
                    position--;
                }
                // The list is taken from the selection manager by tab type, not from the folder
                // shown in the grid; a null list ends the tap without opening anything.
                List<Photo> photos = selectionManager.getPhotosForType(tabType);
                if (photos == null) {
                    return;
                }

                pickerManager.setCurrentPosition(position);
                pickerManager.setPhotos(photos);

                Logger.info(this, "keepon onClick " + photos.get(position).getPath() + " index=" + position);
                pickerManager.pickPhotos(PhotoPickerFragment.this.getActivity(), null);
            }
        });

        //拍照
        adapter.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a PhotoPickerActivity host can request the camera permission, so under any
                // other host the tap does nothing.
                if (getActivity() instanceof PhotoPickerActivity) {
                    ((PhotoPickerActivity) getActivity()).requestCameraPermission(new PhotoPickerActivity.PermissionCallback() {
                        @Override
                        public void onGrant() {
                            try {
                                if (captureManager == null)
                                    captureManager = new ImageCaptureManager(getContext());
                                Intent takePictureIntent = captureManager.createCaptureIntent();
                                // Request code 1 is the value onActivityResult checks to recognise
                                // a capture.
                                startActivityForResult(takePictureIntent, 1);
                            } catch (Exception e) {
                                // Failures while creating the capture intent are printed, and
                                // the user sees a message.
                                e.printStackTrace();
                                ToastUtil.show(getActivity(), "无法打开相机", 0);
                            }
                        }

                        @Override
                        public boolean onDenied(Boolean permanentlyDenied) {
                            return false;
                        }
                    });
                }
            }
        });

        binding.previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview opens at the first selected photo and uses the configured maximum; with
                // nothing selected only a toast is shown.
                if (PhotoPickManager.getInstance().getSelectedPhotos().size() > 0) {
                    pickerManager.setMaxCount(pickerConfig.getMaxCount())
                            .setPhotos(selectionManager.getSelectedPhotos())
                            .setCurrentPosition(0)
                            .previewPhotos(getActivity(), null);
                } else {
                    ToastUtil.show(getActivity(), "还没有选择图片", 0);
                }
            }
        });

        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button's action is handed to the host activity when it implements
                // PickerActionListener; otherwise the tap is ignored.
                if (getActivity() instanceof PickerActionListener) {
                    ((PickerActionListener) getActivity()).onActionClick();
                }

            }
        });
    }

    private void setupRecyclerView() {
        // The column count comes from the same config the adapter was built with, so the grid and
        // the adapter agree on the number of spans.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(pickerConfig.getColumnCount(),
                StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout move items between spans so gaps left after changes are closed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.photoList.setLayoutManager(layoutManager);
        binding.photoList.setAdapter(adapter);
        binding.photoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle resumes requests so that a scroll ending on a large step does not leave
                // image loading paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    glideManager.resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with the threshold of 30, a step of dy = 45 pauses Glide and a step of
                // dy = -12 resumes it.
                if (Math.abs(dy) > scrollThreshold) {
                    glideManager.pauseRequests();
                } else {
                    glideManager.resumeRequests();
                }
            }
        });
    }

    /**
     * Returns the folder the adapter currently shows, or null before onCreate has built the
     * adapter.
     */
    public PhotoFolder getCurrentItem() {
        if (adapter != null) {
            return adapter.getCurrentDirectory();
        }

        return null;
    }


    public List<PhotoFolder> getPhotos() {
        return photos;
    }

    /**
     * Switches the grid to another folder by index and redraws every cell; the adapter must
     * already exist, so this is valid only after onCreate.
     */
    public void setCurrentIndex(int index) {
        adapter.setCurrentPosition(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: camera request
        if (requestCode == 1) {
            // Only a successful capture is handled; a cancelled one leaves the selection and the
            // activity as they were.
            if (resultCode == Activity.RESULT_OK) {
                captureManager.handleCaptureResult();

                // The captured path is added, and the activity finished, only once at least one
                // folder has loaded. Before that, handleCaptureResult still runs but the photo
                // does not join the selection.
                if (photos.size() > 0) {
                    String path = captureManager.getCapturedPhotoPath();
                    PhotoPickManager.getInstance().addPhotoPath(path);
                    // Finishing the activity ends the picker right after the new photo joins the
                    // selection.
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //free resource and listeners
        selectionManager.removeOnCountChangeListener(this);
        selectionManager.removeOnPhotoChangeListener(this);

        // photos is null only before onCreate or after an earlier onDestroy has run this cleanup,
        // so a repeated call stops here.
        if (photos == null) {
            return;
        }
        for (PhotoFolder folder : photos) {

            // Each folder's path and photo lists are emptied before the folder drops its photo
            // list, which releases the loaded entries even if something else still holds the
            // folder.
            folder.getPhotoPaths().clear();
            folder.getPhotos().clear();
            folder.setPhotos(null);
        }

        photos.clear();
        photos = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the capture manager's state into the bundle; onViewStateRestored hands the bundle
        // back to restoreState.
        captureManager.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        captureManager.restoreState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCountChanged(int count, boolean added) {
        // A count of zero or less restores the plain add label.
        if (count <= 0) {
            binding.addText.setText(getString(R.string.picker_add));
        } else {
            // When added is true the label is the fixed done text. Otherwise it is formatted with
            // the count and maxSelect, for example 3 and 9.
            if (added) {
                binding.addText.setText("完成");
            } else {
                binding.addText.setText(getString(R.string.picker_done_with_count, count, maxSelect));
            }
        }
    }

    @Override
    public void onPhotoChanged(Photo photo) {
        // Redraws only the changed photo's cell, whose position comes from the adapter's own
        // lookup.
        int position = adapter.indexOfPhoto(photo);
        adapter.notifyItemChanged(position);
    }
}
