/*
 * Loads material groups page by page for the view. loadPage fetches the current page on an io
 * thread and delivers it on the main thread; first pages replace the list and later pages append
 * to it. page and groupType are shared state: loadNextPage advances page before loading, and a
 * refresh or reset returns it to 1.
 */
package com.zaltenex.newclass.ui.material;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages through the material groups of one type (0 all, 1 course, 2 public) from the server,
 * pageSize groups at a time, the first page numbered 1.
 */
public class MaterialListPresenter implements MaterialGroupPresenter {

    private static final int PAGE_SIZE = 10;

    private final MaterialGroupView view;
    private int groupType;
    private int page = 1;

    public MaterialListPresenter(MaterialGroupView view) {
        this.view = view;
    }

    @Override
    public void init(int type) {
        groupType = type;
    }

    @Override
    public void loadPage(int groupType, boolean refresh) {
        this.groupType = groupType;
        if (refresh) {
            page = 1;
        }
        // Captured before the async call, so the callback knows which kind of page it answers even
        // if page changes meanwhile.
        final boolean firstPage = page == 1;
        if (firstPage) {
            view.showLoading();
        }
        view.getCompositeSubscription().add(DataApiFactory.getInstance().getServerApi()
                .getMaterialGroups(groupType, page, PAGE_SIZE, AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialGroupBeanListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        view.hideLoading();
                        // A failed first page shows the empty view. A failed later page is treated
                        // as the end of the list.
                        if (firstPage) {
                            view.showEmptyView();
                        } else {
                            view.onNoMoreGroups();
                        }
                    }

                    @Override
                    public void onNext(MaterialGroupBeanListRes res) {
                        view.hideLoading();
                        List<MaterialGroupBean> groups = res != null ? res.data : null;
                        // A first page is handed over even when it is null or empty, so the view
                        // replaces whatever it showed.
                        if (firstPage) {
                            view.showGroups(groups);
                        } else if (groups == null || groups.isEmpty()) {
                            view.onNoMoreGroups();
                            return;
                        } else {
                            view.appendGroups(groups);
                        }
                        // A non-empty page shorter than PAGE_SIZE is the last one. Seven groups on
                        // page 1 are shown and followed by showNoMoreToast(true). Exactly 10
                        // groups give no toast, and the next, empty page reports no more instead.
                        if (groups != null && !groups.isEmpty() && groups.size() < PAGE_SIZE) {
                            view.showNoMoreToast(firstPage);
                        }
                    }
                }));
    }

    @Override
    public void loadNextPage() {
        page++;
        loadPage(groupType, false);
    }

    @Override
    public void reset() {
        page = 1;
    }
}
