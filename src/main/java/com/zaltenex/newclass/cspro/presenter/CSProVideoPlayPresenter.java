/*
 * Builds the play-list item for one video resource from the server's resource detail and paragraph
 * list, and hands it to the attached view. loadPlayList fetches the detail on an IO thread. On
 * success it fetches the paragraphs and builds a CSProPlayListItem holding video URLs, question
 * ids, name and start position. It delivers the item to the view on the main thread.
 * findDownloadedFilePath is used both while building the item and in the error path. When the
 * request fails but a finished download of the resource exists on disk, the view still gets an
 * item carrying only that local path.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;
import android.text.TextUtils;

import base.VideoDefinition;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailRes;
import com.zaltenex.newclass.video.CSProPlayListItem;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CSProVideoPlayPresenter extends BasePresenter<PlayListContract.PlayListView> implements PlayListContract.PlayListPresenter<PlayListContract.PlayListView> {

    /**
     * Kept only so findDownloadedFilePath can open the download lookup; no other member reads it.
     */
    private Context context;

    public CSProVideoPlayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadPlayList(final String token, final String playName, final long courseId, final long resourceId, final int status, final long lId) {
        // The chain is added to the presenter's composite subscription, and the view is touched
        // only while isActive() is true. The first subscribeOn(Schedulers.io()) decides where the
        // network calls and the flatMap body run. The later subscribeOn(mainThread) only moves the
        // doOnSubscribe step onto the main thread.
        getCompositeSubscription().add(DataApiFactory.getInstance().getProductApi().getResourceDetail(token, courseId, resourceId, status, lId)
                .flatMap(new Func1<CSProResourceDetailRes, Observable<CSProPlayListItem>>() {
                    @Override
                    public Observable<CSProPlayListItem> call(CSProResourceDetailRes csProResourceDetailRes) {
                        // A null or unsuccessful detail response does not fail the stream; it
                        // takes the branch at the end of this function.
                        if (csProResourceDetailRes != null && csProResourceDetailRes.isSuccessful()) {
                            CSProParagraphListRes resp = null;
                            try {
                                // The paragraphs request runs synchronously, because this body
                                // already runs on the IO thread. Only an IOException is caught: it
                                // is logged and the item is built without paragraphs instead of
                                // failing the whole load.
                                resp = DataApiFactory.getInstance().getProductApi().getResourceParagraphs(token, courseId, lId, resourceId).execute().body();
                            } catch (IOException e) {
                                Logger.log((Object) "", "getResourceParagraphs error");
                                Logger.error("", e);
                            }

                            CSProResourceDetailBean item = csProResourceDetailRes.getData();
                            CSProPlayListItem playItem = new CSProPlayListItem();
                            if (resp != null) {
                                playItem.setParagraphs(resp.getData());
                            }
                            // A finished local download is attached alongside the remote URLs, so
                            // the view receives both.
                            String downloadFilePath = findDownloadedFilePath(item.getResourceId());
                            if (!TextUtils.isEmpty(downloadFilePath)) {//找到本地文件
                                playItem.setDownloadedFilePath(downloadFilePath);
                            }

                            // Each non-empty URL is added with its own VideoDefinition number, in
                            // the order sd, md, hd. For example, a detail with only sdurl and
                            // hdurl set yields two definitions, 3 and 1.
                            boolean hasDefinition = false;
                            if (!TextUtils.isEmpty(item.getSdurl())) {
                                playItem.addSupportVideoDefinition(new VideoDefinition(3, item.getSdurl()));
                                hasDefinition = true;
                            }
                            if (!TextUtils.isEmpty(item.getMdurl())) {
                                playItem.addSupportVideoDefinition(new VideoDefinition(2, item.getMdurl()));
                                hasDefinition = true;
                            }
                            if (!TextUtils.isEmpty(item.getHdurl())) {
                                playItem.addSupportVideoDefinition(new VideoDefinition(1, item.getHdurl()));
                                hasDefinition = true;
                            }
                            // If none of the three specific URLs is set, the generic URL is added
                            // under number 2, so the item always has at least one definition
                            // entry.
                            if (!hasDefinition) {
                                playItem.addSupportVideoDefinition(new VideoDefinition(2, item.getUrl()));
                            }
                            if (item.getQuestionList() != null) {
                                playItem.setPointIds(item.getQuestionList());
                            }
                            // A non-empty caller-supplied name overrides the server's resource
                            // name.
                            if (!TextUtils.isEmpty(playName)) {
                                playItem.setName(playName);
                            } else {
                                playItem.setName(item.getResourceName());
                            }
                            playItem.setProgress((long) item.getResourceId());
                            // The server position is multiplied by 1000, so a position of 90
                            // becomes 90000.
                            playItem.setStartPlayPosition(item.getPosition() * 1000L);
                            playItem.setLessonType(item.getTeacherId());
                            playItem.setVideoName(item.getTeacherName());
                            return Observable.just(playItem);
                        }
                        // This emits a null item, so onNext passes null straight to
                        // showPlayListItem.
                        return Observable.just(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProPlayListItem>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the presenter first checks for a local download of the
                        // requested resourceId. If one is found, it shows an item with only that
                        // path and no error. Otherwise the view gets the throwable.
                        if (isActive()) {
                            getMvpView().hideLoading();
                            Logger.error("", e);
                            String downloadFilePath = findDownloadedFilePath(resourceId);
                            if (!TextUtils.isEmpty(downloadFilePath)) {//找到本地文件
                                CSProPlayListItem playListItem = new CSProPlayListItem();
                                playListItem.setDownloadedFilePath(downloadFilePath);
                                getMvpView().showPlayListItem(playListItem);
                            } else {
                                getMvpView().showError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(CSProPlayListItem csProPlayListItem) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showPlayListItem(csProPlayListItem);
                        }
                    }
                }));
    }

    /**
     * 从下载库中是否有下载完成的文件
     *
     * @param resourceId 视频id
     */
    private String findDownloadedFilePath(long resourceId) {
        // The lookup queries the local video table by ResourceId and walks the rows in query
        // order. The first row whose download passes the check and whose file still exists gives
        // the returned path.
        try {
            List<DBCSProVideo> csProVideoList = DBManager.getInstance().csProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.ResourceId.eq(resourceId))
                    .list();
            if (csProVideoList != null && csProVideoList.size() > 0) {
                for (DBCSProVideo cspro : csProVideoList) {
                    // Rows with a downloadId of zero or less have no download to look up and are
                    // skipped.
                    if (cspro.getDownloadId() > 0) {
                        MyDownloadInfo info = c.a(context)
                                .c(cspro.getDownloadId());
                        // A row counts only if the lookup returns info with j equal to 200 or 201,
                        // and the file at the path held in e still exists on disk.
                        if (info != null && (info.j == 200 || info.j == 201)) {
                            String arkPath = info.e;
                            if (new File(arkPath).exists()) {
                                return info.e;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the query or the lookup is logged and swallowed. The method then
            // returns null, which callers treat the same as no local file.
            Logger.error("cspro", e);
        }
        return null;
    }
}
