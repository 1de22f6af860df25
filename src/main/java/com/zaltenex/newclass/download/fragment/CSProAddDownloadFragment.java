/*
 * Adds the CSPro flavour of the add-download list: before downloading, checked items that are
 * resource type 2 or have no pakurl are sent in one batch to ResourceDetailPresenterImpl for their
 * details. When those details arrive in showResourceDetails, each matching item receives its
 * pakurl and every checked item starts downloading into the video or material directory. Items
 * with a positive download id get their download info refreshed by loadDownloadInfo.
 */
package com.zaltenex.newclass.download.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailContract;
import com.zaltenex.newclass.cspro.presenter.ResourceDetailPresenterImpl;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CSProAddDownloadFragment extends AbsAddDownloadFragment implements ResourceDetailContract.ResourceDetailView {
    private ResourceDetailPresenterImpl presenter;

    public static CSProAddDownloadFragment newInstance() {
        Bundle bundle = new Bundle();
        CSProAddDownloadFragment fragment = new CSProAddDownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every item's getData must be a CSProDownloadInfo, otherwise the cast throws
     * ClassCastException; the base class passes only checked items here.
     */
    @Override
    protected void downloadItems(List<DownloadItem> list) {
        int categoryId = 0;
        long productId = 0L;
        StringBuffer resIds = null;
        StringBuffer resTypes = null;
        for (int i = 0; i < list.size(); i++) {
            CSProDownloadInfo item = (CSProDownloadInfo) list.get(i).getData();
            // Example: items with ids 11 and 12 of type 2 build "11,12," and "2,2,"; the deletes
            // below drop each trailing comma, giving "11,12" and "2,2".
            if (item.getResourceType() == 2 || TextUtils.isEmpty(item.getPakurl())) {
                if (resIds == null) {
                    resIds = new StringBuffer();
                    resTypes = new StringBuffer();
                }
                // Category and product ids come from the last matching item only, and are sent
                // once for the whole batch.
                categoryId = item.getCategoryId();
                productId = item.getProductId();
                resIds.append(item.getResourceId() + ",");
                resTypes.append(item.getResourceType() + ",");
            }
        }
        if (resIds != null) {
            resIds.delete(resIds.length() - 1, resIds.length());
            resTypes.delete(resTypes.length() - 1, resTypes.length());
            // When any item needs details, no download starts here; showResourceDetails starts
            // them once the presenter replies.
            presenter.loadResourceDetails(AccountHelper.getToken(), categoryId, resIds.toString(), resTypes.toString(), productId);
        } else {
            // When no item needs details, each checked item starts into the video directory
            // regardless of its resource type.
            for (int i = 0; i < list.size(); i++) {
                DownloadItem item = list.get(i);
                if (item.checked) {
                    item.startDownload(StoragePaths.getVideoDir(getActivity()));
                    item.checked = false;
                }
            }
        }
    }

    @Override
    protected void loadDownloadInfo() {
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItem item = downloadList.get(i);
            long downloadId = item.getDownloadId();
            // Items with a download id of zero or less are left without info.
            if (downloadId > 0) {
                item.setInfo(c.a(getContext()).c(downloadId));
            }
        }
    }

    @Override
    public void showResourceError(Throwable throwable) {
        ToastUtil.showPlainMessage(getActivity(), "获取资料下载地址失败，请重试或联系客服反馈", 4000);
    }

    /**
     * Gives the presenter the same mCompositeSubscription the base class adds its own work to.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * The presenter is created and attached here and detached in onDetach, so it exists for every
     * downloadItems call made while the view is up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ResourceDetailPresenterImpl(DataApiFactory.getInstance().getProductApi());
        presenter.onAttach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDetach();
    }

    /**
     * First copies each detail's pakurl onto the first item in downloadList with the same resource
     * id; details matching no item are skipped.
     */
    @Override
    public void showResourceDetails(List<CSProResourceDetailBean> resourceDetails) {
        for (CSProResourceDetailBean detail : resourceDetails) {
            for (int i = 0; i < downloadList.size(); i++) {
                CSProDownloadInfo item = (CSProDownloadInfo) downloadList.get(i).getData();
                if (item.getResourceId() == detail.getResourceId()) {
                    item.setPakurl(detail.getPakurl());
                    break;
                }
            }
        }
        // Then every item still checked starts downloading: resource type 1 into the video
        // directory, any other type into the material directory, and its flag is cleared.
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadItem item = downloadList.get(i);
            if (item.checked) {
                CSProDownloadInfo info = (CSProDownloadInfo) item.getData();
                if (info.getResourceType() == 1) {
                    item.startDownload(StoragePaths.getVideoDir(getActivity()));
                } else {
                    item.startDownload(StoragePaths.getMaterialDir(getActivity()));
                }
                item.checked = false;
            }
        }
    }
}
