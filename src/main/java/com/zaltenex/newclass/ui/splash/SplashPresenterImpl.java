/*
 * Runs the splash screen's background work on RxJava's io scheduler and reports back on the
 * Android main thread. initData records a storage path when needed and seeds the category table
 * from a bundled JSON asset when the table is empty. fetchUserIntention requests the user's
 * intention ids with the session token and converts them to strings. Every view callback is
 * skipped when isActive() is false, so results that arrive after the view has gone are dropped.
 */
package com.zaltenex.newclass.ui.splash;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.response.UserIntentionRes;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.SessionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.storage.StorageManager;

public class SplashPresenterImpl<V extends SplashContract.SplashView> extends BasePresenter<V>
        implements SplashContract.SplashPresenter<V> {

    private final IServerApi serverApi;

    public SplashPresenterImpl(IServerApi serverApi) {
        this.serverApi = serverApi;
    }

    @Override
    public void fetchUserIntention() {
        // 请求意向
        DataApiFactory.getInstance().getBookApi().getUserSortId(SessionHelper.getToken())
                .flatMap(new Func1<UserIntentionRes, Observable<Set<String>>>() {
                    @Override
                    public Observable<Set<String>> call(UserIntentionRes userIntentionRes) {
                        Set<String> ids = new HashSet<String>();
                        if (userIntentionRes.isSuccessful()) {
                            List<Integer> mIds = userIntentionRes.data;
                            if (mIds != null) {
                                for (Integer id : mIds) {
                                    ids.add(String.valueOf(id));
                                }
                            }
                        }
                        return Observable.just(ids);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Set<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onIntentionError(e);
                        }
                    }

                    @Override
                    public void onNext(Set<String> ids) {
                        if (isActive()) {
                            getMvpView().onIntentionSuccess(ids);
                        }
                    }
                });

    }

    @Override
    public void initData(Context context) {
        // The two setup steps run in order on an io thread. The emitted true value is ignored by
        // the subscriber.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ensureStoragePath(context);
                initLocalCategories(context);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error end in onInitFinished, so the view is told
                        // once either way.
                        if (isActive()) {
                            getMvpView().onInitFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure is logged first and then treated like completion.
                        Logger.error(this, "initSomething onError: ", throwable);
                        if (isActive()) {
                            getMvpView().onInitFinished();
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    private void ensureStoragePath(Context context) {

        // The stored path is recomputed when it is empty or fails the check below; otherwise it is
        // kept as is.
        String path = PrefStore.getInstance().getSdCardPath();
        if (TextUtils.isEmpty(path)) {
            initStoragePath(context);
        } else if (!o.v.a.a.b.b.d(path)) {
            // 路径不可用，重新初始化
            initStoragePath(context);
        }
    }

    private void initLocalCategories(Context context) {
        // Seeding happens only when the category table has no rows, so existing data is never
        // overwritten. A null or empty asset result leaves the table empty, and the next launch
        // tries again.
        long count = DaoProvider.getInstance().getQaCategoryDao().count();
        if (count == 0) {
            Logger.info(this, "initDatas: get local category");
            // 从本地读取分类信息
            List<Category> localCategories = readLocalCategories(context);
            if (localCategories != null && localCategories.size() > 0) {
                DaoProvider.getInstance().getQaCategoryDao().saveAll(localCategories);
            }
        }
    }

    @Nullable
    private List<Category> readLocalCategories(Context context) {
        // Try-with-resources closes the reader and the stream on every path. Any exception, such
        // as a missing asset or malformed JSON, is logged and turns into a null return.
        try (InputStream is = context.getAssets().open("category-json.json");
             InputStreamReader reader = new InputStreamReader(is)) {
            // The TypeToken carries the generic ArrayList<Category> type that Gson needs; a plain
            // class literal would lose it to erasure.
            return new Gson().fromJson(reader,
                    new TypeToken<ArrayList<Category>>() {
                    }.getType());
        } catch (Exception e) {
            Logger.error(this, e);
        }
        return null;
    }

    private void initStoragePath(Context context) {
        // The path is stored with a trailing separator so callers can append file names directly.
        // If the root dir is null, the preference stays as it was, and a later ensureStoragePath
        // call tries again.
        StorageManager manager = StorageManager.getInstance(context, context.getPackageName());
        File externalFilesDir = manager.getRootDir(context);
        if (externalFilesDir != null) {
            String path = externalFilesDir.getPath() + File.separator;
            PrefStore.getInstance().setSdCardPath(path);
        }
    }
}
