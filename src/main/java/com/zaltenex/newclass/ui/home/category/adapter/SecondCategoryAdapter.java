/*
 * Lays out categories as one flat list in which each section contributes a label row followed by
 * its unit rows, with a single footer spacer at the end. getSectionForPosition and
 * getPositionForSection convert between flat positions and section indices, and getItemViewType,
 * getItem and onBindViewHolder all build on them; for sections of 2 and 3 units the labels sit at
 * 0 and 3, the units at 1-2 and 4-6, and the footer at 7. Unit rows show a name, a divider and,
 * while editing, a status icon, and report taps through OnSecondCategoryListener.
 */
package com.zaltenex.newclass.ui.home.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.server.response.CategoryGroupRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupLabel;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupSelection;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

public class SecondCategoryAdapter extends RecyclerView.Adapter implements SectionIndexer {
    private static final String TAG = "SecondCategoryAdapter";

    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ITEM = 2;

    public static final int TYPE_FOOTER = 3;


    private Context context;
    private List<CategoryGroupSelection> categoryGroups;

    /**
     * Each Pair holds a section label as first and its units as second; the list is kept by
     * reference and all position math reads it directly.
     */
    private List<Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>>> sections;

    /**
     * Pixel sizes converted once from 14dp, 8dp and 55dp; the title row height comes from a
     * dimension resource.
     */
    private final int sectionPaddingTop;
    private final int sectionPaddingBottom;
    private final int defaultItemHeight;
    private int sectionTitleHeight;


    public SecondCategoryAdapter(Context context, List<CategoryGroupSelection> categoryGroups, List<Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>>> sections) {
        this.context = context;
        this.categoryGroups = categoryGroups;
        this.sections = sections;

        sectionPaddingTop = DensityUtils.dp2px(context, 14);
        sectionPaddingBottom = DensityUtils.dp2px(context, 8);
        defaultItemHeight = DensityUtils.dp2px(context, 55);
        sectionTitleHeight = context.getResources().getDimensionPixelOffset(R.dimen.category_section_title_item_height);
    }

    /**
     * Height of a unit row, 0 until one is measured after layout; while it is 0 the footer treats
     * the last section as having no height.
     */
    private int itemHeight;


    /**
     * The last section's height is its unit count times the measured row height plus one title
     * row: 3 units of 150px with a 90px title give 540px.
     */
    private int computeLastSectionHeight() {
        if (sections == null || itemHeight == 0) {
            return 0;
        }
        int count = sections.get(sections.size() - 1).second.size();
        if (itemHeight == 0) {
            return count * defaultItemHeight + sectionTitleHeight; //底部空白
        }
        return count * itemHeight + sectionTitleHeight;
    }

    private boolean isSectionPosition(int pos) {
        return getPositionForSection(getSectionForPosition(pos)) == pos;
    }

