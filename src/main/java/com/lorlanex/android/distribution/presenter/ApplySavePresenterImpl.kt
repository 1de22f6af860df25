/*
 * Saves a distribution application, either straight from the upload bean or after making sure both
 * identity card images have server URLs. saveApply sends the bean's fields through the injected
 * API, and RxHelper delivers the result. saveApplyWithCards builds one URL stream per card side
 * with createCardImageObservable, zips the two streams and makes a blocking save call on the IO
 * scheduler. It then reports loading, success or error to the view on the main thread. The result
 * handlers check isActive before touching the view.
 */
package com.lorlanex.android.distribution.presenter

import android.graphics.Bitmap
import android.text.TextUtils
import com.velrono.data.ImageUploader
import com.lorlanex.android.distribution.api.DistributionApi
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.image.ImageCompressor
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger
import java.io.IOException
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

class ApplySavePresenterImpl<V : ApplySaveContract.ApplySaveView>(val distributionApi: DistributionApi) :
        BasePresenter<V>(), ApplySaveContract.ApplySavePresenter<V> {

    /**
     * The bean's cardFront and cardBack values are passed on as they are, and no image is uploaded
     * here.
     */
    override fun saveApply(passport: String, applySaveUploadBean: DistributionApplySaveUploadBean) {
        val observable = distributionApi.saveRealApply(passport, applySaveUploadBean.name,
                applySaveUploadBean.cardId, applySaveUploadBean.bankCardId, applySaveUploadBean.phone,
                applySaveUploadBean.sex, applySaveUploadBean.address, applySaveUploadBean.cardFront, applySaveUploadBean.cardBack)
        RxHelper.subscribe(observable, compositeSubscription, mvpView, {
            if (isActive) {
                // The save counts as successful only when both the outer response and its data
                // report isSuccessful, so a successful response with null data goes to the error
                // branch.
                if (it.isSuccessful && it.data != null && it.data.isSuccessful) {
                    mvpView.showSaveSuccess()
                } else {
                    mvpView.onError(it.hqException)
                }
            }
        }, {
            // Stream errors go to the view without the isActive check used for results.
            mvpView.onError(it)
        })
    }

    /**
     * Either path may be null; for a side whose URL is already set in the bean, the path is not
     * read.
     */
    override fun saveApplyWithCards(passport: String, cardFrontPath: String?, cardBackPath: String?, applySaveUploadBean: DistributionApplySaveUploadBean) {
        // zip calls the save only after both sides have emitted a URL, and an error from either
        // side ends the stream with no save call. The session id comes from the account service,
        // and execute() blocks, which is acceptable because subscribeOn moves the work to the IO
        // scheduler.
        Observable.zip(createCardImageObservable(cardFrontPath, true, applySaveUploadBean),
                createCardImageObservable(cardBackPath, false, applySaveUploadBean),
                Func2<String, String, DistributionRealApplyRes> { frontCardImageUrl, backCardImageUrl ->
                    DistributionApiProvider.getApi().saveRealApplyWithCallback(ServiceFactory.getAccountService().sessionId,
                            applySaveUploadBean.name, applySaveUploadBean.cardId, applySaveUploadBean.bankCardId,
                            applySaveUploadBean.phone, applySaveUploadBean.sex, applySaveUploadBean.address,
                            156.toString(), frontCardImageUrl, backCardImageUrl).execute().body()
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe,
            // before the work moves to the IO scheduler.
            if (isActive) {
                mvpView.showLoading()
            }
        }.subscribe(object : Subscriber<DistributionRealApplyRes>() {
            override fun onCompleted() {}

            // Upload failures from either card side, and failures of the save call, all end up
            // here; the error is logged first, even when the view is no longer active.
            override fun onError(e: Throwable) {
                Logger.e(this, e)
                if (isActive) {
                    mvpView.hideLoading()
                    mvpView.onError(e)
                }
            }

            override fun onNext(res: DistributionRealApplyRes) {
                if (isActive) {
                    mvpView.hideLoading()
                    if (res.isSuccessful && res.data != null && res.data.isSuccessful) {
                        mvpView.showSaveSuccess()
                    } else {
                        mvpView.onError(res.hqException)
                    }
                }

            }
        })

    }

    /**
     * Emits exactly one URL for one card side, or an error. An existing URL in the bean wins:
     * cardFront for the front and cardBack for the back. Otherwise the local file is compressed,
     * the bitmap is uploaded with the session id and the returned URL is emitted. The stream fails
     * when compression gives no bitmap, when the upload returns an empty URL, or when the upload
     * throws IOException.
     */
    private fun createCardImageObservable(imagePath: String?, isFront: Boolean, applySaveUploadBean: DistributionApplySaveUploadBean): Observable<String> {
        return Observable.create<String> { subscriber ->
            var bitmap: Bitmap? = null
            var imageUrl: String? = null
            if (isFront && !TextUtils.isEmpty(applySaveUploadBean.cardFront)) {
                imageUrl = applySaveUploadBean.cardFront
            }
            if (!isFront && !TextUtils.isEmpty(applySaveUploadBean.cardBack)) {
                imageUrl = applySaveUploadBean.cardBack
            }
            if (TextUtils.isEmpty(imageUrl)) {
                try {
                    // A compression exception is only printed and leaves bitmap null, so it ends
                    // in the "bitmap is null!" error below.
                    bitmap = ImageCompressor.getInstance().compress(imagePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (bitmap != null) {
                    try {
                        imageUrl = ImageUploader.upload(ServiceFactory.getAccountService().sessionId, bitmap)
                        if (TextUtils.isEmpty(imageUrl)) {
                            // The bitmap is recycled on every upload outcome. On the error paths
                            // this happens before onError; on success it happens after onNext.
                            bitmap?.recycle()
                            subscriber.onError(Throwable())
                        } else {
                            subscriber.onNext(imageUrl)
                            // The isRecycled check keeps the bitmap from being recycled twice.
                            if (bitmap!!.isRecycled) {
                            } else {
                                bitmap.recycle()
                            }
                            subscriber.onCompleted()
                        }
                    } catch (e: IOException) {
                        bitmap?.recycle()
                        // An IOException from the upload is wrapped in an ApiException that
                        // carries its message.
                        subscriber.onError(ApiException("call upload api error:" + e.message))
                    }

                } else {
                    subscriber.onError(ApiException("bitmap is null!"))
                }
            } else {
                // The URL from the bean is emitted as it is, with no compression or upload.
                subscriber.onNext(imageUrl)
                subscriber.onCompleted()
            }
        }
    }
}
