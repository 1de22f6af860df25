/*
 * Shows the contents of one product in a single list. The contents are fetched by product id,
 * product type and goods id; when the request fails, a disk-cached copy of the last response is
 * used instead. Taps from ProductListAdapter arrive through ItemActionListener and open paper,
 * live, record or reading screens, or an unlock dialog for items whose unlock flag is 0. When
 * productType is 10, the activity also initialises the ebook SDK and the download manager. It then
 * runs a handler loop that re-reads download progress every second while the activity is started
 * and any ebook's state is other than 0 or 5.
 */
package com.zaltenex.newclass.studycenter.productlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.StageDataBean;
import com.velrono.data.server.entity.StageEBook;
import com.velrono.data.server.entity.StageEPaper;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.entity.StageMoKao;
import com.velrono.data.server.entity.StageOneTypeDataBean;
import com.velrono.data.server.entity.StageSercetResource;
import com.velrono.data.server.response.StageOneTypeDataBeanRes;
import com.zaltenex.android.ebookviewsdk.EBookViewSdk;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.ebook.download.EBookDownloadBean;
import com.zaltenex.newclass.ebook.download.EBookDownloadManager;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.productlive.ProductLiveInfoActivity;
import com.zaltenex.newclass.studycenter.productrecord.ProductRecordListActivity;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import lib.common.android.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductOtherTypeNoPhaseListActivity extends AppBaseActivity implements
        ProductListAdapter.ItemActionListener {

    /**
     * Compared with mokao.type in onMokaoClick to choose paper, live or course handling; any other
     * type is ignored.
     */
    private static final String TYPE_LIVE = "live";
    private static final String TYPE_PAPER = "paper";
    private static final String TYPE_COURSE = "course";

    /**
     * Used when the launching intent carries no product type.
     */
    private static final int DEFAULT_TYPE        = 0;

    private int productId;
    private int productType;
    private int categoryId;
    private int goodsId;

    private RecyclerView recyclerView;
    private ProductListAdapter adapter;

    private LoadingDataStatusView loadingStatusView;

    /**
     * Created only when productType is 10; onStart and onStop check the same condition before
     * touching it.
     */
    private ModuleBaseActivity.ActivityHandler handler;
    private DownloadManager downloadManager;
    /**
     * Set in onStop and cleared in onStart; while it is true, onHandleMessage returns without
     * queuing another message, which ends the polling loop.
     */
    private boolean paused = false;

    /**
     * Rebuilt on every poll from ebookList and holds only the entries whose state is neither 0 nor
     * 5.
     */
    private List<EBookDownloadBean> downloadingList = new ArrayList<>();
    /**
     * Replaced on each response that parses to at least one ebook; every poll refreshes the
     * download info of these entries.
     */
    private List<EBookDownloadBean> ebookList       = new ArrayList<>();
    private SimpleDiskLruCache diskCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_live_or_mokao_list);

        recyclerView = (RecyclerView) findViewById(R.id.product_live_or_mokao_recycler_view);
        loadingStatusView = (LoadingDataStatusView) findViewById(R.id.product_live_or_mokao_loading_status_view);

        diskCache = SimpleDiskLruCache.getInstance(getApplicationContext());

        productId = getIntent().getIntExtra("extra_product_id", 0);
        productType = getIntent().getIntExtra("extra_product_type", DEFAULT_TYPE);
        categoryId = getIntent().getIntExtra("extra_category_id", 0);
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives productType so it can decide how to render the data it is given.
        adapter = new ProductListAdapter(this, productType);
        adapter.setItemActionListener(this);
        recyclerView.setAdapter(adapter);

        // handler and downloadManager are assigned only here, so they stay null for any other
        // productType.
        if (productType == 10){
            handler = new ModuleBaseActivity.ActivityHandler(this);

            // The SDK is initialised with the user id, token, app key, version name and device id
            // before any book can be opened or checked in its cache.
            EBookViewSdk.getInstance().init(AccountHelper.getUserId(), AccountHelper.getToken(),
                    GlobalConfig.appKey, AppUtils.getVersionName(this), AppUtils.getDeviceId(this));
            downloadManager = DownloadManager.getInstance(getApplicationContext());
        }

        requestData();
    }

    /**
     * The fallback after a failed request: shows the last response saved for this product, or the
     * empty view when nothing was saved.
     */
    private void loadCachedData() {
        // The key must match the one written in requestData; for example, productId 42 with
        // productType 10 reads "no_phase_other_product_id_42_type_10".
        StageOneTypeDataBean data = (StageOneTypeDataBean) diskCache.getSerializable(
                "no_phase_other_product_id_" + productId
                        + "_type_" + productType);
        if (data != null) {
            adapter.setStageData(data);
            adapter.notifyDataSetChanged();
        }else {
            loadingStatusView.showEmptyView("当前产品无相关信息~");
        }
    }

    private void requestData() {
        CourseStudyService apiService = DataApiFactory.getInstance().getBookApi();
        // subscribeOn(io) sits nearest the request and decides where it runs. The later
        // subscribeOn(mainThread) applies to doOnSubscribe, so the loading dialog opens on the
        // main thread. observeOn delivers the Subscriber callbacks on the main thread.
        mCompositeSubscription.add(apiService.getProductInfoById(productId, productType,
                (long)goodsId, AccountHelper.getToken()).doOnNext(new Action1<StageOneTypeDataBeanRes>() {
            @Override
            public void call(StageOneTypeDataBeanRes res) {
                // When any level of the response is missing, ebook parsing and caching are
                // skipped; onNext checks the response again on its own.
                if (res == null || res.data == null || res.data.productsInfo == null) {
                    return;
                }
                StageDataBean.StageTypeData data = res.data.productsInfo;
                // Only a payload of type 10 is parsed into ebook beans. An empty result keeps the
                // previous ebookList and the adapter's ebook list.
                if (data.type == 10) {
                    List<EBookDownloadBean> temp = parseEbooks(data);
                    if (temp != null && temp.size() > 0) {
                        ebookList.clear();
                        ebookList.addAll(temp);
                        adapter.setEBookList(temp);
                    }
                }
                // Stores res.data, which loadCachedData casts back to StageOneTypeDataBean; a new
                // save under the same key replaces the old one.
                diskCache.putSerializable(
                        "no_phase_other_product_id_" + productId
                                + "_type_" + productType, res.data);
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingDialogUtils.showLoadingDialog(ProductOtherTypeNoPhaseListActivity.this);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StageOneTypeDataBeanRes>() {
            @Override
            public void onCompleted() {
                LoadingDialogUtils.hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(this, e);
                LoadingDialogUtils.hideLoadingDialog();

                // After any request error the cached copy is shown, so a product loaded once
                // before can still be viewed offline.
                loadCachedData();
            }

            @Override
            public void onNext(StageOneTypeDataBeanRes res) {
                // A null response leaves the list as it was; onCompleted still hides the loading
                // dialog.
                if (res == null || res.data == null) {
                    return;
                }
                adapter.setStageData(res.data);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Shown for any item whose unlock flag is 0. Cancel only closes the dialog; the confirm button
     * opens the URL held in the stage_unlock_jump_url string resource.
     */
    private void showUnlockDialog() {
        new CommonDialog.Builder(this)
                .setTitle(R.string.tips).setMessage(R.string.stage_unlock_dialog_msg_notice)
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.stage_unlock_dialog_sure_btn_notice, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        RouteNavigator.openBrowse(ProductOtherTypeNoPhaseListActivity.this,
                                getResources().getString(R.string.stage_unlock_jump_url));
                    }
                }).show().setCancelable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (diskCache != null) {
            // Closes the disk cache obtained in onCreate.
            diskCache.closeQuietly();
        }
    }

    /**
     * Each message is one polling step; the loop is started by onStart and startDownload and keeps
     * itself going while downloads are active.
     */
    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        // Once onStop has run, a queued message ends here without redrawing or rescheduling.
        if (paused) {
            return;
        }
        downloadingList.clear();
        for (EBookDownloadBean item : ebookList) {
            // Refreshes each bean's progress from the download manager using the ebook's download
            // id.
            item.setInfo(downloadManager.getDownloadInfo(item.getDbEbook().getSafeDownloadId()));
            // Any state other than 0 or 5 keeps the bean in downloadingList and so keeps the loop
            // running.
            if (item.getState() != 0 && item.getState() != 5) {
                downloadingList.add(item);
            }
        }

        // While at least one bean is active, the list is redrawn and the next poll is queued one
        // second later; otherwise the list is redrawn once and no message is queued, so polling
        // stops until something sends another.
        if (downloadingList.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (productType == 10){
            // sendEmptyMessage only queues the message, which runs after onStart returns, so
            // clearing paused on the next line still takes effect before the handler reads it.
            handler.sendEmptyMessage(0);
            paused = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (productType == 10){
            paused = true;
        }
    }

    /**
     * The checks run in order: no network, then mobile data not allowed, then a missing bean, then
     * an empty resource URL; each stops the download, and all but the missing bean show a toast.
     */
    private void startDownload(EBookDownloadBean downloadBean) {
        NetworkType2.NetType netWorkType = NetworkUtil.getNetworkType(this);

        if (NetworkType2.NetType.NO_NET == netWorkType) {
            ToastUtil.showMessageResId(getApplicationContext(), R.string.no_net_notice);
            return;
        }
        // Downloads over G2 or G3 need the mobile-download setting; other connected network types
        // pass this check.
        if (!FlowModeSettings.getInstance().isAllowMobileDownload()
                && (NetworkType2.NetType.G3 == netWorkType || NetworkType2.NetType.G2 == netWorkType)) {
            ToastUtil.showMessageResId(getApplicationContext(), R.string.net_set_difference);
            return;
        }
        // A null bean or a bean without a book returns silently, with no toast.
        if (downloadBean == null || downloadBean.getDbEbook() == null) {
            return;
        }
        if (TextUtils.isEmpty(downloadBean.getDbEbook().getBookResourceUrl())) {
            ToastUtil.showMessageResId(getApplicationContext(), R.string.book_resource_url_none_notice);
            return;
        }

        EBookDownloadManager.startDownload(this, downloadBean, downloadManager);
        Log.i("download file", "downloading file is" + downloadBean.getBookId());
        // Starts a polling step right away so the adapter shows progress for the new download.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onPaperClick(StageEPaper paper) {
        // An unlock flag of 0 shows the unlock dialog instead of opening the paper.
        if (paper.is_unlock == 0) {
            showUnlockDialog();
        }else {
            // The seventh argument is 1 here; onPaperAnalysisClick and onMokaoAnalysisClick make
            // the same kind of call with 2.
            PaperQuestionAnswerActivity.startPaperWithRelation(this, 0, 0, paper.paper_id,
                    paper.id, goodsId, 1, 5, paper.name, categoryId, 0, 0, 0, "", 0);
        }
    }

    @Override
    public void onEBookDownloadProgress(EBookDownloadBean ebook) {
        // Queues a polling step one second later; each callback adds one more queued message.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The extra keys must match the ones read in onCreate; a missing product type falls back to
     * DEFAULT_TYPE there.
     */
    public static void start(Context context, int productId, int productType, int categoryId, int goodsId) {
        Intent intent = new Intent(context, ProductOtherTypeNoPhaseListActivity.class);
        intent.putExtra("extra_product_id", productId);
        intent.putExtra("extra_product_type", productType);
        intent.putExtra("extra_category_id", categoryId);
        intent.putExtra("extra_goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void onEBookClick(EBookDownloadBean ebook) {
        StatAgent2.onEvent(getApplicationContext(), "LearningCenter_Ebook_Read");

        int bookId = ebook.getBookId();
        // When offline, a book is opened only if the SDK already has it cached; when online, the
        // reader is always started.
        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            if (!EBookViewSdk.getInstance().isBookCached(bookId)) {
                ToastUtil.showMessageResId(getApplicationContext(), R.string.book_open_network_tips);
                return;
            }
        }
        // The reader receives the bean's file path together with the book id.
        BookReadingActivity.start(this, ebook.getFilePath(), bookId);
    }

    /**
     * Builds one database record per ebook in the payload, saves it, then attaches any existing
     * download record so progress is known before the first poll.
     */
    private List<EBookDownloadBean> parseEbooks(StageDataBean.StageTypeData data) {
        List<EBookDownloadBean> result = new ArrayList<>();
        List<StageEBook> ebooks = data.ebooks;
        if (ebooks != null && ebooks.size() > 0) {
            StageDataBean.ProAuthInfo proInfo = data.pro_info;
            for (int i = 0; i < ebooks.size(); i++) {
                StageEBook bean = ebooks.get(i);
                DBEBook dbEBook = new DBEBook();
                dbEBook.setBookId(bean.id);
                dbEBook.setProductId(bean.pro_id);
                dbEBook.setBookName(bean.name);
                dbEBook.setBookResourceUrl(bean.resource_url);
                dbEBook.setUserId(AccountHelper.getUserId());
                // The ebook's unlock flag is stored as the record's try flag.
                dbEBook.setIsTry(bean.is_unlock);
                dbEBook.setBookType(0);
                dbEBook.setBookPublishTime(bean.publish_time);
                dbEBook.setBookConverUrl(bean.cover);
                dbEBook.setSort(0);
                if (proInfo != null){
                    // The end time comes from the product's auth info and is left unset when that
                    // info is absent.
                    dbEBook.setEndTime(proInfo.end_time);
                }
                // The record returned by saveEBook is wrapped, not the dbEBook built above.
                DBEBook newDbEBook = DataApiFactory.getInstance().getLocalDbApi().saveEBook(dbEBook, AccountHelper.getUserId());
                result.add(new EBookDownloadBean(newDbEBook));
            }
            // Beans are matched to download records by download id, and the inner loop stops at
            // the first match; for example, a bean with download id 7 takes the record whose id is
            // 7, and a bean with no match keeps no info.
            List<MyDownloadInfo> list = EBookDownloadManager.getDownloadInfoList(getApplicationContext());
            if (list != null && result.size() > 0) {
                for (EBookDownloadBean item : result) {
                    for (MyDownloadInfo info : list) {
                        if (item.getDownloadId() == info.id) {
                            item.setInfo(info);
                            break;
                        }
                    }
                }
            }
        }
        // With no ebooks in the payload the list is empty, and the caller then keeps its previous
        // ebook list.
        return result;
    }

    @Override
    public void onMokaoAnalysisClick(StageMoKao mokao) {
        // The same unlock check as the paper handlers, followed by the analysis call with 2 as the
        // seventh argument.
        if (mokao.is_unlock == 0) {
            showUnlockDialog();
        }else {
            PaperQuestionAnswerActivity.startPaperWithRelation(this, 0, 0, mokao.paper_id,
                    mokao.id, goodsId, 2, 5, mokao.name, categoryId, 0, 0, 0, "", 0);
        }
    }

    @Override
    public void onPaperAnalysisClick(StageEPaper paper) {
        if (paper.is_unlock == 0) {
            showUnlockDialog();
        }else {
            // The same call as onPaperClick except that the seventh argument is 2.
            PaperQuestionAnswerActivity.startPaperWithRelation(this, 0, 0, paper.paper_id,
                    paper.id, goodsId, 2, 5, paper.name, categoryId, 0, 0, 0, "", 0);
        }
    }

    @Override
    public void onEBookDownloadClick(EBookDownloadBean ebook) {
        // Null or empty-URL ebooks get their own toast here, so startDownload's own URL check is
        // not reached from this path.
        if ((ebook == null) || (ebook.getDbEbook() == null) ||
                TextUtils.isEmpty(ebook.getDbEbook().getBookResourceUrl())) {
            ToastUtil.showMessageResId(getApplicationContext(), R.string.stage_download_ebook_url_empty);
        } else {
            startDownload(ebook);
        }
    }

    @Override
    public void onLiveClick(StageLive live, int productId) {
        // Passes on the productId the adapter supplies, not this activity's productId field.
        ProductLiveInfoActivity.start(this, live, productId, categoryId, goodsId);
    }

    @Override
    public void onMokaoClick(StageMoKao mokao) {
        // The unlock check comes first; otherwise mokao.type chooses the action, and a type that
        // matches none of the constants does nothing.
        if (mokao.is_unlock == 0) {
            showUnlockDialog();
        }else if (TYPE_PAPER.equals(mokao.type)) {
            long currentTime = System.currentTimeMillis();
            // Both bounds are compared with System.currentTimeMillis, so they must be epoch
            // milliseconds; with start 1000, end 2000 and now 2500, the "ended" toast is shown,
            // and at now 1500 the paper opens.
            if (currentTime > mokao.end_time) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前模考已结束，请查看解析");
            }else if (currentTime < mokao.start_time) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前模考未开始，请等待...");
            }else {
                PaperQuestionAnswerActivity.startPaperWithRelation(this, 0, 0, mokao.paper_id,
                        mokao.id, goodsId, 1, 5, mokao.name, categoryId, 0, 0, 0, "", 0);
            }
        }else if (TYPE_LIVE.equals(mokao.type)) {
            // Copies the mokao's identifying and timing fields into a new StageLive, so the live
            // info screen can treat it like any live item; mokao.pro_id is passed as the product
            // id.
            StageLive stageLive = new StageLive();
            stageLive.name = mokao.name;
            stageLive.topid = mokao.topid;
            stageLive.sid = mokao.sid;
            stageLive.start_time = mokao.start_time;
            stageLive.end_time = mokao.end_time;
            stageLive.id = mokao.id;
            stageLive.lastLessonId = mokao.lastLessonId;
            ProductLiveInfoActivity.start(this, stageLive, mokao.pro_id, categoryId, goodsId);
        }else if (TYPE_COURSE.equals(mokao.type)) {
            // Opens the record list for the mokao's own product id.
            ProductRecordListActivity.start(this, mokao.pro_id, categoryId, goodsId);
        }
    }

    @Override
    public void onSecretClick(StageSercetResource sr) {
        // An unlocked secret resource only writes a debug log entry; nothing is opened.
        if (sr.isUnlock == 0) {
            showUnlockDialog();
        }else {
            Logger.d(this, "");
        }
    }
}
