/*
 * Shows a homework answer card as a popup: a grid of questions backed by HomeworkCardAdapter, a
 * legend of up to three icon and label pairs, a submit button and a checkbox. The constructors
 * pick the layout. By default it is a bottom card whose height follows the question count; in
 * horizontal mode it is a right-side panel half the screen wide that runs in immersive mode.
 * Callers load questions through setData or setHorizontalData and switch the adapter and legend
 * between answering and analysis with setIsAnalyzeView. Taps come back through
 * OnHomeworkSelectListener, and picking a grid cell also closes the window.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.zaltenex.newclass.studycenter.homework.adapter.HomeworkCardAdapter;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.widget.PopupDialog;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡
 */

public class HomeworkCardWindow extends PopupDialog {
    private static final String LOG_TAG = HomeworkCardWindow.class.getSimpleName();

    private View contentView;

    /* 是否显示横向答题卡片，默认false*/
    private boolean isHorizontal = false;
    /**
     * Holds the question list, the selected cell and the analysis flag; each change made here is
     * followed by notifyDataSetChanged so the grid redraws.
     */
    private HomeworkCardAdapter mAdapter;
    /**
     * The last listener passed to setOnDismissListener, also registered on the dialog itself.
     */
    private OnDismissListener mOnDismissListener;
    private OnHomeworkSelectListener onHomeworkSelectListener;
    private View mRootView;

    /**
     * Legend views whose images and texts setIsAnalyzeView rewrites; the third pair is visible
     * only in analysis mode.
     */
    private ImageView mIconOne;
    private ImageView mIconTwo;
    private ImageView mIconThree;
    private TextView mTextOne;
    private TextView mTextTwo;
    private TextView mTextThree;
    private TextView mSubmitView;

    /**
     * Clickable container around mCheckBox; a tap anywhere in it toggles the box, which then
     * reports onCheckChange.
     */
    private View mCheckBoxView;
    private CheckBox mCheckBox;

    public HomeworkCardWindow(Context context) {
        super(context);
        // The field is still null at this point, so no listener is registered yet.
        setOnDismissListener(mOnDismissListener);
        setupView(false);
    }

    /**
     * The flag is stored before setupView runs, because both setupView and onStart read it.
     */
    public HomeworkCardWindow(Context context, boolean isHorizontal) {
        super(context, R.style.common_dialog);
        this.isHorizontal = isHorizontal;
        setOnDismissListener(mOnDismissListener);
        setupView(this.isHorizontal);
    }

    /**
     * Turns the window into a full-height, fullscreen panel on the right with a transparent
     * background. Its width is half the screen, so on a 1080px-wide screen it is 540px.
     */
    private void initHorizontal() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
            window.setGravity(Gravity.RIGHT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenWidth(getContext()) / 2;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        // setupView looks up mSubmitView before calling this method, so the submit label is set
        // here in horizontal mode.
        if (mSubmitView != null){
            mSubmitView.setText("提交");
        }
    }

    /**
     * Sizes the bottom card for five cells per row. The grid part grows with the rows up to three,
     * and a taller base is added once there are more than three rows. Example: 12 questions give
     * 12/5 = 2 remainder 2, so 3 rows and 3*46 + 192 = 330dp. 17 questions give 4 rows, capped to
     * 3*46 + 222 = 360dp. 0 questions give 192dp.
     */
    private void setDataHeight(int count) {
        int verticalCount = 0;

        int yuN = count % 5;

        verticalCount = count / 5;

        if (yuN != 0) {
            verticalCount += 1;
        }

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = (verticalCount > 3 ? 3 : verticalCount) * DensityUtils.dip2px(getContext(), 46) +
                (verticalCount > 3 ? DensityUtils.dip2px(getContext(), 222) : DensityUtils.dip2px(getContext(), 192));
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the card, caches its views and wires every click and check listener. It then
     * applies either the horizontal window setup or the minimum vertical height, before any data
     * arrives.
     */
    private void setupView(boolean isHorizontal) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_homework_card, null);
        setContentView(contentView);

        mRootView = contentView.findViewById(R.id.root_view);
        GridView gridView = (GridView) contentView.findViewById(R.id.card_view);
        ImageView closeView = (ImageView) contentView.findViewById(R.id.close_btn);
        mIconOne = (ImageView) contentView.findViewById(R.id.icon_one);
        mIconTwo = (ImageView) contentView.findViewById(R.id.icon_two);
        mIconThree = (ImageView) contentView.findViewById(R.id.icon_three);
        mTextOne = (TextView) contentView.findViewById(R.id.text_one);
        mTextTwo = (TextView) contentView.findViewById(R.id.text_two);
        mTextThree = (TextView) contentView.findViewById(R.id.text_three);
        mSubmitView = (TextView) contentView.findViewById(R.id.submit_view);
        mCheckBoxView = contentView.findViewById(R.id.check_box_layout);
        mCheckBox = (CheckBox) contentView.findViewById(R.id.check_box);

        setAnimation(R.style.BottomDialogAnimation);

        if (isHorizontal) {
            initHorizontal();
        } else {
            // No data is loaded yet, so the card starts at its 192dp minimum; setData resizes it
            // later.
            setDataHeight(0);
        }

        mIconOne.setSelected(true);
        mAdapter = new HomeworkCardAdapter(getContext());
        gridView.setAdapter(mAdapter);
        // Grid taps go to itemClickListener, which selects the cell, notifies the listener and
        // dismisses.
        gridView.setOnItemClickListener(itemClickListener);
        closeView.setOnClickListener(v -> dismiss());
        mSubmitView.setOnClickListener(v -> {
            if (onHomeworkSelectListener != null) {
                onHomeworkSelectListener.onSubmitClick();
            }
        });

