/*
 * Shows the result of one course entry evaluation. onCreate reads the answer id, evaluation type,
 * goods id and today-study flag from the intent, attaches an EvaluateReportPresenterImpl and asks
 * it for the report. The presenter answers through showEvaluateReport or showError. The evaluation
 * type picks one of three cards and decides how the conclusion string is parsed: a plain
 * suggestion object, a study-style object turned into segmented bars, or a subject result drawn as
 * a radar chart. Load errors and parse failures both hide every card and show the status view's
 * error display, and tapping that view retries the same request.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velrono.data.server.cspro.entity.CSProEvaluateReportBasicSubjectResult;
import com.velrono.data.server.cspro.entity.CSProEvaluateReportBean;
import com.velrono.data.server.cspro.entity.CSProEvaluateReportStudyStyleBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.presenter.EvaluateReportContract;
import com.zaltenex.newclass.cspro.presenter.EvaluateReportPresenterImpl;
import com.zaltenex.newclass.cspro.widget.CSProSegmentedBarLayout;
import com.zaltenex.newclass.cspro.widget.radarview.RadarData;
import com.zaltenex.newclass.cspro.widget.radarview.RadarView;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:课程入学测试评测报告页面
 */
public class CSProEvaluateReportActivity extends AppBaseActivity implements EvaluateReportContract.EvaluateReportView {

    /**
     * View references bound once in initViews. The three CardViews are the mutually exclusive
     * result cards that updateCardVisibility switches between.
     */
    private ImageView ivClose;
    private TextView tvBasicSuggestionLabel;
    private TextView tvBasicSuggestion;
    private TextView tvStudyStyleSuggestionLabel;
    private TextView tvStudyStyleSuggestion;
    private TextView tvBasicSubjectSuggestion;
    private RadarView radarView;
    private CardView layoutBasic;
    private CardView layoutStudyStyle;
    private CardView layoutBasicSubject;
    private LoadingDataStatusView loadingStatusView;
    private LinearLayout segmentedContainer;
    /**
     * Bottom buttons of the three cards. All of them route to onViewClicked, which tells them
     * apart by view id.
     */
    private View basicNextTestButton;
    private View studyStyleNextTestButton;
    private View basicSubjectNextTestButton;

    /**
     * evaluateType chooses both the request sent by loadReport and the card and parser used for
     * the reply. goodsId is passed on whenever the evaluation center is opened.
     */
    private CSProEvaluateType evaluateType;
    private String userAnswerId;
    EvaluateReportPresenterImpl presenter;

    private int goodsId;
    /**
     * True when launched from the today-study flow. It decides what the subject card's button does
     * and which text that card gets first.
     */
    private boolean fromTodayStudy;

