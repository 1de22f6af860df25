/*
 * Holds typed references to fifteen child views that R.layout.mall_video_view_controller places
 * into a caller-supplied parent. inflate adds the layout's views straight into that parent and
 * then binds the parent itself, so getRoot returns the parent rather than a view from the layout.
 * bind checks each id in a fixed order. It returns an immutable binding, or throws a
 * NullPointerException naming the first id not found.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class VideoControllerBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed in, not a fixed layout
     * class, and bind never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView follow;

    @NonNull
    public final ImageView more;

    @NonNull
    public final CanvasClipConst cart;

    @NonNull
    public final MediumBoldTextView author;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView courseName;

    @NonNull
    public final TextView like;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceOriginal;

    @NonNull
    public final TextView share;

    private VideoControllerBinding(@NonNull View rootView, @NonNull View bottomView, @NonNull ImageView verifiedIcon,
            @NonNull CircleImageView avatar, @NonNull ImageView follow, @NonNull ImageView more,
            @NonNull CanvasClipConst cart, @NonNull MediumBoldTextView author, @NonNull TextView comment,
            @NonNull TextView content, @NonNull TextView count, @NonNull TextView courseName,
            @NonNull TextView like, @NonNull TextView price, @NonNull TextView priceOriginal,
            @NonNull TextView share) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.verifiedIcon = verifiedIcon;
        this.avatar = avatar;
        this.follow = follow;
        this.more = more;
        this.cart = cart;
        this.author = author;
        this.comment = comment;
        this.content = content;
        this.count = count;
        this.courseName = courseName;
        this.like = like;
        this.price = price;
        this.priceOriginal = priceOriginal;
        this.share = share;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoControllerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parameter is annotated @NonNull, but this check still runs at runtime and fails fast
        // with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent because parent is
        // non-null. Its return value is not needed, since bind is given parent directly.
        inflater.inflate(R.layout.mall_video_view_controller, parent);
        // Lookups cover the parent's entire subtree. A view with a matching id that was already in
        // parent before inflation can therefore be the one found.
        return bind(parent);
    }

    /**
     * Callable on any view whose subtree contains all fifteen ids, not only on one produced by
     * inflate.
     */
    @NonNull
    public static VideoControllerBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Fifteen lookups run in field order. For example, with layout_cart absent the exception
        // reads "Missing required view with ID: layoutCart", and author onward are not searched.
        missingId: {
            id = R.id.bottom_view;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                missingId = "bottomView";
                break missingId;
            }

            id = R.id.icon_v;
            ImageView verifiedIcon = rootView.findViewById(id);
            if (verifiedIcon == null) {
                missingId = "iconV";
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                missingId = "ivAvatar";
                break missingId;
            }

            id = R.id.iv_follow;
            ImageView follow = rootView.findViewById(id);
            if (follow == null) {
                missingId = "ivFollow";
                break missingId;
            }

            id = R.id.iv_more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                missingId = "ivMore";
                break missingId;
            }

            id = R.id.layout_cart;
            // The CanvasClipConst type comes from findViewById's inferred type, so a view with
            // this id but of another class throws ClassCastException instead.
            CanvasClipConst cart = rootView.findViewById(id);
            if (cart == null) {
                missingId = "layoutCart";
                break missingId;
            }

            id = R.id.tv_author;
            // When absent, this is reported as tvAuthor, matching the id tv_author rather than the
            // field name author.
            MediumBoldTextView author = rootView.findViewById(id);
            if (author == null) {
                missingId = "tvAuthor";
                break missingId;
            }

            id = R.id.tv_comment;
            TextView comment = rootView.findViewById(id);
            if (comment == null) {
                missingId = "tvComment";
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                missingId = "tvContent";
                break missingId;
            }

            id = R.id.tv_count;
            TextView count = rootView.findViewById(id);
            if (count == null) {
                missingId = "tvCount";
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView courseName = rootView.findViewById(id);
            if (courseName == null) {
                missingId = "tvCourseName";
                break missingId;
            }

            id = R.id.tv_like;
            TextView like = rootView.findViewById(id);
            if (like == null) {
                missingId = "tvLike";
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                missingId = "tvPrice";
                break missingId;
            }

            id = R.id.tv_price_original;
            // Both price fields are plain TextViews, so bind checks only their presence and type,
            // not which text either shows.
            TextView priceOriginal = rootView.findViewById(id);
            if (priceOriginal == null) {
                missingId = "tvPriceOriginal";
                break missingId;
            }

            id = R.id.tv_share;
            TextView share = rootView.findViewById(id);
            if (share == null) {
                missingId = "tvShare";
                break missingId;
            }

            // rootView is not cast here, so bind accepts any View as root, including the parent
            // passed to inflate.
            return new VideoControllerBinding(rootView, bottomView, verifiedIcon, avatar, follow, more, cart, author,
                    comment, content, count, courseName, like, price, priceOriginal, share);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
