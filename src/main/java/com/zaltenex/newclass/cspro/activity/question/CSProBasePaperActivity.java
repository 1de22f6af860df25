/*
 * Base screen for answering and reviewing a paper: it loads the paper's contents, turns its
 * question ids into homework records, and then either lets the user answer under an optional
 * countdown or, in analysis mode, merges earlier answers into the topics and shows the result.
 * Loading chains getPaperContent into fetchHomeworkList and a collect-state lookup on a new
 * thread, and loadHomeworkData handles the results on the main thread. Submitting passes the
 * answers to presenter2, whose callbacks showAnswerDetail and showAnswerDetailError end either in
 * finishSubmit or in a failure message. finishSubmit stores the graded answers, broadcasts
 * completion and reloads the paper through showErrorPage. countDownTimer, remainTimeMillis and
 * answerTimeMillis are shared between record restore, loading and fullscreen changes, and
 * initCountDown must build the timer before the start and stop helpers do anything.
 */
package com.zaltenex.newclass.cspro.activity.question;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.PaperContent;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.zaltenex.newclass.cspro.presenter.CSProSubmitPaperPresenter;
import com.zaltenex.newclass.cspro.presenter.PaperQuestionAnswerContract;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.paysuccess.OrderCommonDialog;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.utils.AccountHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideController;
import com.yy.android.educommon.widget.GuideHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply the report view and the answer-summary rendering, and the load, countdown and
 * submit flow is shared here. The class is also the presenter's view, so presenter2 reports
 * submission results back through showAnswerDetail and showAnswerDetailError.
 */
