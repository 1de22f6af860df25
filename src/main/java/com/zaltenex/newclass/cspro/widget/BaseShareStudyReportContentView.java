/*
 * Base view for a shareable study-report image. The constructors inflate a shared layout into this
 * view, cache its header views, and then call the addMiddleView hook so a subclass can add its own
 * content to the container. loadAvatar fetches the user picture with Glide and, when a share-image
 * listener is set, reports success with the share bitmap or failure after showing a default
 * avatar. showCategory toggles the category line and sets the title text.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public class BaseShareStudyReportContentView extends ShareImageContentView {

    protected TextView mTvUsername;
    private TextView mTvCategoryName;
    private TextView mTv1;
    private CircleImageView mIvAvatar;
    private ImageView mIvLine;
    /**
     * Inner container from the layout, exposed so subclasses can add their middle content to it.
     */
    public ViewGroup mClContainer;

    public BaseShareStudyReportContentView(Context context) {
        this(context, null);
    }

    public BaseShareStudyReportContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareStudyReportContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so the lookup searches the inflated
        // layout for cl_container.
        mClContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.base_study_report_share_content_layout,
                this, true).findViewById(R.id.cl_container);

        bindView(this);

        // Runs inside the superclass constructor, so an override sees subclass fields before their
        // initializers have run.
        addMiddleView();
    }

    public void addMiddleView(){

    }

    protected void bindView(View view) {
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvUsername = view.findViewById(R.id.tv_username);
        mTvCategoryName = view.findViewById(R.id.tv_category_name);
        mTv1 = view.findViewById(R.id.tv1);
        mIvLine = view.findViewById(R.id.iv_line);
    }

    /**
     * A null or failing URL goes through onLoadFailed, where the default avatar is set only if a
     * listener is registered.
     */
    public void loadAvatar(String url) {
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (mOnLoadImageListener != null) {
                            //设置一张默认头像
                            mIvAvatar.setImageResource(R.mipmap.default_ic_avatar);
                            mOnLoadImageListener.onFailed();
                        }

                        //返回 true，不再调用 Target 的失败回调
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (mOnLoadImageListener != null) {
                            // The drawable is set before getShareBitmap is called so that the
                            // captured view already shows the avatar.
                            mIvAvatar.setImageDrawable(resource);
                            mOnLoadImageListener.onSuccess(getShareBitmap());
                        }

                        // Returning false lets Glide also hand the resource to mIvAvatar as usual.
                        return false;
                    }
                })
                .into(mIvAvatar);
    }

    /**
     * @param isShowCate 是否显示分类
     * @param cateName   分类名称
     * @param captainName    队长的名字
     */
    protected void showCategory(boolean isShowCate, String cateName, String captainName) {


        // The divider and category name are shown or hidden together; hiding does not clear the
        // previous category text.
        if (isShowCate) {
            mIvLine.setVisibility(VISIBLE);
            mTvCategoryName.setVisibility(VISIBLE);
            mTvCategoryName.setText(cateName);
        } else {
            mIvLine.setVisibility(GONE);
            mTvCategoryName.setVisibility(GONE);
        }

        // A null or empty name blanks the line; otherwise the name gets a suffix, so "A" becomes
        // "A学霸".
        if (TextUtils.isEmpty(captainName)) {
            mTv1.setText("");
        } else {
            mTv1.setText(captainName + "学霸");
        }
    }


}
