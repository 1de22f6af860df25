/*
 * Shows one paragraph's content as a single zoomable image in landscape, with a save button and a
 * skip-practice button. onCreate reads the paragraph from the launching intent and puts its
 * content into a one-element source list that backs the pager adapter. Each page builds a
 * SubsamplingScaleImageView, and Glide loads the bitmap into it through GlideSimpleTarget. The
 * save button first asks for storage permission through the base class, then ImageSaver writes the
 * current page's image and mDownloadListener reports the result. The skip button closes the screen
 * and, for rule-1 paragraphs, broadcasts the paragraph locally.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.utils.ImageSaver;
import com.zaltenex.newclass.utils.StoragePaths;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.PermissionDelegate;
import com.lorlanex.android.studycenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CSProImageViewerActivity extends AppBasePermissionActivity {

    /**
     * Image sources, one per pager page, with the index equal to the page position; onCreate fills
     * it with only the paragraph content, so the pager has one page.
     */
    private List<String> mSources;
    /**
     * Chooses which local broadcast action passExercise uses; overwritten from the intent in
     * onCreate, defaulting to true there as well.
     */
    private boolean mIsCSPro = true;

    private int currentPosition = 0;

    private TextView mPassText;

    /**
     * Read from the intent in onCreate; it supplies the image source, the title text, the rule
     * checked by the skip button and the broadcast payload.
     */
    private CSProParagraphInfo mParagraph;

    private ImageSaver.SaveCallback mDownloadListener = new ImageSaver.SaveCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onCompleted(String fileName) {
            // The media scanner broadcast registers the newly written file so that gallery apps
            // can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(fileName));
            intent.setData(uri);
            sendBroadcast(intent);

            // The toast shows the full path of the saved file after the prefix text.
            ToastUtil.showSimpleMessage(getApplicationContext(), "已保存到：" + fileName);
        }

        @Override
        public void onError(Throwable error) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "保存失败：" + error.getMessage());
        }
    };

    private void download(String url) {
        // The image goes into the directory given by StoragePaths, and this activity is passed as
        // the context.
        new ImageSaver(url, StoragePaths.getImageDir(this), mDownloadListener, this).saveImage();
    }

    private void passExercise() {
        // Only receivers registered with LocalBroadcastManager for the matching action get this
        // intent: one action when mIsCSPro is true, the other when it is false.
        Intent intent = new Intent(mIsCSPro ? "cspro_pass_paragraph" : "sc_pass_paragraph");
        // The cast selects the Parcelable overload of putExtra, so getParcelableExtra can read the
        // paragraph back.
        intent.putExtra("paragraph", (android.os.Parcelable) mParagraph);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Builds an explicit intent for this screen; onCreate reads the paragraph and isCSPro extras
     * back from it.
     */
    public static void startActivity(Context context, int categoryId, int secondCategoryId, long productId,
                                     int goodsId, CSProParagraphInfo paragraphInfo , boolean isCSPro) {
        Intent intent = new Intent(context, CSProImageViewerActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("paragraph", (android.os.Parcelable) paragraphInfo);
        intent.putExtra("isCSPro", isCSPro);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to page 0 when the intent has no select_position extra.
        currentPosition = getIntent().getIntExtra("select_position", 0);
        mParagraph = getIntent().getParcelableExtra("paragraph");
        mIsCSPro = getIntent().getBooleanExtra("isCSPro", true);
        // Capacity 1 because exactly one source is added.
        mSources = new ArrayList<>(1);
        mSources.add(mParagraph.getContent());
        setContentView(R.layout.cspro_activity_image_viewer);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(new OnSingleTapImageOutsideListener() {
            @Override
            public void onSingleTapImageOutside() {

            }
        }));
        CirclePageIndicator mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        // Runs after the indicator is attached, so the indicator follows the selected page.
        viewPager.setCurrentItem(currentPosition);
        findViewById(R.id.iv_download).setOnClickListener(v -> {
            rwStorageByCheckPermission(new PermissionDelegate.PermissionCallback() {
                @Override
                public void onGrant() {
                    // The page is read at grant time, so the image saved is the one on screen when
                    // permission is given.
                    download(mSources.get(viewPager.getCurrentItem()));
                }

                @Override
                public boolean onDenied(Boolean result) {
                    ToastUtil.showError(CSProImageViewerActivity.this, "保存失败");
                    return false;
                }
            });
        });
        TextView titleTv = findViewById(R.id.middle_text);
        titleTv.setText(mParagraph.getName());
        findViewById(R.id.left_text).setOnClickListener(v -> finish());
        mPassText = findViewById(R.id.text_pass);
        mPassText.setEnabled(false);
        // finish only schedules the close, so the broadcast below still runs after it.
        mPassText.setOnClickListener(v -> {
            finish();
            // Only paragraphs whose rule is 1 send the pass broadcast; any other value just closes
            // the screen.
            if(mParagraph.getRule() == 1) {
                passExercise();
            }
        });
        mPassText.setText("跳过练习");
        mPassText.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private OnSingleTapImageOutsideListener mSingleTapImageOutsideListener;

        public ImagePagerAdapter(OnSingleTapImageOutsideListener singleTapImageOutsideListener) {
            mSingleTapImageOutsideListener = singleTapImageOutsideListener;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page gets its own view that fills the pager and allows zooming up to 10x.
            SubsamplingScaleImageView photoView = new SubsamplingScaleImageView(container.getContext());

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            photoView.setMaxScale(10);
            photoView.setLayoutParams(params);

            container.addView(photoView, params);

            // skipMemoryCacheOf(true) keeps the decoded bitmap out of Glide's memory cache, so
            // each new page load decodes it again.
            Glide.with(CSProImageViewerActivity.this)
                    .asBitmap()
                    .load(mSources.get(position))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(new GlideSimpleTarget(photoView));

            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, which isViewFromObject matches
            // by identity.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mSources == null ? 0 : mSources.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public interface OnSingleTapImageOutsideListener {

        void onSingleTapImageOutside();
    }

    @Override
    protected void onInitScreenOrientation() {
        // 横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Receives the bitmap from Glide and hands it to the scale view as an ImageSource, which then
     * handles the zooming.
     */
    private class GlideSimpleTarget extends SimpleTarget<Bitmap> {

        private SubsamplingScaleImageView mView;

        public GlideSimpleTarget(SubsamplingScaleImageView view) {
            mView = view;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            mView.setImage(ImageSource.bitmap(resource));
        }
    }
}
