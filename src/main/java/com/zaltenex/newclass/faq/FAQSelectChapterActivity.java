/*
 * Lets the user pick one chapter from a tree loaded for a tech id, then posts that chapter on the
 * EventBus and closes. onCreate wires the views and asks FaqSelectPresenter for the chapter list,
 * and the presenter reports back through callback. A delivered list is linked into parent and
 * child chapters by buildChapterTree, wrapped in TreeNode objects by buildChapterItem, and shown
 * by a new TreeAdapter. Clicks on check rows update selectedCheckBox and selectedItem, which
 * submitSelection later reads when the confirm text is tapped.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQChapter;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.presenter.FaqSelectPresenter;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.ChapterCheckBinder;
import com.zaltenex.newclass.faq.ui.tree.ChapterGroupBinder;
import com.zaltenex.newclass.faq.ui.tree.ChapterLeafBinder;
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FAQSelectChapterActivity extends AppBaseActivity {
    /**
     * Read from the "tech_id" extra in onCreate, falling back to 0 when absent, and passed as-is
     * to the chapter request.
     */
    int techId;

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    private TextView confirmTextView;

    private FaqSelectPresenter presenter;
    private TreeAdapter chapterAdapter;

    /**
     * These hold the row clicked last. selectedItem is null once that row is unchecked, and is what
     * submitSelection checks and sends.
     */
    private CheckBox selectedCheckBox;
    private TreeNode<FAQChapter> selectedItem;

    /**
     * Receives every presenter result: the loading calls drive statusView, errors show its error
     * view, and a list goes to showChapters.
     */
    private FaqSelectPresenter.ChapterCallback callback = new FaqSelectPresenter.ChapterCallback() {
        @Override
        public void onGetChapterList(List<FAQChapter> list) {
            showChapters(list);
        }

        @Override
        public void onErrorMessage(String desc) {
            ToastUtil.showMessage(FAQSelectChapterActivity.this, desc);
            statusView.showErrorView();
        }

        @Override
        public void onNoData() {
            ToastUtil.showMessage(FAQSelectChapterActivity.this, "没有相应的章节信息");
            // The finish is posted 1000 ms later through the RecyclerView's handler, so the toast
            // appears before the screen closes.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        @Override
        public void showLoadingDialog() {
            statusView.showLoadingProgressBarView();
        }

        @Override
        public void dismissLoadingDialog() {
            statusView.hide();
        }

        @Override
        public void onError(Throwable e) {
            statusView.showErrorView();
        }
    };

    /**
     * Each call builds a fresh adapter over the root chapters and replaces whatever adapter the
     * RecyclerView held, which also drops the old click listener.
     */
    private void showChapters(List<FAQChapter> list) {
        List<FAQChapter> chapters = buildChapterTree(list);
        List<TreeNode> chapterItems = new ArrayList<>();
        for (FAQChapter chapter : chapters) {
            chapterItems.add(buildChapterItem(chapter));
        }
        chapterAdapter = new TreeAdapter(chapterItems, Arrays.asList(new AdapterItem[]{
                new ChapterGroupBinder(), new ChapterLeafBinder(), new ChapterCheckBinder()}));
        chapterAdapter.setOnNodeClickListener(new TreeAdapter.OnNodeClickListener() {
            @Override
            public boolean onNodeClick(TreeNode e, RecyclerView.ViewHolder holder) {
                // Check rows flip their own box and uncheck the previously clicked box when it
                // differs. For example, clicking A checks A and selects A, clicking B unchecks A
                // and selects B, and clicking B again unchecks it, so selectedItem becomes null
                // while selectedCheckBox still points at B.
                if (holder instanceof ChapterCheckBinder.CheckViewHolder) {
                    ChapterCheckBinder.CheckViewHolder checkBinderHolder = (ChapterCheckBinder.CheckViewHolder) holder;
                    checkBinderHolder.checkBox.setChecked(!checkBinderHolder.checkBox.isChecked());
                    if (selectedCheckBox != null && selectedCheckBox != checkBinderHolder.checkBox) {
                        selectedCheckBox.setChecked(false);
                    }
                    selectedCheckBox = checkBinderHolder.checkBox;
                    selectedItem = checkBinderHolder.checkBox.isChecked() ? e : null;
                } else {
                    // For other rows, this passes the opposite of the node's current expanded
                    // state to onNodeToggle, which here only swaps the arrow icon.
                    onNodeToggle(!e.isExpanded(), holder);
                }
                return false;
            }

            @Override
            public void onNodeToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // Stays null for holders that are neither group nor leaf, in which case no icon is
                // changed.
                ImageView iconView = null;
                if (holder instanceof ChapterGroupBinder.GroupViewHolder) {
                    iconView = ((ChapterGroupBinder.GroupViewHolder) holder).getIconView();
                } else if (holder instanceof ChapterLeafBinder.LeafViewHolder) {
                    iconView = ((ChapterLeafBinder.LeafViewHolder) holder).getIconView();
                }
                if (iconView != null) {
                    if (isExpand) {
                        iconView.setImageResource(R.mipmap.icon_faq_chapter_expand);
                    } else {
                        iconView.setImageResource(R.mipmap.icon_faq_chapter_shrink);
                    }
                }
            }
        });
        recyclerView.setAdapter(chapterAdapter);
    }

    /**
     * Indexes chapters by id, then walks the list in its original order. Chapters with parent_id
     * <= 0 become roots, and the rest are appended to their parent's childList, which is created
     * on first use. Chapters whose parent id is not in the list are dropped entirely. For example,
     * 1 (parent 0), 2 (parent 1) and 3 (parent 9) yield roots [1] with 1.childList = [2], and 3 is
     * lost. The FAQChapter objects themselves are mutated. With a duplicate id, the later chapter
     * wins the map slot.
     */
    private List<FAQChapter> buildChapterTree(List<FAQChapter> list) {
        Map<Integer, FAQChapter> chapterMap = new HashMap<>(list.size());
        for (FAQChapter chapter : list) {
            chapterMap.put(chapter.id, chapter);
        }
        List<FAQChapter> chapters = new ArrayList<>();
        for (FAQChapter chapter : list) {
            int parentId = chapter.parent_id;
            if (parentId <= 0) {
                chapters.add(chapter);
            } else {
                FAQChapter parentChapter = chapterMap.get(parentId);
                if (parentChapter != null) {
                    if (parentChapter.childList == null) {
                        parentChapter.childList = new ArrayList<>();
                    }
                    parentChapter.childList.add(chapter);
                }
            }
        }
        return chapters;
    }

    /**
     * Nothing is sent while no row is checked. Otherwise the chapter inside the selected node goes
     * out under "select_chapter" with the ON_FAQ_SELECT_CHAPTER type, and only then does the
     * screen finish.
     */
    private void submitSelection() {
        if (selectedItem == null) {
            ToastUtil.showMessage(this, "请先选择相应的章节");
            return;
        }
        EventData evt = new EventData(EventType.ON_FAQ_SELECT_CHAPTER);
        evt.put("select_chapter", selectedItem.getContent());
        de.greenrobot.event.EventBus.getDefault().post(evt);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chapter);
        techId = getIntent().getIntExtra("tech_id", 0);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);
        confirmTextView = findViewById(R.id.tv_confirm);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("选择章节");
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        // The layout manager must be set before showChapters attaches the adapter, or the
        // RecyclerView cannot lay out any rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The callback is registered before the request starts so that no presenter result arrives
        // without a receiver. The request uses the base class's mCompositeSubscription.
        presenter = new FaqSelectPresenter();
        presenter.setChapterCallback(callback);
        presenter.getChapterList(mCompositeSubscription, techId);
    }

    /**
     * Puts the id under "tech_id", the same key onCreate reads.
     */
    public static void start(Context context, int techId) {
        Intent intent = new Intent(context, FAQSelectChapterActivity.class);
        intent.putExtra("tech_id", techId);
        context.startActivity(intent);
    }

    /**
     * Recurses depth-first, so every descendant that buildChapterTree attached becomes a child
     * TreeNode in childList order.
     */
    private TreeNode<FAQChapter> buildChapterItem(FAQChapter chapter) {
        TreeNode<FAQChapter> item = new TreeNode<>(chapter);
        if (chapter.childList != null) {
            for (FAQChapter child : chapter.childList) {
                item.addChild(buildChapterItem(child));
            }
        }
        return item;
    }
}
