/*
 * Bottom-sheet dialog that shows one chapter as a two-level tree inside a TreeAdapter. Sections
 * are root nodes drawn by SectionItemDelegate, and their knowledge points are child nodes drawn by
 * KnowledgeItemDelegate. onCreate builds the tree from the chapter given to the constructor. When
 * a section with no loaded children is clicked, onSectionClicked is called on the
 * ItemClickListener and the clicked node is kept in selectedItem. The caller then passes the
 * result to setKnowledgeList, which attaches it under that node. Knowledge row clicks and the row
 * buttons also go out through the same listener. With a null chapter, onCreate builds nothing and
 * adapter stays null.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes.ChapterBean;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes.ChapterBean.SectionBean;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean;
import com.zaltenex.newclass.cspro.selftask.intensiveteach.KnowledgeItemDelegate.KnowledgeActionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.platform.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.studycenter.binding.CsproDialogThreeLevelBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntensiveTeachDialog extends BottomSheetDialog {

    private CsproDialogThreeLevelBinding binding;
    private TextView titleView;
    private RecyclerView recyclerView;
    private ChapterBean chapter;
    private List<TreeNode> itemList;
    /**
     * May be null; every forward below checks it first and drops the event when it is unset.
     */
    ItemClickListener listener;
    /**
     * Bridges the knowledge row buttons to ItemClickListener: the questions button goes to
     * onQuestionsClicked, and the material button goes to onKnowledgeClicked. A click on the
     * knowledge row itself goes to onMaterialClicked instead.
     */
    private KnowledgeActionListener clickListener=new KnowledgeActionListener() {
        @Override
        public void onQuestionsClicked(KnowledgeListBean knowledgeListBean) {
            if(listener!=null){
                listener.onQuestionsClicked(knowledgeListBean);
            }
        }

        @Override
        public void onMaterialClicked(KnowledgeListBean knowledgeListBean) {
            if(listener!=null){
                listener.onKnowledgeClicked(knowledgeListBean);
            }
        }
    };

    /**
     * Builds a new delegate wired to clickListener, so button taps in every knowledge row reach
     * this dialog's listener.
     */
    private KnowledgeItemDelegate createKnowledgeDelegate(){
        KnowledgeItemDelegate delegate=new KnowledgeItemDelegate();
        delegate.setListener(clickListener);
        return delegate;
    }

    private TreeAdapter adapter;
    /**
     * Last node clicked in the tree; setKnowledgeList adds children to this node, so it must only
     * be called after a click has set it.
     */
    private TreeNode selectedItem;

    public ItemClickListener getListener() {
        return listener;
    }

    public IntensiveTeachDialog(@NonNull Context context, ChapterBean chapterBean) {
        super(context, R.style.bottom_dialog);
        this.chapter = chapterBean;
    }

    /**
     * Three quarters of the screen height: with heightPixels 2400, 2400 - 2400/4 = 1800.
     */
    protected int getPeekHeight() {
        final Context context = getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int maxHeight = displayMetrics.heightPixels;
        maxHeight = maxHeight - maxHeight / 4;
        return maxHeight;
    }

    /**
     * adapter is only assigned in onCreate when the chapter is non-null, so call this only after
     * the dialog has been created with a chapter.
     */
    public void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CsproDialogThreeLevelBinding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);
        // Sizes the window to match the parent in both directions, so the bottom sheet lays out
        // against the full screen and not against wrap-content bounds.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        titleView = binding.tvChapterName;
        recyclerView = binding.recyclerView;
        View topLine = binding.ivTopLine;
        topLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 20 dp in pixels, used as the extra touch margin on all four sides of the small top line
        // that dismisses the dialog.
        int p = DensityUtils.dpToPx(20);
        StatusBarUtils.expandTouchArea(topLine, p, p, p, p);

        if (chapter != null) {
            titleView.setText(chapter.getName());
            itemList = buildItems(chapter);
             adapter=new TreeAdapter(itemList,
                            Arrays.asList(new SectionItemDelegate(),
                            createKnowledgeDelegate()
                    )) {
                // Root nodes get type 0 and all others get type 1. These values match
                // SectionItemDelegate.getItemType and KnowledgeItemDelegate.getItemType, which is
                // how TreeAdapter picks a delegate.
                @Override
                public int getItemViewType(int position) {
                    if (displayNodes.get(position).isRoot()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            };
            adapter.setOnNodeClickListener(new TreeAdapter.OnNodeClickListener() {
                    @Override
                    public boolean onNodeClick(TreeNode item, RecyclerView.ViewHolder viewHolder) {
                        // Recorded before any branch, so setKnowledgeList later targets this exact
                        // node.
                        selectedItem=item;
                        if(viewHolder instanceof SectionItemDelegate.SectionViewHolder){
                            // A section whose knowledge points are not loaded yet asks the listener to load them
                            if(!item.isLoaded()&&(item.getChildren()==null||item.getChildren().size()==0)){
                                if(listener!=null){
                                    listener.onSectionClicked((SectionBean) item.getContent());
                                    // Returns true only when a load request was handed to the
                                    // listener; every other path returns false.
                                    return true;
                                }
                            }
                        }else if(viewHolder instanceof KnowledgeItemDelegate.KnowledgeViewHolder){
                            if(listener!=null){
                                listener.onMaterialClicked((KnowledgeListBean) item.getContent());
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onNodeToggle(boolean expand, RecyclerView.ViewHolder viewHolder) {

                    }
                });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // The peek height is set on the content view's parent, the sheet container, so the
            // sheet opens at three quarters of the screen height.
            BottomSheetBehavior
                    .from((View) contentView.getParent())
                    .setPeekHeight(getPeekHeight());
        }
    }

    /**
     * Attaches loaded knowledge points under selectedItem. Each item gets its sibling index and
     * count for the row margins in KnowledgeItemDelegate; for 3 items that is indices 0, 1, 2 with
     * size 3. The node is then toggled open and the adapter is refreshed from the root list. A
     * null or empty list instead marks the node as a leaf, which SectionItemDelegate draws greyed
     * out with no expand icon.
     */
    public void setKnowledgeList(List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean> list,long objId){
        if(list!=null&&list.size()>0){
            int size=list.size();
            for(int i=0;i<size;i++){
                CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeListBean=list.get(i);
                knowledgeListBean.setBrotherIndex(i);
                knowledgeListBean.setBrotherSize(size);
                TreeNode knowledgeNode=new TreeNode(knowledgeListBean);
                selectedItem.addChild(knowledgeNode);
            }
            selectedItem.toggle();
            adapter.refresh(itemList);
        }else{
            selectedItem.markAsLeaf();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns each section into a root node. Any knowledge points already present in a section
     * become its children, with parent links and sibling index and size set. A section with no
     * knowledge points gets no children, so a later click on it asks the listener to load them.
     * chapterBean.getList() must be non-null.
     */
    private List<TreeNode> buildItems(ChapterBean chapterBean) {
        List<TreeNode> sectionList = new ArrayList<>();
        for (ChapterBean.SectionBean sectionBean : chapterBean.getList()) {
            TreeNode sectionNode = new TreeNode<>(sectionBean);
            if(sectionBean.getKnowledgeListBeans()!=null&&sectionBean.getKnowledgeListBeans().size()>0){
                int size=sectionBean.getKnowledgeListBeans().size();
                for(int i=0;i<size;i++){
                    KnowledgeListBean knowledgeListBean=sectionBean.getKnowledgeListBeans().get(i);
                    knowledgeListBean.setBrotherIndex(i);
                    knowledgeListBean.setBrotherSize(size);
                    TreeNode knowledgeNode=new TreeNode<>(knowledgeListBean);
                    knowledgeNode.setParent(sectionNode);
                    sectionNode.addChild(knowledgeNode);
                }
            }
            sectionList.add(sectionNode);
        }
        return sectionList;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks out of the dialog: section load requests, knowledge row clicks and the two row
     * buttons.
     */
    interface ItemClickListener{

        void onSectionClicked(SectionBean sectionBean);

        void onKnowledgeClicked(KnowledgeListBean knowledgeListBean);

        void onMaterialClicked(KnowledgeListBean knowledgeListBean);

        void onQuestionsClicked(KnowledgeListBean knowledgeListBean);
    }

}
