/*
 * Starts course material downloads and rejects duplicates. download checks the network and sends
 * source type 2 to fetchResourceThenDownload, which always requests the resource detail first;
 * other types go to ensureUrlThenDownload, which requests it only when the URL or id is missing.
 * Both write the fetched fields into the caller's DownloadParams and end in startDownload.
 * startDownload looks up stored material rows off the main thread, stops with a message for the
 * record states its switch rejects, and otherwise builds a CSProDownloadInfo and starts the
 * download. The class also serves as the view of the lazily created detail presenter, which detach
 * releases.
 */
package com.zaltenex.newclass.studycenter.callback;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem;
import com.zaltenex.newclass.cspro.entity.DownloadParams;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailPresenter;
import com.zaltenex.newclass.cspro.presenter.SingleResourceContract;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.Logger;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * 课程资料 下载 presenter
 */
public class MaterialDownloadPresenter implements SingleResourceContract.SingleResourceView {


    private long requestId;
    /**
     * Created on the first detail request and reused by both request paths; it stays null until
     * then, which detach checks.
     */
    private SingleResourceContract.SingleResourcePresenter presenter;
    /**
     * context
     */
    private Context context;
    /**
     * Stored as the path type of every download record this presenter creates.
     */
    private int objType;
    /**
     * Holds the constructor's planName argument and is written as the path name of each download
     * record.
     */
    private String pathName;
    /**
     * courseType, courseName, lessonId, classId and className are copied into every download
     * record; courseType and lessonId are also sent with each detail request.
     */
    private int courseType;
    private String courseName;
    private long lessonId;
    private int classId;
    private String className;


    /**
     * Only stores the values; no request or database work happens until download is called.
     */
    public MaterialDownloadPresenter(Context context, int objType, String planName, int courseType, String courseName, long lessonId, int classId, String className) {
        this.context = context;
        this.objType = objType;
        this.pathName = planName;
        this.courseType = courseType;
        this.courseName = courseName;
        this.lessonId = lessonId;
        this.classId = classId;
        this.className = className;
    }

    /**
     * The four view hooks from showLoadingView to showResourceDetailError have empty bodies; the
     * download flow acts only on the ResourceDetailCallback it passes with each request.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showResourceDetail(CSProResourceDetailBean resourceDetailBean) {
    }

    @Override
    public void showResourceDetailError(Throwable e) {

    }

    /**
     * Returns true unconditionally, with no link to any screen lifecycle.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismiss();
    }

    /**
     * showLoading and hideLoading drive the shared loading dialog using the constructor's context.
     */
    @Override
    public void showLoading() {
        LoadingDialogUtils.show(context);
    }

    /**
     * onSuccess fires only when a download id above zero comes back; onFailure fires for a
     * rejected duplicate, a failed start or a failed detail request. Every call site checks for
     * null, so callers may pass no listener.
     */
    public interface DownloadListener {

        void onSuccess(String message);

        void onFailure(String error);
    }

