/*
 * Base layout for an exam report page: a tips line, right and wrong counts, and an answer-card
 * grid of question numbers. The constructor inflates the layout given by getContentLayoutId, binds
 * the shared views by id, and then runs the handleBottomLayout hook so subclasses can change the
 * layout and bottom area. setData fills the grid through the inner CardItemAdapter, and setTips
 * builds the colored tips sentence. Taps on "analyze all" go to OnReportClickListener with index
 * 0, and taps on a card cell go to OnAnswerCardItemClickListener with that cell's zero-based
 * position.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

public class CSProBaseReportLayout extends ConstraintLayout {
    protected TextView mTvTotalCount;//总共testCount道题
    protected TextView mTvRight;//答对 rightCount 道
    protected TextView mTvWrong;//答错 wrongCount 道
    protected RecyclerView mRecyclerView;//答题卡recyclerView
    protected OnReportClickListener mOnItemClickListener;
    protected OnAnswerCardItemClickListener mOnAnswerCardItemClickListener;
    protected ConstraintLayout mTopLayout;
    protected ConstraintLayout mMiddleLayout;
    protected ConstraintLayout mBottomLayout;

    public TitleBar mTitleBar;
    protected TextView mTvAnalyzeAll;//全部解析button
    protected String mReportText;

    protected TextView mTvTips;
    protected ImageView mIvRobot;
    protected ImageView mShadow;
    protected TextView mTvAnswerCardLabel;
    protected TextView mTv2;
    /**
     * 一行按照7来展示
     */
    public int answerCardColumn = 7;


    public CSProBaseReportLayout(Context context) {
        this(context, null);
    }

    public CSProBaseReportLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CSProBaseReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Default format resource for the tips line, which subclasses can override and pass to
     * setTips.
     */
    protected int getTipsStringResourceId() {
        return R.string.cspro_rereview_paper_and_report_tips;
    }

    /**
     * Called from the constructor, so overrides of getContentLayoutId and handleBottomLayout run
     * before subclass fields are initialized.
     */
    protected void initViews() {

        // Any layout returned here must contain every id bound below, since tv_analyze_all is
        // dereferenced right after binding.
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        mBottomLayout = findViewById(R.id.bottom_layout);
        bindView(this);
        handleBottomLayout();

        mTvAnalyzeAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // "Analyze all" is reported as index 0 through the same callback used for
                    // report items.
                    mOnItemClickListener.onItemClick(0);
                }
            }
        });
    }

    protected void handleBottomLayout() {

    }

    protected int getContentLayoutId() {
        return R.layout.cspro_widget_base_report;
    }

    private void bindView(View view) {
        mIvRobot = view.findViewById(R.id.iv_robot);
        mTvTips = view.findViewById(R.id.tv_tips);
        mShadow = view.findViewById(R.id.shadow);
        mTopLayout = view.findViewById(R.id.top_layout);
        mTvAnswerCardLabel = view.findViewById(R.id.tv_answer_card_label);
        mTv2 = view.findViewById(R.id.tv2);
        mTvTotalCount = view.findViewById(R.id.tv_total_count);
        mTvRight = view.findViewById(R.id.tv_right);
        mTvWrong = view.findViewById(R.id.tv_wrong);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mMiddleLayout = view.findViewById(R.id.middle_layout);
        mTvAnalyzeAll = view.findViewById(R.id.tv_analyze_all);
        mTitleBar = view.findViewById(R.id.title_bar);


    }

    public OnReportClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnReportClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnAnswerCardItemClickListener(OnAnswerCardItemClickListener onAnswerCardItemClickListener) {
        this.mOnAnswerCardItemClickListener = onAnswerCardItemClickListener;

    }

    /**
     * The report text is kept even when the list is null; a null list returns early and leaves any
     * earlier grid and count in place.
     */
    public void setData(ArrayList<QuestionInfo> questionInfoList, String reportText) {
        this.mReportText = reportText;
        if (questionInfoList == null) {
            return;
        }

        // A new layout manager and adapter are created on every call, replacing the previous grid.
        GridLayoutManager manager = new GridLayoutManager(getContext(), answerCardColumn);
        mRecyclerView.setLayoutManager(manager);

        CardItemAdapter adapter = new CardItemAdapter(getContext(), questionInfoList);
        mRecyclerView.setAdapter(adapter);
        // Only the total is written here; the right and wrong count views are not filled by this
        // method.
        mTvTotalCount.setText("共" + questionInfoList.size() + "道题");
        // Turning off nested scrolling lets the grid scroll with its parent instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * A negative accuracy clears the tips line; zero or more renders it, so 85 becomes "85%" and
     * is colored together with the report text.
     */
    protected void setTips(String reportText, int questionAccuracy, int tipsStringResId) {
        if (questionAccuracy >= 0) {
            String rate = questionAccuracy + "%";
            // The format resource must take the report text and the rate as its two arguments, so
            // both appear in the result and indexOf finds them.
            String tips = getContext().getString(tipsStringResId, reportText, rate);
            SpannableString spannableString = new SpannableString(tips);
            // indexOf marks only the first match, so if the report text also occurs earlier in the
            // format, that earlier occurrence is the one colored.
            int startIndex = tips.indexOf(reportText);
            int rateStartIndex = tips.indexOf(rate);
            ForegroundColorSpan textSpan = new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color));
            ForegroundColorSpan rateSpan = new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color));
            // EXCLUSIVE_INCLUSIVE extends each color to text later inserted at the span's end.
            spannableString.setSpan(textSpan, startIndex, startIndex + reportText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(rateSpan, rateStartIndex, rateStartIndex + rate.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvTips.setText(spannableString);
        } else {
            mTvTips.setText("");
        }
    }

    /**
     * 答题卡 index Adapter
     */
    protected class CardItemAdapter extends AbstractBaseRecycleViewAdapter<QuestionInfo> {
        public CardItemAdapter(Context context) {
            super(context);
        }

        public CardItemAdapter(Context context, ArrayList<QuestionInfo> dataSource) {
            super(context, dataSource);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.cspro_item_right_or_wrong, parent, false);

            return new AnswerResultItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (!(holder instanceof AnswerResultItemViewHolder)) {
                return;
            }
            AnswerResultItemViewHolder answerResultItemViewHolder = (AnswerResultItemViewHolder) holder;
            QuestionInfo questionInfo = getItem(position);
            // The position is stored on the row so the click handler can report it without asking
            // the adapter.
            answerResultItemViewHolder.itemView.setTag(position);
            // A null question is drawn with the wrong-answer style.
            if (questionInfo != null && questionInfo.isRightAnswer()) {
                //答对了
                answerResultItemViewHolder.mTvIndex.setTextColor(mContext.getResources().getColorStateList(R.color.selector_cspro_answer_right_color));
                answerResultItemViewHolder.mTvIndex.setBackgroundResource(R.drawable.selector_cspro_answer_right);
            } else {
                //答错了
                answerResultItemViewHolder.mTvIndex.setTextColor(mContext.getResources().getColorStateList(R.color.selector_cspro_answer_wrong_color));
                answerResultItemViewHolder.mTvIndex.setBackgroundResource(R.drawable.selector_cspro_answer_wrong);
            }
            // Cells are numbered from 1 for display, so position 0 shows "1", while clicks still
            // report the zero-based position.
            answerResultItemViewHolder.mTvIndex.setText("" + (position + 1));
        }

        /**
         * 题目卡item 选项 holder
         */
        public class AnswerResultItemViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvIndex;

            public AnswerResultItemViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvIndex = itemView.findViewById(R.id.tv_question_index);
                mTvIndex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A cell that has not been bound yet has no Integer tag, so its click is
                        // ignored.
                        if (itemView == null || !(itemView.getTag() instanceof Integer)) {
                            return;
                        }
                        // The listener is read at click time, so one set after setData still
                        // receives clicks.
                        if (mOnAnswerCardItemClickListener != null) {
                            mOnAnswerCardItemClickListener.onItemClick((Integer) itemView.getTag());
                        }
                    }
                });

            }
        }
    }

    //点击答题卡 index
    public interface OnAnswerCardItemClickListener {
        /**
         * index is the zero-based position of the tapped answer-card cell.
         */
        void onItemClick(int index);
    }

    //报告页点击事件
    public interface OnReportClickListener {
        /**
         * Receives 0 when the "analyze all" button is tapped.
         */
        void onItemClick(int index);

        /**
         * 重新考试
         */
        void onRedo();
    }
}
