/*
 * Displays one row of a chapter and knowledge-point tree; render fills it for a given item, tree
 * level and expansion state. The type fixed at construction picks the text. Type 1 shows the name
 * with total and correct counts and hides both buttons. Type 2 shows the total count and labels
 * the buttons for analysis and redo. Any other value shows chapter or knowledge names. render
 * stores the item as the tag of mRlItem and keeps the position, and the icon and button click
 * handlers read both back to report them to the ChapterItemClickListener.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter.ChapterItemClickListener;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

public class ChapterTreeViewListItem extends RelativeLayout {

    private TextView mTvName;
    private TextView mTvQuestionCount;
    private View mTvLine;
    private ImageView mIvIcon;

    private TextView mAnswerBtn;
    private TextView mQuestionBtn ;
    /**
     * Row mode: 1 for answer results, 2 for redo, anything else for the plain chapter tree. Only
     * the int-taking constructor sets it.
     */
    private int mType = 0;

    private ChapterItemClickListener mChapterTreeViewItemClickListener;
    /**
     * Adapter position from the latest render, passed to every click callback.
     */
    private int mPosition;
    private RelativeLayout mRlItem;


    protected int getContentLayout() {

        return R.layout.item_treeview_chapter_view;
    }

    public void render(CSProChapterKnowledge knowledge, int level, boolean hasChildren, boolean expanded,
                       boolean isFilterQuestion, int clickPosition) {
        // A null item returns before anything is set, so the row keeps whatever the previous bind
        // showed.
        if (knowledge == null) {
            return;
        }
        mPosition = clickPosition;
        mRlItem.setTag(knowledge);
        if (mType == 1) {//答题
            mTvName.setText(knowledge.getName());
            mQuestionBtn.setVisibility(GONE);
            mAnswerBtn.setVisibility(GONE);
            mTvQuestionCount.setText("共" + knowledge.getQuestionCount() + "题，答对" + knowledge.getRightQuestionCount() + "题");
        } else if (mType == 2) {//重做
            mTvName.setText(knowledge.getName());
            mAnswerBtn.setText("解析");
            mQuestionBtn.setText("重做");
            mTvQuestionCount.setText("共" + knowledge.getQuestionCount() + "题");
        } else {
            // 章节
            if(level<=1){
                // Levels 0 and 1 show the chapter name; deeper levels show the knowledge-point
                // name.
                mTvName.setText(knowledge.getChapterName());
            } else {
                // 知识点
                mTvName.setText(knowledge.getKnowledgeName());
            }
            mTvQuestionCount.setText("共" + knowledge.getQuestionCount() + "题");
        }
        // Level 0 is a top heading: bold name, 15 dp top padding and no divider. Other levels use
        // normal weight, a divider and no top padding.
        if (level == 0) {
            mTvName.setTypeface(null, Typeface.BOLD);
            setPadding(0, DensityUtils.dp2px(15f), 0, 0);
            mTvLine.setVisibility(GONE);
        } else {
            mTvName.setTypeface(null, Typeface.NORMAL);
            mTvLine.setVisibility(VISIBLE);
            setPadding(0, DensityUtils.dp2px(0f), 0, 0);
        }
        // Only levels 0 and 1 make the icon visible. At level 2 or deeper it stays invisible even
        // when expanded, because the branches below only change its image or hide it.
        if(level<= 1) {
            mIvIcon.setVisibility(VISIBLE);
        } else {
            mIvIcon.setVisibility(INVISIBLE);
        }
        // Expanded shows an up arrow and collapsed-with-children a down arrow, with a separate
        // image for level 0. A leaf hides the icon, for example a level 1 row that is neither
        // expanded nor has children.
        if (expanded) {
            mIvIcon.setImageResource(level==0 ? R.mipmap.cspro_treeview_up_icon : R.mipmap.cspro_treeview_up1_icon);
        } else if (hasChildren) {
            mIvIcon.setImageResource(level==0 ? R.mipmap.cspro_treeview_down_icon : R.mipmap.cspro_treeview_down1_icon);
        } else {
            mIvIcon.setVisibility(INVISIBLE);
        }
    }

    public void setChapterTreeViewItemClickListener(ChapterItemClickListener listener) {
        this.mChapterTreeViewItemClickListener = listener;
    }


    public ChapterTreeViewListItem(Context context) {
        // The cast makes the call go to the AttributeSet constructor rather than the int-type one.
        this(context, (AttributeSet) null);
    }


    public ChapterTreeViewListItem(Context context,  int type) {
        this(context, (AttributeSet) null);
        // Set after the delegated constructor has inflated the views. It is read only in render,
        // so this order does not matter.
        mType = type;
    }

    public ChapterTreeViewListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterTreeViewListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater Inflater = LayoutInflater.from(context);
        View view = Inflater.inflate(getContentLayout(), this);
        mRlItem = view.findViewById(R.id.llyt_item);
        this.mTvName = view.findViewById(R.id.tv_name);
        this.mTvQuestionCount = view.findViewById(R.id.tv_question_count);
        this.mTvLine = view.findViewById(R.id.line_view);
        this.mIvIcon = view.findViewById(R.id.iv_icon);
        this.mIvIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChapterTreeViewItemClickListener != null) {
                    // Icon taps report only the stored position.
                    mChapterTreeViewItemClickListener.onItemClick(mPosition);
                }
            }
        });
        this.mAnswerBtn = view.findViewById(R.id.answer_btn);;
        this.mQuestionBtn = view.findViewById(R.id.question_btn);;
        this.mAnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the item render stored. This button reports true and the question
                // button below reports false, each with the stored position.
                CSProChapterKnowledge knowledge = (CSProChapterKnowledge) mRlItem.getTag();
                if(mChapterTreeViewItemClickListener != null) {
                    mChapterTreeViewItemClickListener.onItemToggled(knowledge, true, mPosition);
                }
            }
        });
        this.mQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSProChapterKnowledge knowledge = (CSProChapterKnowledge) mRlItem.getTag();
                if(mChapterTreeViewItemClickListener != null) {
                    mChapterTreeViewItemClickListener.onItemToggled(knowledge, false, mPosition);
                }
            }
        });
    }
}