public abstract class CSProBasePaperActivity extends CSProBaseQuestionActivity implements
        PaperQuestionAnswerContract.PaperQuestionAnswerView {

  /**
   * Created and attached in onCreate through createPresenter and detached in onDestroy; in this
   * class only submitAnswers sends requests through it.
   */
  protected CSProSubmitPaperPresenter presenter2;
  /**
   * Read from the intent and replaced by the response's userAnswerIdStr after a successful submit.
   * A value that parses to a positive long makes showErrorPage choose openType 2, and it is sent
   * with the homework and answer-detail requests; empty or non-numeric text counts as absent.
   */
  protected String userAnswerId;
  /**
   * Written only by pauseCountDown (true, while it starts the timer) and by showPauseDialog
   * (false, while it stops the timer).
   */
  protected boolean isTimerPaused = true;

  protected ImageView stopIcon;
  protected TextView countTimeView;

  protected ViewGroup reportContainer;

  /**
   * Comes from the intent with a default of 0; when still not positive, fetchHomeworkList takes it
   * from the paper info. It is sent with every submission.
   */
  protected long chapterId;
  // 考试倒计时
  protected ElapsedTimer countDownTimer;

  protected View bottomBar2;
  /**
   * Copied from the loaded paper info in onNext; only the values 3 and 4 get the time-up dialog
   * when the countdown finishes.
   */
  protected int paperType;

  protected PaperContent.PaperVideo paperVideo;
  /**
   * True from the start of loadHomeworkData until the load completes or onLoadError runs.
   */
  protected boolean isLoading;

  /**
   * One listener shared by every ElapsedTimer that initCountDown builds, so replacing the timer
   * keeps the same tick and finish handling.
   */
  private ElapsedTimer.TimerListener timerListener = new ElapsedTimer.TimerListener() {
    @Override
    public void onTick(long timeMilliseconds) {
      // Renders from countDownTimer's own formatted value rather than from the tick argument.
      countTimeView.setText(countDownTimer.formatElapsed());
    }

    // The time-up prompt appears only while the user is answering: not while the report is visible
    // and not when openType is 2. The dialog cannot be cancelled, so its confirm button, which
    // submits, is the only way out.
    @Override
    public void onFinish() {
      // 倒计时结束，提示交卷
      if (paperType == 3 || paperType == 4) {
        if (reportContainer.getVisibility() != View.VISIBLE && openType != 2) {
          Dialog dlg = new CSProDialog.Builder(CSProBasePaperActivity.this)
                  .setTitle(getDialogTitle())
                  .setMessage("考试时间到，请立即交卷？")
                  .setRightButton("确定", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                      doSubmit();
                    }
                  })
                  .create();
          dlg.setCancelable(false);
          dlg.show();
        }
      }
    }
  };

  /**
   * Milliseconds the countdown starts from. It is set from the paper's answer time in minutes (90
   * becomes 5,400,000), from a saved record's seconds, or from answerTimeMillis when fullscreen
   * ends.
   */
  private long remainTimeMillis;
  /**
   * The paper's full answer time in milliseconds, kept so the countdown can be reset; zero means
   * setFullScreen leaves the countdown alone.
   */
  private long answerTimeMillis;
  /**
   * True while a submission is waiting on presenter2; both presenter callbacks clear it.
   */
  protected boolean isSubmitting;

  /**
   * fetchHomeworkList makes a blocking network call inside this flatMap, so the returned
   * observable must be subscribed off the main thread, as loadHomeworkData does. The token is read
   * once, before the chain runs.
   */
  private Observable<HomeworkListRes> loadHomeworkList() {
    final String token = AccountHelper.getToken();
    return getPaperContent()
            .flatMap(new Func1<PaperContentRes, Observable<HomeworkListRes>>() {
              @Override
              public Observable<HomeworkListRes> call(PaperContentRes paperContentRes) {
                // Observable.just wraps whatever fetchHomeworkList returns, including null when
                // the paper had no question ids or the request threw IOException.
                return Observable.just(fetchHomeworkList(paperContentRes, token));
              }
            });
  }

  /**
   * A timer is built only when time remains and openType is 1. It is configured here but not
   * started; callers start it through pauseCountDown. Any earlier timer is stopped first so two
   * timers never tick into the same view. In every other case the time view is made INVISIBLE, so
   * it still takes up its layout space.
   */
  private void initCountDown() {
    if (remainTimeMillis > 0
            && openType == 1) {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        countDownTimer = new ElapsedTimer();
        countDownTimer.setIntervalMillis(1000);
        countDownTimer.setElapsedMillis(remainTimeMillis);
        countDownTimer.setMode(2);
        countDownTimer.setListener(timerListener);

        countTimeView.setVisibility(View.VISIBLE);
        countTimeView.setText(countDownTimer.formatElapsed());
    } else {
        countTimeView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Tells EventBus subscribers that a paper was submitted; finishSubmit calls it after its other
   * notifications.
   */
  private void postSubmitEvent() {
    EventData e = EventData.create(EventType.ON_CS_PAPER_SUBMIT);
    de.greenrobot.event.EventBus.getDefault().post(e);
  }

  /**
   * Always targets CSProPaperQuestionAnswerActivity with FLAG_ACTIVITY_NEW_TASK and a fixed
   * sourceType of 4. plan_date is added only when non-empty, so readers see it missing otherwise.
   * No intent_chapter_id is put here, so readIntentExtras falls back to 0 and fetchHomeworkList
   * takes the chapter from the paper.
   */
  @NotNull
  protected static Intent newIntent(Context packageContext, int paperId, int categoryId,
                                    int secondCategoryId, long productId, int knowledgeId,
                                    String knowledgeName, int goodsId,
                                    String userAnswerId, CSProResource from, int pathSource,
                                    String planDate, long pathId) {
    Intent intent = new Intent(packageContext, CSProPaperQuestionAnswerActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("paperId", paperId);
    intent.putExtra("sourceType", 4);
    intent.putExtra("category_id", categoryId);
    intent.putExtra("second_category_id", secondCategoryId);
    intent.putExtra("productId", productId);
    intent.putExtra("knowledgeId", knowledgeId);
    intent.putExtra("knowledgeName", knowledgeName);
    intent.putExtra("goodsId", goodsId);
    intent.putExtra("userAnswerId", userAnswerId);

    intent.putExtra("parent_resource", from);
    intent.putExtra("path_source", pathSource);
    intent.putExtra("intent_path_id", pathId);
    if (!TextUtils.isEmpty(planDate)) {
        intent.putExtra("plan_date", planDate);
    }
    return intent;
  }

  /**
   * 恢复倒计时
   */
  private void pauseCountDown() {
    // Does nothing until initCountDown has built a timer. Otherwise it shows the stop icon, sets
    // isTimerPaused to true and starts the timer. refreshUi, restoreFromRecord, setFullScreen and
    // the pause dialog's continue button all use this to set the countdown running.
    if (countDownTimer != null) {
      isTimerPaused = true;
      if (stopIcon != null) {
        stopIcon.setImageResource(com.lorlanex.android.studycenter.R.mipmap.cspro_question_stop_icon);
      }
      countDownTimer.start();
    }
  }

  /**
   * Returns the size of the server's wrong-question list when that list has entries, and otherwise
   * the number of unfinished homeworks. For example, three wrong questions give 3, while a null or
   * empty list with five unanswered questions gives 5.
   */
  private int countWrongQuestions(List<PaperQuestionAnswerDetailList.WrongQuestion> wrongQuestions) {
    if (wrongQuestions != null && wrongQuestions.size() > 0) {
      return wrongQuestions.size();
    }
    int unfinishedNum = getUnfinishedHomeworks().size();
    return unfinishedNum;
  }

  @NotNull
  protected String getAnalysisTitle() {
    return "试卷解析";
  }

  /**
   * Always true here, so handleExit picks the exit dialog whenever at least one answer exists.
   */
  @Override
  protected boolean shouldShowExitDialog() {
    return true;
  }

  /**
   * Opened from the time view or the stop icon, and does nothing without a timer. It builds the
   * message, shows the dialog, and only then stops the timer; the dialog's button starts it again
   * through pauseCountDown.
   */
  protected void showPauseDialog() {
    if (countDownTimer == null) {
      return;
    }
    // The first entry of getUnfinishedInfo is shown as the count of unanswered questions.
    int[] unfinishedInfo = getUnfinishedInfo();
    String leftSize = unfinishedInfo[0] + "";

    // The timer's elapsed value is read as the time left, which matches initCountDown seeding it
    // with remainTimeMillis.
    int elapsedSeconds = (int) (countDownTimer.getElapsedMillis() / 1000);

    String remainTimeTitle;
    String remainTimeDesc;
    // Under a minute shows whole seconds. Otherwise the minutes are rounded up: 125 seconds shows
    // 3 minutes, while exactly 120 shows 2.
    if (elapsedSeconds < 60) {
      remainTimeDesc = elapsedSeconds + "";
      remainTimeTitle = remainTimeDesc + "秒";
    } else {
      if (elapsedSeconds % 60 != 0) {
        remainTimeDesc = (elapsedSeconds / 60 + 1) + "";
      } else {
        remainTimeDesc = (elapsedSeconds / 60) + "";
      }
      remainTimeTitle = remainTimeDesc + "分钟";
    }
    String contentMessage = "您还有" + leftSize + "道题未答"
            + "  " + "考试时间剩余" + remainTimeTitle
            + "\n" + "休息一下" + "  " + "考试暂停";
    SpannableStringBuilder builder = new SpannableStringBuilder(contentMessage);
    //设置显示的内容的颜色
    builder.setSpan(new ForegroundColorSpan(0xFF333333), 0, "您还有".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    // The span offsets depend on the fixed text pieces, so any wording change in contentMessage
    // must be matched here. With leftSize "12", the count spans indices 3 to 5 and leftEnd is 5 +
    // 12 = 17, where remainTimeDesc starts. The two numbers are blue and the surrounding text is
    // dark grey.
    int leftIndex = "您还有".length() + leftSize.length();
    builder.setSpan(new ForegroundColorSpan(0xFF5A82FF), "您还有".length(), leftIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    int leftEnd = leftIndex + "道题未答  考试时间剩余".length();
    builder.setSpan(new ForegroundColorSpan(0xFF333333), leftIndex, leftEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(0xFF5A82FF), leftEnd, leftEnd + remainTimeDesc.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(0xFF333333), leftEnd + remainTimeDesc.length(), contentMessage.length()
            , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


    OrderCommonDialog dialog = new OrderCommonDialog(this,
            null,
            null,
            "继续答题",
            builder);
    dialog.show();
    // Set after show so that back presses cannot close the dialog, which would leave the timer
    // stopped.
    dialog.setCancelable(false);

    dialog.setClickListener(new OrderCommonDialog.ConfirmListener() {
      @Override
      public void onClick() {
        pauseCountDown();
      }
    });

    // While the timer is stopped, isTimerPaused is false and the play icon is shown.
    if (countDownTimer != null) {
      isTimerPaused = false;
      if (stopIcon != null) {
        stopIcon.setImageResource(com.lorlanex.android.studycenter.R.mipmap.cspro_question_play_icon);
      }
      countDownTimer.stop();
    }
  }

  /**
   * The answer id and chapter id are read after the superclass has read its own extras; a missing
   * chapter id becomes 0.
   */
  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    userAnswerId = getIntent().getStringExtra("userAnswerId");
    chapterId = getIntent().getLongExtra("intent_chapter_id", 0);
  }

  /**
   * Clicks on the time view and the stop icon go to onClick. The stop icon may be absent from the
   * layout, so it is null-checked here and everywhere else it is used.
   */
  @Override
  protected void initViews() {
    super.initViews();
    countTimeView = findViewById(com.lorlanex.android.studycenter.R.id.view_count_time);
    countTimeView.setOnClickListener(this);
    reportContainer = findViewById(com.lorlanex.android.studycenter.R.id.report_container);
    if (createReportView() != null) {
        reportContainer.addView(createReportView());
    }
    stopIcon = findViewById(com.lorlanex.android.studycenter.R.id.bottom_bar_stop_text);
    if (stopIcon != null) stopIcon.setOnClickListener(this);

    bottomBar2 = findViewById(com.lorlanex.android.studycenter.R.id.bottom_bar);
  }

  /**
   * May return null, in which case the report container stays empty.
   */
  protected abstract View createReportView();

  /**
   * Loading begins from the saved local record, and restoreFromRecord then rebuilds the countdown
   * from it.
   */
  @Override
  protected void loadQuestions() {
    loadSavedRecord();
  }

  /**
   * The checks run in order. A visible report or no-data page closes the screen at once. In
   * analysis mode, or while finishing, back shows the report instead. Otherwise the user is asked
   * before leaving: with the exit dialog when something was answered, or else with the finish
   * dialog.
   */
  @Override
  protected void handleExit() {
    if (reportContainer.getVisibility() == View.VISIBLE
            || noDataView.getVisibility() == View.VISIBLE) {
        finish();
        return;
    }

    if (openType == 2 || finishing) {
      if (reportContainer.getVisibility() != View.VISIBLE) {
          showReport();
      }
      return;
    }

    if (hasAnyAnswer() && shouldShowExitDialog()) {
        showExitDialog();
    } else {
        showFinishDialog();
    }
  }

  /**
   * Sends the answers as JSON through presenter2, and a non-positive product or goods id goes as
   * null. The used time is usedTimeOffset plus the answer timer's elapsed milliseconds in whole
   * seconds, so a 30,000 offset plus 95,500 elapsed gives 125.
   */
  @Override
  protected void submitAnswers(List<HomeworkAnswer> answers) {
    isSubmitting = true;
    presenter2.loadAnswerDetail(AccountHelper.getToken(), categoryId,
            paperId, paperType, startTime, submitTime, new Gson().toJson(answers),
            chapterId, 1, getOptionalCount(), productId > 0 ? productId : null,
            goodsId > 0 ? goodsId : null,
            getQuestionIds(),
            pathSource,
            planDate,
            (int) ((usedTimeOffset + ((timer != null) ? timer.getElapsedMillis() : 0)) / 1000));
  }

  /**
   * Hook for subclasses; it returns null here, so the submission carries no optional count.
   */
  protected Integer getOptionalCount() {
    return null;
  }

  @Override
  protected String getBlankAnswerTip() {
    return "不能交白卷哦";
  }

  /**
   * Presenter callback for a failed submission; it clears isSubmitting before showing the failure.
   */
  @Override
  public void showAnswerDetailError(Throwable error) {
    isSubmitting = false;
    Logger.error(this, error);
    showSubmitFailed();
  }

  /**
   * Empty hook; onCreate calls it after the presenter is attached.
   */
  @Override
  protected void refreshQuestionState() {
  }

  /**
   * Every refresh starts the countdown through pauseCountDown, so a refresh while the timer is
   * stopped sets it running again.
   */
  @Override
  protected void refreshUi() {
    super.refreshUi();
      pauseCountDown();
    refreshCollectButton();
  }

  /**
   * Analysis mode shows the analysis title and hides the countdown and stop icon. Answer mode
   * hides the title, and the time view's visibility is left to initCountDown.
   */
  @Override
  protected void initTitle() {
    if (openType == 2) {
      titleText.setText(getAnalysisTitle());
      titleText.setVisibility(View.VISIBLE);
      countTimeView.setVisibility(View.GONE);
        if (stopIcon != null) {
            stopIcon.setVisibility(View.GONE);
        }
    } else {
        titleText.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the report and stops the countdown so that onFinish cannot raise the time-up dialog
   * during review. Feedback loaded earlier is shown again when present.
   */
  @Override
  protected void showAnalyzeMode() {
    super.showAnalyzeMode();
      hideReport();
    if (countDownTimer != null) {
        countDownTimer.stop();
    }
      if (assistKitFeedbackList != null && assistKitFeedbackList.size() > 0) {
          showAssistKit(assistKitFeedbackList);
      }
  }

  protected void hideReport() {
      reportContainer.setVisibility(View.GONE);
  }

  /**
   * Null-checked because handleExit can call it before initViews has found the container.
   */
  protected void showReport() {
      if (reportContainer != null) {
          reportContainer.setVisibility(View.VISIBLE);
      }
  }

  /**
   * Replaces questions with questionBeans, marks each one answered and pushes it into its page
   * fragment when that page already exists. Both branches end in analysis mode on the first page,
   * with onPageUpdated refreshing the page state.
   */
  protected void refreshQuestionList() {
    if (questionBeans != null
            && questionBeans.size() > 0) {
      questions.clear();
      questions.addAll(questionBeans);
      for (int i = 0; i < questions.size(); i++) {
        questions.get(i).answered = true;
        QuestionViewFragment fragment = (QuestionViewFragment) pagerAdapter.getFragment(i);
        if (fragment != null) {
          fragment.setQuestionInfo(questions.get(i));
          fragment.getHomeworkHtml();
        }
      }
      pagerAdapter.notifyDataSetChanged();
      showAnalyzeMode();
      viewPager.setCurrentItem(0);
      onPageUpdated();
    } else {
        showAnalyzeMode();
        viewPager.setCurrentItem(0);
        onPageUpdated();
    }
  }

  /**
   * Saved with source 5 and, when a countdown exists, its current value in whole seconds;
   * restoreFromRecord reads that value back as the remaining time.
   */
  @Override
  protected DBQuestionRecord createRecord() {
    DBQuestionRecord record = new DBQuestionRecord();
    record.setUserId(AccountHelper.getUserId());
    record.setPaperId(paperId);
    record.setSource(5);
    if (countDownTimer != null) {
      record.setPracticeTime((int) (countDownTimer.getElapsedMillis() / 1000));
    }
    return record;
  }

  // 从练习记录中恢复剩余时间和答题时长
  @Override
  protected void restoreFromRecord(DBQuestionRecord record) {
    super.restoreFromRecord(record);
    // The saved seconds become milliseconds, so 300 gives 300,000.
    remainTimeMillis = record.getSafePracticeTime() * 1000L;
    ArrayList<QuestionInfo> recordQuestions = new Gson().fromJson(record.getRecordJson(),
            new TypeToken<ArrayList<QuestionInfo>>() {}.getType());
    if (recordQuestions != null && recordQuestions.size() > 0) {
      // The first saved question's answerTime is read as minutes (90 gives 5,400,000 ms) and kept
      // for the reset in setFullScreen. An empty or unparsable record leaves the previous value.
      answerTimeMillis = recordQuestions.get(0).answerTime * 1000L * 60L;
    }
    initCountDown();
    pauseCountDown();
  }

  /**
   * Leaving fullscreen resets the countdown to the full answer time, clears usedTimeOffset and
   * starts the timer again. Nothing changes while answerTimeMillis is still zero.
   */
  @Override
  protected void setFullScreen(boolean isFullScreen) {
    super.setFullScreen(isFullScreen);
    if (!isFullScreen) {
      if (answerTimeMillis > 0) {
        remainTimeMillis = answerTimeMillis;
        usedTimeOffset = 0;
        initCountDown();
        pauseCountDown();
      }
    }
  }

  @Override
  protected boolean isUIFullScreen() {
    return false;
  }

  /**
   * The superclass may claim the broadcast first. The one extra action handled here switches to
   * analysis mode on the first question.
   */
  @Override
  protected boolean handleBroadcast(Context context, Intent intent) {
    if (super.handleBroadcast(context, intent)) {
        return true;
    }
    String action = intent.getAction();
    if (action != null) {
      if (action.equals("action_case_show_weike_paper_analyse")) {
        showAnalyzeMode();
        viewPager.setCurrentItem(0);
        return true;
      }
    }
    return false;
  }

  /**
   * Paper content, the homework list and the collect-state lookup all run on a new thread, and the
   * results reach onNext on the main thread. The collect lookup is also a blocking call, so it
   * sits in a flatMap after subscribeOn. A null list from fetchHomeworkList fails in this flatMap
   * and ends in onError. The subscription is held in mCompositeSubscription.
   */
  protected void loadHomeworkData() {
    isLoading = true;

    mCompositeSubscription.add(
        loadHomeworkList()
            .subscribeOn(Schedulers.newThread())
            .flatMap(new Func1<HomeworkListRes, Observable<HomeworkListRes>>() {
              @Override
              public Observable<HomeworkListRes> call(HomeworkListRes homeworkListRes) {
                List<Long> ids = homeworkListRes.ids;
                QuestionCollectResultRes result = DataApiFactory.getInstance().getServerApi().getQuestionCollectResult(
                    AccountHelper.getToken(), KeyHasher.join(",", ids),
                    1);
                // A missing or empty collect result leaves questionCollectResult unset instead of
                // failing the load.
                if (result != null && result.data != null) {
                  homeworkListRes.questionCollectResult = result.data;
                }
                return Observable.just(homeworkListRes);
              }
            })
            .doOnSubscribe(new Action0() {
              // This callback shows the loading indicator when the chain is subscribed.
              @Override
              public void call() {
                showLoading();
              }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<HomeworkListRes>() {
              // hideLoading is skipped when openType is 2, because loadAnswerDetails carries that
              // load on and dismisses its own indicator.
              @Override
              public void onCompleted() {
                if (openType != 2) {
                    hideLoading();
                }
                isLoading = false;
              }

              @Override
              public void onError(Throwable e) {
                onLoadError(e);
              }

              @Override
              public void onNext(HomeworkListRes homeworkListRes) {
                // answerTime is minutes, so 60 sets both the remaining and the full time to
                // 3,600,000 ms. initCountDown only builds the timer here and does not start it.
                paperType = homeworkListRes.paperType;
                paperVideo = homeworkListRes.paperVideo;
                remainTimeMillis = homeworkListRes.answerTime * 1000 * 60;
                answerTimeMillis =  homeworkListRes.answerTime * 1000 * 60;
                initCountDown();
                // Analysis mode needs the stored answers before the questions are shown; an empty
                // homework list shows the no-data page instead.
                if (openType == 2) {
                  if (homeworkListRes == null || homeworkListRes.data == null
                      || homeworkListRes.data.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    errorDescText.setText("暂无相关作业");
                    dismissLoadingDialog();
                  } else {
                    loadAnswerDetails(homeworkListRes);
                  }
                } else {
                  onHomeworkLoaded(homeworkListRes);
                }
              }
            }));
  }

  /** The paper failed to load: the no-data page shows under the knowledge point's name. */
  public void onLoadError(Throwable e) {
    // Clears isLoading, logs the error and leaves the no-data page visible.
    isLoading = false;
    Logger.error(this, e);
    noDataView.setVisibility(View.VISIBLE);
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(knowledgeName);
    hideLoading();
  }

  /**
   * Runs synchronously and must stay off the main thread. It gathers question ids from every group
   * in order, fetches all the homework in one request, copies paper type, answer time and video
   * onto the response and saves each homework locally. It returns null when the content or
   * question list is missing, no ids are found, the body is null or an IOException occurs.
   */
  protected HomeworkListRes fetchHomeworkList(PaperContentRes paperContentRes, String token) {
    HomeworkListRes homeworkListRes = null;
    if (paperContentRes != null
            && paperContentRes.data != null) {
      // The paper's chapter is used only when the intent gave none, and only when it is positive.
      if (chapterId <= 0) {
        if (paperContentRes.data.paper_info != null) {
          if (paperContentRes.data.paper_info.chapter_id > 0) {
            chapterId = (int) paperContentRes.data.paper_info.chapter_id;
            Log.e("TAG", "CSProBasePaperActivity getHomeworkListResByPaperContent mChapterId:" + chapterId);
          }
        }
      }
      if (paperContentRes.data.question_list != null) {
        ArrayList<Long> ids = new ArrayList<>();
        List<PaperContent.QuestionList.QuestionGroup> list =
                paperContentRes.data.question_list.group_list;
        if (list != null) {
          for (int i = 0; i < list.size(); i++) {
            PaperContent.QuestionList.QuestionGroup object = list.get(i);
            List<Long> questionIds = object.question_id_list;
            if (questionIds != null && questionIds.size() > 0) {
              ids.addAll(object.question_id_list);
            }
          }
        }
        if (ids.size() > 0) {
          String questionIds = KeyHasher.join(",", ids);
          try {
            Long userAnswerId = null;
            Long paperId = null;
            // The answer id and paper id are sent only when userAnswerId parses to a positive
            // number. NumberUtils.toLong returns 0 for non-numeric text, so a value such as "abc"
            // sends neither, and a non-positive paperId stays null.
            if (!TextUtils.isEmpty(this.userAnswerId)) {
              if (org.apache.commons.lang3.math.NumberUtils.toLong(this.userAnswerId) > 0) {
                userAnswerId = org.apache.commons.lang3.math.NumberUtils.toLong(this.userAnswerId);

                if (this.paperId > 0) {
                  paperId = Long.valueOf(this.paperId);
                }
              }
            }
            // A blocking Retrofit execute(); only IOException is caught, and any other exception
            // propagates to the subscriber.
            homeworkListRes = (HomeworkListRes) DataApiFactory.getInstance().getProductApi().getHomeworkListByIds(token,
                    questionIds, userAnswerId, paperId)
                    .execute().body();
            if (homeworkListRes != null) {
              homeworkListRes.ids = ids;
              homeworkListRes.paperType = paperContentRes.data.paper_info.type;
              homeworkListRes.answerTime = paperContentRes.data.paper_info.answer_time;
              homeworkListRes.paperVideo = paperContentRes.data.paper_info.video;
              // Each homework is stored under the current user id before the list is returned.
              for (Homework homework : homeworkListRes.data) {
                DataApiFactory.getInstance().getLocalDbApi().saveHomework(homework,
                        AccountHelper.getUserId(), 0);
              }
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return homeworkListRes;
  }

  /**
   * Used when a usable userAnswerId exists. Subclasses can override it to change the answer-detail
   * request.
   */
  protected Observable<PaperQuestionAnswerDetailListRes> fetchAnswerDetail(String ids) {
    return DataApiFactory.getInstance().getProductApi().getPaperAnswerDetail(AccountHelper.getToken(),
            userAnswerId, productId, 0, ids);
  }

  /**
   * Without a usable userAnswerId, details are requested by question ids alone with null in place
   * of the answer id; otherwise fetchAnswerDetail is used. On success the answers are merged into
   * the homework topics before onHomeworkLoaded runs, so the questions already carry answers when
   * shown, and the summary goes to showAnswerInfo last.
   */
  private void loadAnswerDetails(final HomeworkListRes homeworkListRes) {
    DataApiFactory.getInstance().getServerApi();

    Observable<PaperQuestionAnswerDetailListRes> answerDetail;
    // 没有有效的 userAnswerId 时不按作答记录查询
    if (TextUtils.isEmpty(userAnswerId) || org.apache.commons.lang3.math.NumberUtils.toLong(userAnswerId) <= 0) {
      answerDetail = DataApiFactory.getInstance().getProductApi().getPaperAnswerDetail(AccountHelper.getToken(),
              null, productId, null, KeyHasher.join(",", homeworkListRes.ids));
    } else {
      answerDetail = fetchAnswerDetail(KeyHasher.join(",", homeworkListRes.ids));
    }

    mCompositeSubscription.add(answerDetail.subscribeOn(Schedulers.newThread())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<PaperQuestionAnswerDetailListRes>() {
          @Override
          public void onCompleted() {
            LoadingDialogUtils.dismiss();
          }

          // A failed detail request shows the no-data page and dismisses the loading dialog.
          @Override
          public void onError(Throwable e) {
            Logger.error(this, e);
            noDataView.setVisibility(View.VISIBLE);
            LoadingDialogUtils.dismiss();
          }

          @Override
          public void onNext(PaperQuestionAnswerDetailListRes answerDetailListRes) {
            // The subclass hook runs first, even for a null response.
            onAnswerDetailLoaded(answerDetailListRes);
            HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> userAnswerList =
                    null;
            if (answerDetailListRes != null) {
              if (answerDetailListRes.data != null) {
                if (answerDetailListRes.data.userAnswerDetailList != null) {
                  userAnswerList = answerDetailListRes.data.userAnswerDetailList;

                  applyUserAnswers(userAnswerList, homeworkListRes);

                  if (answerDetailListRes.data.feedback != null) {
                    assistKitFeedbackList = answerDetailListRes.data.feedback.knowledgeList;
                    if (assistKitFeedbackList != null && assistKitFeedbackList.size() > 0) {
                      showAssistKit(assistKitFeedbackList);
                    }
                  }

                  countWrongQuestions(answerDetailListRes.data.wrongQuestionList);
                }
              }
            }

            onHomeworkLoaded(homeworkListRes);

            // A response without data still loads the questions but skips the summary.
            if (answerDetailListRes == null || answerDetailListRes.data == null) {
              return;
            }
            // need_consolidation defaults to 0 when answerInfo is missing.
            int needConsolidation = 0;
            if (answerDetailListRes.data.answerInfo != null) {
              needConsolidation = answerDetailListRes.data.answerInfo.need_consolidation;
            }
            showAnswerInfo(answerDetailListRes.data, needConsolidation);
          }
        }));
  }

  /**
   * Receives the response data and the consolidation flag after the questions have been handed to
   * onHomeworkLoaded.
   */
  protected abstract void showAnswerInfo(PaperQuestionAnswerDetailList detailList, int needConsolidation);

  /**
   * Presenter callback for a returned submission; it clears isSubmitting and then treats the
   * response as the graded result.
   */
  @Override
  public void showAnswerDetail(PaperQuestionAnswerDetailListRes res) {
    isSubmitting = false;
    applyAnswerDetailResult(res);
  }

  @Override
  protected void onHomeworkLoaded(HomeworkListRes res) {
    super.onHomeworkLoaded(res);
  }

  /**
   * Empty hook that both load paths call before they process a response.
   */
  protected void onAnswerDetailLoaded(PaperQuestionAnswerDetailListRes res) {

  }

  /**
   * Success needs the per-question answer map. The new userAnswerIdStr replaces the old id before
   * finishSubmit uses it to tag each answer, and recordAnswer receives the numeric userAnswerId
   * with 4. A non-empty feedback list is stored even when the submission is treated as failed.
   */
  private void applyAnswerDetailResult(PaperQuestionAnswerDetailListRes res) {
    onAnswerDetailLoaded(res);
    if (res != null
            && res.data != null
            && res.data.userAnswerDetailList != null) {
      userAnswerId = res.userAnswerIdStr;
      int needConsolidation = 0;
      if (res.data.answerInfo != null) {
        needConsolidation = res.data.answerInfo.need_consolidation;
      }

      // The count passed on is the wrong-question count or, when that list is empty, the
      // unfinished count from countWrongQuestions.
      int noFixtureNum = countWrongQuestions(res.data.wrongQuestionList);

      showSubmitResult(collectAnswerDetails(res.data.userAnswerDetailList),
              sumScore(res.data.userAnswerDetailList),
              needConsolidation,
              res.data.answerInfo != null ? res.data.answerInfo.report_text : null,
              noFixtureNum);
      recordAnswer(res.userAnswerId, 4);
    } else {
        showSubmitFailed();
    }
    if (res != null &&
            res.data != null &&
            res.data.feedback != null &&
            res.data.feedback.knowledgeList != null &&
            res.data.feedback.knowledgeList.size() > 0) {
        assistKitFeedbackList = res.data.feedback.knowledgeList;
    }
  }

  @Override
  protected String getDialogTitle() {
    return "小过老师提醒";
  }

  /**
   * The server map is keyed by question id as a string. For each topic, the detail whose topicId
   * equals the topic id is attached and tagged with the response's user answer id, and when it
   * holds answers they are copied into userAnswer so the topic reads as answered. Topics without a
   * matching entry keep their state. homeworkListRes.data and userAnswerList must be non-null.
   */
  public void applyUserAnswers(HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> userAnswerList,
                               HomeworkListRes homeworkListRes) {
    for (Homework homework : homeworkListRes.data) {
        if (homework.topicList == null || homework.topicList.size() <= 0) {
            continue;
        }
        for (Homework.Topic topic : homework.topicList) {
            long qId = topic.qId;
            if (userAnswerList.containsKey(String.valueOf(qId))) {
                PaperQuestionAnswerDetailList.PaperAnswerDetail paperAnswerDetail = userAnswerList.get(String.valueOf(qId));

                if (paperAnswerDetail == null) {
                    continue;
                }
                if (paperAnswerDetail.answer_detail == null || paperAnswerDetail.answer_detail.size() <= 0) {
                    continue;
                }

                for (AnswerDetail answerDetail : paperAnswerDetail.answer_detail) {
                    if (answerDetail.topicId != topic.id) {
                        continue;
                    }
                    topic.answerDetail = answerDetail;
                    answerDetail.userAnswerId = paperAnswerDetail.user_answer_id;


                    if (answerDetail.answer != null
                            && answerDetail.answer.size() > 0) {
                        if (topic.userAnswer == null) {
                          topic.userAnswer = new HomeworkAnswer();
                        }
                        topic.userAnswer.questionId = topic.qId;
                        topic.userAnswer.topicId = topic.id;
                        topic.userAnswer.answer = topic.answerDetail.answer;
                    }
                }
            }
        }
    }
  }

  /**
   * Flattens the details of every question into one list. The order follows HashMap iteration, so
   * nothing guarantees it matches question order.
   */
  public List<AnswerDetail> collectAnswerDetails(HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> userAnswerList) {
    List<AnswerDetail> userAnswers = new ArrayList<>();
    for (Map.Entry<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> paperAnswerDetailEntry : userAnswerList.entrySet()) {
      PaperQuestionAnswerDetailList.PaperAnswerDetail paperAnswerDetail = paperAnswerDetailEntry.getValue();
      if (paperAnswerDetail.answer_detail != null) {
          userAnswers.addAll(paperAnswerDetail.answer_detail);
      }
    }
    return userAnswers;
  }

  /**
   * Adds each question's score only when that entry has a detail list; scores 2 and 3 plus a third
   * entry with a null detail list sum to 5.
   */
  public float sumScore(HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> userAnswerList) {
    float score = 0;
    for (Map.Entry<String, PaperQuestionAnswerDetailList.PaperAnswerDetail> paperEntry : userAnswerList.entrySet()) {
      PaperQuestionAnswerDetailList.PaperAnswerDetail paperAnswerDetail = paperEntry.getValue();
      if (paperAnswerDetail.answer_detail != null) {
          score += paperAnswerDetail.score;
      }
    }
    return score;
  }

  /**
   * An empty or null detail list counts as a failed submission.
   */
  public void showSubmitResult(List<AnswerDetail> userAnswers
          , float score
          , int needConsolidation
          , String reportText
          , int noFixtureNum) {
    if (userAnswers != null && userAnswers.size() > 0) {
        finishSubmit(userAnswers, score, needConsolidation, reportText, noFixtureNum);
    } else {
      Logger.warn((Object) "question", "onSubmitAnswerBack data error");
        showSubmitFailed();
    }
  }

  /**
   * Serves as the reload path: openType becomes 2 when a positive userAnswerId exists and 1
   * otherwise, the no-data page is hidden and the homework is loaded again. After a submit has set
   * the new id, this reopens the paper in analysis mode.
   */
  @Override
  protected void showErrorPage() {
    if (!TextUtils.isEmpty(userAnswerId)
            && org.apache.commons.lang3.math.NumberUtils.toLong(userAnswerId) > 0) {
      openType = 2;
    } else {
      openType = 1;
    }
    noDataView.setVisibility(View.GONE);
    loadHomeworkData();
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public void hideLoading() {
    super.hideLoading();

  }

  /**
   * In analysis mode the middle button shows the report on the last question and goes through the
   * submit handler on every other question. Both the time view and the stop icon open the pause
   * dialog.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    int viewId = v.getId();

    if (viewId == com.lorlanex.android.studycenter.R.id.bottom_bar_middle_text) {
      if (openType == 2) {
        if (isLastQuestion()) {
            showReport();
        } else {
            onSubmitButtonClick();
        }
      } else {
          onSubmitButtonClick();
      }
    } else if (viewId == com.lorlanex.android.studycenter.R.id.bottom_bar_stop_text) {
        showPauseDialog();
    } else if (viewId == com.lorlanex.android.studycenter.R.id.view_count_time) {
        showPauseDialog();
    }
  }

  /**
   * Shown only in answer mode and only while the preference key is unset. The check only reads the
   * key. post defers the guide until the current message has run, so it starts after the root view
   * is attached.
   */
  @Override
  protected void showGuide() {
    if (openType != 1) {
        return;
    }
    if (PrefStore.getInstance().isBooleanKeySet("TAG_SHOW_CSPRO_PAPER_QUESTION_GUIDE")) {
        return;
    }
    if (isFinishing()) {
        return;
    }
    final View root = findViewById(com.lorlanex.android.studycenter.R.id.root_view);
    if (root == null) {
        return;
    }
    root.post(new Runnable() {
      @Override
      public void run() {
        GuideHelper.showGuide(CSProBasePaperActivity.this, root, new GuideHelper.GuideViewProvider() {
          @Override
          public View getGuideView(final GuideController controller, int viewId) {
            View guideView = null;
            // Only guide id 0 gets a view, and tapping it completes the guide; any other id
            // returns null.
            if (viewId == 0) {
              guideView = getLayoutInflater().inflate(com.lorlanex.android.studycenter.R.layout.cspro_topic_set_guide_1, null);
              ImageView imageView = guideView.findViewById(com.lorlanex.android.studycenter.R.id.iv_guide);
              imageView.setScaleType(ImageView.ScaleType.FIT_XY);
              imageView.setImageResource(com.lorlanex.android.studycenter.R.mipmap.cspro_homework_guide_4);
              guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  controller.onComplete();
                }
              });
            }
            return guideView;
          }
        });
      }
    });
  }

  @Override
  protected int getLayoutId() {
      return com.lorlanex.android.studycenter.R.layout.cspro_activity_paper_question_answer;
  }

  /**
   * The presenter is created after super.onCreate, so it must not be used by anything the
   * superclass runs during creation.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter2 = createPresenter();
    presenter2.onAttach(this);

    refreshQuestionState();
  }

  @Override
  protected String getUnfinishedTip(int unfinishedNum) {
      return "还有" + unfinishedNum + "道题目未完成，\n确定要提交吗";
  }

  /**
   * Stopping the timer first keeps it from ticking or raising the time-up dialog after
   * destruction; the presenter is detached before the superclass tears down.
   */
  @Override
  protected void onDestroy() {
      if (countDownTimer != null) {
          countDownTimer.stop();
      }
    if (presenter2 != null) {
        presenter2.onDetach();
    }
    super.onDestroy();
  }

  /**
   * Groups the questions by their position value into {right, wrong} counts. A question at
   * position 6 counts as right unless some topic has a detail whose isRight is not 2, and topics
   * without a detail do not count against it. Every other question is judged by its first topic
   * only, and a missing detail counts as wrong. For example, two position-1 questions, only one
   * with isRight 2, give {1, 1}.
   */
  protected SparseArray<Integer[]> countAnswerResults() {
    SparseArray<Integer[]> results = new SparseArray<>();
    for (int i = 0; i < questions.size(); i++) {
      QuestionInfo question = questions.get(i);
      Integer[] result = results.get(question.position);
      if (result == null) {
        result = new Integer[]{0, 0};
        results.put(question.position, result);
      }

      if (question.position == 6) {
        boolean isRight = true;
        for (int j = 0; j < question.homework.topicList.size(); j++) {
          AnswerDetail answerDetail = question.homework.topicList.get(j).answerDetail;
          if (answerDetail != null && answerDetail.isRight != 2) {
            isRight = false;
            break;
          }
        }
        if (isRight) {
            result[0] += 1;
        } else {
            result[1] += 1;
        }
      } else {
        AnswerDetail answerDetail = question.homework.topicList.get(0).answerDetail;
        if (answerDetail != null && answerDetail.isRight == 2) {
            result[0] += 1;
        } else {
            result[1] += 1;
        }
      }
    }
    return results;
  }

  /**
   * Overridable so subclasses can supply their own presenter.
   */
  @NotNull
  protected CSProSubmitPaperPresenter createPresenter() {
      return new CSProSubmitPaperPresenter();
  }

  /**
   * Overridable source of the paper contents that loadHomeworkList starts from.
   */
  protected Observable<PaperContentRes> getPaperContent() {
      return DataApiFactory.getInstance().getBookApi().getPaperContent(paperId, AccountHelper.getToken());
  }

  @NotNull
  protected String postCollectEvent() {
      return "返回报告";
  }

  /**
   * Stops the countdown and the session. Each returned detail is then matched to a topic by
   * question id and topic id across all questions, attached, tagged with the current userAnswerId
   * when one is set, and saved. This costs details times topics comparisons. Finally a broadcast
   * and two events go out and the paper reloads.
   */
  private void finishSubmit(List<AnswerDetail> userAnswers,
                            float score,
                            int needConsolidation,
                            String reportText,
                            int noFixtureNum) {
    if (countDownTimer != null) {
        countDownTimer.stop();
    }
      pauseSession();
      for (int i = 0; i < userAnswers.size(); i++) {
      AnswerDetail answerDetail = userAnswers.get(i);
      for (QuestionInfo questionInfo : questions) {
        for (Homework.Topic topic : questionInfo.homework.topicList) {
          if (topic == null) {
            continue;
          }
          // Both ids must match, because one question can hold several topics.
          if (topic.qId == answerDetail.questionId && topic.id == answerDetail.topicId) {
            topic.answerDetail = answerDetail;
            if (!TextUtils.isEmpty(userAnswerId)) {
              topic.answerDetail.userAnswerId = org.apache.commons.lang3.math.NumberUtils.toLong(this.userAnswerId);
            }
            DataApiFactory.getInstance().getLocalDbApi().saveAnswerDetail(topic.dbId, answerDetail);
          }
        }
      }
    }
    // The broadcast is followed by the status update carrying categoryId and then the submit
    // event.
    sendBroadcast(new Intent("action_homework_finish"));

    EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
    eventData.put("categoryId", Integer.valueOf(categoryId));
    de.greenrobot.event.EventBus.getDefault().post(eventData);
    postSubmitEvent();

    // By now userAnswerId holds the new id, so this reload reopens the paper with openType 2.
    showErrorPage();
  }
}
