/*
 * Builds the header row of a discover feed item: it inflates a shared layout into this
 * ConstraintLayout, wires the follow checkbox and the more icon to one optional
 * ArticleHeaderListener, and fills the avatar, name, verified badge and time line from an
 * ArticleInfo. bindArticle fills the author fields and then always ends in updateAttention, which
 * sets the checkbox's text, selected state, visibility and tag from attentionVisible,
 * cancelAttentionEnabled and the author's follow flag. A provider-level shouldHideIcon switch is
 * read at init and again in setMoreVisible and updateAttention, and it overrides the visibility of
 * the more icon and the checkbox. setEnableCancelAttention takes effect only at the next
 * updateAttention, so it must be called before binding.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.service.locator.ServiceLocator;

import com.lorlanex.android.platform.utils.DateUtils2;

import org.jetbrains.annotations.NotNull;

/**
 * 动态头部
 * 展示信息：发布者头像、昵称、时间
 * 支持事件：点击更多、点击关注
 */

public class DiscoverArticleHeaderView extends ConstraintLayout {

    /**
     * Callbacks for the two clickable controls; each is sent only when a listener has been set
     * through setEventClickListener.
     */
    public interface ArticleHeaderListener {
        /**
         * 点击了更多
         */
        void onMoreClick(View view);

        /**
         * 点击了关注
         */
        void onAttentionClick(CheckBox view);
    }


    protected ImageView moreIcon;
    protected ImageView verifiedIcon;
    protected CircleImageView avatarView;
    protected TextView nameView;
    protected TextView timeView;
    /**
     * inflate with attachToRoot true returns the root, so this holds this view itself and
     * findViewById searches its inflated children.
     */
    protected View contentView;
    protected CheckBox attentionCheckBox;

    /**
     * 点击事件监听（更多、关注）
     */
    private ArticleHeaderListener eventListener;
    /**
     * 是否显示关注状态
     */
    private boolean attentionVisible = true;

    /**
     * 可取消关注
     */
    private boolean cancelAttentionEnabled = false;


    public DiscoverArticleHeaderView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public DiscoverArticleHeaderView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so initView runs once per instance.
     */
    public DiscoverArticleHeaderView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Applies the visibility at once and also stores the flag; false makes later updateAttention
     * calls return early, so the checkbox stays GONE.
     */
    public void setAttentionVisible(boolean visible) {
        this.attentionVisible = visible;
        attentionCheckBox.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setCommonPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        // Sides use the common margin, top is 16dp and bottom 8dp; setMoreVisible later replaces
        // only the left and right values.
        setPadding(padding, DensityUtils.dp2px(getContext(), 16), padding, DensityUtils.dp2px(getContext(), 8));
    }

