/*
 * A table-of-contents panel that shows a book title above a tree of chapter and section nodes and
 * recolours its header when the skin changes. showCatalogue is the entry point. It picks the
 * title, preferring the book name held by the note manager over the one passed in, and hands the
 * node list and a position to the catalogue recycler view. initDemoData builds a small fixed
 * two-chapter tree with a logging click listener and sends it through the same showCatalogue path.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.binding.LayoutCatalegueBinding;
import com.lorlanex.android.ebook.chapter.BaseChapterNode;
import com.lorlanex.android.ebook.chapter.ChapterNode;
import com.lorlanex.android.ebook.chapter.OnNodeClickListener;
import com.lorlanex.android.ebook.chapter.SectionNode;
import com.lorlanex.android.ebook.note.EbookNoteManager;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.skin.SkinAttrApplier;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.util.SkinAttrs;

import java.util.ArrayList;
import java.util.List;

public class EBookCatalogueLayout extends ConstraintLayout implements SkinAttrApplier {

    private LayoutCatalegueBinding binding;

    public EBookCatalogueLayout(Context context) {
        this(context, null);
    }

    public EBookCatalogueLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookCatalogueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching and then added, so every view reached through binding lives
        // inside this layout.
        binding = LayoutCatalegueBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    private void initDemoData() {
        final OnNodeClickListener onItemClickListener = new OnNodeClickListener() {
            @Override
            public boolean onNodeClick(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable BaseNode baseNode, int position) {
                if (baseNode instanceof BaseChapterNode) {
                    BaseChapterNode node = (BaseChapterNode) baseNode;
                    EBookLog.info(this, "CatalogueLayout onItemClickListener  " + position + " baseNode=" + node.getNodeName());
                }
                return false;
            }

        };
        // Each chapter gets its own one-element section list, and the chapters go into allData in
        // order, so the first chapter heads the tree.
        List<BaseNode> allData = new ArrayList<>();
        List<BaseNode> firstSections = new ArrayList<>();
        final List<BaseNode> secondSections = new ArrayList<>();
        firstSections.add(new SectionNode("第一节", 2, null, onItemClickListener));
        secondSections.add(new SectionNode("第一节", 4, null, onItemClickListener));

        ChapterNode firstNode = new ChapterNode("第一章", 1, firstSections, onItemClickListener);
        ChapterNode secondNode = new ChapterNode("\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0\u7b2c2\u7ae0", 1, secondSections,
                onItemClickListener);

        allData.add(firstNode);
        allData.add(secondNode);
        // Position 0 goes unchanged to the recycler view's setData.
        showCatalogue("测试书籍", allData, 0);

    }

    public void showCatalogue(String bookName, List<BaseNode> nodeList, int position) {
        // The passed bookName is kept only when there is no current extra, or when its book name
        // is null or empty (TextUtils.isEmpty treats both alike). Otherwise the stored name wins:
        // passing "Draft" while the manager holds "Novel" shows "Novel".
        if (EbookNoteManager.getInstance().getCurrentExtra() != null && !TextUtils.isEmpty(EbookNoteManager.getInstance().getCurrentExtra().getBookName())) {
            bookName = EbookNoteManager.getInstance().getCurrentExtra().getBookName();
        }
        binding.tvBookName.setText(bookName);
        // nodeList and position go straight to the recycler view; nothing here checks them for
        // null or range.
        binding.catalogueRecyclerView.setData(nodeList, position);
    }

    @Override
    public void applySkinAttrs(@NonNull SkinManager skinManager, int skinType, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> rawAttrs) {
        EBookLog.info(this, "keepon handle skinIndex " + skinType);
        // The top bar's background and words follow the skin; skinType itself is only logged.
        binding.layoutTop.setSkinBackgroundColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg));
        binding.tvBookName.setTextColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_common_title_text_color));
    }
}
