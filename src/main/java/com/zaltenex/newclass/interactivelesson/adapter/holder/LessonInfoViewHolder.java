/*
 * Binds a lesson row from a LessonInfoItem. It shows the lesson title and a cover image loaded
 * with Glide, then a formatted publish date followed by a relative description. It also attaches
 * the item's click listener and stores the item as the row's tag.
 */
package com.zaltenex.newclass.interactivelesson.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonInfoItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LessonInfoViewHolder extends BaseRecycleViewHolder<LessonInfoItem> {
    /**
     * Each holder has its own instance because SimpleDateFormat keeps mutable state and is not
     * thread-safe. The pattern gives a four-digit year, a month and a day separated by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    ImageView coverImage;
    TextView nameView;
    TextView timeView;

    public LessonInfoViewHolder(View itemView) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.lesson_image);
        nameView = itemView.findViewById(R.id.lesson_name);
        timeView = itemView.findViewById(R.id.lesson_time);
    }

    @Override
    public void onBindViewHolder(Context context, LessonInfoItem item, int position) {
        super.onBindViewHolder(context, item, position);
        nameView.setText(item.getInfo().getTitle());

        // The default avatar shows while the image loads. Transforms run in the order given:
        // center crop first, then 6dp corners converted to pixels, so the corners are rounded on
        // the cropped bounds.
        Glide.with(context).load(item.getInfo().getPic())
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.default_ic_avatar))
                .transform(
                        new CenterCrop(),
                        new RoundedCornerTransform(context,
                                DensityUtils.dp2px(6.0F), 0)
                )
                .into(coverImage);
        // getPublishDate() is used as epoch milliseconds. DateFormat.format(Object) accepts the
        // boxed number as a millisecond time, and the same value is wrapped in a Date for
        // DateUtils2.
        timeView.setText(dateFormat.format(item.getInfo().getPublishDate()) + "(" + DateUtils2.getDateDescription(new Date(item.getInfo().getPublishDate())) + ")");
        itemView.setOnClickListener(item.getClickListener());
        // The tag lets a single shared click listener get the bound item back from the clicked
        // view.
        itemView.setTag(item);
    }
}
