/*
 * Drives the answer-card dialog for live interactive questions, controlled by the presenter
 * through the view contract. onQuestionStart resets state and shows either the first option
 * buttons of a choice question or a subjective text box with a 300-character counter. Submitting
 * posts an InteractiveOpenEvent on the EventBus and locks input. showAnswerResult later reveals
 * the correct answer: for subjective questions it lists the user's own answer and the answers
 * gathered by onUserAnswer, and for choice questions it shows per-option counts from the map given
 * earlier to setOptionCounts. Rank data arrives as JSON from the presenter and is parsed in
 * showRank.
 */
package com.zaltenex.edu.module.answercard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.edu.feature.answercard.adapter.AnswerRankAdapter;
import com.zaltenex.edu.interactive.event.InteractiveOpenEvent;
import com.zaltenex.edu.module.answercard.model.AnswerRankItem;
import com.zaltenex.edu.module.answercard.model.AnswerRanks;
import com.zaltenex.edu.module.answercard.model.UserAnswer;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.utils.ToastUtils;
import com.zaltenex.interactive.InteractiveOption;
import com.zaltenex.interactive.InteractiveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.live.base.model.Orientation;

/**
 * Desc: 答题卡
 */
public class AnswerCardDialog extends FineDialog implements
        AnswerCardContract.View,
        TextWatcher,
        View.OnClickListener {

    private static final String TAG = "AnswerCardDialog";

    private AnswerCardContract.Presenter presenter;

    private View rootView;
    private Context context;

    private TextView titleView;
    private Button submitButton;

    private View dialogView;

    private ImageView closeView; //关闭

    // 主观题
    private View subjectAnswerView;//主观题整体
    private TextView subjectTitleView;//答案的title
    private EditText questionEdit;//我的答案编辑区域
    private TextView editCountView;//字数统计

    // 主观题我的答案、老师正确答案显示view
    private TextView rightAnswerView;
    private View rightAnswerScrollView;
    private LinearLayout answerContent;

    // 选择题
    private View selectQuestionView;//答题区域
    private TextView selectTitleView;//正确答案
    private List<Button> optionButtons = new ArrayList<>();
    /**
     * Display form of the user's own answer: the raw text for subjective questions, or the
     * selected option texts joined by spaces for choice questions. showAnswerResult compares it
     * with the correct answer and shows it.
     */
    private String userAnswer = "";

    // 选择题排名
    private View rankLayout;//排名区域
    private TextView rankingView;//无排名提示
    private View myRankItem;
    private RecyclerView rankRecycler;
    private AnswerRankAdapter answerAdapter;
    private TextView rankTitleView;

    private TextView rankView;//名次
    private TextView nameView;//名字
    private TextView totalCountView;//总相应次数
    private TextView rightCountView;//正确相应次数

    // 选择题统计
    private TextView statTitleView;//统计title
    private TextView statView;//统计详细数据

    /**
     * Per-option selection counts, keyed by the option value stored in each button's tag. It is
     * null until setOptionCounts is called, and resetState sets it back to null for every new
     * question.
     */
    private Map<String, String> optionCounts;
    /**
     * Other users' subjective answers, added by onUserAnswer and cleared by resetState;
     * showOtherAnswers renders the non-empty ones.
     */
    private List<UserAnswer> userAnswers = new ArrayList<>();

    /**
     * Index i here pairs with buttonIds[i] in the constructor, so button i gets this option's
     * value as its tag and this option's text as its label.
     */
    private InteractiveOption[] options = new InteractiveOption[]{
            InteractiveOption.A,
            InteractiveOption.B,
            InteractiveOption.C,
            InteractiveOption.D,
            InteractiveOption.E,
            InteractiveOption.F,
    };

    /**
     * Set by showAnswerResult; onUserAnswer uses it to choose between appending one answer view
     * and building the whole result.
     */
    private boolean answered; // 是否已公布答案

    /**
     * Kept so the choice-question branch of showAnswerResult can show the rank list again after it
     * has hidden it.
     */
    private boolean rankVisible;//排名是否可见

    private long questionId; //问题id
    private InteractiveInfo questionType; //问题类型

    public AnswerCardDialog(Context context, GroupSession groupSession) {
        super(context);
        this.context = context;

        // With ADJUST_NOTHING the window is neither resized nor panned when the soft keyboard
        // opens for the subjective answer box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initDefAttributes();
        initWindowStyle();
        initWindowLayout();
        setDimEnabled(false);
        setOutsideCancelable(false);
        setCancelable(false);
        setGroup(groupSession);
        setPriority(10000);

        setContentView(R.layout.lc_dlg_new_answercard);

        // The same dialog is laid out as a bottom sheet in portrait and as a right-side panel in
        // landscape, via adjustLayout.
        setOnOrientationChangedListener(new OnOrientationChangedListener() {
            @Override
            public void onOrientationChanged(FineDialog fineDialog, Orientation orientation) {
                adjustLayout(orientation);
            }
        });

        rootView = findViewById(R.id.rootView);
        dialogView = findViewById(R.id.dialogView);
        dialogView.setOnClickListener(this);

        titleView = findViewById(R.id.lc_dlg_saq_msg);

        submitButton = findViewById(R.id.lc_dialog_saq_submit);
        submitButton.setOnClickListener(this);

        closeView = findViewById(R.id.lc_close_iv);
        closeView.setOnClickListener(this);

        // 答案
        subjectAnswerView = findViewById(R.id.lc_p_subject_answer_view);
        questionEdit = findViewById(R.id.lc_dlg_question_edit);
        editCountView = findViewById(R.id.lc_dlg_edit_count_tv);

        subjectTitleView = findViewById(R.id.lc_dlg_subject_title_tv);
        rightAnswerView = findViewById(R.id.lc_p_right_answer_tv);
        rightAnswerScrollView = findViewById(R.id.lc_p_right_answer_scroll_view);//正确答案滚动区域
        answerContent = findViewById(R.id.lc_p_subject_answer_content_layout);//答案区域


        selectQuestionView = findViewById(R.id.lc_dlg_select_question_view);
        selectTitleView = findViewById(R.id.lc_dlg_select_title_tv);

        rankLayout = findViewById(R.id.lc_p_rank_layout);//排名区域
        rankingView = findViewById(R.id.lc_p_ranking_tv);//无排名提示区域
        myRankItem = findViewById(R.id.lc_p_my_rank_item);
        rankRecycler = findViewById(R.id.lc_p_rank_recyclerview);//排名列表
        rankTitleView = findViewById(R.id.lc_p_rank_title_tv);

        myRankItem.setBackgroundColor(0xFFF5F7FB); // 设置我的排名背景
        myRankItem.setPadding(DensityUtils.dpToPx(context, 12), 0, 0, 0);

        rankView = findViewById(R.id.rankTv);
        nameView = findViewById(R.id.nameTv);
        totalCountView = findViewById(R.id.totalCountTv);
        rightCountView = findViewById(R.id.rightCountTv);

        statTitleView = findViewById(R.id.lc_dlg_stat_title_tv);
        statView = findViewById(R.id.lc_dlg_stat_tv);

        rankView.setTextColor(context.getResources().getColor(R.color.lc_text_color2));
        nameView.setTextColor(context.getResources().getColor(R.color.lc_text_color2));
        totalCountView.setTextColor(context.getResources().getColor(R.color.lc_text_color2));
        rightCountView.setTextColor(context.getResources().getColor(R.color.lc_text_color2));

        // Must stay in the same order and length as options; the loop below reads both arrays by
        // the same index.
        int[] buttonIds = {
                R.id.lc_dialog_saq_a_layout,
                R.id.lc_dialog_saq_b_layout,
                R.id.lc_dialog_saq_c_layout,
                R.id.lc_dialog_saq_d_layout,
                R.id.lc_dialog_saq_e_layout,
                R.id.lc_dialog_saq_f_layout
        };
        // Fixed at six because buttonIds and options each hold six entries. The tag must be a
        // String, because submitAnswer casts it to one.
        for (int i = 0; i < 6; i++) {
            Button button = findViewById(buttonIds[i]);
            button.setTag(options[i].value());
            button.setText(options[i].text());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Options toggle on and off, so several can be selected at once. Submit is
                    // enabled only while at least one option button is selected.
                    view.setSelected(!view.isSelected());

                    boolean enable = false;
                    for (Button optionButton : optionButtons) {
                        if (optionButton.isSelected()) {
                            enable = true;
                            break;
                        }
                    }
                    submitButton.setEnabled(enable);
                }
            });
            optionButtons.add(button);
        }

        setupRankList();

        getWindow().setWindowAnimations(R.style.RighInRighOutAnim);
    }

    /**
     * Portrait gives a full-width, dimmed sheet that an outside tap can close, with a 253dp answer
     * box and no window animation. Landscape gives a 375dp panel on the right, not dimmed and not
     * closable by an outside tap, with a 172dp answer box and the slide animation.
     */
    private void adjustLayout(Orientation orientation) {
        if (orientation == Orientation.Portrait) {
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            setSize(LayoutMetrics.landscapeHeight, LayoutMetrics.longSide);
            setDimEnabled(true);
            setOutsideCancelable(true);

            questionEdit.getLayoutParams().height = DensityUtils.dpToPx(context, 253);

            getWindow().setWindowAnimations(0);
        } else {
            setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            setSize(DensityUtils.dpToPx(context, 375), LayoutMetrics.landscapeHeight);
            setDimEnabled(false);
            setOutsideCancelable(false);

            questionEdit.getLayoutParams().height = DensityUtils.dpToPx(context, 172);

            getWindow().setWindowAnimations(R.style.RighInRighOutAnim);
        }

        // The root view's params are cast to RelativeLayout.LayoutParams, so its parent in the
        // layout has to be a RelativeLayout.
        if (rootView != null) {
            RelativeLayout.LayoutParams dialogLayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            if (orientation == Orientation.Portrait) {
                dialogLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                dialogLayoutParams.height = LayoutMetrics.portraitBottomHeight;
                dialogView.getLayoutParams().height = LayoutMetrics.longSide;
            } else {
                dialogLayoutParams.width = DensityUtils.dpToPx(context, 375);
                dialogLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

                dialogView.getLayoutParams().height = LayoutMetrics.landscapeHeight;
            }
            rootView.setLayoutParams(dialogLayoutParams);
        }
    }

    /**
     * Builds two forms of the answer. The wire form goes into the event, and the display form goes
     * into userAnswer. For a choice question with the first and third options selected, the event
     * gets their tags joined by "|", and userAnswer gets their texts joined by a space.
     */
    private void submitAnswer() {
        String answer;
        if (questionType == InteractiveInfo.SUBJECTIVE_QUESTION) {
            answer = questionEdit.getText().toString();
            userAnswer = answer;
        } else {
            List<String> tags = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (Button button : optionButtons) {
                if (button.isSelected()) {
                    tags.add((String) button.getTag());
                    texts.add((String) button.getText());
                }
            }
            answer = TextUtils.join("|", tags); // 多选，以|分隔
            userAnswer = TextUtils.join(" ", texts);
        }
        // An empty answer posts nothing and leaves input unlocked; the user only sees a toast and
        // can try again.
        if (!TextUtils.isEmpty(answer)) {
            de.greenrobot.event.EventBus.getDefault().post(new InteractiveOpenEvent(questionId, questionType, answer));
            disableAnswering();
            submitButton.setText("已提交，等待老师公布答案..");
        } else {
            Toast.makeText(getContext(), "请填写答案后提交", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Locks both kinds of input. The option buttons are disabled whatever the question type.
     */
    private void disableAnswering() {
        if (questionType == InteractiveInfo.SUBJECTIVE_QUESTION) {
            questionEdit.setEnabled(false);
            questionEdit.setFocusableInTouchMode(false);
            // Removing the watcher stops the counter and submit-button updates. setQuestion adds
            // it back for the next subjective question.
            questionEdit.removeTextChangedListener(this);
        }
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
        for (Button button : optionButtons) {
            button.setEnabled(false);
        }
    }

    private void setupRankList() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rankRecycler.setLayoutManager(lm);
        answerAdapter = new AnswerRankAdapter();
        rankRecycler.setAdapter(answerAdapter);
    }

    /**
     * 重设初始状态
     */
    private void resetState() {
        userAnswer = "";
        answered = false;
        userAnswers.clear();

        rankLayout.setVisibility(View.GONE); //排名区域
        rankingView.setVisibility(View.GONE);//无排名提示

        statTitleView.setVisibility(View.GONE);
        statView.setVisibility(View.GONE);

        rankTitleView.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        submitButton.setText("提交");

        selectTitleView.setText("请选择正确答案");
        subjectTitleView.setText("请填写主观题答案");

        // clear() empties the same map object that was passed to setOptionCounts before the field
        // drops its reference to it.
        if (optionCounts != null) {
            optionCounts.clear();
            optionCounts = null;
        }
    }

    /**
     * 显示其它答题用户的答案，包括自己的答案
     */
    private void showOtherAnswers() {
        // Blank answers are skipped, so they never get a divider or an entry.
        for (UserAnswer userAnswer : userAnswers) {
            if (StringUtils2.isEmpty(userAnswer.answer)) {
                continue;
            }

            addAnswerView(userAnswer);
        }
    }

    /**
     * 显示答题卡
     */
    @Override
    public void showView() {
        this.show();
    }

    /**
     * Stores the id and type that submitAnswer puts into its event, then switches the dialog
     * between the choice layout and the subjective layout.
     */
    public void setQuestion(long questionId, InteractiveInfo questionType) {
        this.questionId = questionId;
        this.questionType = questionType;
        resetState();

        if (questionType != InteractiveInfo.SUBJECTIVE_QUESTION) {
            titleView.setText("选择题");
            subjectAnswerView.setVisibility(View.GONE);
            selectQuestionView.setVisibility(View.VISIBLE);

            // value() is used as the number of option buttons to show. For example, a value of 4
            // shows the first four buttons and hides the last two. Every button is also deselected
            // and enabled again.
            int value = questionType.value();
            int index = 0;
            for (Button button : optionButtons) {
                button.setVisibility(index < value ? View.VISIBLE : View.GONE);
                button.setSelected(false);
                button.setEnabled(true);
                index++;
            }
        } else {
            titleView.setText("主观题");
            subjectAnswerView.setVisibility(View.VISIBLE);
            questionEdit.setVisibility(View.VISIBLE);
            editCountView.setVisibility(View.VISIBLE);
            selectQuestionView.setVisibility(View.GONE);
            rightAnswerScrollView.setVisibility(View.GONE);
            // Drops answer views left over from a previous subjective question.
            answerContent.removeAllViews();

            // 重置输入
            questionEdit.setText("");
            editCountView.setText("0/300");
            questionEdit.setEnabled(true);
            questionEdit.setFocusableInTouchMode(true);
            // Pairs with the removal in disableAnswering, so counter and submit updates run only
            // while answering is open.
            questionEdit.addTextChangedListener(this);
            questionEdit.requestFocus();
        }
    }

    /**
     * 显示答题排名列表
     *
     * @param visible 排名可见性
     */
    @Override
    public void showRank(boolean visible) {
        // Rank data is read as JSON from the presenter and parsed on every call. A null bean or a
        // null list falls through to the no-rank hint, the same as visible being false.
        this.rankVisible = visible;
        AnswerRanks answerRankBean = new Gson().fromJson(presenter.getPageTitle(), AnswerRanks.class);
        if (visible && answerRankBean != null && answerRankBean.questionCardRankLists != null) {
            rankLayout.setVisibility(View.VISIBLE); //显示排行区域
            rankingView.setVisibility(View.GONE);//隐藏无排名提示
            // 只展示前10条数据
            if (answerRankBean.questionCardRankLists.size() > 10) {
                answerRankBean.questionCardRankLists = answerRankBean.questionCardRankLists.subList(0, 10);
            }
            answerAdapter.setData(answerRankBean.questionCardRankLists);
            nameView.setText("我");
            // An index of zero or less means the user has no rank, so dashes are shown in place of
            // the numbers.
            if (answerRankBean.userRank != null && answerRankBean.userRank.index > 0) {
                rankView.setText(answerRankBean.userRank.index + "");
                // Total responses are computed here as wrong plus right, e.g. 3 wrong and 5 right
                // show 8.
                totalCountView.setText(String.valueOf(answerRankBean.userRank.wrongCount + answerRankBean.userRank.rightCount));
                rightCountView.setText(answerRankBean.userRank.rightCount + "");
            } else {
                rankView.setText("-");
                totalCountView.setText("-");
                rightCountView.setText("-");
            }
        } else {
            rankLayout.setVisibility(View.GONE); //隐藏排行区域
            rankingView.setVisibility(View.VISIBLE);//显示无排名提示
        }
    }

    /**
     * 显示答题结果
     *
     * @param questionId 互动题id
     * @param type       互动题类型
     */
    @Override
    public void showAnswerResult(long questionId, InteractiveInfo type, String answer) {
        // Called when the teacher publishes the answer. It also runs from onUserAnswer, with an
        // empty answer, for a subjective question. Either way it hides submit and sets answered.
        answered = true;
        submitButton.setVisibility(View.GONE);

        if (type == InteractiveInfo.SUBJECTIVE_QUESTION) {
            subjectTitleView.setText("正确答案");
            rightAnswerScrollView.setVisibility(View.VISIBLE);
            questionEdit.setVisibility(View.GONE);
            editCountView.setVisibility(View.GONE);

            rightAnswerView.setText(answer);

            // An empty correct answer hides the answer text and the "correct answer" heading.
            if (!StringUtils2.isEmpty(answer)) {
                rightAnswerView.setVisibility(View.VISIBLE);
                subjectTitleView.setVisibility(View.VISIBLE);
            } else {
                rightAnswerView.setVisibility(View.GONE);
                subjectTitleView.setVisibility(View.GONE);
            }

            // 主观题，显示自己的答案，和其他人的答案
            if (answerContent.getChildCount() > 0) {
                answerContent.removeAllViews();
            }
            // 自己的答案
            if (!StringUtils2.isEmpty(userAnswer)) {
                answerContent.addView(createAnswerTextView("我的答案", userAnswer, 0xFF010B16));
            }
            // 其他人的答案
            showOtherAnswers();
            // 不显示没有答案的区域
            if (answerContent.getChildCount() <= 0) {
                answerContent.setVisibility(View.GONE);
            } else {
                answerContent.setVisibility(View.VISIBLE);
            }
        } else {
            statTitleView.setVisibility(View.VISIBLE);
            statView.setVisibility(View.VISIBLE);

            // The rank area is hidden here and then shown again at the end only if rank was last
            // made visible.
            rankLayout.setVisibility(View.GONE); //隐藏排行区域
            rankingView.setVisibility(View.VISIBLE);//显示无排名提示
            rankTitleView.setVisibility(View.VISIBLE);

            // 选择题显示每个选项的选择次数，并选中正确选项
            String rightSep = "";
            if (!StringUtils2.isEmpty(answer)) {
                for (int i = 0, len = answer.length(); i < len; i++) {
                    rightSep += answer.substring(i, i + 1) + " ";
                }
            }

            selectTitleView.setText("正确答案：" + rightSep);
            String answerStr = "你的答案：" + (StringUtils2.isEmpty(userAnswer) ? "您未作答" : userAnswer);

            String statStr = "";

            for (Button button : optionButtons) {
                String text = button.getText().toString();
                // A button shows as selected when its text appears anywhere in the answer string,
                // which marks the correct options.
                if (answer.indexOf(text) != -1) {
                    button.setSelected(true);
                } else {
                    button.setSelected(false);
                }

                // Only visible options are counted. An option with no entry in optionCounts, or
                // with optionCounts still null, shows 0.
                if (button.getVisibility() == View.VISIBLE) {
                    statStr += (text + "选项共选择" + (optionCounts != null && optionCounts.get(button.getTag()) != null
                            ? optionCounts.get(button.getTag()) : "0") + "次，");
                }
            }

            // Removes the trailing full-width comma left by the last option.
            statStr = !StringUtils2.isEmpty(statStr) ? statStr.substring(0, statStr.length() - 1) : statStr;

            SpannableStringBuilder ssb = new SpannableStringBuilder(answerStr + "\n" + statStr);
            int fColor = 0xFF010B16;
            // The trimmed correct answer must exactly match userAnswer for the dark colour. For
            // example, correct "AC" with options labelled "A" and "C" chosen gives "A C" on both
            // sides, so it stays dark. Any other choice, or no answer at all, turns the line red.
            if (!rightSep.trim().equals(userAnswer)) {
                fColor = 0xFFFF3700;
            }
            ForegroundColorSpan fcs = new ForegroundColorSpan(fColor);
            // Only the "your answer" line is coloured; the statistics line after the newline keeps
            // its default colour.
            ssb.setSpan(fcs, 0, answerStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statView.setText(ssb);

            if (rankVisible) {
                showRank(true);
            }
        }
    }

    /**
     * Makes a bold title line followed by the answer text on the next line. A null title becomes
     * empty, so the bold span covers nothing.
     */
    private TextView createAnswerTextView(String title, String text, int color) {
        if (title == null) {
            title = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(title + "\n" + text);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = new TextView(getContext());
        tv.setText(ssb);
        tv.setLineSpacing(2f, 1.2f);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Every answer after the first child gets a 1dp grey divider above it, with 8dp margins on
     * both sides.
     */
    private void addAnswerView(UserAnswer userAnswer) {
        if (answerContent.getChildCount() > 0) {
            int strokeWidth = DensityUtils.dpToPx(getContext(), 1);
            int padding = DensityUtils.dpToPx(getContext(), 8);
            View view = new View(getContext());
            view.setBackgroundColor(0xFFE6E7EB);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, strokeWidth);
            layoutParams.topMargin = padding;
            layoutParams.bottomMargin = padding;
            view.setLayoutParams(layoutParams);
            answerContent.addView(view);
        }

        answerContent.addView(createAnswerTextView(userAnswer.nickname + "的答案", userAnswer.answer, 0xFF82839F));
        answerContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOptionCounts(Map<String, String> optionCounts) {
        // Must arrive before showAnswerResult for the counts to appear; setQuestion's reset clears
        // it again.
        this.optionCounts = optionCounts;
    }


    @Override
    public void setPresenter(AnswerCardContract.Presenter presenter) {
        // Links both ways. The presenter's event handlers then call back into this dialog until
        // destroy detaches it.
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /**
     * Orientation is handled by the listener registered in the constructor, so this contract hook
     * does nothing.
     */
    @Override
    public void setOrientation(Orientation orientation) {

    }

    @Override
    public void setChatMode(ChatMode chatMode) {

    }

    @Override
    public void setInputMessage(String inputContent) {

    }

    @Override
    public void onQuestionStart(long questionId, InteractiveInfo questionType) {
        // Resets for the new question before showing, so the dialog never appears with the
        // previous question's state.
        setQuestion(questionId, questionType);
        showView();
    }

    @Override
    public void onAnswerClosed(long questionId) {
        // Locks input before dismissing, so submitting is already disabled if the dialog is shown
        // again.
        disableAnswering();
        dismiss();
    }

    @Override
    public void onUserAnswer(long userId, long questionId, String nickname, String answer) {
        // Stored before anything is drawn, so the full rebuild below already includes this answer.
        UserAnswer userAnswer = new UserAnswer(userId, questionId, nickname, answer);
        userAnswers.add(userAnswer);
        if (answered) {
            addAnswerView(userAnswer);
        } else {
            // If results are not yet on screen, the first incoming answer shows the subjective
            // result view with an empty correct answer. That also sets answered, so later answers
            // are appended one by one.
            showAnswerResult(userId, InteractiveInfo.SUBJECTIVE_QUESTION, "");
        }
    }

    @Override
    public void destroy() {
        // Detaching clears the presenter's reference to this dialog, so later events no longer
        // reach it.
        super.destroy();
        presenter.detachView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // 提交
        if (vId == R.id.lc_dialog_saq_submit) {
            submitAnswer();
        }
        // 关闭
        else if (vId == R.id.lc_close_iv || vId == R.id.dialogView) {
            // A tap on the dialog body container closes the dialog just as the close icon does.
            dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editCountView != null) {
            String input = questionEdit.getText().toString();
            int editLength = input.length();
            // Only the counter display is capped at 300/300, and a toast is shown; this method
            // does not shorten the text.
            if (editLength > 300) {
                ToastUtils.show(context, "字数超过最大限制", Toast.LENGTH_SHORT);
                editCountView.setText("300/300");
            } else {
                editCountView.setText(editLength + "/300");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit depends on trimmed text, so whitespace alone keeps it disabled. The isEnabled
        // check stops this from enabling submit after answering is locked.
        if (submitButton != null && questionEdit.isEnabled()) {
            submitButton.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
