/*
 * Downloads an image by URL and writes it as a JPEG into a directory, then reports start, failure
 * or the saved path to a callback. saveImage builds a one-shot RxJava Observable. The download and
 * the write run on the io scheduler, while onStart and every callback result run on the Android
 * main thread. The callback may be null; the save still runs but nothing is reported. Each call
 * starts a separate save using the values given to the constructor.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ImageSaver {
    private String imageUrl;
    private String saveDirectory;
    private SaveCallback callback;
    private Context context;

    public ImageSaver(String imageUrl, String saveDirectory, SaveCallback callback, Context context) {
        this.imageUrl = imageUrl;
        this.saveDirectory = saveDirectory;
        this.callback = callback;
        this.context = context;
    }

    public void saveImage() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker. get() blocks
                // until the bitmap is ready, so this body has to stay on the io scheduler.
                try {
                    // 加载图片
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(imageUrl)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();

                    // 保存图片
                    String filePath = saveDirectory + File.separator + System.currentTimeMillis() + ".jpg";
                    // The file name is the current time in milliseconds plus .jpg; for example,
                    // directory "/d" gives "/d/<millis>.jpg". forceMkdir creates any missing
                    // parents and throws if the path exists as a plain file.
                    org.apache.commons.io.FileUtils.forceMkdir(new File(saveDirectory));
                    GuideImageUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                    subscriber.onNext(filePath);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A failure in the load, the mkdir or the write ends the stream here and
                    // reaches callback.onError.
                    subscriber.onError(e);
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // In RxJava 1 the subscribeOn nearest the source decides where the source runs, so
                // the later mainThread subscribeOn only moves this onStart call onto the main
                // thread.
                if (callback != null) {
                    callback.onStart();
                }
            }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>() {
            // Nothing to do on completion, because onNext has already passed the path to the
            // callback.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(String filePath) {
                // This is the path built on the io thread, delivered here on the main thread.
                if (callback != null) {
                    callback.onCompleted(filePath);
                }
            }
        });
    }

    public interface SaveCallback {
        void onStart();

        void onError(Throwable t);

        void onCompleted(String filePath);
    }
}
