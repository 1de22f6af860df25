/*
 * Shows a swipeable, zoomable gallery of image sources passed in the launching intent, and can
 * save the current image. onCreate reads the source list and start index that the createIntent
 * factories put in the intent. It then wires a ViewPager whose adapter builds one
 * SubsamplingScaleImageView per page and loads it through Glide as a bitmap. A single tap that
 * maps outside the image bounds closes the activity, as does the back button. The download button
 * hands the current page's source to ImageSaver, and downloadCallback reports the result by toast
 * and asks the media scanner to index the saved file.
 */
package com.zaltenex.newclass.ui.imageviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.ImageSaver;
import com.zaltenex.newclass.utils.StoragePaths;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RouterUri(path = "/imageViewer")
public class ImageViewerActivity extends ModuleBaseActivity {

    public interface OnSingleTapListener {
        void onSingleTapImageOutside();
    }

    /**
     * Intent extra keys shared with the subclass's factories: EXTRA_SOURCES holds an ArrayList of
     * image sources, and SELECT_POSITION holds the start index, which reads as 0 when absent.
     */
    static final String EXTRA_SOURCES = "extra_sources";
    static final String SELECT_POSITION = "select_position";

    /**
     * Null when the launching intent carries no source list; the adapter then reports zero pages
     * and the download click returns early.
     */
    private List<String> sources;
    private int selectedPosition = 0;

    /**
     * Saves one source into the app's image directory; the outcome arrives on downloadCallback,
     * which shows a toast for both failure and success.
     */
    private void download(String source) {
        new ImageSaver(source, StoragePaths.getImageDir(this), downloadCallback, this).saveImage();
    }

    private ImageSaver.SaveCallback downloadCallback = new ImageSaver.SaveCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "保存失败：" + e.getMessage());
        }

        // Receives the saved file's path; the scan broadcast carries a file URI for that path, and
        // the toast then shows the same path.
        @Override
        public void onCompleted(String path) {
            // 通知图库更新
            Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(new File(path));
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);

            ToastUtil.showSimpleMessage(getApplicationContext(), "已保存到：" + path);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sources = getIntent().getStringArrayListExtra(EXTRA_SOURCES);
        selectedPosition = getIntent().getIntExtra(SELECT_POSITION, 0);
        setContentView(R.layout.activity_image_viewer);

        // The tap-outside listener finishes the activity, so a tap that lands off the image closes
        // the viewer.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(new OnSingleTapListener() {
            @Override
            public void onSingleTapImageOutside() {
                finish();
            }
        }));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Called after the adapter is attached so the pager has pages to select; ViewPager clamps
        // an index past the last page.
        viewPager.setCurrentItem(selectedPosition);

        ImageView downloadView = (ImageView) findViewById(R.id.iv_download);
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sources == null) {
                    return;
                }
                // Saves the page currently shown, not the one the viewer opened on, so swiping and
                // then tapping saves the image swiped to.
                download(sources.get(viewPager.getCurrentItem()));
            }
        });

        View backView = findViewById(R.id.btn_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wraps one source in a one-element list and sets no position extra, so the viewer opens on
     * index 0.
     */
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        ArrayList<String> sources = new ArrayList<>(1);
        sources.add(source);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        return intent;
    }

    public static Intent createIntent(Context context, ArrayList<String> sources) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        return intent;
    }

    /**
     * For example, a list of three sources with position 2 opens the viewer on the third image.
     */
    public static Intent createIntent(Context context, ArrayList<String> sources, int position) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        intent.putExtra(SELECT_POSITION, position);
        return intent;
    }

    /**
     * Creates one zoomable view per page and uses that view as the page key, which is why
     * isViewFromObject compares by identity and destroyItem removes the same object.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private OnSingleTapListener listener;

        public ImagePagerAdapter(OnSingleTapListener listener) {
            this.listener = listener;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Maps the tap from view pixels into image pixels; when no mapping is
                    // available the tap falls through to default handling and nothing closes.
                    PointF sCoord = imageView.viewToSourceCoord(e.getX(), e.getY());
                    if (sCoord == null) {
                        return super.onSingleTapConfirmed(e);
                    }

                    int sHeight = imageView.getSHeight();
                    int sWidth = imageView.getSWidth();
                    // 在图片外
                    if ((sCoord.x < 0 || sCoord.y < 0 || sCoord.x > sWidth || sCoord.y > sHeight) && listener != null) {
                        listener.onSingleTapImageOutside();
                        return true;
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });
            // When the detector does not consume an event, returning its result lets the event
            // reach the view's own touch handling, so pinch and pan zoom keep working.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            container.addView(imageView, params);
            // Loads the source as a bitmap with the memory cache skipped and hands the result to
            // the view through SubsamplingBitmapTarget.
            Glide.with(ImageViewerActivity.this).asBitmap().load(sources.get(position))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(new SubsamplingBitmapTarget(imageView));
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return sources == null ? 0 : sources.size();
        }
    }

    /**
     * Glide target that passes the decoded bitmap to the zoom view; only a successful load is
     * handled here.
     */
    private class SubsamplingBitmapTarget extends SimpleTarget<Bitmap> {

        private com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView imageView;

        public SubsamplingBitmapTarget(SubsamplingScaleImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            imageView.setImage(ImageSource.bitmap(resource));
        }
    }
}
