/*
 * Feeds a RecyclerView of category groups, where each row holds its own nested RecyclerView of
 * products driven by a ProductGroupAdapter. A single productMode flag picks one of two row layouts
 * for every row. Group mode places the "last studied" marker itself from the stored video log,
 * while product mode hands that log to the nested adapter and shows child items. Each row holder
 * implements the adapter's Listener and forwards product, more and elective-operate callbacks to
 * the listener field, dropping them while it is null. setLastVideoLog and resetStartStudyFlag
 * change shared state and then refresh the whole list.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.zaltenex.newclass.studycenter.categorylist.adapter.ProductGroupAdapter;
import com.zaltenex.newclass.studycenter.categorylist.widget.LineItemDecoration;
import com.zaltenex.newclass.studycenter.categorylist.widget.TransparentSpaceDecoration;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;

import org.jetbrains.annotations.Nullable;

public class StudyGoodsDetailAdapter extends AbstractBaseRecycleViewAdapter<SCCategoryGroupInfoBean> {
    /**
     * Row view types. Which one every row gets depends only on productMode, never on the row's
     * position.
     */
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_PRODUCT = 3;

    /**
     * Target for the callbacks the holders forward. It may stay null, in which case every holder
     * swallows the click.
     */
    public Listener listener;

    /**
     * Only stored and returned here; the holders' onMoreClick goes to listener, not to this one.
     */
    private OnMoreClickListener moreClickListener;

    /**
     * 是否展示header，默认是false
     */
    private boolean showHeader = false;
    //true 时使用课程列表样式，false 时使用分组列表样式
    private boolean productMode;
    //上次学习记录，用于定位“上次学到”标识
    private SCLastUserVideoLogBean lastVideoLog;
    private boolean electiveFlag;

    public StudyGoodsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // One slot for the header when showHeader is on, plus one per group. For example, header
        // on with 3 groups gives 4, and a null or empty list gives 1 or 0.
        int count = 0;
        if (showHeader) {
            count++;
        }
        if (mDatas != null && mDatas.size() != 0) {
            count += mDatas.size();
        }
        return count;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    private boolean showProgress;

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type. setProductMode calls no notify, so a mode change reaches
        // existing rows only when they are rebound.
        if (productMode) {
            return TYPE_PRODUCT;
        } else {
            return TYPE_GROUP;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's class. The header branch binds nothing, and the other two
        // index mDatas directly by position.
        if (viewHolder instanceof PrivateHeaderViewHolder) {

        } else if (viewHolder instanceof GroupViewHolder) {
            ((GroupViewHolder) viewHolder).bind(mDatas.get(position));
        } else if (viewHolder instanceof ProductGroupViewHolder) {
            ((ProductGroupViewHolder) viewHolder).bind(mDatas.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        // Only the two type constants map to a layout; any other type leaves holder null.
        switch (type) {
            case TYPE_PRODUCT:
                holder = new ProductGroupViewHolder(inflateItemView(viewGroup, R.layout.item_study_goods_detail_product));
                break;
            case TYPE_GROUP:
                holder = new GroupViewHolder(inflateItemView(viewGroup, R.layout.item_study_goods_detail));
                break;
        }
        return holder;
    }

    private View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Formats endDays into the string resource, then tints the digits, taking them to start at
     * character 8. For example, endDays 125 has 3 digits, so the span covers characters 8 to 10,
     * because the end at 11 is exclusive.
     */
    private void setEndDaysText(TextView endDaysTextView, long endDays) {
        endDaysTextView.setText(mContext.getResources().getString(R.string.user_goods_detail_distance_end_days, endDays));

        int length = countDigits(endDays);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(endDaysTextView.getText().toString());
        stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.new_course_frg_last_exam_day_text_color)),
                8, 8 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        endDaysTextView.setText(stringBuilder);
    }

    /**
     * Counts decimal digits by dividing by ten until nothing is left, starting at 1 so that 0
     * gives 1. For example, 125 becomes 12, then 1, then 0, which returns 3. Any negative n also
     * returns 1, since the loop only runs while n is above zero.
     */
    private int countDigits(long n) {
        int result = 1;

        n = n / 10;

        while (n > 0) {
            result++;

            n = n / 10;
        }

        return result;
    }

    public void setElectiveFlag(boolean electiveFlag) {
        this.electiveFlag = electiveFlag;
    }

    /**
     * Row for group mode. It shows either the group name or its elective label, lists products in
     * a nested recycler with line dividers, and positions the "last studied" tip itself.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder implements Listener {
        private TextView groupNameView;

        private RecyclerView productRecycler;
        private ProductGroupAdapter productAdapter;

        private SCCategoryGroupInfoBean group;

        private View firstTipsView, firstUpTipsView;
        private TextView firstTipsTitle, firstUpTipsTitle;
        private TextView electiveView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.name_view);
            productRecycler = itemView.findViewById(R.id.recycler_view);
            firstTipsView = itemView.findViewById(R.id.first_tips_view);
            firstUpTipsView = itemView.findViewById(R.id.first_up_tips_view);
            firstTipsTitle = firstTipsView.findViewById(R.id.text_title);
            firstUpTipsTitle = firstUpTipsView.findViewById(R.id.text_title);
            electiveView = itemView.findViewById(R.id.elective_course_view);
            firstTipsTitle.setText("上次学到");
            firstUpTipsTitle.setText("上次学到");
            firstTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            firstUpTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Both tips start hidden; bind decides which one, if any, to show.
            firstTipsView.setVisibility(View.GONE);
            firstUpTipsView.setVisibility(View.GONE);
            productRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            productRecycler.addItemDecoration(new LineItemDecoration());
            productAdapter = new ProductGroupAdapter();
            productRecycler.setAdapter(productAdapter);
            // Registers this holder as the nested adapter's callback, so product and more clicks
            // pass through the Listener methods below.
            productAdapter.setGroupClickListener(this);
            electiveView.setOnClickListener(v -> {
                showOperateDialog();
            });
        }

        /**
         * The left button's handler does nothing. The right one calls onOperateRequired, which
         * reaches the adapter listener only when it is set.
         */
        private void showOperateDialog() {
            new CommonDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage("选修课是上一年度的精选班次，您可以自主选择是否进行学习")
                    .setLeftButton("知道了", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                        }
                    })
                    .setRightButton("去操作", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(@Nullable CommonDialog dialog, int which) {
                            GroupViewHolder.this.onOperateRequired();
                        }
                    })
                    .show();
        }

        @Override
        public void onOperateRequired() {
            if (listener != null) {
                listener.onOperateRequired();
            }
        }

        public void bind(SCCategoryGroupInfoBean group) {
            this.group = group;
            int topMargin = 0;
            // A null or empty name hides both labels. Otherwise both labels get the same text and
            // electiveCourse decides which one is visible. This must run before the tip lookup
            // below, which reads groupNameView's visibility.
            if (TextUtils.isEmpty(group.groupName)) {
                groupNameView.setVisibility(View.GONE);
                electiveView.setVisibility(View.GONE);
            } else {
                groupNameView.setText(group.groupName);
                electiveView.setText(group.groupName);
                if (group.electiveCourse) {
                    electiveView.setVisibility(View.VISIBLE);
                    groupNameView.setVisibility(View.GONE);
                } else {
                    groupNameView.setVisibility(View.VISIBLE);
                    electiveView.setVisibility(View.GONE);
                }
            }
            // The nested adapter is reused across groups, so its list is replaced and redrawn on
            // every bind.
            productAdapter.setGroups(group.productList);
            productAdapter.notifyDataSetChanged();
            // Holders are reused, so both tips are hidden on every bind before the last-studied
            // lookup runs again.
            firstTipsView.setVisibility(View.GONE);
            firstUpTipsView.setVisibility(View.GONE);
            // 将“上次学到”标识定位到上次学习的课程所在行
            if (group.productList != null && lastVideoLog != null) {
                // The loop does not stop at a hit, so the last matching product wins. With no
                // match, lastIndex stays -1 and no tip is shown.
                int lastIndex = -1;
                for (int index = 0; index < group.productList.size(); index++) {
                    if (lastVideoLog.course_id == group.productList.get(index).objId) {
                        lastIndex = index;
                    }
                }
                if (lastIndex != -1) {
                    firstTipsView.setVisibility(View.VISIBLE);
                    // The cast only succeeds when the tip view sits in a ConstraintLayout.
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstTipsView.getLayoutParams();
                    // When the first product is the last studied and no name row is visible above
                    // it (empty name or elective group), the upper tip is shown instead.
                    if (lastIndex == 0 && groupNameView.getVisibility() == View.GONE) {
                        firstUpTipsView.setVisibility(View.VISIBLE);
                        firstTipsView.setVisibility(View.GONE);
                    } else {
                        firstUpTipsView.setVisibility(View.GONE);
                        firstTipsView.setVisibility(View.VISIBLE);
                        if (lastIndex > 0) {
                            // Offsets the tip by lastIndex steps of 56dp, less half of 42dp, after
                            // each is converted to px. For example, with 56dp at 112 px and 42dp
                            // at 84 px, lastIndex 2 gives 224 - 42 = 182 px.
                            topMargin = lastIndex * DensityUtils.dip2px(mContext, 56.0F)
                                    - DensityUtils.dip2px(mContext, 42.0F) / 2;
                        }
                    }
                    // Written even when the upper tip is shown, so an offset left from an earlier
                    // bind of this reused holder drops back to 0.
                    layoutParams.topMargin = topMargin;
                    firstTipsView.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onMoreClick() {
            if (listener != null) {
                listener.onMoreClick();
            }
        }

        @Override
        public void onProductClick(ProductGroupBean.ProductTypeBean data) {
            if (listener != null) {
                listener.onProductClick(data);
            }
        }

        /**
         * Group clicks are ignored in group mode; only the product-mode holder forwards them.
         */
        @Override
        public void onGroupClick(int groupId, String groupName) {
        }
    }

    /**
     * Row for product mode. It has the same labels and elective dialog, but its nested adapter
     * shows children, uses transparent spacing and marks the last-studied item itself from
     * lastVideoLog.
     */
    private class ProductGroupViewHolder extends RecyclerView.ViewHolder implements Listener {
        private TextView groupNameView;

        private RecyclerView productRecycler;
        private ProductGroupAdapter productAdapter;
        private SCCategoryGroupInfoBean group;

        private View firstTipsView, firstUpTipsView;
        private TextView firstTipsTitle, firstUpTipsTitle;

        private TextView electiveView;

        public ProductGroupViewHolder(View itemView) {
            super(itemView);
            groupNameView = itemView.findViewById(R.id.name_view);
            productRecycler = itemView.findViewById(R.id.recycler_view);
            firstTipsView = itemView.findViewById(R.id.first_tips_view);
            firstUpTipsView = itemView.findViewById(R.id.first_up_tips_view);
            firstTipsTitle = firstTipsView.findViewById(R.id.text_title);
            firstUpTipsTitle = firstUpTipsView.findViewById(R.id.text_title);
            electiveView = itemView.findViewById(R.id.elective_course_view);
            firstTipsTitle.setText("上次学到");
            firstUpTipsTitle.setText("上次学到");
            firstTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            firstUpTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            firstTipsView.setVisibility(View.GONE);
            firstUpTipsView.setVisibility(View.GONE);
            productRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            productRecycler.addItemDecoration(new TransparentSpaceDecoration());
            productAdapter = new ProductGroupAdapter();
            productAdapter.setShowChildren(true);
            productRecycler.setAdapter(productAdapter);
            productAdapter.setGroupClickListener(this);
            electiveView.setOnClickListener(v -> {
                showOperateDialog();
            });
        }

        private void showOperateDialog() {
            new CommonDialog.Builder(mContext)
                    .setTitle("")
                    .setMessage("选修课是上一年度的精选班次，您可以自主选择是否进行学习")
                    .setLeftButton("知道了", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                        }
                    })
                    .setRightButton("去操作", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(@Nullable CommonDialog dialog, int which) {
                            if (listener != null) {
                                listener.onOperateRequired();
                            }
                        }
                    })
                    .show();
        }

        @Override
        public void onOperateRequired() {
            if (listener != null) {
                listener.onOperateRequired();
            }
        }

        public void bind(SCCategoryGroupInfoBean group) {
            this.group = group;
            if (TextUtils.isEmpty(group.groupName)) {
                groupNameView.setVisibility(View.GONE);
                electiveView.setVisibility(View.GONE);
            } else {
                groupNameView.setText(group.groupName);
                electiveView.setText(group.groupName);
                if (group.electiveCourse) {
                    electiveView.setVisibility(View.VISIBLE);
                    groupNameView.setVisibility(View.GONE);
                } else {
                    groupNameView.setVisibility(View.VISIBLE);
                    electiveView.setVisibility(View.GONE);
                }
                // Set again on each bind, so the click reports the group this reused holder
                // currently shows.
                this.groupNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGroupClick(group.groupId, group.groupName);
                    }
                });
            }
            // The log is handed over before setGroups and the notify, so the nested rows redraw
            // with the current log.
            productAdapter.setLastVideoLog(lastVideoLog);
            productAdapter.setGroups(group.productList);
            productAdapter.notifyDataSetChanged();
            // Only firstTipsView needs resetting here; firstUpTipsView is hidden in the
            // constructor and never shown by this holder.
            firstTipsView.setVisibility(View.GONE);
        }

        @Override
        public void onMoreClick() {
            if (listener != null) {
                listener.onMoreClick();
            }
        }

        @Override
        public void onProductClick(ProductGroupBean.ProductTypeBean data) {
            if (listener != null) {
                // Writes the row's groupId into the product object before forwarding. This changes
                // the shared data item, and it only happens when a listener is set.
                data.groupId = group.groupId;
                listener.onProductClick(data);
            }
        }

        @Override
        public void onGroupClick(int groupId, String groupName) {
            if (listener != null) {
                listener.onGroupClick(groupId, groupName);
            }
        }
    }

    /**
     * Looks up the two header images; onBindViewHolder binds nothing for this holder.
     */
    private class PrivateHeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView enterView;
        private ImageView defaultView;

        public PrivateHeaderViewHolder(View itemView) {
            super(itemView);
            enterView = (ImageView) itemView.findViewById(R.id.study_goods_bean_header_private_enter_view);
            defaultView = (ImageView) itemView.findViewById(R.id.study_goods_bean_header_private_default_view);
        }

    }

    public void setProductMode(boolean productMode) {
        this.productMode = productMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears startStudyFlag only on the first product of the first group, and only when the flag
     * is exactly 1; it then refreshes the whole list. Any other value, an empty list or an empty
     * first group leaves the data untouched and triggers no refresh.
     */
    public void resetStartStudyFlag() {
        if (mDatas != null && mDatas.size() > 0) {
            SCCategoryGroupInfoBean bean = mDatas.get(0);
            if (bean.productList != null && bean.productList.size() > 0 && bean.productList.get(0).startStudyFlag == 1) {
                bean.productList.get(0).startStudyFlag = 0;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callbacks the rows forward to. onGroupClick comes only from product-mode rows, and
     * onProductClick from those rows arrives with groupId already filled in.
     */
    public interface Listener {

        void onProductClick(ProductGroupBean.ProductTypeBean data);

        void onMoreClick();

        void onGroupClick(int groupId, String groupName);

        /**
         * 选修课要去操作具体操作逻辑
         */
        void onOperateRequired();
    }

    public OnMoreClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Group-mode binds read this log, and product-mode binds pass it to their nested adapter. The
     * refresh only happens when there is data; otherwise later binds pick the log up.
     */
    public void setLastVideoLog(SCLastUserVideoLogBean lastVideoLog) {
        this.lastVideoLog = lastVideoLog;
        if (mDatas != null && mDatas.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public interface OnMoreClickListener {
        void onClick();
    }
}