    //返回的可能是Label 或者Item
    private Object getItem(int pos) {
        // For a unit row, subtracting sectionIndex + 1 removes the label rows up to and including
        // this section's, leaving an index into all unit lists laid end to end. With sections of 2
        // and 3 units, position 5 is in section 1, adjusts to 3, skips the first list's 2 units
        // and returns element 1 of the second list.
        int sectionIndex = getSectionForPosition(pos);
        if (getPositionForSection(sectionIndex) == pos) { //Label
            return sections.get(sectionIndex).first;
        } else {//item
            int adjPosition = pos - sectionIndex - 1;
            int count = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (adjPosition >= count && adjPosition < count + sections.get(i).second.size()) {
                    return sections.get(i).second.get(adjPosition - count);
                }
                count += sections.get(i).second.size();
            }
        }
        // Null for positions past the last unit, such as the footer; both binders return early on
        // null.
        return null;
    }

    public interface OnSecondCategoryListener {
        void onCategoryClick(int categoryId, String key);

        //加入点击
        void onAddClick(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean bean);

        /**
         * Supplies the height the footer fills against; without a listener the footer falls back
         * to its fixed size.
         */
        int getAvailableHeight();
    }

    OnSecondCategoryListener listener;

    public void setListener(OnSecondCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Units plus one label per section plus the footer: sections of 2 and 3 units give 5 + 2 +
        // 1 = 8, and null sections give only the footer, 1.
        int count = 0;
        if (null != sections) {
            for (Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>> pair : sections) {
                count += pair.second.size();
            }
            count += sections.size();
        }

        return count + 1; //Footer
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first because the section math maps the footer position to section
        // 0 and would treat it as a unit row; with null sections it also keeps position 0 away
        // from code that reads sections.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (isSectionPosition(position)) { //是标签
            return TYPE_SECTION;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * <p/>
     * 根据标题返回该标题在列表中的索引位置
     *
     * @param section 分组标题在分组数组中的索引位置
     * @return int 数据在列表中的开始位置
     */
    @Override
    public int getPositionForSection(int section) {
        // The index is clamped into range, so asking for the section after the last returns the
        // last section's own label position.
        if (section < 0) {
            section = 0;
        }
        if (section > sections.size() - 1) {
            section = sections.size() - 1;
        }
        int position = 0;
        if (section == 0) {
            return position;
        }
        // Each earlier section adds its units, and the final += section adds their label rows;
        // section 1 after a 2-unit section starts at 2 + 1 = 3.
        for (int i = 0; i < section; i++) {
            position += sections.get(i).second.size();
        }
        position += section;
        return position;
    }

    /**
     * <p/>
     * 根据position获取分组所在的索引位置
     *
     * @param position 当前数据在列表中的位置
     * @return int 所在分组的索引
     */
    @Override
    public int getSectionForPosition(int position) {
        int sum = 0;
        if (position == 0) {
            return 0;
        }
        for (int i = 0; i < sections.size(); i++) {
            // Section i covers its label plus its units, the half-open range [sum, sum + size +
            // 1). With sections of 2 and 3 units, position 3 misses [0, 3) and falls in [3, 7),
            // giving 1; positions past every section, such as the footer, return 0.
            if (position >= sum && position < sections.get(i).second.size() + sum + 1) {
                return i;
            }
            sum += sections.get(i).second.size() + 1;
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        CategoryGroupLabel[] sectionList = new CategoryGroupLabel[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            sectionList[i] = sections.get(i).first;
        }
        return sectionList;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecondCategoryViewHolder) {
            SecondCategoryViewHolder categoryViewHolder = (SecondCategoryViewHolder) holder;
            CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean item = (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean) getItem(position);
            if (item == null) {
                return;
            }

            categoryViewHolder.mCategoryName.getPaint().setFakeBoldText(true);
            categoryViewHolder.mCategoryName.setText(item.getCategoryName());
            // The bean goes into the plain tag so the click listeners, set once per holder, read
            // whichever unit the holder shows now.
            categoryViewHolder.itemView.setTag(item);

            //分割线的显示与隐藏
            int sectionIndex = getSectionForPosition(position);
            // This is the label position of the next section, so the unit just above it ends its
            // section. For the last section the index clamps back to its own label, so the second
            // test, the row just above the footer, covers it: with sections of 2 and 3 units,
            // position 2 ends the first section and position 6 = 8 - 2 ends the list.
            int nextSectionIndex = getPositionForSection(sectionIndex + 1);
            Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>> sectionPair = sections.get(sectionIndex);
            //所在section的最后一项 或者是最后一个分类
            boolean isLast = (position == nextSectionIndex - 1) || (getItemCount() - 2 == position);
            if (isLast) {
                categoryViewHolder.mIvLine.setVisibility(View.INVISIBLE);
            } else {
                categoryViewHolder.mIvLine.setVisibility(View.VISIBLE);
            }
            // The section title is stored under a keyed tag, apart from the plain tag holding the
            // bean.
            categoryViewHolder.itemView.setTag(R.id.tag_title, sectionPair.first.title);


            //加号显示与隐藏
            if (item.isEditing()) {
                categoryViewHolder.mIvAdd.setVisibility(View.VISIBLE);

                if (item.getOperationStatus() == CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ADDED) {//显示"勾"
                    categoryViewHolder.mIvAdd.setImageResource(R.mipmap.ic_category_list_added);

                } else if (item.getOperationStatus() == CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ALLOWED_ADD) {   //显示"加"
                    categoryViewHolder.mIvAdd.setImageResource(R.mipmap.ic_category_list_add);

                } else if (item.getOperationStatus() == CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD) {//显示"加"，且为不可点击色
                    categoryViewHolder.mIvAdd.setImageResource(R.mipmap.ic_category_list_add_disable);
                } else {
                    categoryViewHolder.mIvAdd.setVisibility(View.GONE);
                }
            } else {
                categoryViewHolder.mIvAdd.setVisibility(View.GONE);
            }

            // Measured after layout and only while still 0, so one measured height is kept for all
            // later footer sizing; a footer bound before then sees a last section height of 0.
            if (itemHeight == 0) {
                categoryViewHolder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        itemHeight = categoryViewHolder.itemView.getMeasuredHeight();
                    }
                });
            }

        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            CategoryGroupLabel label = (CategoryGroupLabel) getItem(position);
            if (label == null) {
                return;
            }

            // The first section's label, always at position 0, is hidden with zero padding; the
            // other labels restore visibility and padding because recycled holders may have shown
            // position 0, and they prefer the subtitle when it is not empty.
            if (position == 0) {
                sectionViewHolder.itemView.setVisibility(View.GONE);

                sectionViewHolder.mTvSectionName.setVisibility(View.GONE);
                sectionViewHolder.mTvSectionName.setPadding(0, 0, 0, 0);
            } else {
                sectionViewHolder.itemView.setVisibility(View.VISIBLE);

                sectionViewHolder.mTvSectionName.setVisibility(View.VISIBLE);
                sectionViewHolder.mTvSectionName.setPadding(0, sectionPaddingTop, 0, sectionPaddingBottom);

                if (TextUtils.isEmpty(label.subtitle)) {
                    sectionViewHolder.mTvSectionName.setText(label.title);
                } else {
                    sectionViewHolder.mTvSectionName.setText(label.subtitle);
                }
            }
        } else if (holder instanceof SpacerViewHolder) {
            int lastSectionHeight = computeLastSectionHeight();
            int height = 0;
            if (listener != null) {
                height = listener.getAvailableHeight();
            }
            // The footer fills what the last section leaves of the available height: 1200px
            // available and a 540px last section give 660px. Otherwise, including with no
            // listener, it is a fixed 50dp.
            if (lastSectionHeight < height) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - lastSectionHeight));
            } else {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_edit, parent, false);
            return new SecondCategoryViewHolder(view);
        } else if (viewType == TYPE_SECTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_edit_section_title, parent, false);
            return new SectionViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is a bare View sized later in onBindViewHolder; any other view type
            // throws.
            View view = new View(parent.getContext());
            return new SpacerViewHolder(view);
        }
        throw new IllegalStateException("SecondCategoryAdapter Unexpected value: " + viewType);
    }

    class SecondCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView mCategoryName;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.iv_line)
        ImageView mIvLine;

        public SecondCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps count only when the tag holds a unit bean; the listener receives its id
                    // and alias.
                    if (itemView.getTag() == null || !(itemView.getTag() instanceof CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean)) return;

                    CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean bean = (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean) itemView.getTag();
                    int categoryId = bean.getCategoryId();
                    if (listener != null) {
                        listener.onCategoryClick(categoryId, bean.getCategoryAlias());
                    }
                }
            });

            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add icon passes the whole bean without checking its operation status, so
                    // the listener also receives taps on the disabled icon and has to decide for
                    // itself.
                    if (itemView.getTag() == null || !(itemView.getTag() instanceof CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean)) return;

                    CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean bean = (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean) itemView.getTag();
                    if (listener != null) {
                        listener.onAddClick(bean);
                    }
                }
            });
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        TextView mTvSectionName;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
