/*
 * Shows a centered dialog with a mini-program code image, the session user's avatar and nickname,
 * and a close button. The URL-taking constructor chains to the theme constructor, which inflates
 * the binding and styles the window, so the views exist before onCreate wires the close button and
 * starts the Glide loads. The code URL must therefore be given at construction.
 */
package com.zaltenex.newclass.ui.invite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.InviteFaceToFaceDialogBinding;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

public class InviteFaceToFaceDialog extends Dialog {

    private InviteFaceToFaceDialogBinding binding;
    private String miniProgramCodeUrl;

    /**
     * Uses the bottom_dialog style; the URL is stored after chaining and is only read in onCreate,
     * so it is in place before the dialog is first shown.
     */
    public InviteFaceToFaceDialog(@NonNull Context context, String url) {
        this(context, R.style.bottom_dialog);
        miniProgramCodeUrl = url;
    }

    public InviteFaceToFaceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        binding = InviteFaceToFaceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int codeSize = getContext().getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
        Log.e("TAG", "InviteFaceToFaceDialog InviteFaceToFaceDialog mMiniProgramCodeUrl:" + miniProgramCodeUrl);
        // Skipped for a null or empty URL, which leaves the code image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(miniProgramCodeUrl))
            Glide.with(getContext())
                    .load(miniProgramCodeUrl)
                    .transform(
                            new RoundedCornerTransform(
                                    getContext(),
                                    codeSize,
                                    0
                            )
                    )
                    .into(binding.ivMiniProgramCode);
        // The placeholder shows while the avatar loads; with no avatar URL the view keeps its
        // layout image.
        if (!TextUtils.isEmpty(SessionHelper.getAvatarUrl())) {
            Glide.with(getContext())
                    .load(SessionHelper.getAvatarUrl())
                    .placeholder(R.mipmap.default_ic_avatar_personal)
                    .dontAnimate()
                    .into(binding.ivAvatar);
        }
        binding.tvName.setText(SessionHelper.getNickname());
    }
}
