/*
 * Fills a shareable report card with the category, the user's name, the question count, the
 * accuracy rate and the practice time, then loads the avatar and, in one mode, a brand logo from
 * URLs with Glide. setCSPro must be called before setData, because setData reads the flag to
 * choose between showing the logo or showing a fixed top caption with the logo and the description
 * hidden. Each image load that finishes hands getShareBitmap() to the inherited
 * mOnLoadImageListener. When the logo and the avatar are both requested, the listener can be
 * called twice, once per image, in whichever order Glide completes them.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

public class CSProPaperReportConentView extends ShareImageContentView {

    TextView mTvUsername;
    CircleImageView mIvAvatar;
    TextView mTvCategoryName;
    TextView mTotalCountTv;
    TextView mRightRateTv;
    TextView mTimeTv;

    private ImageView mLogoIv;

    private TextView mCompleteExerciseDescTv;
    private TextView mTopMsgView;
    /**
     * Defaults to true, so setData takes the logo branch unless setCSPro(false) was called first.
     */
    private boolean isCSPro = true;
    /**
     * Kept for the brand logo URL lookup in setData.
     */
    private Context mContext;



    public CSProPaperReportConentView(Context context) {
        this(context, null);
    }
    public CSProPaperReportConentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CSProPaperReportConentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // With attachToRoot true, the layout is added under this view and inflate returns this
        // view itself, so the lookups below search the whole card.
        View view = LayoutInflater.from(context).inflate(R.layout.cspro_paper_report_share_content_layout, this, true);
        mTvUsername = view.findViewById(R.id.tv_username);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvCategoryName = view.findViewById(R.id.tv_category_name);
        mTotalCountTv = view.findViewById(R.id.total_count_tv);
        mRightRateTv = view.findViewById(R.id.right_rate_tv);
        mTimeTv = view.findViewById(R.id.time_tv);
        mTopMsgView = view.findViewById(R.id.tv1);

        mLogoIv = view.findViewById(R.id.iv_mono_logo);
        mCompleteExerciseDescTv = view.findViewById(R.id.tv_complete_the_exercise_desc);

    }

    /**
     * Builds a two-line label with count and unit on the first line and desc on the second. The
     * count is 28dp and the unit is 12dp, both in the same dark color. Everything from the newline
     * on is 12dp grey. For count "85" and unit "%", the spans cover [0,2), [2,3) and [3,end).
     */
    private void setQuestionTextView(TextView customTextView, String count, String unit, String desc) {
        String string = count + unit + "\n" + desc;
        SpannableString spannableString = new SpannableString(string);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(28, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(12, true);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(12, true);

        int color = 0xFF010B16;
        spannableString.setSpan(sizeSpan1, 0, count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan2, count.length(), (count + unit).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), count.length(), (count + unit).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan3, (count + unit).length(), string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFFB0B0B0), (count + unit).length(), string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        customTextView.setText(spannableString);
    }

    public void loadAvatar(String avatarUrl) {
        // On failure the default avatar resource is shown. On success the drawable is set by hand
        // before the capture, because the capture runs inside this callback, before Glide itself
        // delivers the image to the target.
        Glide.with(getContext()).load(avatarUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Both branches touch the view and capture only when a listener is set. Returning
                // true skips Glide's own failure handling on the target, so with no listener a
                // failure leaves the avatar view as it was.
                if (mOnLoadImageListener!=null){
                    mIvAvatar.setImageResource(R.mipmap.default_ic_avatar);
                    mOnLoadImageListener.onSuccess(getShareBitmap());
                }
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mOnLoadImageListener!=null){
                    mIvAvatar.setImageDrawable(resource);
                    mOnLoadImageListener.onSuccess(getShareBitmap());
                }
                // Returning false lets Glide also deliver the drawable to mIvAvatar, so the image
                // appears even with no listener set.
                return false;
            }
        }).into(mIvAvatar);
    }

    public void loadBrandLogo(String logoUrl) {
        Glide.with(getContext()).load(logoUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed logo is hidden rather than shown empty, and then the card is
                        // captured. The error and the URL are logged whether or not a listener is
                        // set.
                        if (mOnLoadImageListener!=null){
                            mLogoIv.setVisibility(View.GONE);
                            mOnLoadImageListener.onSuccess(getShareBitmap());
                        }
                        Logger.error("loadBrandLogo.onLoadFailed", e);
                        Logger.info((Object) "loadBrandLogo.url", logoUrl);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (mOnLoadImageListener!=null){
                            mLogoIv.setImageDrawable(resource);
                            mOnLoadImageListener.onSuccess(getShareBitmap());
                        }
                        return false;
                    }
                })
                .into(mLogoIv);
    }

    public void setCSPro(boolean cspro) {
        isCSPro = cspro;
    }

    public void setData(String category, int totalCount, int rightRate, int seconds, String username) {
        mTvCategoryName.setText(category);
        mTvUsername.setText(username);
        setQuestionTextView(mTotalCountTv, totalCount+"", "道", "本次做题");
        setQuestionTextView(mRightRateTv, rightRate+"", "%", "正确率");
        int duration = seconds;
        // Times under a minute are shown in seconds; other times are shown in minutes, rounded up.
        // For 45 s the label is 45 秒, for 120 s it is 2 分钟, and for 125 s, 125/60 = 2 with
        // remainder 5, so it is 3 分钟.
        if (seconds >= 60) {
            if (seconds % 60 == 0) {
                duration = seconds / 60;
            } else {
                duration = seconds / 60 + 1;
            }
        }
        // The unit tests the original seconds, not duration, so exactly 60 seconds gives 1 分钟.
        setQuestionTextView(mTimeTv, duration+"", seconds<60?"秒":"分钟", "练习用时");

        // Non-CSPro mode replaces the top caption with fixed text and hides the logo and the
        // completion description. CSPro mode shows the logo and loads it only when a URL is
        // configured; with no URL, the logo view stays visible with whatever the layout gives it.
        if (!isCSPro){
            mTopMsgView.setText("示例学院");
            mLogoIv.setVisibility(GONE);
            mCompleteExerciseDescTv.setVisibility(GONE);
        }else {
            mLogoIv.setVisibility(View.VISIBLE);
            String url = AppInfoUtil.getBrandLogoUrl(mContext);
            if (!TextUtils.isEmpty(url)) {
                loadBrandLogo(url);
            }
        }
        // The avatar is requested in both modes, from the account's stored avatar URL.
        loadAvatar(AccountHelper.getAvatar());
    }

}
