/*
 * Loads the question categories and textbooks a user can ask under, for three receivers kept in
 * separate fields. The View chooser gets the categories of a second category and the materials of
 * a category. The MaterialCallback learns whether a good has materials, and the
 * MaterialCategoryView gets a good's categories. Each method adds one request to the caller's
 * CompositeSubscription, runs it on the io scheduler and reports on the main thread. A reply is
 * dropped when its receiver is null. getMaterialList serves two methods: one passes a category id
 * with a zero good id, the other a good id with a zero category id.
 */
package com.zaltenex.newclass.faq.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FAQCategory;
import com.velrono.data.server.faq.response.FAQCategoryListRes;
import com.velrono.data.server.faq.response.FAQMaterialListRes;
import com.velrono.data.server.material.entity.Material;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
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

    /**
     * Within this class it is fed only by getCategoryList, through the view field set by the
     * second attachView.
     */
    public interface MaterialCategoryView {
        void onGetMaterialList(List<Material> listData);

        void onGetCategoryList(List<FAQCategory> categories);

        void showErrorMessage(String message);

        void onGetMaterialFailed(String message);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onNoMaterial();
    }

    /** The subject and textbook chooser of a new question. */
    public interface View {
        void onCategoriesLoaded(List<FAQCategory> categories);

        /** Always a non-null list, empty when the subject has no textbook. */
        void onMaterialsLoaded(List<Material> materials);

        void onNoMaterial();

        void showError(String errorStr);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    /** The answer of checkMaterials: the good's textbooks, or a failure to retry. */
    public interface MaterialCallback {
        void onMaterialsChecked(List<Material> materials);

        /**
         * Receives the exception's message, which Throwable allows to be null.
         */
        void onRetryLoad(String msg);

        void showMessage(String message);
    }

    /**
     * Set by attachView(View) and read by loadCategories and loadMaterials.
     */
    private View chooserView;
    /**
     * Read only by checkMaterials.
     */
    private MaterialCallback callback;

    /**
     * The overload is chosen by the argument's static type. An argument typed as both interfaces
     * does not compile without a cast.
     */
    public void attachView(View view) {
        this.chooserView = view;
    }

    public void setCallback(MaterialCallback callback) {
        this.callback = callback;
    }

    /** The question categories under a second category (an exam subject). */
    public void loadCategories(CompositeSubscription subscription, int secondCategoryId) {
        // The dialog is shown on the calling thread before subscribing, so this is expected to be
        // called from the main thread.
        if (chooserView != null) chooserView.showLoadingDialog();
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getCategoryList(AccountHelper.getToken(), secondCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (chooserView == null) return;
                        chooserView.dismissLoadingDialog();
                        // A fixed message replaces the exception's own text.
                        chooserView.showError("获取分类失败，请重试");
                    }

                    @Override
                    public void onNext(FAQCategoryListRes res) {
                        if (chooserView == null) return;
                        chooserView.dismissLoadingDialog();
                        // On success res.data goes to onCategoriesLoaded as it is, null included.
                        // Otherwise the server's message is shown.
                        if (res.isSuccessful()) {
                            chooserView.onCategoriesLoaded(res.data);
                        } else {
                            chooserView.showError(res.getMessage());
                        }
                    }
                }));
    }

    /** The textbooks of a question category; none is reported before the empty list. */
    public void loadMaterials(CompositeSubscription subscription, int categoryId) {
        if (chooserView != null) chooserView.showLoadingDialog();
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getMaterialList(AccountHelper.getToken(), categoryId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQMaterialListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (chooserView == null) return;
                        chooserView.dismissLoadingDialog();
                        chooserView.showError("获取教材失败，请重试");
                    }

                    @Override
                    public void onNext(FAQMaterialListRes res) {
                        if (chooserView == null) return;
                        chooserView.dismissLoadingDialog();
                        if (!res.isSuccessful()) {
                            chooserView.showError(res.getMessage());
                            return;
                        }
                        // For example, null data becomes an empty list, so the view gets
                        // onNoMaterial first and then onMaterialsLoaded with [].
                        List<Material> materials = res.data != null ? res.data : new ArrayList<Material>();
                        if (materials.isEmpty()) {
                            chooserView.onNoMaterial();
                        }
                        chooserView.onMaterialsLoaded(materials);
                    }
                }));
    }

    /** Whether a good has textbooks to ask about; a failure asks for a retry. */
    public void checkMaterials(CompositeSubscription subscription, int goodsId) {
        // No loading dialog here. A failure asks for a retry, an unsuccessful reply shows the
        // server's message, and res.data is passed on unchecked.
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getMaterialList(AccountHelper.getToken(), 0, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQMaterialListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) callback.onRetryLoad(e.getMessage());
                    }

                    @Override
                    public void onNext(FAQMaterialListRes res) {
                        if (callback == null) return;
                        if (res.isSuccessful()) {
                            callback.onMaterialsChecked(res.data);
                        } else {
                            callback.showMessage(res.getMessage());
                        }
                    }
                }));
    }

    /**
     * Set by attachView(MaterialCategoryView) and read only by getCategoryList.
     */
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
                        // A successful reply with null data is treated as a failure and shows the
                        // server's message.
                        if (res.isSuccessful() && res.data != null) {
                            view.onGetCategoryList(res.data);
                        } else {
                            view.showErrorMessage(res.getMessage());
                        }
                    }
                }));
    }
}
