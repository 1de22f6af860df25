/*
 * Homework report screen built on CSProBaseReportLayout. It supplies the content layout id and, in
 * initViews, hides the inherited top and analyze-all views, adds a toolbar of redo, show-analysis
 * and play-video actions to the bottom area, and colors the legend dots. setData fills the
 * inherited RecyclerView with an answer-card grid. Card taps and toolbar taps go to one
 * EventListener: the show-analysis button sends index 0, and a card sends its own position. The
 * toolbar setters check for null, so they do nothing while the toolbar views are unset.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkCardItemAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.utils.DensityUtil;
import com.zaltenex.newclass.widget.drawable.DotDrawable;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

public class CSProHomeworkReportLayout extends CSProBaseReportLayout {
    TextView mTvRedo;
    TextView mTvShowAnalyze;
    TextView mTvPlayVideo;

    private View mRightView;
    private View mWrongView;
    private View mUnansweredView;

    private EventListener mEventListener;

    public CSProHomeworkReportLayout(Context context) {
        super(context);
    }

    public CSProHomeworkReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSProHomeworkReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.cspro_widget_paragraph_report;
    }

    @Override
    protected void initViews() {
        // Runs the base setup first; the fields used below without a local lookup, such as
        // mTopLayout, mTvAnalyzeAll and mTitleBar, are inherited.
        super.initViews();
        mTopLayout.setVisibility(GONE);
        ConstraintLayout bottomLayout = findViewById(R.id.bottom_layout);
        mRightView = findViewById(R.id.v_right_view);
        mWrongView = findViewById(R.id.v_wrong_view);
        mUnansweredView = findViewById(R.id.v_unanswered_view);
        mTvAnalyzeAll.setVisibility(GONE);

        // The toolbar is inflated without a parent, so its root's XML layout params are dropped
        // and these are used instead.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cspro_layout_report_toolbar, null);
        bottomLayout.addView(rootView, layoutParams);
        // One listener serves all three toolbar buttons and dispatches by id; show-analysis passes
        // index 0, the same index a tap on the first answer card reports.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_redo) {
                    if (mEventListener != null) {
                        mEventListener.onRedo();
                    }
                } else if (id == R.id.tv_show_analyze) {
                    if (mEventListener != null) {
                        mEventListener.onShowAllAnalyze(0);
                    }
                } else if (id == R.id.tv_play_video) {
                    if (mEventListener != null) {
                        mEventListener.onPlayVideo();
                    }
                }
            }
        };
        mTvRedo = rootView.findViewById(R.id.tv_redo);
        mTvRedo.setOnClickListener(clickListener);
        mTvShowAnalyze = rootView.findViewById(R.id.tv_show_analyze);
        mTvShowAnalyze.setOnClickListener(clickListener);
        mTvPlayVideo = rootView.findViewById(R.id.tv_play_video);
        mTvPlayVideo.setOnClickListener(clickListener);

        mTitleBar.setLeftVisibility(INVISIBLE);

        // The radius is half the pixel size of 16dp; if the conversion yields 32px, the radius is
        // 16px, and an odd result loses its half pixel to integer division. Each legend dot then
        // gets a fixed color.
        int roundRadius = DensityUtil.dpToPx(16.0F) / 2;
        mRightView.setBackground(new DotDrawable(Color.parseColor("#4AC7AC"), roundRadius));
        mWrongView.setBackground(new DotDrawable(Color.parseColor("#EB5B5A"), roundRadius));
        mUnansweredView.setBackground(new DotDrawable(Color.parseColor("#EFF1F5"), roundRadius));
    }

    /**
     * The report text is stored even when data is null, but then no layout manager or adapter is
     * set and the title stays unchanged. The inherited answerCardColumn sets the grid width, and
     * each call builds a new adapter that replaces any earlier one. Nested scrolling is off so the
     * grid does not scroll on its own inside a scrolling parent.
     */
    public void setData(ArrayList<QuestionInfo> data, String reportText, String cardTitle) {
        mReportText = reportText;
        if (data == null) {
            return;
        }

        GridLayoutManager answerCardLayoutManager = new GridLayoutManager(getContext(), answerCardColumn);
        mRecyclerView.setLayoutManager(answerCardLayoutManager);
        HomeworkCardItemAdapter adapter = new HomeworkCardItemAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter reports the tapped card's position i, which becomes the analysis index.
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mEventListener != null) {
                    mEventListener.onShowAllAnalyze(i);
                }
            }
        });
        adapter.setData(data);
        adapter.notifyDataSetChanged();

        mTitleBar.setTitle(cardTitle);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * The value is treated as dp, converted to pixels and written into the play-video button's
     * existing params; the cast requires the toolbar's root to be a ConstraintLayout.
     */
    public void setPassAnalyzeRightMargin(int rightMargin) {
        if (mTvPlayVideo != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvPlayVideo.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dipToPx(getContext(), rightMargin);
        }
    }

    public void setRedoText(String redoText) {
        if (mTvRedo != null) {
            mTvRedo.setText(redoText);
        }
    }

    /**
     * True shows the play-video button; false hides it with GONE, so it takes no space in the
     * toolbar.
     */
    public void setShowPassAnalyze(boolean showPass) {
        if (mTvPlayVideo != null) {
            if (showPass) {
                mTvPlayVideo.setVisibility(VISIBLE);
            } else {
                mTvPlayVideo.setVisibility(GONE);
            }
        }
    }

    public interface EventListener {
        void onRedo();
        void onPlayVideo();
        void onShowAllAnalyze(int index);
    }
}