        // 选项按钮相关容器绑定监听器
        mCheckBoxView.setOnClickListener(v -> mCheckBox.toggle());
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onHomeworkSelectListener != null) {
                onHomeworkSelectListener.onCheckChange(isChecked);
            }
        });

        setCanceledOnTouchOutside(true);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCheckViewVisible(int visibleState){
        if (mCheckBoxView != null) {
            mCheckBoxView.setVisibility(visibleState);
        }
    }

    /**
     * 动态修改背景
     * @param resid
     */
    public void setBackgroundResource(int resid){
        if (mRootView != null) {
            mRootView.setBackgroundResource(resid);
        }
    }

    /**
     * Same as setData except that it leaves the card height alone, since the horizontal panel is
     * already full height. Submit is enabled only when at least one topic holds a user answer.
     */
    public void setHorizontalData(List<QuestionInfo> datas) {
        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();

        List<HomeworkAnswer> userAnswerList = getUserAnswers(datas);
        if (userAnswerList.size() == 0) {
            mSubmitView.setEnabled(false);
        } else {
            mSubmitView.setEnabled(true);
        }
    }

    /**
     * Loads the questions, enables submit only if any topic has a user answer, and resizes the
     * card by question count (not answer count). An empty list leaves submit disabled at the 192dp
     * minimum.
     */
    public void setData(List<QuestionInfo> datas) {
        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();

        List<HomeworkAnswer> userAnswerList = getUserAnswers(datas);
        if (userAnswerList.size() == 0) {
            mSubmitView.setEnabled(false);
        } else {
            mSubmitView.setEnabled(true);
        }
        setDataHeight(datas.size());
    }

    /**
     * @param isAnalyze 是否分析状态，true 分析，false 未分析
     */
    public void setIsAnalyzeView(boolean isAnalyze, int homeworkStatus){
        if (isAnalyze || homeworkStatus == 1) {
            mAdapter.setAnalyzeMode(true);
            mIconOne.setImageResource(R.drawable.checkbox_single_question1);
            mIconTwo.setImageResource(R.drawable.checkbox_single_question1);
            mTextOne.setText("答对");
            mTextTwo.setText("答错");
            mIconThree.setVisibility(View.VISIBLE);
            mTextThree.setVisibility(View.VISIBLE);

            if (isAnalyze) {
                mSubmitView.setVisibility(View.GONE);
            }

            mAdapter.setAnalyzeMode(true);
        } else {
            mAdapter.setAnalyzeMode(false);
            mIconOne.setImageResource(R.drawable.checkbox_single_question);
            mIconTwo.setImageResource(R.drawable.checkbox_single_question);
            mTextOne.setText("已答");
            mTextTwo.setText("未答");
            mIconThree.setVisibility(View.GONE);
            mTextThree.setVisibility(View.GONE);
            mSubmitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flattens the topics of all questions into one list, skipping null topics and topics without
     * a user answer. The result is used for its size to decide whether submit is enabled.
     */
    public List<HomeworkAnswer> getUserAnswers(List<QuestionInfo> homeworks) {
        List<HomeworkAnswer> answerList = new ArrayList<>(1);
        for (int i = 0; i < homeworks.size(); i++) {
            QuestionInfo questionInfo = homeworks.get(i);
            for (int j = 0; j < questionInfo.homework.topicList.size(); j++) {
                Homework.Topic topic = questionInfo.homework.topicList.get(j);
                if (topic != null && topic.userAnswer != null) {
                    answerList.add(topic.userAnswer);
                }
            }
        }
        return answerList;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
        super.setOnDismissListener(listener);
    }

    /**
     * Moves the highlight only; unlike a grid tap it neither calls the listener nor dismisses.
     */
    public void setSelectPosition(int position) {
        // 切换题目 重新设置item选中
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
    }

    public void setSubmitText(String text) {
        if (mSubmitView != null) {
            mSubmitView.setText(text);
        }
    }

    /**
     * Shows the dialog with the window attributes set by initHorizontal, without the full-width
     * resize that show(int) applies.
     */
    public void showRight() {
        super.show();
    }

    /**
     * Shows the card at the given gravity, then stretches the window to the inherited
     * mScreenWidth.
     */
    @Override
    public void show(int gravity) {
        super.show(gravity);
        // need after show
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = mScreenWidth;
        mWindow.setAttributes(lp);
        mWindow.setGravity(gravity);
        // the dialog theme's side insets would cut the screen-wide card's right edge (关闭)
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onDismiss() {

    }

    /**
     * In horizontal mode this hides the status and navigation bars each time the dialog starts.
     * IMMERSIVE keeps them hidden until the user swipes from a screen edge.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isHorizontal) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }

    /**
     * Highlights the tapped cell, reports its position and closes the card, in that order, so the
     * listener runs before dismissal.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
            if (onHomeworkSelectListener != null) {
                onHomeworkSelectListener.OnHomeworkSelect(position);
            }
            dismiss();
        }
    };

    public void setOnHomeworkSelectListener(OnHomeworkSelectListener onHomeworkSelectListener) {
        this.onHomeworkSelectListener = onHomeworkSelectListener;
    }

    /**
     * OnHomeworkSelect receives the grid position, onSubmitClick the submit tap, and onCheckChange
     * the checkbox state.
     */
    public interface OnHomeworkSelectListener {
        void OnHomeworkSelect(int position);

        void onSubmitClick();

        void onCheckChange(boolean isChecked);
    }
}
