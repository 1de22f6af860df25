/*
 * Offset-based paging presenter for list views. getRefreshList and getNextPageList work out a
 * start offset and page size, getData asks the subclass's getObservable for that page on an IO
 * thread, and the Subscriber from getObserver delivers the reply on the main thread. A successful
 * reply's data list is pulled out by reflection and passed to handleCallBackWithDataList, which
 * adds its size to mDataSize, the offset the next page starts from, and picks showData,
 * showMoreData, onNoMoreData or onNoData.
 */
package com.lorlanex.android.platform.mvp;

import android.util.Log;

import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;

import java.lang.reflect.Field;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class BaseLoadMorePresenter<V extends ListView2<T>,
        RETURN_RES extends BaseRes, T> extends BasePresenter<V> {
    public static final int ONE_PAGE_COUNT = 15;

    /**
     * Rows received since the last refresh; it becomes the from offset of the next page.
     */
    protected int mDataSize;

    private int mCustomOnePageCount; // 服务器的每页显示数据的条数

    protected int from = 0;
    protected int rowsCount = ONE_PAGE_COUNT;


    private int getRowCount() {
        // A custom page size wins only when above 15 / 3 = 5; e.g. 20 gives 20, while 5 or the
        // unset 0 give 15.
        return mCustomOnePageCount > ONE_PAGE_COUNT / 3 ? mCustomOnePageCount : ONE_PAGE_COUNT;
    }

    public abstract Observable<RETURN_RES> getObservable(boolean isRefresh, int from, int rowsCount);

    protected void getData(boolean isFirstTiemRef,
                           boolean isRefresh, final int from, final int rowsCount) {
        if (getCompositeSubscription() != null) {
            // Added to the composite subscription so onDetach can unsubscribe a request still in
            // flight.
            getCompositeSubscription().add(getObservable(isRefresh, from, rowsCount)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (isActive()) {
                                getMvpView().showLoadingView();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getObserver(isRefresh, rowsCount)));
        } else {
            Log.e("TAG","BaseLoadMorePresenter getData please set onRefreshViewEvent first");
        }
    }

    public void getNextPageList(boolean isFirstTiemRef) {
        // E.g. after two pages of 15 rows, from is 30.
        from = mDataSize;
        rowsCount = getRowCount();
        isFirstTiemRef = isFirstTiemRef || from == 0;
        getData(isFirstTiemRef, false, from, rowsCount);
    }

    public Subscriber getObserver(final boolean isRefresh, int rowsCount) {

        return new Subscriber<RETURN_RES>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView()!=null){
                    getMvpView().hideLoadingView();
                    getMvpView().onError(isRefresh, e);
                }
            }

            @Override
            public void onNext(RETURN_RES returnRes) {
                if (getMvpView() != null) {
                    getMvpView().hideLoadingView();
                    if (returnRes.isSuccessful()) {
                        List<T> dataList = null;
                        Class<RETURN_RES> returnResClass = (Class<RETURN_RES>) returnRes.getClass();
                        try {
                            // 通过反射读取响应中的 data 列表
                            Field field = returnResClass.getDeclaredField("data");
                            field.setAccessible(true);
                            dataList = (List<T>) field.get(returnRes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // handleCallBackWithDataList acts only while the view is active, so an
                        // attached but inactive view has its loading hidden but the rows dropped,
                        // and mDataSize is left unchanged.
                        handleCallBackWithDataList(dataList, isRefresh);
                    } else {
                        // A failed status reaches the view through the same onError as a
                        // transport error, carrying the server code and message.
                        getMvpView().onError(isRefresh, new ApiException(returnRes.getStatusCode(), returnRes.getMessage()));
                    }
                }
            }
        };
    }

    public void getRefreshList(boolean useTabLoading) {
        rowsCount = getRowCount();
        // Clearing mDataSize before the request means an empty reply ends in onNoData rather than
        // onNoMoreData.
        mDataSize = 0;
        from = 0;
        getData(useTabLoading, true, 0, rowsCount);
    }

    public void setCustomOnePageCount(int mCustomOnePageCount) {
        this.mCustomOnePageCount = mCustomOnePageCount;
    }

    public void handleCallBackWithDataList(List<T> dataList, boolean isRefresh) {
        if (isActive()) {
            if (dataList != null && dataList.size() > 0) {
                //采用数组大小累加的方式
                mDataSize += dataList.size();
                // Compared with the current page size, e.g. 9 rows against 15 marks the last page,
                // while exactly 15 assumes more may follow.
                boolean haveReachedEnd = dataList.size() < getRowCount() ? true : false;
                if (isRefresh) {
                    getMvpView().showData(dataList, haveReachedEnd);
                } else {
                    getMvpView().showMoreData(dataList, haveReachedEnd);
                }
            } else {
                if (getMvpView() != null) {
                    if (mDataSize > 0) {
                        getMvpView().onNoMoreData();
                    } else {
                        getMvpView().onNoData();
                    }
                }
            }
        }

    }
}
