package com.zaltenex.newclass.studycenter.refund;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrono.data.ImageUploader;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取照片来源（相机或相册）
 */

public class RefundPhotoSelector implements View.OnClickListener {
    private Activity activity;
    private FilterView filterView;
    /**
     * Public and may be null; while it is unset, each callback in onClick is skipped and only the
     * menu toggles.
     */
    public PhotoSelectListener listener;


    @Override
    public void onClick(View view) {
        // Every button toggles the menu before its callback runs; toggleFilter does nothing while
        // the menu is animating.
        int id = view.getId();
        if(id == R.id.tv_take_camera) {
            toggleFilter();
            if (listener != null) {
                listener.onTakeCamera();
            }
        } else if (id == R.id.tv_from_gallery) {
            toggleFilter();
            if (listener != null) {
                listener.onPickFromGallery();
            }
        } else if (id == R.id.tv_cancel) {
            toggleFilter();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public interface PhotoSelectListener {
        /**
         * 从照相机获取照片
         */
        void onTakeCamera();

        /**
         * 从相册选取照片
         */
        void onPickFromGallery();

        /**
         * 取消选择
         */
        void onCancel();
    }

    public RefundPhotoSelector(Activity activity, FilterView filterView) {
        this.activity = activity;
        this.filterView = filterView;
        initView();
    }

    /**
     * Called from the constructor and dereferences filterView directly, so a non-null FilterView
     * is required at construction even though toggleFilter tolerates null.
     */
    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.view_select_portrait, null);
        // Full width, content height, pinned to the parent's bottom so the menu sits at the foot
        // of the FilterView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.setLayoutParams(layoutParams);
        filterView.addContentView(rootView, 1, 300);
        filterView.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dimmed background closes the menu, but it is ignored mid-animation,
                // the same as in toggleFilter.
                if (!filterView.isAnimating()) {
                    filterView.dismiss();
                }
            }
        });

        final View takeCameraView = rootView.findViewById(R.id.tv_take_camera);
        final View selectFromGallery = rootView.findViewById(R.id.tv_from_gallery);
        final View cancelView = rootView.findViewById(R.id.tv_cancel);
        takeCameraView.setOnClickListener(this);
        selectFromGallery.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    private Bitmap loadCompressedBitmap(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        // file.length() and 1024 * 1024 are both integers, so the quotient is truncated to whole
        // megabytes before widening. A 1,000,000-byte file gives 0 and keeps the original bitmap;
        // a 1,500,000-byte file gives 1 and goes through compressBitmap.
        double sizeMB = file.length() / (1024 * 1024);

        Bitmap bitmap = GuideImageUtils.loadBitmap(path);

        // 1MB 以下直接使用原图，否则压缩
        if (sizeMB < 1) {
            return bitmap;
        }
        return GuideImageUtils.compressBitmap(bitmap, 50, true);
    }

    /**
     * The work runs in call() on whatever thread the subscription happens on, so callers pick it
     * with subscribeOn. Each subscription either emits one value and completes, or errors.
     */
    public Observable<String> uploadImage(final String path, final Context context) {
        return rx.Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Bitmap bitmap = loadCompressedBitmap(path);
                // A missing local file gives a null bitmap. An already remote http(s) path also
                // lands here, because File.exists is false for it, and it is passed through
                // without being uploaded again.
                if (bitmap == null) {
                    if (isHttpUrl(path)) {
                        //已经上传成功，直接返回
                        subscriber.onNext(path);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable());
                    }
                    return;
                }

                try {
                    String uploadedPath = ImageUploader.uploadBitmap
                            (AccountHelper.getToken(), bitmap);
                    // An empty address from the uploader counts as a failure, so this branch never
                    // emits an empty string.
                    if(TextUtils.isEmpty(uploadedPath)) {
                        subscriber.onError(new Throwable());
                    } else {
                        subscriber.onNext(uploadedPath);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    public void toggleFilter() {
        // Skipped while animating, so a second tap cannot reverse a running show or dismiss. Any
        // visibility other than GONE, including INVISIBLE, leads to dismiss.
        if (filterView != null && !filterView.isAnimating()) {
            if (filterView.getVisibility() == View.GONE) {
                filterView.show();
            } else {
                filterView.dismiss();
            }
        }
    }

    private boolean isHttpUrl(String url) {
        // Only the scheme prefix is checked, and it is case-sensitive; null or empty input returns
        // false.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            return true;
        }
        return false;
    }
}
