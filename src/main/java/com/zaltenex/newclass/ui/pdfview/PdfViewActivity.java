/*
 * Shows a local PDF full screen with horizontal, page-snapping swipes, remembers the last page
 * read for each file name, and can share the file to a narrow set of targets. onCreate reads the
 * path, name and share flag from the intent and loads the saved page from PrefStore before opening
 * the file. onPageChanged keeps currentPage up to date, and onDestroy writes it back. Taps on the
 * outer thirds of the screen turn pages, and the centre toggles the title bar. Finger zooms set
 * zoomLabel and record a study-path entry through the StudyPathUploader built from uploadInfo.
 * Sharing builds one send intent per target and falls back to a file-Uri path if that throws.
 */
package com.zaltenex.newclass.ui.pdfview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studypathupload.StudyPathLogger;
import com.zaltenex.newclass.studypathupload.StudyPathUploader;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.shockwave.pdfium.PdfDocument;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PDF预览界面
 */
@RouterUri(path = "/PdfViewActivity")
public class PdfViewActivity extends AppBaseActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Launches the viewer without product or goods ids, so onCreate reads both as 0. The literal
     * keys equal EXTRA_FILE_PATH, EXTRA_FILE_NAME and EXTRA_CAN_SHARE.
     */
    public static void start(Context context, String filePath, String fileName, boolean canShare) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra("extra_file_path", filePath);
        intent.putExtra("extra_file_name", fileName);
        intent.putExtra("extra_can_share", canShare);
        context.startActivity(intent);
    }

    public static final String EXTRA_FILE_PATH = "extra_file_path";
    public static final String EXTRA_FILE_NAME = "extra_file_name";
    public static final String EXTRA_CAN_SHARE = "extra_can_share";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_GOODS_ID = "extra_goods_id";

    private PDFView pdfView;
    private TitleBar titleBar;
    /**
     * Page index passed to defaultPage when the file opens. It is seeded from PrefStore, updated
     * by onPageChanged and saved again in onDestroy.
     */
    private int currentPage;
    private String fileName;
    private boolean canShare;

    private int productId;
    private int goodsId;
    /**
     * Label from the latest finger zoom, which uploadInfo reports as the action type.
     */
    protected String zoomLabel;
    protected StudyPathLogger uploadPresenter;


    /**
     * Splits the screen into thirds by raw x. With a width of 1080, the thresholds are 1080/2 -
     * 1080/6 = 360 and 540 + 180 = 720. A tap at x ≤ 360 goes back one page, a tap at x ≥ 720 goes
     * forward one page, and anything in between toggles the title bar.
     */
    private OnTapListener tapListener = new OnTapListener() {
        @Override
        public boolean onTap(MotionEvent e) {
            int action = e.getAction();
            // Only ACTION_DOWN acts; every other action falls through and is ignored.
            if (action == MotionEvent.ACTION_DOWN) {
                int screenWidth = DensityUtils.getDisplayWidth(getApplicationContext());
                if (e.getRawX() <= screenWidth / 2 - screenWidth / 6) {
                    pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    }
                } else if (e.getRawX() >= screenWidth / 2 + screenWidth / 6) {
                    pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    }
                } else {
                    // Visibility is read now but changed 500 ms later by setTitleBarVisible. A
                    // second centre tap inside that window still sees the old state and queues the
                    // same change again.
                    if (titleBar.getVisibility() == View.VISIBLE) {
                        setTitleBarVisible(false);
                    } else {
                        setTitleBarVisible(true);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Feeds the study-path logger with fixed zeros or nulls for most fields. The product id, goods
     * id and action type are read from this activity's fields each time they are called, so they
     * pick up values that onCreate assigns after this object is built.
     */
    private StudyPathLogger.LogParamProvider uploadInfo = new StudyPathLogger.LogParamProvider() {
        @Override
        public long getResourceId() {
            return 0;
        }

        @Override
        public int getResourceType() {
            return 0;
        }

        @Override
        public int getTeacherId() {
            return 0;
        }


        @Nullable
        @Override
        public String getNewSpeed() {
            return null;
        }

        @Override
        public int getPlayPosition() {
            return 0;
        }

        @Override
        public long getProductId() {
            return productId;
        }

        @Override
        public int getGoodsId() {
            return goodsId;
        }

        @NotNull
        @Override
        public String getActionType() {
            return getZoomLabel();
        }

        @Nullable
        @Override
        public String getOldSpeed() {
            return null;
        }

        @Nullable
        @Override
        public DBUploadStudyPathLog getStudyPathLog() {
            return null;
        }

        @Override
        public int getWatchType() {
            return 2;
        }
    };

    /**
     * If the file does not exist, shows a toast and loads nothing. Otherwise it opens at
     * currentPage with horizontal swiping, page snapping, zero spacing and pages fitted on both
     * axes. Page changes, load completion, page errors and taps are routed back to this activity.
     */
    private void openFile(String filepath) {
        File file = new File(filepath);
        if (!file.exists()) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "pdf文件不存在，读取失败！");
            return;
        }
        pdfView.fromFile(file)
                .defaultPage(currentPage)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(0)
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(true)
                .onTap(tapListener)
                .load();
    }

    private void setupShareButton(final String path) {
        // The path is captured once here, so every click shares the same path that onCreate read
        // from the intent.
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                shareDocument(PdfViewActivity.this, path);
            }
        });
    }

    /**
     * Applies the change after a 500 ms delay rather than immediately.
     */
    private void setTitleBarVisible(final boolean isVisible) {
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }, 500);
    }

    private void showZoomTip(boolean isZoomIn) {
        // The first label is the default. A zoom-in overwrites it before recordState runs, so
        // getActionType in uploadInfo returns the label for this gesture.
        setZoomLabel("\u8D44\u6599\u7F29\u653E");
        if (isZoomIn) {
            setZoomLabel("\u8D44\u6599\u653E\u5927");
        }
        uploadPresenter.recordState(0, true);
    }

    /**
     * Once loading finishes, hands the table of contents to collectBookmarks with a one-dash
     * prefix.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        List<PdfDocument.Bookmark> tableOfContent = pdfView.getTableOfContents();
        collectBookmarks(tableOfContent, "-");
    }

    protected String getZoomLabel() {
        return zoomLabel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // Without an opaque status bar, on Lollipop and later the content is laid out behind a
        // transparent bar. Otherwise, on M and later, all UI flags are cleared and the bar is
        // painted black. Older devices keep the theme's bar.
        if (!DensityUtils.needsOpaqueStatusBar(this)) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                int currentVisibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(currentVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().setStatusBarColor(Color.BLACK);
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        // A pinch reports whether it zoomed in or out, and showZoomTip turns that into a
        // study-path record.
        pdfView.setOnFingerZoomListener(new PDFView.OnFingerZoomListener() {
            @Override
            public void onFingerZoom(boolean isZoomIn) {
                showZoomTip(isZoomIn);
            }
        });
        String filepath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        // Sharing is off unless the caller passes true; when it is off, the title bar's right
        // button is hidden.
        canShare = getIntent().getBooleanExtra(EXTRA_CAN_SHARE, false);
        if (!canShare) {
            titleBar.setRightVisibility(View.GONE);
        }
        // Must run before openFile, which passes currentPage to defaultPage. The saved page is
        // keyed by file name alone, so files with equal names share one saved position.
        currentPage = PrefStore.getInstance().getPdfNumber(fileName);
        titleBar.setTitle(fileName);
        if (!TextUtils.isEmpty(filepath)) {
            openFile(filepath);
        } else {
            ToastUtil.showSimpleMessage(getApplicationContext(), "pdf文件路径异常！");
        }

        setupShareButton(filepath);
        // Hides the bar with INVISIBLE after one second. The tap toggle treats anything other than
        // VISIBLE as hidden and from then on switches between VISIBLE and GONE.
        titleBar.postDelayed(() -> titleBar.setVisibility(View.INVISIBLE), 1000);
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, 0);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);

        // Built last; zoom gestures reach it through showZoomTip. It uses the activity's composite
        // subscription.
        uploadPresenter = new StudyPathUploader(this, uploadInfo, getCompositeSubscription());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the last page under the file name, so the next open of a file with that name
        // resumes there.
        PrefStore.getInstance().setPdfNumber(fileName, currentPage);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }

    @Override
    public void onPageError(int page, Throwable t) {
        ToastUtil.showSimpleMessage(getApplicationContext(), "pdf文件解析失败！");
    }

    protected void setZoomLabel(String label) {
        this.zoomLabel = label;
    }

    /**
     * Uses a content Uri on N and later and a file Uri below N. An ActivityNotFoundException shows
     * its text in a toast. Any other exception is reported and retried through shareFileDirect,
     * including the one remove(0) raises in createShareChooser when no target matches.
     */
    public static void shareDocument(Context context, String filePath) {
        try {
            context.startActivity(createShareChooser(context, filePath, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N));
        } catch (ActivityNotFoundException e1) {
            ToastUtil.showSimpleMessage(context.getApplicationContext(), e1.toString());
        } catch (Exception e2) {
            Logger.reportException(context, e2);
            shareFileDirect(context, filePath);
        }
    }

    /**
     * Same as start, plus the product and goods ids that uploadInfo passes to the study-path
     * logger.
     */
    public static void startWithIds(Context context, String filePath, String fileName,
                                    boolean canShare, int productId, int goodsId) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_CAN_SHARE, canShare);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    /**
     * 创建一个分享Intent
     * @param context 上下文
     * @param filePath 文件路径
     * @param isProvide 是否通过FileProvider生成Uri
     * @return 分享Intent
     */
    private static Intent buildShareIntent(Context context, String filePath, boolean isProvide) {
        Intent i = new Intent(Intent.ACTION_SEND);
        if(isProvide) {
            // The authority is the package name plus ".provider". The path is Uri-decoded first,
            // so an encoded sequence such as %20 is turned back into a space before the File is
            // built.
            Uri contentUri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    context.getApplicationContext().getPackageName() + ".provider",
                    new File(Uri.decode(filePath))
            );
            i.setDataAndType(contentUri, "application/pdf");
            i.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the receiving activity read the content Uri, which it could not open otherwise.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(new File(filePath));
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setDataAndType(uri, "application/pdf");
        }
        return i;
    }

    /**
     * Depth-first walk that lengthens seq by one dash per nesting level: "-" at the top, "--" for
     * children, "---" below that. It does nothing with each bookmark besides recursing into its
     * children.
     */
    public void collectBookmarks(List<PdfDocument.Bookmark> bookmarks, String seq) {
        for (PdfDocument.Bookmark mark : bookmarks) {
            if (mark.hasChildren()) {
                collectBookmarks(mark.getChildren(), seq + "-");
            }
        }
    }

    /**
     * @description 创建一个分享Chooser
     * @param context 上下文
     * @param filePath 文件路径
     * @return 分享Chooser
     */
    private static Intent createShareChooser(Context context, String filePath, boolean isProvide) {
        Intent shareIntent = buildShareIntent(context, filePath, isProvide);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent,
                0);
        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;

            //去除非微信与QQ的分享列表
            if (packageName.toLowerCase().contains("tencent") &&
                    ("com.tencent.mm.ui.tools.ShareImgUI".equals(resolveInfo.activityInfo.name)
                            || "com.tencent.mobileqq.activity.JumpActivity".equals(resolveInfo.activityInfo.name))) {
                // A fresh intent is built for each target, so setting a class name on one does not
                // change the others.
                Intent intent = buildShareIntent(context, filePath, isProvide);
                intent.setClassName(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                targetedShareIntents.add(intent);
            }
        }
        // The first kept intent becomes the chooser's main target, and the rest go into
        // EXTRA_INITIAL_INTENTS. If none were kept, remove(0) throws IndexOutOfBoundsException,
        // which shareDocument catches.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "分享文件至");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toArray(new Parcelable[]{}));
        return chooserIntent;
    }


    /**
     * 分享直接指定到目标
     * @param context 上下文
     * @param filePath 需要分享的文件路径
     */
    private static void shareFileDirect(Context context, String filePath) {
        // Fallback path. It always uses a file Uri and the same target filter as
        // createShareChooser, but it checks for an empty match list and shows a toast instead of
        // throwing.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showSimpleMessage(context.getApplicationContext(), "文件路径异常！");
            return;
        }
        File imageFile = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                Logger.logError("file provider error", e);
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setDataAndType(uri, "application/pdf");
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;

            //去除非微信与QQ的分享列表
            if (packageName.toLowerCase().contains("tencent") &&
                    ("com.tencent.mm.ui.tools.ShareImgUI".equals(resolveInfo.activityInfo.name)
                            || "com.tencent.mobileqq.activity.JumpActivity".equals(resolveInfo.activityInfo.name))) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setDataAndType(uri, "application/pdf");
                intent.setClassName(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                targetedShareIntents.add(intent);
            }
        }
        // One matching target opens a chooser holding only that target. Two matches put the second
        // into EXTRA_INITIAL_INTENTS.
        if (targetedShareIntents.size() > 0) {
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "分享文件至");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        }else {
            ToastUtil.showSimpleMessage(context.getApplicationContext(), "目前尚未安装QQ与微信，暂不支持其他应用分享！");
        }
    }
}
