/*
 * Shows a course stage's handout PDF from the schedule, stage, goods id, video id and material
 * passed in by newInstance. On resume it either opens an already downloaded local file or joins or
 * starts a download through the app module service. While the file is not ready, a Handler polls
 * checkDownloadStatus once a second until a local path appears or the download is reported as
 * failed. pdfUrl serves as the marker that a PDF is loaded or pending: onResume only loads when it
 * is empty, and onCreateView, updateMaterial and showEmptyView clear it. Starting a new download
 * also writes a material record to the database on an io thread.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentMaterial;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.shockwave.pdfium.PdfDocument;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import v.a.a.b.l;

public class CourseScheduleDetailResourceFragment extends StudyCenterBaseFragment implements
        OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener, View.OnClickListener {

    /**
     * The handler ignores the what value and always calls checkDownloadStatus, so this constant is
     * used to post polls and to cancel the pending ones.
     */
    public static final int MSG_CHECK_DOWNLOAD = 100;

    /**
     * Type string passed to startDownload for each download this fragment starts.
     */
    public static final String MATERIAL_TYPE_PDF_EPUB = "material/pdfepub";

    private LoadingDataStatusView loadingStatusView;

    private ImageView upView;

    private PDFView pdfView;

    /**
     * A load needs a positive id; updateMaterial compares against it to ignore repeated updates
     * for the same video.
     */
    private int resourceVideoId;

    // 讲义信息
    private IntentMaterial material;

    private IntentCourseSchedule courseSchedule;
    private IntentStage stage;
    private int goodsId;

    /**
     * Set from the material's URL at the start of downloadMaterial; null or empty means nothing is
     * shown or pending.
     */
    private String pdfUrl;
    /**
     * Stays 0 when the fragment joined a download that was already running, so a failed download
     * is only removed when this fragment started it.
     */
    private long downloadId;

    /**
     * Holds the fragment through a WeakReference, so queued polls do not keep a destroyed fragment
     * reachable.
     */
    private ResourceHandler resourceHandler = new ResourceHandler(this);

    /**
     * The material is optional; without it the key is absent, onCreate reads null and
     * refreshResource shows the empty view.
     */
    public static CourseScheduleDetailResourceFragment newInstance(IntentCourseSchedule courseSchedule,
                                                                   IntentStage stage, int goodsId, int resourceVideoId,
                                                                   IntentMaterial material) {
        CourseScheduleDetailResourceFragment fragment = new CourseScheduleDetailResourceFragment();
        Bundle args = new Bundle(5);
        args.putParcelable("extra_course_schedule", courseSchedule);
        args.putParcelable("extra_stage_id", stage);
        args.putInt("extra_goods_id", goodsId);
        args.putInt("resourceVideoId", resourceVideoId);
        if (material != null) {
            args.putParcelable("material", material);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance, since getArguments is read without a null
        // check.
        courseSchedule = (IntentCourseSchedule) getArguments().getParcelable("extra_course_schedule");
        stage = (IntentStage) getArguments().getParcelable("extra_stage_id");
        goodsId = getArguments().getInt("extra_goods_id");
        resourceVideoId = getArguments().getInt("resourceVideoId");
        material = getArguments().getParcelable("material");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sc_course_detail_resource_frg, null);
        loadingStatusView = (LoadingDataStatusView) v.findViewById(R.id.course_evaluate_list_act_loading_status);
        upView = (ImageView) v.findViewById(R.id.up_view);
        pdfView = (PDFView) v.findViewById(R.id.pdfView);
        upView.setOnClickListener(this);
        // A new view has no PDF loaded yet, so the next resume loads it again.
        resourceHandler.removeMessages(MSG_CHECK_DOWNLOAD);
        pdfUrl = null;
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending polls are removed before the handler is dropped, so no queued check runs after
        // destruction.
        if (resourceHandler != null) {
            resourceHandler.removeMessages(MSG_CHECK_DOWNLOAD);
            resourceHandler = null;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Logger.info(this, page + ",page");
    }

    @Override
    public void loadComplete(int nbPages) {
        // Runs once PDFView has finished loading the file, and swaps the loading view out for the
        // document.
        loadingStatusView.setVisibility(View.GONE);
        pdfView.getDocumentMeta();
        addBookmarks(pdfView.getTableOfContents(), "-");
    }

    /**
     * Walks the bookmark tree depth first; the space prefix grows by one dash per level, for
     * example "-" at the top and "--" for children.
     */
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String space) {
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            if (bookmark.hasChildren()) {
                addBookmarks(bookmark.getChildren(), space + "-");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load when a PDF is already shown or a download is being polled, so returning
        // to the fragment does not restart it.
        if (TextUtils.isEmpty(pdfUrl)) {
            refreshResource();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_view) {
            // Page indices start at 0, so this returns to the first page, the same page loadPdf
            // opens on.
            pdfView.jumpTo(0);
        }
    }

    private void refreshResource() {
        // All three checks must pass; for example a video id of 0, or a material without a
        // download URL, goes straight to the empty view, which also clears pdfUrl.
        if (resourceVideoId > 0 && null != material && !TextUtils.isEmpty(material.getMaterialDownloadUrl())) {
            loadingStatusView.setVisibility(View.VISIBLE);
            downloadMaterial(material);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A failure on any page replaces the viewer with the empty view and clears pdfUrl, so the
        // next resume retries the whole load.
        Logger.exception(this, t);
        showEmptyView();
    }

    public void updateMaterial(int videoId, IntentMaterial m) {
        // The same video id is a no-op even when the material differs. A new id cancels polls for
        // the old URL, then reloads at once only if the view exists and the fragment is resumed;
        // otherwise the cleared pdfUrl makes onResume load it.
        if (resourceVideoId != videoId) {
            resourceVideoId = videoId;
            material = m;
            pdfUrl = null;
            if (resourceHandler != null) {
                resourceHandler.removeMessages(MSG_CHECK_DOWNLOAD);
            }
            // A non-null upView means onCreateView has already run, so the views used by
            // refreshResource exist.
            if (upView != null && isResumed()) {
                refreshResource();
            }
        }
    }

    protected static class ResourceHandler extends Handler {
        private WeakReference<CourseScheduleDetailResourceFragment> fragmentWeakReference;

        public ResourceHandler(CourseScheduleDetailResourceFragment s) {
            fragmentWeakReference = new WeakReference(s);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, a delivered poll does nothing.
            CourseScheduleDetailResourceFragment fragment = fragmentWeakReference.get();
            if (null != fragment) {
                fragment.checkDownloadStatus();
            }
        }
    }

    private String getPdfTempDir() {
        // Creates the pdftemp folder under the app's external files directory on first use, and
        // returns its absolute path in either case.
        File file = new File(getContext().getExternalFilesDir(null), "pdftemp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    private void downloadMaterial(IntentMaterial info) {
        // Stored before any branch, so checkDownloadStatus has a URL to query and onResume does
        // not start a second load.
        pdfUrl = info.getMaterialDownloadUrl();
        String path = ServiceLocator.getAppModuleService().getLocalFilePath(requireContext(), pdfUrl);
        // Three cases: a local file exists and is opened at once; a download is already running
        // and is only polled; otherwise a download is started, recorded and then polled.
        if (!TextUtils.isEmpty(path)) {
            loadPdf(new File(path));
        } else {
            boolean isDownloading = ServiceLocator.getAppModuleService().isDownloading(requireContext(), pdfUrl);
            if (isDownloading) {
                // Zero marks a download this fragment did not start.
                downloadId = 0;
                resourceHandler.sendEmptyMessageDelayed(MSG_CHECK_DOWNLOAD, 1000);
            } else {
                String fileName = l.e(pdfUrl);
                downloadId = ServiceLocator.getAppModuleService().startDownload(requireContext(),
                        pdfUrl,
                        MATERIAL_TYPE_PDF_EPUB,
                        fileName,
                        getPdfTempDir(),
                        info.getMaterialName(),
                        CourseScheduleDetailResourceFragment.class.getName());
                // The record carries the id that startDownload returned.
                saveDownloadRecord(info, downloadId);
                resourceHandler.sendEmptyMessageDelayed(MSG_CHECK_DOWNLOAD, 1000);
            }
        }
    }

    private void saveDownloadRecord(IntentMaterial info, final long downloadId) {
        //保存向下载数据库中
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                DBMaterialDetailInfo mdinfo = new DBMaterialDetailInfo();
                mdinfo.setDownloadID(downloadId);
                mdinfo.setMaterialID(info.getMaterialID());
                mdinfo.setMaterialName(info.getMaterialName());
                mdinfo.setMaterialSizeByte(info.getMaterialSize());
                mdinfo.setMaterialDownloadUrl(info.getMaterialDownloadUrl());
                mdinfo.setUserType(info.getUserType());
                mdinfo.setMaterialCategoryID(courseSchedule.getCategoryId());
                mdinfo.setScheduleId(courseSchedule.getScheduleId());
                mdinfo.setScheduleName(courseSchedule.getName());
                mdinfo.setStageGroupId(stage.getStageGroupId());
                mdinfo.setStageGroupName(stage.getStageGroupName());
                mdinfo.setStageId(stage.getStageId());
                mdinfo.setStageName(stage.getStageName());
                mdinfo.setGoodsId(goodsId);
                // The goods name comes from the first user goods row with this goods id; when no
                // row matches, the name stays unset.
                List<DBUserGoods> goodsList = DBManager.getInstance().getUserGoodsDao()
                        .queryBuilder()
                        .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                        .list();
                if (goodsList != null && goodsList.size() > 0) {
                    mdinfo.setGoodsName(goodsList.get(0).getGoodsName());
                }
                mdinfo.setUserID(ServiceLocator.getAccountService().getUid());
                DBManager.getInstance().getMaterialDetailInfoDao().insertOrReplace(mdinfo);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.exception(CourseScheduleDetailResourceFragment.this, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                }));
    }

    public void checkDownloadStatus() {
        // An empty pdfUrl means the load was reset, so polling stops without rescheduling. A local
        // path opens the PDF; a failed download stops the polls and shows the empty view; any
        // other state polls again after 1000 ms, with no limit on the number of retries.
        if (!TextUtils.isEmpty(pdfUrl)) {
            String path = ServiceLocator.getAppModuleService().getLocalFilePath(requireContext(), pdfUrl);
            if (!TextUtils.isEmpty(path)) {
                loadPdf(new File(path));
            } else {
                boolean isDownloadFailed = ServiceLocator.getAppModuleService().isDownloadFailed(requireContext(), pdfUrl);
                if (isDownloadFailed) {
                    resourceHandler.removeMessages(MSG_CHECK_DOWNLOAD);
                    showEmptyView();
                    if (downloadId > 0) {
                        ServiceLocator.getAppModuleService().removeDownload(requireContext(), downloadId);
                    }
                } else {
                    resourceHandler.sendEmptyMessageDelayed(MSG_CHECK_DOWNLOAD, 1000);
                }
            }
        }
    }

    private void showEmptyView() {
        pdfUrl = null;
        // Clearing pdfUrl lets the next onResume try the whole load again.
        loadingStatusView.showEmptyViewWithMargin(R.mipmap.sc_resource_empty, "暂无讲义，请等待老师上传");
    }

    private void loadPdf(File file) {
        // When the file is missing, this shows the empty view without scheduling another check, so
        // the next resume retries.
        if (!file.exists()) {
            showEmptyView();
            return;
        }
        // The jump-to-top button appears only once a file is actually being opened.
        upView.setVisibility(View.VISIBLE);
        loadingStatusView.hide();
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(0) // in dp
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(false)
                .load();
    }
}
