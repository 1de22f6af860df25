/*
 * Displays a flat list of product entries as one of two row kinds, chosen per entry from its
 * objType code: codes 0, 13 and 23 use the live/record row and codes 10 and 15 use the ebook row.
 * The entries come from the base adapter's mDatas list. Any row whose innerGroupIndex is 0 also
 * shows that entry's innerGroupName in a header. A tap on a row's content area goes to the
 * registered OnProductGroupClickListener with the bound entry.
 */
package com.zaltenex.newclass.studycenter.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.ProductGroupBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.studycenter.R;

/**
 * The entries are held by the base adapter in mDatas; this class only maps each entry to a row
 * layout and binds it.
 */
public class ProductGroupListAdapter extends AbstractBaseRecycleViewAdapter<ProductGroupBean.ProductTypeBean> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder, so the two
     * methods must stay in step.
     */
    private static final int TYPE_LIVE_RECORD = 0;
    private static final int TYPE_EBOOK = 1;

    public interface OnProductGroupClickListener {
        void onProductGroupClick(ProductGroupBean.ProductTypeBean productBean);
    }

    /**
     * Read when a row is tapped, not when it is bound, so a listener set or cleared after binding
     * still takes effect; while null, taps do nothing.
     */
    public OnProductGroupClickListener listener;

    public ProductGroupListAdapter(Context context) {
        super(context);
    }

    public void setListener(OnProductGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Several objType codes share a layout; any code not listed falls back to the base
        // adapter's view type.
        int objType = mDatas.get(position).objType;
        switch (objType){
            case 0:
            case 13:
            case 23:
                return TYPE_LIVE_RECORD;
            case 10:
            case 15:
                return TYPE_EBOOK;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is final so that each click listener below captures the entry bound at this
        // position.
        final ProductGroupBean.ProductTypeBean item = mDatas.get(position);
        if (holder instanceof EbookViewHolder) {
            EbookViewHolder ebookViewHolder = (EbookViewHolder) holder;
            // Visibility is set in both branches because holders are recycled; a holder reused
            // from a group's first entry would otherwise keep its header.
            if(item.innerGroupIndex == 0) {
                ebookViewHolder.headerLayout.setVisibility(View.VISIBLE);
                ebookViewHolder.groupNameView.setText(mDatas.get(position).innerGroupName);
            }else {
                ebookViewHolder.headerLayout.setVisibility(View.GONE);
            }
            ebookViewHolder.textView.setText(item.name);
            // A new listener is attached on every bind and replaces the one left by the row's
            // previous entry.
            ebookViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProductGroupClick(item);
                    }
                }
            });
            setTypeIcon(ebookViewHolder.typeImg, mDatas.get(position).objType);
        }else if(holder instanceof LiveRecordViewHolder){
            LiveRecordViewHolder liveRecordViewHolder = (LiveRecordViewHolder) holder;
            if(item.innerGroupIndex == 0) {
                liveRecordViewHolder.headerLayout.setVisibility(View.VISIBLE);
                liveRecordViewHolder.nameView.setText(mDatas.get(position).innerGroupName);
            }else {
                liveRecordViewHolder.headerLayout.setVisibility(View.GONE);
            }
            liveRecordViewHolder.textView.setText(item.name);
            // Traced per code: 13 shows lessonCount, playBack and finishLessonCount in the first,
            // second and third views; 0 and 24 hide the third view and show lessonCount and
            // finishLessonCount; 25 hides all three; 23 takes this branch but loses its second
            // view at the check below.
            if (item.objType != 0 &&
                    item.objType != 24 &&
                    item.objType != 25) {
                liveRecordViewHolder.bottomThirdView.setVisibility(View.VISIBLE);
                liveRecordViewHolder.bottomFirstView.setVisibility(View.VISIBLE);
                liveRecordViewHolder.bottomSecondView.setText(item.playBack + "");
                liveRecordViewHolder.bottomThirdView.setText(item.finishLessonCount + "");
            }else {
                // INVISIBLE rather than GONE keeps the view's space, so the remaining counters do
                // not shift position.
                liveRecordViewHolder.bottomThirdView.setVisibility(View.INVISIBLE);
                liveRecordViewHolder.bottomSecondView.setText(item.finishLessonCount + "");
                if (item.objType == 25){
                    liveRecordViewHolder.bottomFirstView.setVisibility(View.INVISIBLE);
                    liveRecordViewHolder.bottomSecondView.setVisibility(View.INVISIBLE);
                } else {
                    liveRecordViewHolder.bottomFirstView.setVisibility(View.VISIBLE);
                    liveRecordViewHolder.bottomSecondView.setVisibility(View.VISIBLE);
                }
            }
            // Set for every code, including 25, where this view has already been made invisible.
            liveRecordViewHolder.bottomFirstView.setText(item.lessonCount + "");

            // Runs after the branch above and overrides the second view's visibility from it, so
            // for codes 23 and 25 the view ends hidden whatever was set before.
            if (item.objType == 23 ||
                    item.objType == 25) {
                liveRecordViewHolder.bottomSecondView.setVisibility(View.INVISIBLE);
            } else {
                liveRecordViewHolder.bottomSecondView.setVisibility(View.VISIBLE);
            }

            liveRecordViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProductGroupClick(item);
                    }
                }
            });
            // Uses the same objType that chose the layout, so the icon matches the row kind.
            setTypeIcon(liveRecordViewHolder.typeImg, mDatas.get(position).objType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two ids from getItemViewType get a holder; any other view type returns null.
        switch (viewType) {
            case TYPE_LIVE_RECORD:
                return new LiveRecordViewHolder(inflateView(parent,
                        R.layout.item_product_list_live_record_layout));
            case TYPE_EBOOK:
                return new EbookViewHolder(inflateView(parent,
                        R.layout.item_product_material_ebook_layout));
        }
        return null;
    }

    private View inflateView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches item views itself; passing
        // parent still applies the layout's own layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Codes 0 and 25 share one icon; a code with no case sets nothing, so the view keeps whatever
     * image it showed before.
     */
    private void setTypeIcon(ImageView imageView, int type) {
        switch (type) {
            case 0:
            case 25:
                imageView.setImageResource(R.mipmap.product_list_item_record_icon);
                break;
            case 10:
                imageView.setImageResource(R.mipmap.product_list_item_ebook_icon);
                break;
            case 13:
                imageView.setImageResource(R.mipmap.product_list_item_live_icon);
                break;
            case 15:
                imageView.setImageResource(R.mipmap.product_list_item_inner_material_icon);
                break;
            case 23:
                imageView.setImageResource(R.mipmap.product_list_item_intractive_lesson_icon);
                break;
            case 24:
                imageView.setImageResource(R.mipmap.product_list_item_intractive_mp3_icon);
                break;
        }
    }

    /**
     * Looks up the child views once when the holder is created, so onBindViewHolder only sets
     * text, visibility and listeners.
     */
    public class LiveRecordViewHolder extends RecyclerView.ViewHolder {
        public View headerLayout;
        public TextView nameView;
        public View contentView;
        public TextView textView;
        public TextView bottomFirstView;
        public TextView bottomSecondView;
        public TextView bottomThirdView;
        public ImageView typeImg;

        public LiveRecordViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.category_product_list_item_header_layout);
            nameView = itemView.findViewById(R.id.category_product_list_item_name_view);
            contentView = itemView.findViewById(R.id.category_product_list_item_content_view);
            textView = itemView.findViewById(R.id.category_product_list_item_text_view);
            bottomFirstView = itemView.findViewById(R.id.category_product_list_bottom_first_view);
            bottomSecondView = itemView.findViewById(R.id.category_product_list_bottom_second_view);
            bottomThirdView = itemView.findViewById(R.id.category_product_list_bottom_third_view);
            typeImg = itemView.findViewById(R.id.category_product_list_type_img);
        }
    }

    /**
     * The ebook row has only a header, a title, an icon and a clickable content area, with no
     * bottom counters.
     */
    public class EbookViewHolder extends RecyclerView.ViewHolder {
        public View headerLayout;
        public TextView groupNameView;
        public View contentView;
        public TextView textView;
        public ImageView typeImg;

        public EbookViewHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.category_product_list_group_header_layout);
            groupNameView = itemView.findViewById(R.id.category_product_list_group_name_view);
            contentView = itemView.findViewById(R.id.category_product_list_group_content_view);
            textView = itemView.findViewById(R.id.category_product_list_other_item_text_view);
            typeImg = itemView.findViewById(R.id.category_product_list_other_type_img);
        }
    }
}
