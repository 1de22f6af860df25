/*
 * Base report screen. It inflates a content layout that subclasses can replace, binds the title
 * bar, tips, total count and a five-column answer-card grid backed by HomeworkCardItemAdapter, and
 * wires card clicks to an answer-card listener. Subclasses customise it through
 * getContentLayoutId, handleBottomLayout, bindView and getTipsStringResourceId. setData fills the
 * grid and the question count, and setTips builds the tip text with the suffix and percentage
 * coloured in the theme colour.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkCardItemAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.widgets.SpaceItemDecoration;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

public class CSProNewBaseReportLayout extends RelativeLayout {

    protected TextView mTitleTv;
    protected ImageView mBackIv;
    protected View mTitleBar;

    private ConstraintLayout mTopLayout;
    private ConstraintLayout mMiddleLayout;

    protected TextView mTvTips;

    protected TextView mTvTotalCount;

    protected RecyclerView mRecyclerView;
    protected TextView mTvMore;
    protected HomeworkCardItemAdapter mCardAdapter;

    protected ConstraintLayout mBottomLayout;

    /**
     * Stored by setData even when the question list is null.
     */
    private String mReportText;

    protected OnAnswerCardItemClickListener mOnAnswerCardItemClickListener;
    protected OnReportClickListener mOnItemClickListener;
    /**
     * Number of rows that the five-column card grid needs, found by rounding up.
     */
    private int paperCardRows;

    public CSProNewBaseReportLayout(Context context) {
        this(context, null);
    }

    public CSProNewBaseReportLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProNewBaseReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside the constructor, so subclass overrides called from it run before
        // the subclass's own field initializers.
        initViews();
    }

    protected void initViews() {
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls that follow can find them.
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);
        mBottomLayout = findViewById(R.id.bottom_layout);

        // Runs after mBottomLayout is looked up; bindView must come before initCardView, which
        // uses mRecyclerView and mTvMore.
        handleBottomLayout();
        bindView(this);
        initCardView();
    }

    protected void handleBottomLayout() {
    }

    protected void bindView(View view) {

        mTvTips = view.findViewById(R.id.tv_tips);

        mTopLayout = view.findViewById(R.id.top_layout);

        mTvTotalCount = view.findViewById(R.id.tv_total_count);

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mMiddleLayout = view.findViewById(R.id.middle_layout);

        mTitleTv = view.findViewById(R.id.title_tv);
        mBackIv = view.findViewById(R.id.back_iv);
        mTitleBar = view.findViewById(R.id.title_bar);
        mTvMore = view.findViewById(R.id.tv_more);

    }

    private void initCardView() {
        // The five columns match the divisor used for paperCardRows in setData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mCardAdapter = new HomeworkCardItemAdapter(getContext());
        mCardAdapter.setOnItemClickListener((parent, v, position, id) -> {
            // The listener field is read when a card is clicked, so
            // setOnAnswerCardItemClickListener must be called before cards can be tapped.
            mOnAnswerCardItemClickListener.onItemClick(position);
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 20), 0));
        mRecyclerView.setAdapter(mCardAdapter);

        mTvMore.setOnClickListener(v -> {
            mTvMore.setVisibility(GONE);
            // Switching to WRAP_CONTENT lifts the grid's height limit so that every row shows;
            // requestLayout is needed because editing the params field alone does not trigger a
            // new layout pass.
            mRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.requestLayout();

        });
    }

    public void setData(ArrayList<QuestionInfo> questionInfos, String reportText) {
        this.mReportText = reportText;
        // A null list leaves the adapter, the count text and paperCardRows unchanged.
        if (questionInfos == null) {
            return;
        }
        mCardAdapter.setData(questionInfos);
        mCardAdapter.notifyDataSetChanged();
        mTvTotalCount.setText("共" + questionInfos.size() + "道题");

        int size = questionInfos.size();
        // Example: 12 questions give 12 / 5 + 1 = 3 rows, 10 give exactly 2, and 0 give 0.
        if (size % 5 != 0) {
            paperCardRows = size / 5 + 1;
        } else {
            paperCardRows = size / 5;
        }

    }


    public interface OnReportClickListener {
        void onItemClick(int type);

        void onRedo();
    }

    public interface OnAnswerCardItemClickListener {
        void onItemClick(int position);
    }

    public OnReportClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnReportClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnAnswerCardItemClickListener(OnAnswerCardItemClickListener mOnAnswerCardItemClickListener) {
        this.mOnAnswerCardItemClickListener = mOnAnswerCardItemClickListener;
    }


    protected int getTipsStringResourceId() {
        return R.string.cspro_rereview_paper_and_report_tips;
    }

    /**
     * 设置状态栏，并让标题栏下移状态栏的高度
     */
    public void setStatusBarColor(Activity activity) {
        StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT);
        int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        // The cast requires the title bar's parent to be a RelativeLayout; the top margin is set
        // on the existing params object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBar.getLayoutParams();
        lp.topMargin = statusBarHeight;
    }

    protected void setTips(String tips) {
        mTvTips.setText(tips);
    }

    protected void setTips(String tipsSuffix, int rate, int stringResourceId) {
        // A negative rate clears the tips instead of formatting them.
        if (rate >= 0) {
            String rateText = rate + "%";
            // The string resource is formatted with the suffix and, for example, rate 85 as "85%".
            String fullText = getContext().getString(stringResourceId, tipsSuffix, rateText);
            SpannableString str = new SpannableString(fullText);
            // Both spans cover the first occurrence of each value in the formatted text.
            int suffixStartPosition = fullText.indexOf(tipsSuffix);
            int rateTextStartPosition = fullText.indexOf(rateText);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end also takes the theme
            // colour.
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color)), suffixStartPosition, suffixStartPosition + tipsSuffix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color)), rateTextStartPosition, rateTextStartPosition + rateText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvTips.setText(str);
        } else {
            mTvTips.setText("");
        }

    }

    /**
     * Subclasses override this to inflate a different layout; bindView expects the same view IDs
     * in it.
     */
    protected int getContentLayoutId() {
        return R.layout.cspro_widget_new_base_report;
    }

}