    protected void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.discover_item_common_header_layout, this, true);

        avatarView = contentView.findViewById(R.id.header_discover_publish_header_view);
        nameView = contentView.findViewById(R.id.header_discover_publish_name_view);
        timeView = contentView.findViewById(R.id.header_discover_publish_time_desc_view);
        moreIcon = contentView.findViewById(R.id.icon_more);
        verifiedIcon = contentView.findViewById(R.id.icon_v);

        // With clipping off, child views may draw outside the padded area and their own bounds.
        setClipToPadding(false);
        setClipChildren(false);


        attentionCheckBox = contentView.findViewById(R.id.cb_header_discover_attention);
        // The listener receives the checkbox, whose tag holds the author set by updateAttention,
        // or null when there was no author.
        attentionCheckBox.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAttentionClick(attentionCheckBox);
            }
        });

        moreIcon.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onMoreClick(v);
            }
        });

        setCommonPadding();

        // 按配置隐藏关注和更多按钮
        boolean isHideIcon = ServiceLocator.provider.shouldHideIcon();
        // setMoreVisible and updateAttention read the same switch again, so later binds do not
        // show these two controls again.
        if (isHideIcon) {
            moreIcon.setVisibility(GONE);
            attentionCheckBox.setVisibility(GONE);
        }

    }

    /**
     * The provider switch wins over the argument. The right padding is the common margin when the
     * icon shows and 10dp when it is hidden; top and bottom padding are kept.
     */
    public void setMoreVisible(boolean visible) {
        boolean isHideIcon = ServiceLocator.provider.shouldHideIcon();
        if (isHideIcon){
            visible = false;
        }
        moreIcon.setVisibility(visible ? VISIBLE : GONE);

        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        if (visible) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        } else {
            setPadding(padding, getPaddingTop(), DensityUtils.dp2px(getContext(), 10), getPaddingBottom());
        }
    }

    /**
     * 允许取消关注（显示：已关注）
     */
    public void setEnableCancelAttention(boolean enable) {
        // Only stored; it changes nothing on screen until updateAttention runs again.
        this.cancelAttentionEnabled = enable;
    }

    public void setEventClickListener(ArticleHeaderListener listener) {
        this.eventListener = listener;
    }

    /**
     * With hidden icons, attentionVisible is cleared for good on this view. An absent author
     * hides the checkbox and clears its tag.
     */
    public void updateAttention(ArticleInfo articleInfo) {
        // Checks run in order: hide switch, then the attentionVisible flag, then a missing author;
        // each of these ends the method early.
        boolean isHideIcon = ServiceLocator.provider.shouldHideIcon();

        if (isHideIcon) {
            attentionVisible = false;
        }
        if (!attentionVisible) {
            return;
        }
        if (articleInfo.author == null) {
            attentionCheckBox.setVisibility(GONE);
            attentionCheckBox.setTag(null);
            return;
        }

        // 是否已关注
        if (!articleInfo.author.isAttendAuthor()) {
            attentionCheckBox.setText("+ 关注");
            attentionCheckBox.setSelected(false);
            attentionCheckBox.setVisibility(VISIBLE);
        } else {
            attentionCheckBox.setText("已关注");
            attentionCheckBox.setSelected(true);
            // When cancelling is allowed, the followed state is shown. Otherwise it is hidden.
            if (!cancelAttentionEnabled) {
                // INVISIBLE, unlike GONE, keeps the checkbox's space, so the rest of the header
                // keeps its place.
                attentionCheckBox.setVisibility(INVISIBLE);
            } else {
                attentionCheckBox.setVisibility(VISIBLE);
            }
        }
        // The author is stored so the attention click handler can reach it from the checkbox.
        attentionCheckBox.setTag(articleInfo.author);
    }

    /**
     * Fills the author fields, or resets them to defaults when there is no author, so nothing from
     * a previous bind stays; the follow state is set last.
     */
    public void bindArticle(ArticleInfo articleInfo) {
        if (articleInfo.author != null) {
            Glide.with(getContext()).load(articleInfo.author.pic)
                    .placeholder(R.mipmap.default_ic_avatar).circleCrop().dontAnimate()
                    .into(avatarView);
            nameView.setText(articleInfo.author.name);
            if (articleInfo.author.isV()) {
                verifiedIcon.setVisibility(VISIBLE);
            } else {
                verifiedIcon.setVisibility(GONE);
            }
            // Max width is the screen width minus 60dp (16*2+28); on a 360dp-wide screen that
            // leaves 300dp.
            timeView.setMaxWidth(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 16 * 2 + 28));
            // Time, then " · " and the author description only when it is non-empty, e.g. "10:30 ·
            // description".
            timeView.setText(publishTime(articleInfo.publishTime) + (!TextUtils.isEmpty(articleInfo.author.description) ? " · " + articleInfo.author.description : ""));
        } else {
            timeView.setText(publishTime(articleInfo.publishTime));
            avatarView.setImageResource(R.mipmap.default_ic_avatar);
            nameView.setText("");
            verifiedIcon.setVisibility(GONE);
        }
        // Runs for both branches, including the no-author case, which hides the checkbox.
        updateAttention(articleInfo);
    }

    /** Today's posts show the hour, older ones their date. */
    public static String publishTime(long time) {
        // Static, so other code can format a timestamp the same way without an instance.
        return DateUtils2.isToday(time) ? DateUtils2.formatTime(time) : DateUtils2.formatDate(time);
    }


}
