/*
 * Shows a list of product groups in one of two row styles, picked by the showChildren flag. One
 * style is a flat row with an icon, a name and a two-colour progress label. The other is an
 * expandable row that embeds a StudyGoodsDetailProductLiveListAdapter listing that group's
 * lessons, live sessions or audio items. The host passes in the list and a click listener. Rows
 * report taps through onProductClick with the tapped ProductTypeBean. When a child row was tapped,
 * selectPos and playLessonId are written into that bean first. Each bean's isExpand field holds
 * the expanded state, so the state survives view recycling and is applied again on every bind.
 */
package com.zaltenex.newclass.studycenter.categorylist.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailAdapter;
import com.zaltenex.newclass.studycenter.categorylist.widget.LineItemDecoration;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * 二级目录
 *
 */
public class ProductGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, one per ProductTypeBean; a null list yields zero rows.
     */
    private List<ProductGroupBean.ProductTypeBean> groups;

    /**是否展开一级目录*/
    private boolean showChildren = false;

    /**
     * Receives row taps and child-lesson taps through onProductClick, and onMoreClick when a child
     * row showing the start tag is tapped. Every use checks it for null, so leaving it unset makes
     * taps do nothing.
     */
    private StudyGoodsDetailAdapter.Listener groupClickListener;

    private StudyGoodsDetailAdapter.OnMoreClickListener lessonClickListener;

    public StudyGoodsDetailAdapter.OnMoreClickListener getLessonClickListener() {
        return lessonClickListener;
    }

    public StudyGoodsDetailAdapter.Listener getGroupClickListener() {
        return groupClickListener;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // viewType is ignored. The same flag picks the holder class here and in
        // onCreateViewHolder, so the cast only holds while the flag has the value it had when the
        // holder was created.
        if (showChildren) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.bind(groups.get(position), position);
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(groups.get(position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The flag alone decides the layout for every row: the expandable product layout when
        // true, the flat item layout when false.
        if (showChildren) {
            View itemView = createItemView(parent, R.layout.study_goods_detail_product_item);
            return new GroupViewHolder(itemView);
        } else {
            View itemView = createItemView(parent, R.layout.study_goods_detail_item);
            return new ItemViewHolder(itemView);
        }


    }

    public void setLessonClickListener(StudyGoodsDetailAdapter.OnMoreClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    /**
     * Set this before the first layout pass, because created holders are later cast by the same
     * flag.
     */
    public void setShowChildren(boolean showChildren) {
        this.showChildren = showChildren;
    }

    public void setLastVideoLog(SCLastUserVideoLogBean lastVideoLog) {
        this.lastVideoLog = lastVideoLog;
    }

    private SCLastUserVideoLogBean lastVideoLog;


    /**
     * Flat row; tapping anywhere on it opens the whole group.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView nameView;
        private TextView progressView;

        private ImageView iconView;

        private ProductGroupBean.ProductTypeBean group;
        private View lineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
            nameView = itemView.findViewById(R.id.name_view);
            progressView = itemView.findViewById(R.id.progress_view);
            itemView.setOnClickListener(this);
        }

        /**
         * Appends " >" to the progress and colours the two parts separately. For progress "3" the
         * text is "3 >", with the first span over 0..1 and the second over 1..3. A null progress
         * would throw on length().
         */
        private void setProgressText(String progress) {
            String text = progress + " >";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(0xFF8C8C8C), 0, progress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(0xFF6D6F71), progress.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressView.setText(builder);
        }

        public void bind(ProductGroupBean.ProductTypeBean group) {
            this.group = group;

            // Label built from finishLessonCount followed by lessonCount; the default branch below
            // may overwrite it.
            setProgressText(""+group.finishLessonCount+""+group.lessonCount);

            // objType picks the icon. Types 0, 13, 23 and 24 keep the count label; any other type
            // gets the fallback icon and a label with no count.
            switch (group.objType) {
                case 0:
                    iconView.setImageResource(R.mipmap.sc_icon_video);
                    break;
                case 13:
                    iconView.setImageResource(R.mipmap.sc_icon_live);
                    break;
                case 23:
                    iconView.setImageResource(R.mipmap.sc_hu_icon);
                    break;
                case 24:
                    iconView.setImageResource(R.mipmap.sc_yin_icon);
                    break;
                default:
                    iconView.setImageResource(R.mipmap.sc_ti_icon);
                    setProgressText("");
                    break;
            }

            nameView.setText(group.name);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps that arrive before the first bind.
            if (group == null) {
                return;
            }

            if (groupClickListener != null) {
                groupClickListener.onProductClick(group);
            }
        }

    }

    /**
     * Stores the reference only and does not notify, so the caller must refresh the adapter after
     * changing the list.
     */
    public void setGroups(List<ProductGroupBean.ProductTypeBean> list) {
        this.groups = list;

    }

    public void setGroupClickListener(StudyGoodsDetailAdapter.Listener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    /**
     * Expandable row with an arrow, a study-type label, a progress label and a nested child list
     * fed by its own adapter.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        private TextView iconView; //学习类型
        private View lineView;
        private TextView nameView; //   课程名称
        private TextView progressView;
        private StudyGoodsDetailProductLiveListAdapter childAdapter;
        private ImageView arrowView;
        private RecyclerView childRecycler;

        private ProductGroupBean.ProductTypeBean group;

        public GroupViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon_tv);
            nameView = itemView.findViewById(R.id.name_view);
            progressView = itemView.findViewById(R.id.progress_view);
            lineView = itemView.findViewById(R.id.line_view);

            childRecycler = itemView.findViewById(R.id.context_recycler_view);
            arrowView = itemView.findViewById(R.id.icon_arrow);
            // Hidden until bind finds lessonCount > 0.
            arrowView.setVisibility(View.GONE);
            // The arrow and the name share this holder's onClick, which tells them apart by view
            // id.
            arrowView.setOnClickListener(this);
            nameView.setOnClickListener(this);
            // 12dp values passed to the divider decoration for the child list.
            LineItemDecoration itemDecoration = new LineItemDecoration(DensityUtils.dp2px(itemView.getContext(), 12),
                    DensityUtils.dp2px(itemView.getContext(), 12));

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL,
                    false);
            childRecycler.setLayoutManager(layoutManager);
            childRecycler.addItemDecoration(itemDecoration);

            // One child adapter per holder, reused across binds; bind refills it for whichever
            // group this holder currently shows.
            childAdapter = new StudyGoodsDetailProductLiveListAdapter(itemView.getContext());
            childRecycler.setAdapter(childAdapter);

            childAdapter.setListener(new StudyGoodsDetailProductLiveListAdapter.LessonClickListener() {
                @Override
                public void onLessonClick(int lessonId, int selectPos) {
                    // Writes the chosen lesson id and its row index into the bean before reporting
                    // it, so the host reads the selection from the object it receives. Nothing is
                    // written when no listener is set.
                    if (groupClickListener != null) {
                        group.selectPos = selectPos;
                        group.playLessonId = lessonId;
                        groupClickListener.onProductClick(group);
                    }
                }

                @Override
                public void onFirstItemClick() {
                    // The child adapter calls this right after onLessonClick when the tapped row
                    // shows the start tag, so the host gets onProductClick first and then
                    // onMoreClick.
                    if (groupClickListener != null) {
                        groupClickListener.onMoreClick();
                    }
                }
            });

        }

        /**
         * Applies group.isExpand. Collapsing makes the divider INVISIBLE, so it keeps its space,
         * but makes the child list GONE, so the row shrinks.
         */
        private void updateExpandState() {
            if (group.isExpand) {
                lineView.setVisibility(View.VISIBLE);
                childRecycler.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.mipmap.sc_course_detail_up);
            } else {
                lineView.setVisibility(View.INVISIBLE);
                childRecycler.setVisibility(View.GONE);
                arrowView.setImageResource(R.mipmap.sc_course_detail_down);
            }
        }

        @Override
        public void onClick(View v) {
            if (group == null) {
                return;
            }

            // The arrow toggles the state in place without notifying the outer adapter. Any other
            // registered view reports the group with selectPos -1, unlike the child-row path,
            // which stores a row index.
            if (v.getId() == R.id.icon_arrow) {
                group.isExpand = !group.isExpand;
                updateExpandState();
            } else {
                if (groupClickListener != null) {
                    group.selectPos = -1;
                    groupClickListener.onProductClick(group);
                }
            }
        }

        public void bind(ProductGroupBean.ProductTypeBean group, int position) {
            this.group = group;

            setProgressText(""+group.finishLessonCount+""+group.lessonCount);

            // Must precede the list setters below, because each setter calls notifyDataSetChanged
            // and the child's getItemCount uses dataType to choose the list.
            childAdapter.setDataType(group.objType);
            setIconState(iconView, group.studyType);
            // Only types 0, 24 and 13 fill the child list, each from its own bean list and only
            // when that list is non-empty. Type 23 leaves the label and the child list as they
            // are; other types clear the label.
            switch (group.objType) {
                case 0:
                    if (!CollectionUtils.isEmpty(group.recordList)) {
                        childAdapter.setSelectedLessonId(group.lastPlayLessonId);
                        childAdapter.setShowFirstTag(group.startStudyFlag == 1);
                        childAdapter.setLessonList(group.recordList);
                    }
                    break;
                case 24:
                    if (!CollectionUtils.isEmpty(group.mp3List)) {
                        childAdapter.setSelectedLessonId(group.lastPlayLessonId);
                        childAdapter.setShowFirstTag(group.startStudyFlag == 1);
                        childAdapter.setAudioList(group.mp3List);
                    }
                    break;
                case 13:
                    if (!CollectionUtils.isEmpty(group.liveList)) {
                        childAdapter.setSelectedLessonId(group.lastPlayLessonId);
                        childAdapter.setShowFirstTag(group.startStudyFlag == 1);
                        childAdapter.setLiveList(group.liveList);
                    }
                    break;
                case 23:

                    break;
                default:
                    setProgressText("");
                    break;
            }

            nameView.setText(group.name);
            // A group with no lessons shows no arrow, is forced collapsed and shows
            // expectUpdateTimeString as its label instead of the count.
            if (this.group.lessonCount > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
                this.group.isExpand = false;

                setProgressText(group.expectUpdateTimeString);
            }

            // Runs last so that a forced collapse above is reflected in the views.
            updateExpandState();
        }

        /**
         * 设置 学习类型
         * @param iconView
         * @param studyType
         */
        private void setIconState(final TextView iconView, int studyType) {

            // Default state: the type label is visible and progress sits 6dp after it. studyType
            // 1, 2 or 3 keeps this and only sets the label text; any other value hides the label
            // and sets the progress margin to 0.
            iconView.setVisibility(View.VISIBLE);
            // The cast needs progressView's params to be margin params, which its parent layout
            // supplies.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
            mlp.leftMargin = DensityUtils.dp2px(itemView.getContext(), 6);

            switch (studyType) {
                case 1:
                    iconView.setText("");
                    break;
                case 2:
                    iconView.setText("");
                    break;
                case 3:
                    iconView.setText("");
                    break;
                default:
                    iconView.setVisibility(View.GONE);
                    mlp.leftMargin = 0;
                    progressView.setLayoutParams(mlp);
                    break;
            }
            progressView.setLayoutParams(mlp);
        }

        /**
         * Unlike ItemViewHolder's version, this adds no suffix or colours, and a null value is
         * treated like an empty one.
         */
        private void setProgressText(String progress) {
            if (TextUtils.isEmpty(progress)) progress = "";
            SpannableStringBuilder builder = new SpannableStringBuilder(progress);
            progressView.setText(builder);
        }

    }


    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent is passed
     * only so the XML layout params are applied.
     */
    private View createItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