    /**
     * Makes the status bar transparent with dark mode off.
     */
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_evaluate_report);
        Intent intent = getIntent();
        if (intent != null) {
            // These extra keys must match the ones written by start().
            userAnswerId = intent.getStringExtra("intent_cspro_evaluate_useranswerid");
            evaluateType = (CSProEvaluateType) intent.getSerializableExtra("intent_cspro_evaluate_type");
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            fromTodayStudy = intent.getBooleanExtra("intent_from_cspro_today_study", false);
        }
        initViews();
        initStatusBar();
        // Falls back to TYPE_BASIC when the extra is absent or the intent is null. This must run
        // before loadReport, which dereferences evaluateType.
        evaluateType = (evaluateType == null ? CSProEvaluateType.TYPE_BASIC : evaluateType);
        presenter = new EvaluateReportPresenterImpl();
        // The presenter is attached before the first load so it has a view to answer. onDestroy
        // detaches it again.
        presenter.onAttach(this);
        loadReport();
        // The status view is only shown after an error or an empty reply. Tapping it hides it and
        // repeats the same request.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStatusView.hide();
                loadReport();
            }
        });
    }

    /**
     * Sends the account token, the type's numeric code and the answer id. The reply arrives
     * through showEvaluateReport or showError.
     */
    private void loadReport() {
        if (presenter != null) {
            presenter.loadEvaluateReport(AccountHelper.getToken(), evaluateType.getType(), userAnswerId);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with onAttach in onCreate. It is skipped only if onCreate never created the
        // presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    private void initViews() {
        ivClose = findViewById(R.id.iv_close);
        tvBasicSuggestionLabel = findViewById(R.id.tv_basic_suggestion_label);
        tvBasicSuggestion = findViewById(R.id.tv_basic_suggestion);
        tvStudyStyleSuggestionLabel = findViewById(R.id.tv_study_style_suggestion_label);
        tvStudyStyleSuggestion = findViewById(R.id.tv_study_style_suggestion);
        tvBasicSubjectSuggestion = findViewById(R.id.tv_basic_subject_suggestion);
        radarView = findViewById(R.id.radarView);
        layoutBasic = findViewById(R.id.layout_basic);
        layoutStudyStyle = findViewById(R.id.layout_study_style);
        layoutBasicSubject = findViewById(R.id.layout_basic_subject);
        loadingStatusView = findViewById(R.id.layout_loading_status_view);
        segmentedContainer = findViewById(R.id.ll_segmentedview_container);
        basicNextTestButton = findViewById(R.id.btn_basic_next_test_);
        studyStyleNextTestButton = findViewById(R.id.btn_study_style_next_test);
        basicSubjectNextTestButton = findViewById(R.id.btn_basic_subject_next_test);
        basicNextTestButton.setOnClickListener(this::onViewClicked);
        studyStyleNextTestButton.setOnClickListener(this::onViewClicked);
        basicSubjectNextTestButton.setOnClickListener(this::onViewClicked);
        ivClose.setOnClickListener(this::onViewClicked);
    }

    /**
     * The basic and study-style buttons open the evaluation center for goodsId. The subject button
     * posts ON_JUMP_TO_CSPRO_TODAY_STUDY on the EventBus when launched from today's study, and
     * otherwise opens the center. Every handled id finishes this screen.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_basic_next_test_ || viewId == R.id.btn_study_style_next_test) {
            CSProEvaluateCenterActivity.start(this, goodsId);
            finish();
        } else if (viewId == R.id.btn_basic_subject_next_test) {
            if (fromTodayStudy) {
                EventData e = new EventData(EventType.ON_JUMP_TO_CSPRO_TODAY_STUDY);
                de.greenrobot.event.EventBus.getDefault().post(e);
            } else {
                CSProEvaluateCenterActivity.start(this, goodsId);
            }
            finish();
        } else if (viewId == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void showError(Throwable t) {
        showErrorState();
        Logger.error(this, "获取入学评测报告数据失败", t);
    }

    /**
     * Used when the presenter delivers a null report: all three cards are hidden and the status
     * view shows the empty message.
     */
    public void showEmptyState() {
        layoutBasic.setVisibility(View.GONE);
        layoutBasicSubject.setVisibility(View.GONE);
        layoutStudyStyle.setVisibility(View.GONE);
        loadingStatusView.showEmptyView("暂无内容~");
    }

    public void showErrorState() {
        layoutBasic.setVisibility(View.GONE);
        layoutBasicSubject.setVisibility(View.GONE);
        layoutStudyStyle.setVisibility(View.GONE);
        loadingStatusView.showErrorView();
    }

    @Override
    public void showEvaluateReport(CSProEvaluateReportBean report) {
        // A null report shows the empty state. Otherwise the matching card is made visible before
        // parsing, so a parse failure in any branch can still replace it with the error state.
        if (report == null) {
            showEmptyState();
        } else {
            String conclusion = report.getConclusion();
            updateCardVisibility(evaluateType);
            if (CSProEvaluateType.TYPE_STUDY_STYLE == evaluateType) {
                showStudyStyleData(conclusion);
            } else if (CSProEvaluateType.TYPE_BASIC_SUBJCET == evaluateType) {
                showBasicSubjectData(conclusion);
            } else if (CSProEvaluateType.TYPE_BASIC == evaluateType || CSProEvaluateType.TYPE_STUDY_PREFERENCE == evaluateType) {
                // 格式为 {"suggestion":"..."}
                try {
                    // A conclusion that is not valid JSON, or that lacks a string "suggestion",
                    // throws JSONException. That leaves the error state in place of the card shown
                    // just above.
                    JSONObject jsonObject = new JSONObject(conclusion);
                    String s = jsonObject.getString("suggestion");
                    tvBasicSuggestion.setText(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorState();
                }
            }
        }
    }

    /**
     * Shows exactly one card for the type and hides the status view. TYPE_BASIC and
     * TYPE_STUDY_PREFERENCE share the basic card, and any other type leaves visibility as it was.
     */
    private void updateCardVisibility(CSProEvaluateType type) {
        if (CSProEvaluateType.TYPE_BASIC == type || CSProEvaluateType.TYPE_STUDY_PREFERENCE == type) {
            // 基础测试、学习偏好
            layoutBasic.setVisibility(View.VISIBLE);
            layoutBasicSubject.setVisibility(View.GONE);
            layoutStudyStyle.setVisibility(View.GONE);
            loadingStatusView.setVisibility(View.GONE);
        } else if (CSProEvaluateType.TYPE_STUDY_STYLE == type) {
            // 学习风格
            layoutBasic.setVisibility(View.GONE);
            layoutBasicSubject.setVisibility(View.GONE);
            layoutStudyStyle.setVisibility(View.VISIBLE);
            loadingStatusView.setVisibility(View.GONE);
        } else if (CSProEvaluateType.TYPE_BASIC_SUBJCET == type) {
            // 基础科目
            layoutBasic.setVisibility(View.GONE);
            layoutBasicSubject.setVisibility(View.VISIBLE);
            layoutStudyStyle.setVisibility(View.GONE);
            loadingStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示学习风格数据
     */
    private void showStudyStyleData(String json) {
        // Expects an object with a "suggestion" string and a "styles" array. Each object entry in
        // the array becomes one left/right bar, and non-object entries are skipped.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s = jsonObject.getString("suggestion");
            tvStudyStyleSuggestion.setText(s);
            JSONArray jsonArray = jsonObject.getJSONArray("styles");
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                Object object = jsonArray.get(i);
                if (object instanceof JSONObject) {
                    JSONObject data = (JSONObject) object;
                    // Keys are taken in the order keys() yields them. The first becomes the left
                    // label and each later key overwrites the right label, so an entry is read as
                    // a pair. Example: {"A":3,"B":7} gives left A=3 and right B=7.
                    Iterator<String> keys = data.keys();
                    int index = 0;
                    CSProEvaluateReportStudyStyleBean bean = new CSProEvaluateReportStudyStyleBean();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object numberObj = data.get(key);
                        // Only Integer values are kept. Any other value, such as a decimal number
                        // or a string, is stored as 0 under the same key.
                        if (numberObj != null && numberObj instanceof Integer) {
                            int value = (int) numberObj;
                            if (index == 0) {
                                bean.setLeftLabelAndValue(key, value);
                            } else {
                                bean.setRightLableAndValue(key, value);
                            }
                        } else {
                            if (index == 0) {
                                bean.setLeftLabelAndValue(key, 0);
                            } else {
                                bean.setRightLableAndValue(key, 0);
                            }
                        }
                        index++;
                    }
                    // A style whose two values are both 0 gets no bar. Each remaining bar is a new
                    // layout with 23dp top padding, appended to segmentedContainer in array order.
                    if (bean.getLeftValue() != 0 || bean.getRightValue() != 0) {
                        CSProSegmentedBarLayout segmentedBarLayout = new CSProSegmentedBarLayout(this);
                        int marginTop = DensityUtils.dp2px(23);
                        segmentedBarLayout.setPadding(0, marginTop, 0, 0);
                        segmentedBarLayout.setSegmentBarData(bean);
                        segmentedContainer.addView(segmentedBarLayout);
                    }
                }
            }
        } catch (JSONException e) {
            // Bad JSON or a missing "suggestion" or "styles" ends here with all cards hidden and
            // the error display shown.
            showErrorState();
            Logger.error(this, "CSProEvaluateReportActivity setStudyStyleData JSONException:", e);
        }
    }

    /**
     * 显示基础科目数据
     */
    private void showBasicSubjectData(String json) {
        if (fromTodayStudy) {
            tvBasicSubjectSuggestion.setText("开始学习");
        } else {
            tvBasicSubjectSuggestion.setText("继续进行其他测试");
        }
        CSProEvaluateReportBasicSubjectResult result;
        try {
            // Gson maps the conclusion onto the result class and returns null for empty input. Any
            // exception from here on, including one from a null result or a null suggestion, is
            // caught below and shows the error state.
            result = new com.google.gson.Gson().fromJson(json, CSProEvaluateReportBasicSubjectResult.class);
            String suggestion = result.getSuggestion();
            String name = result.getName();
            // With no name in the result, the account's mobile number is used as the text to
            // highlight.
            if (TextUtils.isEmpty(name)) {
                name = AccountHelper.getMobile();
            }
            // Only the first occurrence is coloured. Example: for the suggestion "Hi Li, well
            // done" and the name "Li", indexOf gives 3 and the span covers [3,5), exactly the two
            // characters of the name.
            if (!TextUtils.isEmpty(name) && suggestion.contains(name)) {
                // 将相同的标蓝
                int startIndex = suggestion.indexOf(name);
                SpannableString spannableString = new SpannableString(suggestion);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF24A0FF);
                spannableString.setSpan(colorSpan, startIndex, startIndex + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBasicSubjectSuggestion.setText(spannableString);
            } else {
                tvBasicSubjectSuggestion.setText(suggestion);
            }
            List<CSProEvaluateReportBasicSubjectResult.ScoresBean> scores = result.getScores();
            // The radar is only configured when at least one score exists. A null or empty list
            // leaves the chart untouched.
            if (scores != null && scores.size() > 0) {
                // Five alternating colours are passed to setLayerColor, and the chart scale is
                // capped at 10.
                Integer[] colorsArr = {0xFFF2F2FA, 0xFFFFFFFF, 0xFFF2F2FA, 0xFFFFFFFF, 0xFFF2F2FA};
                ArrayList<Integer> colors = new ArrayList<>();
                Collections.addAll(colors, colorsArr);
                radarView.setMaxValue(10);
                radarView.setLayerColor(colors);
                List<String> texts = new ArrayList<>();
                List<Float> values = new ArrayList<>();
                // Scores are read in list order, so each category label stays at the same index as
                // its value. Each int score becomes a float.
                for (CSProEvaluateReportBasicSubjectResult.ScoresBean child : scores) {
                    String categoryName = child.getCategoryName();
                    int score = child.getScore();
                    texts.add(categoryName);
                    values.add((float) score);
                }
                radarView.setVertexText(texts);
                // One data set with a 1dp outline and vertex dots. parseColor reads the fill's
                // eight-digit form as alpha first, so the fill is translucent.
                RadarData data = new RadarData(values, Color.parseColor("#95a7ff"), Color.parseColor("#335d78ff"));
                data.setLineWidth(DensityUtils.dp2px(1));
                data.setSmallCircleEnable(true);
                radarView.addData(data);
            }
        } catch (Exception e) {
            showErrorState();
            Logger.error(this, "CSProEvaluateReportActivity setBasicSubjectData Exception ", e);
        }
    }

    /**
     * Writes the extras that onCreate reads back; userId is stored under the answer-id key. A null
     * evaluateType becomes TYPE_BASIC once the activity starts.
     */
    public static void start(Context context, int goodsId, String userId, CSProEvaluateType evaluateType, boolean fromTodayStudy) {
        Intent starter = new Intent(context, CSProEvaluateReportActivity.class);
        starter.putExtra("intent_cspro_evaluate_useranswerid", userId);
        starter.putExtra("intent_cspro_evaluate_type", evaluateType);
        starter.putExtra("intent_goods_id", goodsId);
        starter.putExtra("intent_from_cspro_today_study", fromTodayStudy);
        context.startActivity(starter);
    }
}
