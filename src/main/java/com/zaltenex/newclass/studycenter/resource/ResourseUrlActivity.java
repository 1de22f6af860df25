/*
 * Opens a PDF in an activity from a ResourseUrlParams passed in the launching intent. If a local
 * copy of its url exists it is shown at once; if a download is running it is polled; otherwise a
 * download is started and recorded in the local material table. A weakly held handler re-runs
 * checkDownloadAndLoad every second until the file appears or the download fails. Taps near the
 * left or right of the screen page back or forward, and taps in the middle toggle the title bar.
 * Without params the activity finishes at once.
 */
package com.zaltenex.newclass.studycenter.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity;
import com.zaltenex.newclass.studycenter.resource.bean.ResourseUrlParams;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ActivityResourseUrlBinding;
import com.shockwave.pdfium.PdfDocument;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import v.a.a.b.l;

public class ResourseUrlActivity extends StudyCenterBaseActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener {
    public static final String PDF_MATERIAL_DIR = "material/pdfepub";
    public static final int MSG_LOAD_PDF = 100;
    public static final String TAG = ResourseUrlActivity.class.getName();
    private ActivityResourseUrlBinding binding;
    private LoadingDataStatusView loadingView;
    /**
     * Built during activity construction, so it binds to the constructing thread's looper; nulled
     * in onDestroy.
     */
    private LoadHandler handler = new LoadHandler(this);
    /**
     * Stays 0 until this activity starts a download; only a nonzero id is removed after a failure.
     */
    private long downloadId;

    private ResourseUrlParams params;

    public static final int STATE_NONE = 0;
    public static final int STATE_READY = 1;

    private ImageView upView;
    private PDFView pdfView;


    private void showEmptyView() {
        // Shown for a page error, a load error and a failed download; params and its url are left
        // unchanged.
        loadingView.showEmptyViewWithMargin(
                R.mipmap.sc_resource_empty,
                "暂无数据"
        );
    }

    private String getPdfCacheDir() {
        File dir = new File(getExternalFilesDir(null), "pdftemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies params fields into the record as mapped below, along with the downloadId that
     * startDownload returned.
     */
    private void saveDownloadRecord(long downloadId) {
        if (params != null) {
            DBMaterialDetailInfo dbInfo = new DBMaterialDetailInfo();
            dbInfo.setDownloadID(downloadId);
            dbInfo.setMaterialID((long) params.getStatus());
            dbInfo.setMaterialName(params.getToken());
            // getDuration() is unboxed through intValue(), so a null duration throws here.
            dbInfo.setMaterialSizeByte((long) params.getDuration().intValue());
            dbInfo.setMaterialDownloadUrl(params.getUrl());
            dbInfo.setMaterialFirstCategoryID(params.getSectionId());
            dbInfo.setMaterialSecondCategoryID(params.getPosition());
            dbInfo.setMaterialCategoryID(params.getSourceId());
            dbInfo.setMaterialGroupID((long) params.getSourceType());

            dbInfo.setProductId(params.getType());
            dbInfo.setProductName(params.getName());
            dbInfo.setGoodsId(params.getId());

            // The goods name comes from the first local goods row with the same id and is left
            // unset when none match.
            List<DBUserGoods> userGoodsList = DBManager.getInstance()
                    .getUserGoodsDao()
                    .queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(params.getId()))
                    .list();

            if (userGoodsList != null && userGoodsList.size() > 0) {
                dbInfo.setGoodsName(userGoodsList.get(0).getGoodsName());
            }
            dbInfo.setUserID(ServiceLocator.getAccountService().getUid());
            dbInfo.setUserType(params.getSort());

            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate.
            DBManager.getInstance().getMaterialDetailInfoDao()
                    .insertOrReplace(dbInfo);
        }
    }

    private void downloadPdf(String url) {
        // check local cache file
        String localFilePath = ServiceLocator.getAppModuleService()
                .getLocalFilePath(this, url);
        Logger.info(TAG, "on download PDF url = " + url + "--->local file path = " + localFilePath);
        // A finished local file is opened first, an active download of the url is only polled, and
        // only otherwise is a new download started.
        if (!TextUtils.isEmpty(localFilePath)) {
            loadPdfFile(new File(localFilePath));
        } else if (ServiceLocator.getAppModuleService()
                .isDownloading(this, url)) {
            handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
        } else {
            String fileName = l.e(url);
            downloadId = ServiceLocator.getAppModuleService()
                    .startDownload(
                            this,
                            url,
                            PDF_MATERIAL_DIR,
                            fileName,
                            getPdfCacheDir(),
                            params.getToken(),
                            ResourseUrlActivity.class.getName()
                    );
            saveDownloadRecord(downloadId);
            // First poll one second after starting; checkDownloadAndLoad keeps rescheduling until
            // the file exists or the download fails.
            handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
        }
    }

    /**
     * Splits the screen into three bands by raw x, using integer division. With a 1080 px width
     * the thresholds are 540 - 180 = 360 and 540 + 180 = 720. A tap at or left of 360 goes back a
     * page, a tap at or right of 720 goes forward, and a tap in between toggles the title bar.
     * Paging also hides a visible title bar.
     */
    private OnTapListener tapListener = new OnTapListener() {
        @Override
        public boolean onTap(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int width = DensityUtils.getScreenWidth(getApplicationContext());
                if (event.getRawX() <= (width / 2 - width / 6)) {
                    pdfView.jumpTo(pdfView.getCurrentPage() - 1, true);
                    //点击上一页
                    if (binding.titleBar.getVisibility() == View.VISIBLE) {
                        toggleToolbar(false);
                    }
                } else if (event.getRawX() >= (width / 2 + width / 6)) {
                    pdfView.jumpTo(pdfView.getCurrentPage() + 1, true);
                    //点击下一页
                    if (binding.titleBar.getVisibility() == View.VISIBLE) {
                        toggleToolbar(false);
                    }
                } else {
                    if (binding.titleBar.getVisibility() == View.VISIBLE) {
                        toggleToolbar(false);
                    } else {
                        toggleToolbar(true);
                    }
                }
            }
            // Returns false, reporting the tap to the PDF library as not handled.
            return false;
        }
    };

