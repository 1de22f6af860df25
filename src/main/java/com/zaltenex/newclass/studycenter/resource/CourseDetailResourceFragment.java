/*
 * Shows a course's handout PDF inside a fragment. It asks the book API for the file resource of
 * the current object id and type, then does one of three things: opens a cached local copy, waits
 * on a download already running, or starts a new download and records it in the local material
 * table. While no local file exists, a delayed handler message re-runs checkDownloadAndLoad every
 * second until the file appears or the download is reported failed. pdfUrl marks progress:
 * onResume and updateObject load only when it is empty, and showEmptyView clears it so a later
 * resume tries again. Responses for an object id that has since changed are dropped.
 */
package com.zaltenex.newclass.studycenter.resource;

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

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes;
import com.velrono.data.server.sc.reponse.SCFileResourceRes;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import v.a.a.b.l;

public class CourseDetailResourceFragment extends StudyCenterBaseFragment implements OnPageChangeListener,
        OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener {
    /**
     * Subdirectory name passed to startDownload together with the pdftemp cache directory.
     */
    public static final String PDF_MATERIAL_DIR = "material/pdfepub";
    /**
     * The only message the handler sends; each delivery runs one download check.
     */
    public static final int MSG_LOAD_PDF = 100;
    public static final String TAG = CourseDetailResourceFragment.class.getName();

    private LoadingDataStatusView loadingView;
    /**
     * Built during fragment construction, so it binds to the looper of the constructing thread;
     * set to null in onDestroy.
     */
    private LoadHandler handler = new LoadHandler(this);
    /**
     * Id returned by startDownload for a download begun here; 0 means none, so after a failure
     * only a download this fragment started is removed.
     */
    private long downloadId;

    private int objId;
    private int objType;

    /**
     * Download url of the current object; null or empty means nothing has loaded yet or loading
     * gave up, which lets onResume request it again.
     */
    private String pdfUrl;

    public static final int STATE_NONE = 0;
    public static final int STATE_READY = 1;

    private ImageView upView;
    private PDFView pdfView;

    private int productId;
    private String productName;
    private int goodsId;

    private void loadPdf() {
        Logger.info(TAG, "video play load pdf mObjId = " + objId);
        // Ids are read with getInt, so a missing argument gives 0 and falls through to the empty
        // view.
        if (objId > 0) {
            // Captured so the callbacks can tell whether updateObject switched objects while the
            // request was in flight.
            final int requestObjId = objId;
            loadingView.setVisibility(View.VISIBLE);
            mCompositeSubscription.add(
                    DataApiFactory.getInstance().getBookApi()
                            .getFileResource(ServiceLocator.getAccountService().getToken(), objId, objType)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    loadingView.setVisibility(View.VISIBLE);
                                    loadingView.showLoadingProgressBarView();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<SCFileResourceRes>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.error(this, e);
                                    // A failure for an object no longer shown is ignored so it
                                    // does not blank the new object's view.
                                    if (requestObjId != objId) {
                                        return;
                                    }
                                    showEmptyView();
                                }

                                @Override
                                public void onNext(SCFileResourceRes res) {
                                    if (requestObjId != objId) {
                                        return;
                                    }
                                    // Success with data goes on to the cache-or-download path; a
                                    // failed status or null data shows the empty view.
                                    if (res.isSuccessful() && res.getData() != null) {
                                        String url = res.getData().getDownloadUrl();
                                        downloadAndLoad(url, res);
                                    } else {
                                        showEmptyView();
                                    }
                                }
                            })
            );
        } else {
            showEmptyView();
        }
    }

    private String getPdfCacheDir() {
        // Returns <app external files dir>/pdftemp, creating it on first use.
        File dir = new File(getContext().getExternalFilesDir(null), "pdftemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private void showEmptyView() {
        // Clearing pdfUrl also ends polling, because checkDownloadAndLoad does nothing when pdfUrl
        // is empty, and it lets onResume request the file again.
        pdfUrl = null;
        loadingView.showEmptyViewWithMargin(
                R.mipmap.sc_resource_empty,
                "暂无讲义，请等待老师上传"
        );
    }

    private void downloadAndLoad(String url, SCFileResourceRes res) {
        pdfUrl = url;
        // Reset so that a failure seen later only removes a download this call started.
        downloadId = 0;
        // check local cache file
        String localFilePath = ServiceLocator.getAppModuleService()
                .getLocalFilePath(requireContext(), pdfUrl);
        Logger.info(TAG, "on download PDF url = " + url + "--->local file path = " + localFilePath);
        // The order matters. A finished local file wins, an active download of the same url is
        // only polled, and only otherwise is a new download started, so one url is never
        // downloaded twice from here.
        if (!TextUtils.isEmpty(localFilePath)) {
            loadPdfFile(new File(localFilePath));
        } else if (ServiceLocator.getAppModuleService()
                .isDownloading(requireContext(), url)) {
            // Poll again in one second; checkDownloadAndLoad reschedules itself until the file
            // exists or the download fails.
            handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
        } else {
            String fileName = l.e(url);
            downloadId = ServiceLocator.getAppModuleService()
                    .startDownload(
                            requireContext(),
                            url,
                            PDF_MATERIAL_DIR,
                            fileName,
                            getPdfCacheDir(),
                            res.getData().getName(),
                            CourseDetailResourceFragment.class.getName()
                    );
            // The record is stored with the new downloadId right after starting, before the first
            // poll fires.
            saveDownloadInfo(res, downloadId);
            handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
        }
    }

    private void saveDownloadInfo(SCFileResourceRes res, long downloadId) {
        // Payload fields are copied one to one into a DBMaterialDetailInfo, together with the
        // product and goods values from the arguments; a null payload writes nothing.
        SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO info = res.getData();
        if (info != null) {
            DBMaterialDetailInfo dbInfo = new DBMaterialDetailInfo();
            dbInfo.setDownloadID(downloadId);
            dbInfo.setMaterialID((long) info.getId());
            dbInfo.setMaterialName(info.getName());
            dbInfo.setMaterialSizeByte((long) info.getSize());
            dbInfo.setMaterialDownloadUrl(info.getDownloadUrl());
            dbInfo.setMaterialFirstCategoryID(info.getFirstCategory());
            dbInfo.setMaterialSecondCategoryID(info.getSecondCategory());
            dbInfo.setMaterialCategoryID(info.getCategoryId());
            dbInfo.setMaterialGroupID((long) info.getGroupId());

            dbInfo.setProductId(productId);
            dbInfo.setProductName(productName);
            dbInfo.setGoodsId(goodsId);

            // The goods name is looked up locally by goodsId. With no matching row it stays unset,
            // and with several rows the first is used.
            List<DBUserGoods> userGoodsList = DBManager.getInstance()
                    .getUserGoodsDao()
                    .queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                    .list();

            if (userGoodsList != null && userGoodsList.size() > 0) {
                dbInfo.setGoodsName(userGoodsList.get(0).getGoodsName());
            }
            dbInfo.setUserID(ServiceLocator.getAccountService().getUid());
            dbInfo.setUserType(info.getUseType());

            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate.
            DBManager.getInstance().getMaterialDetailInfoDao()
                    .insertOrReplace(dbInfo);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        // Hides the loading view once the library reports the document loaded; nbPages is not
        // used.
        loadingView.setVisibility(View.GONE);
        pdfView.getDocumentMeta();
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_view) {
            // Returns to the first page, index 0.
            pdfView.jumpTo(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must have been set, as newInstance does. Absent ints default to 0 and an
        // absent product name to an empty string.
        objId = getArguments().getInt("extra_obj_id");
        objType = getArguments().getInt("extra_obj_type");
        productId = getArguments().getInt("extra_product_id");
        productName = getArguments().getString("extra_product_name", "");
        goodsId = getArguments().getInt("extra_goods_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container applies layout params when the fragment is
        // attached.
        View view = inflater.inflate(R.layout.sc_course_detail_resource_frg, null);
        loadingView = view.findViewById(R.id.course_evaluate_list_act_loading_status);
        upView = view.findViewById(R.id.up_view);
        pdfView = view.findViewById(R.id.pdfView);
        upView.setOnClickListener(this);
        return view;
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

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no url is known, so returning to a fragment whose PDF is loaded or
        // downloading does not request it again.
        if (TextUtils.isEmpty(pdfUrl)) {
            loadPdf();
        }
    }

    public void updateObject(int objId, int objType) {
        // The same id is ignored. A new id clears pdfUrl so that either the immediate load below
        // or the next onResume fetches the new file.
        if (this.objId != objId) {
            this.objId = objId;
            this.objType = objType;
            pdfUrl = null;

            // upView is assigned in onCreateView, so loading starts here only after the view
            // exists and while the fragment is resumed.
            if (upView != null && isResumed()) {
                loadPdf();
            }
        }
    }

    /**
     * Factory that packs the five values under the keys onCreate reads back.
     */
    public static CourseDetailResourceFragment newInstance(int objId, int objType, int productId, String productName, int goodsId) {
        CourseDetailResourceFragment fragment = new CourseDetailResourceFragment();
        Bundle bundle = new Bundle(5);
        bundle.putInt("extra_obj_id", objId);
        bundle.putInt("extra_obj_type", objType);
        bundle.putInt("extra_product_id", productId);
        bundle.putString("extra_product_name", productName);
        bundle.putInt("extra_goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Holds the fragment weakly so pending one-second messages do not keep a destroyed fragment
     * alive; once the reference is cleared, a message is dropped.
     */
    protected static class LoadHandler extends Handler {
        private WeakReference<CourseDetailResourceFragment> fragmentRef;

        public LoadHandler(CourseDetailResourceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CourseDetailResourceFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.checkDownloadAndLoad();
            }
        }
    }


    /**
     * 检查下载任务状态并加载PDF文件
     */
    public void checkDownloadAndLoad() {
        // An empty url means loading was abandoned or never began, so polling stops here.
        if (!TextUtils.isEmpty(pdfUrl)) {
            String localFilePath = ServiceLocator.getAppModuleService()
                    .getLocalFilePath(requireContext(), pdfUrl);

            // Same outcomes as downloadAndLoad: open the finished file, give up and clean up on
            // failure, or poll again in one second.
            if (!TextUtils.isEmpty(localFilePath)) {
                loadPdfFile(new File(localFilePath));
            } else if (ServiceLocator.getAppModuleService()
                    .isDownloadFailed(requireContext(), pdfUrl)) {
                handler.removeMessages(MSG_LOAD_PDF);
                showEmptyView();
                if (downloadId > 0) {
                    ServiceLocator.getAppModuleService()
                            .removeDownload(requireContext(), downloadId); //移除失败的脏数据
                }
            } else {
                //downloading or resume downloading
                handler.sendEmptyMessageDelayed(MSG_LOAD_PDF, 1000);
            }
        }
    }


    private void loadPdfFile(File file) {
        Logger.info(TAG, "load pdf the path = " + file.getAbsolutePath() + "==>the file exists = " + file.exists());
        // A reported path that is not on disk returns without changing any view.
        if (!file.exists()) {
            return;
        }
        upView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Vertical scrolling from page 0 with page snapping, pages fitted to both width and
        // height, no gaps and no annotation rendering; this fragment receives the load,
        // page-change and page-error callbacks.
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .spacing(0)
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .pageSnap(true)
                .swipeHorizontal(false)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable err) {
                        Logger.info(TAG, "load pdf error msg = " + err.getMessage());
                        // Any load failure falls back to the empty view, which also clears pdfUrl
                        // so a resume retries.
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
