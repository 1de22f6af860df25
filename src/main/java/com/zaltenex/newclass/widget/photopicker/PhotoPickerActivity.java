/*
 * Shows the gallery screen: a ViewPager of PhotoPickerFragment pages, one per filter option, with
 * a header whose name opens a dropdown list of the current page's folders. onCreate registers the
 * activity as the count listener of PhotoPickManager, whose selection was filled by
 * PhotoSelector.start. It builds the views in a fixed order: listeners, directory list, its size,
 * the dropdown that hosts it, then the pager. previewFragment tracks the shown page. Close, cancel
 * and back set the manager's finish flag true, confirming sets it false, and onDestroy releases
 * the manager.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.widget.photopicker.adapter.PopupDirectoryListAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.entity.PhotoFolder;
import com.zaltenex.newclass.widget.photopicker.fragment.IndexChangeListener;
import com.zaltenex.newclass.widget.photopicker.fragment.PhotoPickerFragment;
import com.zaltenex.newclass.widget.photopicker.fragment.PickerActionListener;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PhotoPickerActivityBinding;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.CalendarPermissionUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.dropdownmenu.DropdownMenuHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends AppCompatActivity
        implements PhotoPickManager.OnCountChangeListener,
        IndexChangeListener, PickerActionListener {

    /**
     * Request code for the camera permission request; onRequestPermissionsResult only handles
     * results carrying it.
     */
    public static final int REQUEST_CODE_PERMISSION = 4097;

    private PhotoPickerActivityBinding binding;

    private DropdownMenuHelper dropdownMenu;
    // 弹窗用的目录列表
    RecyclerView directoryList;
    /**
     * Lists the folders of the page in previewFragment; the data is refreshed each time the header
     * is clicked.
     */
    PopupDirectoryListAdapter directoryAdapter;
    DirectoryPagerAdapter pagerAdapter;

    /**
     * Fragment of the page currently shown, set both by setPrimaryItem and onPageSelected; null
     * until the pager has attached a page.
     */
    private PhotoPickerFragment previewFragment;
    /**
     * Kept from requestCameraPermission until the system returns the result to
     * handlePermissionResult.
     */
    private PermissionCallback permissionCallback;

    /**
     * Threshold of updateDirectoryListHeight: lists with fewer entries get a height from their
     * count, longer ones a fixed height of six and a half rows.
     */
    int maxVisibleItems = 7; // 最多显示的条目数

    private void initListener() {
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons mark the choice as finished with true, unlike the false set on
                // confirm in onActionClick.
                PhotoPickManager.getInstance().setFinishChoose(true);
                PhotoPickerActivity.this.finish();
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickManager.getInstance().setFinishChoose(true);
                PhotoPickerActivity.this.finish();
            }
        });
    }

    private void dismissDropdown() {
        // Resets the dropdown's checked state before hiding the filter view; the null check covers
        // a call before setupDropdownMenu has run.
        if (dropdownMenu != null) {
            dropdownMenu.setChecked(false);
        }
        binding.filterView.dismiss();
    }

    private void resizeDirectoryList() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) directoryList.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Starts the list at six and a half item heights, so with a 48 px item the list is 312 px
        // tall; updateDirectoryListHeight later adjusts this to the item count.
        layoutParams.height = (int) (getResources().getDimensionPixelOffset(R.dimen.__picker_dir_item_height) * 6.5f);
        directoryList.setLayoutParams(layoutParams);
    }

    private void setupDropdownMenu() {
        // 设置下拉菜单
        dropdownMenu = new DropdownMenuHelper(this, binding.headerNameText, binding.headerTriangle);
        dropdownMenu.setUpIcon(R.mipmap._picker_icon_triangle_up); // 设置向上的图标
        dropdownMenu.setDownIcon(R.mipmap._picker_icon_triangle_down); // 设置向下的图标
        // 将列表添加到容器中
        binding.filterView.addContentView(directoryList, 0, 300);
        dropdownMenu.setFilterView(binding.filterView);
        // Tapping the background outside the list closes the dropdown through dismissDropdown.
        binding.filterView.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDropdown();
            }
        });
    }

    private void initDirectoryList() {
        directoryList = new RecyclerView(this);
        directoryList.setBackgroundColor(getResources().getColor(android.R.color.white));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to WRAP_CONTENT before resizeDirectoryList and
        // updateDirectoryListHeight set explicit heights.
        linearLayoutManager.setAutoMeasureEnabled(true);
        directoryList.setLayoutManager(linearLayoutManager);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) directoryList.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        directoryList.setLayoutParams(layoutParams);
        directoryList.setBackground(getResources().getDrawable(R.drawable.shape_white_round_bottom_5dp));
        directoryAdapter = new PopupDirectoryListAdapter(this);
        directoryAdapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<PhotoFolder>() {
            @Override
            public void onItemClick(PhotoFolder item, int pos) {
                // A folder click shows its name in the header, closes the menu, and moves the
                // current page's fragment to that folder by its position in the list.
                showDirectoryName(item);
                dropdownMenu.toggle();
                // 点击文件夹时, 切换到对应的item
                if (previewFragment != null) {
                    previewFragment.setCurrentIndex(pos);
                }
            }
        });
        directoryList.setAdapter(directoryAdapter);
    }

    private void initViewPager() {
        List<FilterOption> directories = new ArrayList<>();
        // With crop enabled the pager gets three tabs labelled all, images and videos; otherwise
        // only the image tab, and the tab strip is hidden below because a single option leaves
        // nothing to switch.
        if (PhotoSelector.getInstance() != null && PhotoSelector.getInstance().isCropEnabled()) {
            directories.add(new FilterOption(3, "全部"));
            directories.add(new FilterOption(1, "图片"));
            directories.add(new FilterOption(2, "视频"));
        } else {
            directories.add(new FilterOption(1, "图片"));
        }
        pagerAdapter = new DirectoryPagerAdapter(getSupportFragmentManager(), directories);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(2); // 缓存2页
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing
            }

            @Override
            public void onPageSelected(int position) {
                // 根据当前页找到对应的 PhotoPickerFragment
                PagerAdapter adapter = binding.viewPager.getAdapter();
                if (adapter instanceof FragmentPagerAdapter) {
                    // FragmentPagerAdapter tags its fragments from the pager id and item id, so
                    // rebuilding that tag finds the fragment of the selected page; with the
                    // default item id, page 1 has id 1.
                    String fragmentTag = getFragmentTag(binding.viewPager.getId(), ((FragmentPagerAdapter) adapter).getItemId(position));
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    if (fragment instanceof PhotoPickerFragment) {
                        previewFragment = (PhotoPickerFragment) fragment;
                    }
                }
                // Runs even if the lookup failed, then shows the folder of whichever fragment
                // previewFragment still points to.
                if (previewFragment != null) {
                    // 更新标题显示的目录名
                    PhotoFolder folder = previewFragment.getCurrentItem();
                    showDirectoryName(folder);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Nothing
            }
        });
        if (directories.size() > 1) {
            binding.tabLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionClick() {
        // Confirm only ends the screen when the manager holds at least one photo; a null or empty
        // list shows a toast and keeps the screen open.
        List<Photo> checked = PhotoPickManager.getInstance().getPhotos();
        if (checked != null && checked.size() > 0) {
            PhotoPickManager.getInstance().setFinishChoose(false);
            finish();
        } else {
            ToastUtil.showPlainMessage(this, "还没有选择图片", 0);
        }
    }

    public void updateDirectoryListHeight() {
        if (directoryAdapter != null && directoryList != null) {
            // Height from the folder count: 2 folders still take 3 rows, 5 folders take 5 rows,
            // and 7 or more take six and a half rows, the same height resizeDirectoryList sets.
            final int count = directoryAdapter.getItemCount();
            int height;
            if (count < maxVisibleItems) {
                height = (count < 3 ? 3 : count) * getResources().getDimensionPixelSize(R.dimen.__picker_dir_item_height);
            } else {
                height = (int) (getResources().getDimensionPixelOffset(R.dimen.__picker_dir_item_height) * 6.5f);
            }
            // Writes into the existing layout params, which resizeDirectoryList has already set;
            // the header click then notifies the adapter before toggling the menu.
            directoryList.getLayoutParams().height = height;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview that ended with the finish-choose extra set is treated as pressing confirm, so
        // this screen closes too when photos are selected.
        boolean actionFinishChoose = data != null && data.getBooleanExtra("extra_action_finish_choose", false);
        if (requestCode == PhotoPicker.REQUEST_CODE_PREVIEW && resultCode == RESULT_OK && actionFinishChoose) {
            onActionClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancelling, setting the same true flag as the close and cancel buttons.
        if (PhotoPickManager.getInstance() != null) {
            PhotoPickManager.getInstance().setFinishChoose(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoPickerActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        PhotoPickManager.getInstance().setOnCountChangeListener(this);
        initListener();
        initDirectoryList();
        resizeDirectoryList();
        setupDropdownMenu();
        initViewPager();
        // 中间区域点击事件
        binding.headerMiddleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewFragment != null) {
                    // The folder list is reloaded from the current page's fragment on every click,
                    // so it follows tab changes; without a page the previous data stays.
                    directoryAdapter.setData(previewFragment.getPhotos());
                }
                updateDirectoryListHeight();
                directoryAdapter.notifyDataSetChanged();
                dropdownMenu.toggle();
            }
        });
    }

    public void onDirectoryDismissed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here ends the shared selection state that PhotoSelector.start put into the
        // manager.
        if (PhotoPickManager.getInstance() != null) {
            PhotoPickManager.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            handlePermissionResult(grantResults, "android.permission.CAMERA");
        }
    }

    @Override
    public void onItemChecked(int index, boolean isChecked) {
        // Nothing
    }

    /**
     * Reproduces the tag format FragmentPagerAdapter uses, e.g. pager id 12 and item id 0 give
     * android:switcher:12:0.
     */
    private static String getFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onIndexChanged(int index) {

    }

    private void showDirectoryName(PhotoFolder item) {
        if (item != null) {
            binding.headerNameText.setText(item.getDirPath());
        }
    }

    public void requestCameraPermission(PermissionCallback cb) {
        permissionCallback = cb;
        // Below Android 6.0 permissions are granted at install, so onGrant runs at once. From 6.0
        // only the still-denied camera permissions are requested, and onGrant runs immediately if
        // none are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = CalendarPermissionUtil.getDeniedPermissions(this, CalendarPermissionUtil.CAMERA_PERMISSIONS);
            if (permissions.isEmpty()) { // 已经获得权限
                if (cb != null) {
                    cb.onGrant();
                }
            } else {
                String[] array = new String[permissions.size()];
                permissions.toArray(array);
                ActivityCompat.requestPermissions(this, array, REQUEST_CODE_PERMISSION);
            }
        } else {
            if (cb != null) {
                cb.onGrant();
            }
        }
    }

    private void handlePermissionResult(@NonNull int[] grantResults, String permission) {
        // Only the first grant result decides; an empty array, as when the request is interrupted,
        // counts as denied.
        if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (permissionCallback != null) {
                permissionCallback.onGrant();
            }
        } else {
            // The toast appears only when the callback is missing or returns false and the system
            // would still show a rationale.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            boolean handle = permissionCallback != null && permissionCallback.onDenied(showRationale);
            if (!handle && showRationale) {
                ToastUtil.showSimpleMessage(this, "关闭拍照权限将导致您无法进行拍照");
            }
        }
    }

    /**
     * 按类型分页的适配器
     */
    class DirectoryPagerAdapter extends FragmentPagerAdapter {
        private List<FilterOption> directories;

        public DirectoryPagerAdapter(@NonNull FragmentManager fm, List<FilterOption> directories) {
            super(fm);
            this.directories = directories;
        }

        @Override
        public int getCount() {
            // A null option list gives an empty pager.
            return directories != null ? directories.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a new fragment for its option's type; FragmentPagerAdapter calls this
            // only when it has no stored fragment for the position.
            return PhotoPickerFragment.newInstance(directories.get(position).getType());
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return directories.get(position).getLabel();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof PhotoPickerFragment) {
                previewFragment = (PhotoPickerFragment) object;
            }
        }
    }

    public interface PermissionCallback {
        void onGrant();

        boolean onDenied(Boolean shouldShow); // 返回 true 表示已处理
    }
}
