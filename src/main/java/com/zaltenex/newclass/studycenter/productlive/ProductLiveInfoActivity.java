/*
 * Shows the detail of one live session passed in as a serialized StageLive: its name, a time or
 * status line, a status tag, an enter or replay button and a not-yet-evaluated hint. onCreate
 * reads the extras, draws the status from the current clock, then asks the server for the
 * evaluation list. The hint is first set from has_comment, then overwritten by the server reply
 * and by evaluation-success events from the EventBus. Clicks open the evaluation list, the
 * question form, the recorded-lesson list for a finished live, or the live room while it runs.
 */
package com.zaltenex.newclass.studycenter.productlive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.response.EvaluateListRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateListActivity;
import com.zaltenex.newclass.studycenter.productrecord.ProductRecordListActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 直播详情页
 * </pre>
 */
public class ProductLiveInfoActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Evaluation product types: a replay is evaluated as a recorded lesson (0), a live as 1.
     */
    public static final int TYPE_REPLAY = 0;
    /**
     * Passed as the product type when the evaluation list opens; onEvent checks the same value 1
     * before hiding the hint.
     */
    public static final int TYPE_LIVE = 1;

    /**
     * 直播名称
     */
    private TextView nameView;
    /**
     * 直播状态
     */
    private TextView timeStatusView;
    /**
     * 状态标签
     */
    private TextView learnTagView;
    /**
     * 进入课堂或看回放
     */
    private TextView enterView;
    /**
     * 评价
     */
    private View evaluateLayout;
    /**
     * 提问
     */
    private View askLayout;
    /**
     * 未评价提示
     */
    private View haveEvaluateView;


    /**
     * Source of every displayed value; it is null when the extra is missing, and then the name is
     * blank, the time line is hidden and the enter button stays disabled.
     */
    private StageLive stageLive;

    /**
     * 视频课ID
     */
    private int videoId;
    /**
     * 商品类目ID
     */
    private int categoryId;
    /**
     * 商品ID
     */
    private int goodsId;

    /**
     * 时间显示格式类
     */
    private SimpleDateFormat startEndFormat = new SimpleDateFormat("MM.dd HH:mm");
    /**
     * Both formatters receive the raw time values, which DateFormat.format(Object) treats as epoch
     * milliseconds when given a Number.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Packs the arguments under the private EXTRA_ keys that onCreate reads back; StageLive
     * travels as a Serializable extra.
     */
    public static void start(Context context, StageLive stageLive, int videoId, int categoryId, int goodsId) {
        Intent intent = new Intent(context, ProductLiveInfoActivity.class);
        intent.putExtra(ProductLiveInfoActivity.EXTRA_STAGE_LIVE, stageLive);
        intent.putExtra(ProductLiveInfoActivity.EXTRA_VIDEO_ID, videoId);
        intent.putExtra(ProductLiveInfoActivity.EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(ProductLiveInfoActivity.EXTRA_GOODS_ID, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_live_info);

        // Registering here and unregistering in onDestroy keeps onEvent delivered for the whole
        // lifetime of the activity.
        de.greenrobot.event.EventBus.getDefault().register(this);

        nameView = findViewById(R.id.live_info_name_view);
        timeStatusView = findViewById(R.id.live_info_time_status_view);
        learnTagView = findViewById(R.id.live_info_learn_tag);
        enterView = findViewById(R.id.live_info_enter_view);
        evaluateLayout = findViewById(R.id.live_info_evaluate_layout);
        askLayout = findViewById(R.id.live_info_ask_layout);
        haveEvaluateView = findViewById(R.id.live_info_have_evaluate_view);

        // A missing extra yields null; refreshStatusViews then hides the time line and disables
        // the enter button.
        stageLive = (StageLive) getIntent().getSerializableExtra(EXTRA_STAGE_LIVE);

        // Missing ints default to 0; a videoId of 0 later marks the replay as not available.
        videoId = getIntent().getIntExtra(EXTRA_VIDEO_ID, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);

        // The synchronous status pass sets the hint from has_comment first, so the asynchronous
        // evaluation reply that follows can override it.
        refreshStatusViews();
        loadEvaluateStatus();

        evaluateLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Only evaluation-success events whose data map holds evaluateType 1 hide the hint; the value
     * must be an Integer because the cast unboxes it.
     */
    public void onEvent(EventData event) {
        if (event.key != EventType.ON_COMMIT_EVALUATE_SUCCESS) {
            return;
        }

        Map<String, Object> dataMaps = event.data;
        if (dataMaps != null) {
            boolean hasExtra = dataMaps.containsKey("evaluateType");
            if (hasExtra) {
                int evaluateType = (int) event.get("evaluateType");
                if (evaluateType == 1) {
                    if (stageLive != null) {
                        haveEvaluateView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fetches the evaluation list for the live's lastLessonId (0 when stageLive is null) on the IO
     * scheduler and handles the reply on the main thread. An empty or null list shows the hint and
     * any entry hides it; a null response or an error leaves the hint as refreshStatusViews set
     * it. The subscription is added to mCompositeSubscription.
     */
    private void loadEvaluateStatus() {
        String token = AccountHelper.getToken();
        int lessonId = stageLive == null ? 0 : (int) stageLive.lastLessonId;
        mCompositeSubscription.add(DataApiFactory.getInstance().getBookApi().getEvaluateList(lessonId, 1, 1, 0, 12, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(EvaluateListRes res) {
                        if (res != null) {
                            if (res.data == null || res.data.size() <= 0) {
                                haveEvaluateView.setVisibility(View.VISIBLE);
                            } else {
                                haveEvaluateView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }));
    }

    private static final String EXTRA_STAGE_LIVE = "extra_stage_live";
    private static final String EXTRA_VIDEO_ID = "extra_video_id";
    private static final String EXTRA_CATEGORY_ID = "extra_category_id";
    private static final String EXTRA_GOODS_ID = "extra_goods_id";

    /**
     * Picks one of three states by comparing now with the playback window that LiveTimeUtils
     * derives from start_time and end_time. Before the window the live is upcoming, after it the
     * live has ended, and otherwise it is running. The window is checked only when start_time is
     * strictly before end_time; equal or reversed times, like a null stageLive, hide the time line
     * and disable the button.
     */
    private void refreshStatusViews() {
        String name = stageLive == null ? "" : stageLive.name;
        nameView.setText(name);
        if (stageLive != null && stageLive.start_time < stageLive.end_time) {
            long now = System.currentTimeMillis();
            if (now < LiveTimeUtils.getPlaybackStartTime(stageLive.start_time)) { // 直播未开始
                String timeRepr;
                // A same-day session prints its end as time only, so 19:00 to 21:00 on one day
                // gives "MM.dd 19:00 - 21:00" with month and day filled in; a session crossing
                // midnight prints both full stamps.
                if (DateUtils2.isSameDay(stageLive.start_time, stageLive.end_time)) {
                    String start = startEndFormat.format(stageLive.start_time);
                    String end = timeFormat.format(stageLive.end_time);
                    timeRepr = start + " - " + end;
                } else {
                    String start = startEndFormat.format(stageLive.start_time);
                    String end = startEndFormat.format(stageLive.end_time);
                    timeRepr = start + " - " + end;
                }
                // setCompoundDrawables draws with the drawable's current bounds, so the 11dp
                // square must be set first or the clock icon would have empty bounds.
                Drawable drawable = getResources().getDrawable(R.mipmap.exam_service_clock_icon);
                drawable.setBounds(0, 0, DensityUtils.dpToPx(getApplicationContext(), 11), DensityUtils.dpToPx(getApplicationContext(), 11));
                timeStatusView.setCompoundDrawables(drawable, null, null, null);
                timeStatusView.setCompoundDrawablePadding(DensityUtils.dpToPx(getApplicationContext(), 5));
                timeStatusView.setText("直播时间：" + timeRepr);
                enterView.setEnabled(false);
                enterView.setText("直播未开始");
                learnTagView.setText("未开始");
                learnTagView.setTextColor(getResources().getColor(R.color.product_record_list_item_ready_to_learn_tag_color));
                learnTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_ready_to_learn));
            } else if (now > LiveTimeUtils.getPlaybackEndTime(stageLive.end_time)) { // 直播结束
                // Replay is offered only when a video course id came in and the live has at least
                // one lesson_id; otherwise the button shows the same text but stays disabled.
                if (videoId == 0 || stageLive.lesson_id == null || stageLive.lesson_id.length <= 0) {
                    enterView.setEnabled(false);
                    timeStatusView.setText("课程回放还未更新");
                    enterView.setText("看回放");
                } else {
                    enterView.setEnabled(true);
                    timeStatusView.setText("课程回放已更新");
                    enterView.setText("看回放");
                }
                learnTagView.setText("已结束");
                learnTagView.setTextColor(getResources().getColor(R.color.product_record_list_item_already_learn_tag_color));
                learnTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_already_learn));
            } else {
                // The running state leaves the button's enabled flag as the layout set it; onClick
                // opens the live room only inside this window.
                timeStatusView.setText("正在直播");
                enterView.setText("进入课堂");
                learnTagView.setText("正在直播");
                learnTagView.setTextColor(getResources().getColor(R.color.product_record_list_item_learning_tag_color));
                learnTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_record_list_learning));
            }

            // A has_comment of 0 means no evaluation yet, so the hint is shown; loadEvaluateStatus
            // may replace this later.
            if (stageLive.has_comment == 0) {
                haveEvaluateView.setVisibility(View.VISIBLE);
            } else {
                haveEvaluateView.setVisibility(View.INVISIBLE);
            }
        } else {
            timeStatusView.setVisibility(View.GONE);
            enterView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.live_info_evaluate_layout) {
            // The evaluation list opens only when a StageLive is present; it is keyed by
            // lastLessonId and marked TYPE_LIVE.
            int lessonId = stageLive == null ? 0 : (int) stageLive.lastLessonId;
            if (stageLive != null) {
                StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickWatchLive");
                CourseEvaluateListActivity.start(this, lessonId, TYPE_LIVE, goodsId, stageLive.id, stageLive.name);
            }
        } else if (viewId == R.id.live_info_ask_layout) {
            // Opens the question form for this category; the trailing 0 is passed through as is.
            RouteNavigator.startCommitAnswer(this, categoryId, 0);
        } else if (viewId == R.id.live_info_enter_view) {
            // The clock is read again so the action matches the moment of the click rather than
            // the state drawn in onCreate. After the playback window the recorded list opens with
            // videoId as its course id, strictly inside the window the live room starts, and
            // before it nothing happens.
            long now = System.currentTimeMillis();
            if (now > LiveTimeUtils.getPlaybackEndTime(stageLive.end_time)) { // 直播结束，播放回放
                StatAgent2.onEvent(getApplicationContext(), "LessonsPage_clickWatchLiveRecords");
                ProductRecordListActivity.start(this, videoId, categoryId, goodsId);
            } else if (now > LiveTimeUtils.getPlaybackStartTime(stageLive.start_time) && now < LiveTimeUtils.getPlaybackEndTime(stageLive.end_time)) { // 直播开始，未结束
                startLiveRoom();
            }
        }
    }

    /**
     * Hands the live's channel ids, lesson ids, names and goodsId to LiveEntrance. Any exception
     * it throws is logged and shown in a toast with its cause, which may print as null.
     */
    private void startLiveRoom() {
        try {
            if (stageLive != null) {
                LiveEntrance.enterChannel(ProductLiveInfoActivity.this, stageLive.topid,
                        stageLive.sid, stageLive.lastLessonId, stageLive.name,
                        stageLive.id, stageLive.getLiveLessonId(), 0L,
                        "", stageLive.getLiveLessonName(), goodsId);
            } else {
                ToastUtil.showSimpleMessage(getApplicationContext(), "进入直播失败，直播信息为空");
            }
        } catch (Exception e) {
            Logger.error(this, e);
            ToastUtil.showSimpleMessage(getApplicationContext(), "进入直播失败 " + e.getCause());
        }
    }
}