    /**
     * params must already hold the URL and names, since no request is made here. The method
     * decides on the main thread whether to reject a duplicate or to build and start a new
     * download.
     */
    private void startDownload(final DownloadParams params, final DownloadListener listener) {
        // The database lookup runs on the io scheduler; the duplicate check, toasts and listener
        // calls run on the Android main thread.
        Observable.create(new Observable.OnSubscribe<MyDownloadInfo>() {
            @Override
            public void call(Subscriber<? super MyDownloadInfo> subscriber) {
                int id;
                // Uses the same source type test as the record built below, so the lookup and the
                // new record share an id: the file resource id for type 2, the resource id
                // otherwise.
                if (params.getSourceType() == 2) {
                    id = params.getFileResourceId();
                } else {
                    id = params.getResourceId();
                }
                // Every stored material row with that resource id, possibly several; an empty
                // result leaves downloadInfo null.
                List<DBCSProMaterial> dbMaterials = DBManager.getInstance().csProMaterialDao().queryBuilder()
                        .where(DBCSProMaterialDao.Properties.ResourceId.eq(Integer.valueOf(id))).list();
                MyDownloadInfo downloadInfo = null;
                if (dbMaterials != null && !dbMaterials.isEmpty()) {
                    // Stops at the first row whose download id yields a non-null record.
                    for (DBCSProMaterial m: dbMaterials
                        ) {
                        downloadInfo = com.halzhang.android.download.c.a(context).c(m.getDownloadId());
                        if (downloadInfo != null) {
                            break;
                        }
                    }
                }
                // Emits exactly one value, null when no record was found, and then completes.
                subscriber.onNext(downloadInfo);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyDownloadInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are only logged; neither the listener nor a toast reports them.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onNext(MyDownloadInfo downloadInfo) {
                        if (downloadInfo != null) {
                            // kind is derived from two fields of the existing record; only the
                            // values listed in the switch stop the request.
                            int kind = DownloadItem.toKind(downloadInfo.j, downloadInfo.i_3);
                            switch (kind) {
                                // For kind 5 the listener and a toast get the already-downloaded
                                // message, and nothing starts.
                                case 5: {
                                    if (listener != null) {
                                        listener.onFailure("已下载完毕，请勿重复下载~");
                                    }
                                    ToastUtil.showSimpleMessage(context, "已下载完毕，请勿重复下载~");
                                    return;
                                }
                                // Kinds 1 to 4 and 6 get the already-added message; any other
                                // kind, for example 0, falls through to a new start.
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 6:{
                                    if (listener != null) {
                                        listener.onFailure("已经添加下载，请勿重复下载~");
                                    }
                                    ToastUtil.showSimpleMessage(context, "已经添加下载，请勿重复下载~");
                                    return;
                                }
                                default:
                                    break;
                            }
                        }

                        // Constructor values are set first, then values from params; the branches
                        // below settle the plan date and resource fields.
                        CSProDownloadInfo materialInfo = new CSProDownloadInfo();
                        materialInfo.setClassId(classId);
                        materialInfo.setClassName(className);
                        materialInfo.setCourseType(courseType);
                        materialInfo.setCourseName(courseName);
                        materialInfo.setPathType(objType);
                        materialInfo.setPathName(pathName);
                        materialInfo.setLessonId(lessonId);

                        materialInfo.setPlanDate(params.getPlanName());
                        materialInfo.setObjId(params.getObjId());
                        materialInfo.setObjName(params.getObjName());
                        // Every record made here gets resource type 2, whatever the source type.
                        materialInfo.setResourceType(2);
                        materialInfo.setPathId(params.getPathId());
                        // Example: with an empty plan date in params, the record gets today's date
                        // formatted by DateFormatUtils.DATE_FORMAT.
                        if (!TextUtils.isEmpty(params.getPlanDate())) {
                            materialInfo.setPlanDate(params.getPlanDate());
                        } else {
                            materialInfo.setPlanDate(DateFormatUtils.DATE_FORMAT.format(new Date()));
                        }
                        // For source type 2 the file resource's id, name, URL and size are used as
                        // the resource. Otherwise the resource's own values are used, and the file
                        // resource id, name and source type are kept alongside.
                        if (params.getSourceType() == 2) {
                            materialInfo.setResourceId(params.getFileResourceId());
                            materialInfo.setResourceName(params.getFileResourceName());
                            materialInfo.setPakurl(params.getFileResourceUrl());
                            materialInfo.setSize(params.getFileResourceSize());
                        } else {
                            materialInfo.setResourceId(params.getResourceId());
                            materialInfo.setResourceName(params.getResourceName());
                            materialInfo.setPakurl(params.getResourceUrl());
                            materialInfo.setSize(params.getResourceSize());

                            materialInfo.setFileResourceId((long) params.getFileResourceId());
                            materialInfo.setSourceType(params.getSourceType());
                            materialInfo.setFileResourceName(params.getFileResourceName());
                        }

                        CSProDownloadItem item;
                        // A record found earlier, whose kind passed the switch, is handed to the
                        // new item; otherwise the item gets null.
                        if (downloadInfo != null) {
                            item = new CSProDownloadItem(materialInfo, downloadInfo,
                                    com.halzhang.android.download.c.a(context));
                        } else {
                            item = new CSProDownloadItem(materialInfo, null,
                                    com.halzhang.android.download.c.a(context));
                        }

                        // Files go to the material directory from StoragePaths. A returned id
                        // above zero counts as added; zero or below counts as a failed start.
                        long downloadId = item.startDownload(StoragePaths.getMaterialDir(context));
                        String message;
                        if (downloadId > 0) {
                            message = "已添加到下载";
                            if (listener != null) {
                                listener.onSuccess(message);
                            }
                        } else {
                            message = "下载失败";
                            if (listener != null) {
                                listener.onFailure(message);
                            }
                        }
                        // The message is toasted in both outcomes, even when a listener was also
                        // notified.
                        ToastUtil.showSimpleMessage(context, message);
                    }
                });
    }

    /**
     * Downloads at once only when params hold a non-empty resource URL and a positive resource id.
     * Otherwise it first requests the resource detail, copies the file resource fields, resource
     * name and resource URL into params, and then downloads.
     */
    private void ensureUrlThenDownload(final DownloadParams params, final DownloadListener listener) {
        // Example: an empty URL with resource id 7, or a URL with resource id 0, both go through
        // the detail request below.
        if (!TextUtils.isEmpty(params.getResourceUrl()) && params.getResourceId() > 0) {
            startDownload(params, listener);
        } else {
            // Created once and attached with this object as its view, then reused by later
            // requests.
            if (presenter == null) {
                presenter =
                        new ResourceDetailPresenter(DataApiFactory.getInstance().getProductApi());
                presenter.onAttach(this);
            }

            ResourceDetailCallback callback =
                    new ResourceDetailCallback() {
                        @Override
                        public void onResourceDetail(CSProResourceDetailBean resourceDetailBean) {
                            // The setters change the caller's DownloadParams in place, so the
                            // fetched fields stay on it after the call.
                            params.setFileResourceId(resourceDetailBean.getFileResourceId());
                            params.setFileResourceName(resourceDetailBean.getFileResourceName());
                            params.setFileResourceUrl(resourceDetailBean.getFileResourceUrl());
                            params.setFileResourceSize(resourceDetailBean.getFileResourceSize());
                            params.setResourceName(resourceDetailBean.getResourceName());
                            params.setResourceUrl(resourceDetailBean.getPakurl());
                            startDownload(params, listener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e("download material", e);
                            if (listener != null) {
                                listener.onFailure("获取资料下载地址失败，请重试");
                            }
                            ToastUtil.showSimpleMessage(context, "获取资料下载地址失败，请重试");
                        }
                    };
            // Attaches params to the callback, where getResource can read them.
            callback.setResource(params);
            // Asks with the account token, this presenter's course type and lesson id, and the
            // file resource id and source type from params.
            presenter.loadResourceDetail(
                    AccountHelper.getToken(),
                    courseType,
                    params.getFileResourceId(),
                    params.getSourceType(),
                    lessonId,
                    callback);
        }
    }

    /**
     * Always requests the detail before downloading, whatever params already hold.
     */
    private void fetchResourceThenDownload(final DownloadParams params, final DownloadListener listener) {
        if (presenter == null) {
            presenter =
                    new ResourceDetailPresenter(DataApiFactory.getInstance().getProductApi());
            presenter.onAttach(this);
        }

        ResourceDetailCallback callback =
                new ResourceDetailCallback() {
                    @Override
                    public void onResourceDetail(CSProResourceDetailBean resourceDetailBean) {
                        // Only the resource name and URL are copied here; startDownload's type 2
                        // branch reads the file resource fields as params already had them.
                        params.setResourceName(resourceDetailBean.getResourceName());
                        params.setResourceUrl(resourceDetailBean.getPakurl());
                        startDownload(params, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("download material", e);
                        if (listener != null) {
                            listener.onFailure("获取资料下载地址失败，请重试");
                        }
                        ToastUtil.showSimpleMessage(context, "获取资料下载地址失败，请重试");
                    }
                };
        callback.setResource(params);
        presenter.loadResourceDetail(
                AccountHelper.getToken(),
                courseType,
                params.getFileResourceId(),
                params.getSourceType(),
                lessonId,
                callback);
    }

    /**
     * Does nothing when no detail request was ever made.
     */
    public void detach() {
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * When the network is unavailable it only shows a toast and returns, calling no listener
     * method.
     */
    public void download(DownloadParams params, final DownloadListener listener) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showSimpleMessage(context, "请检查网络连接");
            return;
        }
        if (params.getSourceType() == 2) {
            fetchResourceThenDownload(params, listener);
        } else {
            ensureUrlThenDownload(params, listener);
        }
    }
}
