package com.zaltenex.newclass.faq.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FAQCategory;
import com.velrono.data.server.faq.response.FAQCategoryListRes;
import com.velrono.data.server.material.entity.Material;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The question categories (and their materials) a user can ask under, for the ask-question
 * choosers.
 */
public class QuestionMaterialPresenter {

    public interface MaterialCategoryView {
        void onGetMaterialList(List<Material> listData);

        void onGetCategoryList(List<FAQCategory> categories);

        void showErrorMessage(String message);

        void onGetMaterialFailed(String message);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onNoMaterial();
    }

    private MaterialCategoryView view;

    public void attachView(MaterialCategoryView view) {
        this.view = view;
    }

    /** The categories of a good; a failure reaches the view as a message. */
    public void getCategoryList(CompositeSubscription subscription, int goodsId) {
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getFaqCategoryList(AccountHelper.getToken(), goodsId, String.valueOf(AccountHelper.getUserId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) view.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.dismissLoadingDialog();
                        view.showErrorMessage("获取分类失败，请重试");
                    }

                    @Override
                    public void onNext(FAQCategoryListRes res) {
                        if (view == null) return;
                        view.dismissLoadingDialog();
                        if (res.isSuccessful() && res.data != null) {
                            view.onGetCategoryList(res.data);
                        } else {
                            view.showErrorMessage(res.getMessage());
                        }
                    }
                }));
    }
}
