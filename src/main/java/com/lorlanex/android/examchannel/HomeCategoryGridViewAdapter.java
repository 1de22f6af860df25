/*
 * Fills a grid of category cells from RecommendItem entries, reusing each cell's views through a
 * ViewHolder kept in the view's tag. Each cell shows an icon that Glide loads from the item's
 * subtitle string, the item's title, and at most one badge. The badge is the item's tag as text
 * when that tag is non-empty; otherwise it is an image when getPosition() is positive; otherwise
 * no badge is shown.
 */
package com.lorlanex.android.examchannel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.examchannel.mall.RecommendItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;

public class HomeCategoryGridViewAdapter extends AbstractBaseAdapter<RecommendItem> {

    public HomeCategoryGridViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied to the cell.
            convertView = mInflater.inflate(R.layout.home_mall_layout_category_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = convertView.findViewById(R.id.image_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.signText = (TextView) convertView.findViewById(R.id.text_sign);
            viewHolder.signIcon = convertView.findViewById(R.id.image_sign);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell already carries its ViewHolder, so no findViewById lookups are
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendItem item = getItem(position);
        String iconUrl = item.getSubtitle();
        // The placeholder shows while the URL loads, and stays if the subtitle holds no loadable
        // URL.
        Glide.with(mContext).load(iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.icon_exam_default)).into(viewHolder.iconView);
        viewHolder.titleView.setText(item.getTitle());
        // Both badge views get an explicit visibility on every bind, because a recycled cell keeps
        // whatever visibility its previous item left behind.
        if (TextUtils.isEmpty(item.getTag())) {
            viewHolder.signText.setVisibility(View.GONE);
            if (item.getPosition() > 0) {
                viewHolder.signIcon.setVisibility(View.VISIBLE);

                // Glide's load(int) treats the number as a resource id, so a positive
                // getPosition() must be a drawable resource; override makes it a 10 dp square.
                Glide.with(mContext).load(item.getPosition())
                        .override(DensityUtils.dp2px(mContext, 10.0f))
                        .into(viewHolder.signIcon);
            } else {
                viewHolder.signIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.signIcon.setVisibility(View.GONE);
            viewHolder.signText.setVisibility(View.VISIBLE);
            viewHolder.signText.setText(item.getTag());
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView signText;
        ImageView signIcon;
    }
}
