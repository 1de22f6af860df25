/*
 * Shows the current avatar and lets the user pick an image with ACTION_GET_CONTENT. One chain then
 * runs on the io scheduler: the picked stream is decoded to a Bitmap, uploaded with the user's
 * passport to get a URL, and that URL is saved as faceUrl through updateUserProfile. Back on the
 * main thread, a URL updates and re-saves the session user and returns RESULT_OK. A refused update
 * or any error shows the same failure toast and keeps the page open.
 */
package com.lorlanex.android.account.ui.changehead;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrono.data.ImageUploader;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.io.InputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Changes the signed-in user's avatar: a picture picked from the device is uploaded, saved as the
 * user's face at the user center and in the session, and the user info page hears RESULT_OK.
 */
public class ChooseUserHeaderActivity extends BaseActivity {

    private static final int REQUEST_PICK = 100;

    /** The user info page's request code 2. */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseUserHeaderActivity.class), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_choose_header);
        // Requires a signed-in user, because the face is read straight from getUser.
        Glide.with(this).load(UserSession.getInstance().getUser().getFace()).into((ImageView) findViewById(R.id.header_image));
        findViewById(R.id.header_pick).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no URI, does nothing.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri picture) {
        // The user is read once; this same object gets the new face and is saved, so the session
        // holds the change.
        User user = UserSession.getInstance().getUser();
        Observable.fromCallable(() -> {
            // try-with-resources closes the stream whether the upload returns or throws.
            try (InputStream in = getContentResolver().openInputStream(picture)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return ImageUploader.upload(user.getPassport(), bitmap);
            }
        }).flatMap(url -> AccountRepoFactory.getInstance().getRepository()
                .updateUserProfile(user.getId(), user.getPassport(), "faceUrl", url)
                .map(res -> res.isSuccessful() ? url : null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    if (url == null) {
                        ToastUtil.showError(this, "头像上传失败");
                        return;
                    }
                    user.setFace(url);
                    UserSession.getInstance().saveUser(this, user);
                    setResult(RESULT_OK);
                    finish();
                }, e -> ToastUtil.showError(this, "头像上传失败"));
    }
}
