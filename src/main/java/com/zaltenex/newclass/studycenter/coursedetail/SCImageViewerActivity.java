/*
 * Full-screen viewer for one course paragraph whose content string is loaded as an image URL into
 * a zoomable pager page. The save button asks for storage permission, saves the current image to
 * the app's image folder and then has the media scanner index it. The back button closes the
 * screen and, for paragraphs with rule 1, sends a local broadcast carrying the paragraph.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.utils.ImageSaver;
import com.zaltenex.newclass.utils.StoragePaths;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.utils.PermissionUtils.PermissionDelegate;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SCImageViewerActivity extends AppBasePermissionActivity {
    private static final String SELECT_POSITION = "select_position";
    private int selectPosition = 0;
    /**
     * Always holds exactly one entry, the paragraph content, so the pager has a single page.
     */
    private List<String> imageUrls;
    private CSProParagraphInfo paragraph;


    /**
     * Reports the result of ImageSaver back to the user; onStart does nothing.
     */
    private ImageSaver.SaveCallback downloadCallback = new ImageSaver.SaveCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted(String path) {
            // 通知媒体库刷新（相册）
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            sendBroadcast(intent);
            ToastUtil.showSimpleMessage(SCImageViewerActivity.this.getApplicationContext(), "已保存到：" + path);
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showSimpleMessage(SCImageViewerActivity.this.getApplicationContext(), "保存失败：" + e.getMessage());
        }
    };

    /**
     * A new ImageSaver is built for each save, so repeated taps start separate saves that all
     * report to the same callback.
     */
    private void download(String imageUrl) {
        ImageSaver imageSaver = new ImageSaver(imageUrl, StoragePaths.getImageDir(this), downloadCallback, this);
        imageSaver.saveImage();
    }

    /**
     * 通过练习
     */
    private void passExercise() {
        // A local broadcast reaches only receivers in this app's process that registered with
        // LocalBroadcastManager for this action.
        Intent intent = new Intent("sc_pass_paragraph");
        intent.putExtra("paragraph", (android.os.Parcelable) paragraph);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start() does not put this extra, so screens opened through start() show page 0.
        selectPosition = getIntent().getIntExtra(SELECT_POSITION, 0);

        // The paragraph extra is required: both the image URL and the title are read from it.
        paragraph = getIntent().getParcelableExtra("paragraph");
        imageUrls = new ArrayList<>(1);
        imageUrls.add(paragraph.getContent());
        setContentView(R.layout.sc_activity_image_viewer);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setAdapter(new ImagePagerAdapter(new ImageTapListener() {
            @Override
            public void onSingleTapImageOutside() {
            }
        }));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(selectPosition);

        ImageView ivDownload = findViewById(R.id.iv_download);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SCImageViewerActivity.this.rwStorageByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        // The URL is picked when permission is granted, so it follows the page
                        // shown at that moment.
                        download(imageUrls.get(viewPager.getCurrentItem()));
                    }

                    @Override
                    public boolean onDenied(Boolean neverAsk) {
                        ToastUtil.showError(SCImageViewerActivity.this, "保存失败");
                        // A refusal shows a toast, and false is returned to the permission helper.
                        return false;
                    }
                });
            }
        });

        TextView titleTV = findViewById(R.id.middle_text);
        titleTV.setText(paragraph.getName());

        View backIcon = findViewById(R.id.left_text);
        backIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // finish() only schedules closing the activity, so the broadcast below is still
                // sent for rule 1 paragraphs.
                finish();
                if (paragraph.getRule() == 1) {
                    passExercise();
                }
            }
        });

        // Forces the window to fill the screen whatever size the theme gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitScreenOrientation() {
        // Lets this screen follow the device orientation instead of the orientation the base
        // activity would set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private ImageTapListener tapListener;

        public ImagePagerAdapter(ImageTapListener tapListener) {
            this.tapListener = tapListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh subsampling view that fills the pager and zooms up to 10x.
            SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setMaxScale(10.0f);
            imageView.setLayoutParams(params);
            container.addView(imageView, params);

            // Loads as a Bitmap and skips Glide's memory cache, so large images are not kept in
            // memory after the page is gone.
            Glide.with(SCImageViewerActivity.this)
                    .asBitmap()
                    .load(imageUrls.get(position))
                    .apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true))
                    .into(new ImageBitmapTarget(imageView));
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a plain identity check pairs pages
            // with their views.
            return view == object;
        }
    }

    private class ImageBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
        private SubsamplingScaleImageView imageView;

        public ImageBitmapTarget(SubsamplingScaleImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            // The decoded bitmap is wrapped as an ImageSource, since the subsampling view takes
            // images only through that type.
            imageView.setImage(ImageSource.bitmap(bitmap));
        }
    }

    /**
     * Only the paragraph extra is read by onCreate here; the category, product and goods ids are
     * put on the intent as well.
     */
    public static void start(Context fromContext, int categoryId, int secondCategoryId, long productId, int goodsId, CSProParagraphInfo paragraph) {
        Intent intent = new Intent(fromContext, SCImageViewerActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("paragraph", (android.os.Parcelable) paragraph);
        fromContext.startActivity(intent);
    }

    public interface ImageTapListener {
        void onSingleTapImageOutside();
    }
}