    @Override
    public void loadComplete(int nbPages) {
        loadingView.setVisibility(View.GONE);
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    private void toggleToolbar(boolean visible) {
        // The visibility change is posted with a 500 ms delay. A second tap within that time still
        // sees the old visibility in the tap handler.
        binding.titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }, 500);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_view) {
            pdfView.jumpTo(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // params is required: a missing intent or extra finishes the activity before any view
            // is set up.
            params = (ResourseUrlParams) intent.getParcelableExtra("extra_params");
        }
        if (params == null) {
            finish();
            return;
        }
        binding = ActivityResourseUrlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        loadingView = findViewById(R.id.loading_status);
        upView = findViewById(R.id.up_view);
        pdfView = findViewById(R.id.pdfView);
        binding.titleBar.setTitle(params.getToken());
        upView.setOnClickListener(this);
        // An empty url skips downloading and leaves the loading view as inflated.
        if (!TextUtils.isEmpty(params.getUrl())) {
            downloadPdf(params.getUrl());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued polls and nulls the handler so no check is scheduled from here after
            // destruction.
            handler.removeMessages(MSG_LOAD_PDF);
            handler = null;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Logger.info(this, page + ",page");
    }

    @Override
    public void onPageError(int page, Throwable err) {
        Logger.error(this, err);
        showEmptyView();
    }


    /**
     * Holds the activity weakly so pending one-second messages do not keep a destroyed activity
     * alive; once the reference is cleared, a message is dropped.
     */
    protected static class LoadHandler extends Handler {
        private WeakReference<ResourseUrlActivity> activityRef;

        public LoadHandler(ResourseUrlActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResourseUrlActivity activity = activityRef.get();
            if (activity != null) {
                activity.checkDownloadAndLoad();
            }
        }
    }


    /**
     * 检查下载任务状态并加载PDF文件
     */
    public void checkDownloadAndLoad() {
        // The url is read from params on every poll; an empty url ends polling.
        if (!TextUtils.isEmpty(params.getUrl())) {
            String localFilePath = ServiceLocator.getAppModuleService()
                    .getLocalFilePath(this, params.getUrl());

            if (!TextUtils.isEmpty(localFilePath)) {
                loadPdfFile(new File(localFilePath));
            } else if (ServiceLocator.getAppModuleService()
                    .isDownloadFailed(this, params.getUrl())) {
                // Removing pending messages ends the poll loop once the download is reported
                // failed.
                handler.removeMessages(MSG_LOAD_PDF);
                showEmptyView();
                if (downloadId > 0) {
                    ServiceLocator.getAppModuleService()
                            .removeDownload(this, downloadId); //移除失败的脏数据
                }
            } else {
                //downloading or resume downloading
                handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
            }
        }
    }

    /**
     * Launch helper; params is passed as a Parcelable extra under the key that onCreate reads.
     */
    public static void start(Context context, ResourseUrlParams params) {
        Intent intent = new Intent(context, ResourseUrlActivity.class);
        intent.putExtra("extra_params", params);
        context.startActivity(intent);
    }


    private void loadPdfFile(File file) {
        Logger.info(TAG, "load pdf the path = " + file.getAbsolutePath() + "==>the file exists = " + file.exists());
        // A reported path that is not on disk returns without changing any view.
        if (!file.exists()) {
            return;
        }
        upView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Same viewer setup as the course handout fragment, with the tap listener added for edge
        // paging and toggling the title bar.
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(0)
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(false)
                .onTap(tapListener)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable err) {
                        Logger.info(TAG, "load pdf error msg = " + err.getMessage());
                        showEmptyView();
                    }
                })
                .load();

    }

    /**
     * Recurses depth-first into every bookmark that has children, adding one dash per level: "-"
     * at the top, "--" for their children, and so on.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
