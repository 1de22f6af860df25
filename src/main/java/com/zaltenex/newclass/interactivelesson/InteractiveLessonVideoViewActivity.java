/*
 * Plays a lesson video that carries interactive paragraphs, each tied to a start second, and opens
 * a game cover when playback reaches one. initTaskView wires the player covers and asks the
 * presenter for the video; showVideo then builds the play item, resumes from a saved record and
 * starts playback. onPlayerEvent watches progress to open covers through showParagraphCover, and
 * playerEventHandler removes a finished cover and restarts playback. pendingItem keeps a paragraph
 * from firing twice, lastTriggeredItem records the open cover for savePlayRecord, and the two
 * pause flags let onResume undo only what onPause did.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import base.VideoDefinition;

import com.velrono.data.db.entity.DBInteractiveVideoPlayRecord;
import com.velrono.data.server.interactivelesson.entity.InteractiveVideo;
import com.velrono.data.server.interactivelesson.entity.VideoParagraphItem;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.presenter.VideoInfoContract;
import com.zaltenex.newclass.interactivelesson.presenter.VideoInfoPresenter;
import com.zaltenex.newclass.interactivelesson.video.event.PlayerEventHandler;
import com.zaltenex.newclass.interactivelesson.video.event.VideoPlayerEventListener;
import com.zaltenex.newclass.interactivelesson.video.cover.ChoiceGameCover;
import com.zaltenex.newclass.interactivelesson.video.cover.ConnectionGameCover;
import com.zaltenex.newclass.interactivelesson.video.cover.PhotoAndVideoGameCover;
import com.zaltenex.newclass.interactivelesson.video.cover.VideoControllerCover;
import com.zaltenex.newclass.interactivelesson.video.cover.VideoLoadingCover;
import com.zaltenex.newclass.interactivelesson.video.record.PlayRecordManager;
import com.zaltenex.newclass.interactivelesson.video.player.ILPlayListItem;
import com.zaltenex.newclass.interactivelesson.video.receiver.CoverStateListener;
import com.zaltenex.newclass.interactivelesson.video.receiver.ReceiverComponent;
import com.zaltenex.newclass.interactivelesson.video.receiver.ReceiverGroupAction;
import com.zaltenex.newclass.interactivelesson.video.receiver.VideoReceiverGroup;
import com.zaltenex.newclass.interactivelesson.video.widget.BaseVideoView;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 互动课件视频类型课件
 */
public class InteractiveLessonVideoViewActivity extends InteractiveBaseTaskDetailActivity
        implements VideoPlayerEventListener, VideoInfoContract.View {

    private BaseVideoView videoView;
    private long videoId;
    private VideoReceiverGroup receiverGroup;
    private VideoControllerCover controllerCover;
    private VideoInfoContract.Presenter presenter;
    //视频互动切片信息
    private List<VideoParagraphItem> paragraphList;
    /**
     * Start seconds of all paragraphs, checked on each progress event before the list is scanned;
     * it stays null until a non-empty list arrives, which keeps paragraph checks off.
     */
    private Set<Integer> paragraphStartPoints;
    /**
     * Paragraph whose cover is open; savePlayRecord stores it so showVideo can reopen it, and a
     * cover's close event clears it.
     */
    private VideoParagraphItem lastTriggeredItem;
    /**
     * Last paragraph shown; progress events at the same second compare against it so the cover is
     * not added again. Events -99013, -99008 and -99001 clear it.
     */
    private VideoParagraphItem pendingItem;
    /**
     * Set only when onPause paused a playing video; onResume resumes only then.
     */
    private boolean wasPlayingOnPause = false;
    /**
     * Set when onPause stopped a player that was not in a playback state; onResume replays from 0
     * and always clears it.
     */
    private boolean stoppedOnPause = false;

    // 播放记录管理类
    private PlayRecordManager playRecordManager;

    /**
     * The three codes that remove a cover also clear lastTriggeredItem, so a saved record no
     * longer points at it. The photo-and-video and connection codes restart playback because
     * showParagraphCover paused the video for those covers; the choice code does not, as that
     * cover never paused it.
     */
    private PlayerEventHandler playerEventHandler = new PlayerEventHandler() {
        @Override
        public void handleEvent(BaseVideoView view, int eventCode, Bundle bundle) {
            super.handleEvent(view, eventCode, bundle);
            switch (eventCode) {
                case -100:
                    InteractiveLessonVideoViewActivity.this.finish();//返回
                    break;
                case -3011:
                    receiverGroup.removeReceiver("choice_game");
                    lastTriggeredItem = null;
                    break;
                case -111:
                    videoView.stop();
                    break;
                case -3012:
                    receiverGroup.removeReceiver("photo_and_video_game_cover");
                    videoView.start(); //播放视频游戏,播放视频
                    lastTriggeredItem = null;
                    break;
                case -3013:
                    receiverGroup.removeReceiver("connection_game");
                    videoView.start(); //播放视频游戏，播放视频
                    lastTriggeredItem = null;
                    break;
            }
        }
    };

    @Override
    public void showVideo(InteractiveVideo video) {
        // Runs first so paragraphStartPoints is ready before playback starts.
        setParagraphList(video.getParagraphList());
        ILPlayListItem playListItem = new ILPlayListItem();
        playListItem.setName("标题");

        // Each non-empty URL is added with the number paired with it here: 3 for the SD URL, 2 for
        // MD and 1 for HD; an empty URL adds nothing.
        if (!TextUtils.isEmpty(video.getVideo().getSdUrl())) {
            VideoDefinition definition = new VideoDefinition(
                    3,
                    video.getVideo().getSdUrl()
            );
            playListItem.addSupportVideoDefinition(definition);
        }

        if (!TextUtils.isEmpty(video.getVideo().getMdUrl())) {
            VideoDefinition definition = new VideoDefinition(
                    2,
                    video.getVideo().getMdUrl()
            );
            playListItem.addSupportVideoDefinition(definition);
        }

        if (!TextUtils.isEmpty(video.getVideo().getHdUr())) {
            VideoDefinition definition = new VideoDefinition(
                    1,
                    video.getVideo().getHdUr()
            );
            playListItem.addSupportVideoDefinition(definition);
        }

        DBInteractiveVideoPlayRecord playRecord =
                playRecordManager.getPlayRecord(videoId, taskId);
        videoView.setDataSource(playListItem);

        if (playRecord != null) {
            // A record with a paragraph type above 0 resumes at that paragraph's start second
            // turned into milliseconds, e.g. 45 becomes 45000, and reopens its cover at once. If
            // no paragraph matches both type and start point, playback falls through to the start.
            if (playRecord.getLastParagraphItemType() > 0) {
                // 播放上次退出时保存的互动片段
                if (video.getParagraphList() != null) {
                    for (VideoParagraphItem paragraphItem : video.getParagraphList()) {
                        if (paragraphItem.getType() == playRecord.getLastParagraphItemType() &&
                                paragraphItem.getStartPoint() == playRecord.getLastParagraphStartPoint()) {
                            videoView.start(paragraphItem.getStartPoint() * 1000);
                            showParagraphCover(paragraphItem);
                            return;
                        }
                    }
                }
            } else {
                // 播放普通视频记录
                if (playRecord.getLastPlayPosition() != null) {
                    videoView.start(playRecord.getLastPlayPosition());
                    return;
                }
            }
        }

        // 默认从头播放
        videoView.start();
    }

    /**
     * Linear scan returning the first paragraph that starts at sec, or null. It is only called
     * after paragraphStartPoints has confirmed sec, which implies paragraphList is set.
     */
    private VideoParagraphItem findParagraphItem(int sec) {
        for (VideoParagraphItem p : paragraphList) {
            if (p.getStartPoint() == sec) {
                return p;
            }
        }
        return null;
    }

    public void setParagraphList(List<VideoParagraphItem> paragraphList) {
        // A null or empty list changes nothing, so earlier values stay. The list given is sorted
        // in place by start second, e.g. 30, 10, 20 becomes 10, 20, 30, and that same list is kept
        // and later handed to the controller cover.
        if (paragraphList != null && paragraphList.size() > 0) {
            this.paragraphList = paragraphList;
            paragraphStartPoints = new HashSet<>();
            for (VideoParagraphItem p : paragraphList) {
                paragraphStartPoints.add(p.getStartPoint());
            }
            Collections.sort(paragraphList, new Comparator<VideoParagraphItem>() {
                @Override
                public int compare(VideoParagraphItem item, VideoParagraphItem item2) {
                    return item.getStartPoint() - item2.getStartPoint();
                }
            });
        }
    }

    @Override
    public void onError(Throwable err) {
        // Only logs and shows a toast; the player gets no data source.
        Logger.logError("", err);
        ToastUtil.showSimpleMessage(this, "加载视频信息失败");
    }

    @Override
    protected void initTaskView() {
        super.initTaskView();
        // Defaults to 0 when the extra is missing; start() is where it is put.
        videoId = getIntent().getLongExtra("videoId", 0);
        videoView = findViewById(R.id.baseVideoView);
        receiverGroup = new VideoReceiverGroup();
        VideoLoadingCover loadingCover = new VideoLoadingCover(this);
        receiverGroup.addReceiver("loading_cover", loadingCover);

        controllerCover = new VideoControllerCover(this);
        receiverGroup.addReceiver("controller_cover", controllerCover);

        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);

        // The covers, event handler and this activity's listener are attached before the presenter
        // is asked for data, so showVideo finds the player wired.
        videoView.setReceiverGroup(receiverGroup);
        videoView.setEventHandler(playerEventHandler);
        videoView.setOnPlayerEventListener(this);

        presenter = new VideoInfoPresenter();
        presenter.onAttach(this);
        presenter.getVideoInfo(videoId, SessionHelper.getToken());

        playRecordManager = new PlayRecordManager();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intractive_lesson_activity_video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initTaskView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The record is saved before stopPlayback, while the player can still report its position
        // and duration.
        savePlayRecord();
        videoView.stopPlayback();
        presenter.onDetach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When getState() returns 6, onPause leaves the player and covers untouched.
        if (videoView.getState() == 6) {
            return;
        }
        // Only real playback is paused and remembered, so onResume resumes only what was playing.
        // A player that is not in a playback state is stopped, and onResume loads it again.
        if (videoView.isInPlaybackState()) {
            if (videoView.isPlaying()) {
                videoView.pause();
                wasPlayingOnPause = true;
            }
        } else {
            videoView.stop();
            stoppedOnPause = true;
        }
        // Every cover that implements CoverStateListener receives onPause, mirrored by the loop in
        // onResume.
        receiverGroup.forEach(new ReceiverGroupAction.Callback() {
            @Override
            public void onEach(ReceiverComponent component) {
                if (component instanceof CoverStateListener) {
                    CoverStateListener stateListener = (CoverStateListener) component;
                    stateListener.onPause();
                }
            }
        });
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99019:
                //进度
                int progress = videoView.getCurrentPosition() / 1000;
                if (paragraphStartPoints != null && paragraphStartPoints.contains(progress)) {
                    VideoParagraphItem p = findParagraphItem(progress);
                    VideoParagraphItem lastTriggered = pendingItem;
                    if (p != null && (lastTriggered == null || !isSameParagraph(lastTriggered, p))) {
                        showParagraphCover(p);
                    }
                }
                break;
            case -99018:
                // Passes the sorted paragraph list to the controller cover; a video without
                // paragraphs passes nothing.
                if (paragraphList != null) {
                    controllerCover.setParagraphList(paragraphList);
                }
                break;
            case -99016:
                completedView.show(taskId);
                break;
            case -99013:
            case -99008:
            case -99001:
                // Clearing pendingItem lets the same paragraph fire again when playback next
                // reaches it.
                pendingItem = null;
                break;
            case -99006:
            case -99004:
                // Clearing wasPlayingOnPause keeps the next onResume from resuming after these
                // events.
                wasPlayingOnPause = false;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same state 6 guard as onPause, so a screen skipped there is not resumed here.
        if (videoView.getState() == 6) {
            return;
        }

        if (videoView.isInPlaybackState() && wasPlayingOnPause) {
            videoView.resume();
            wasPlayingOnPause = false;
        } else if (stoppedOnPause && !videoView.isInPlaybackState()) {
            // Replays from 0 only if the player is still outside a playback state after being
            // stopped in onPause.
            videoView.rePlay(0);
        }
        stoppedOnPause = false;
        receiverGroup.forEach(new ReceiverGroupAction.Callback() {
            @Override
            public void onEach(ReceiverComponent component) {
                if (component instanceof CoverStateListener) {
                    CoverStateListener stateListener = (CoverStateListener) component;
                    stateListener.onResume();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRetry() {
        videoView.rePlay(0);
    }

    public void savePlayRecord() {
        int startPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        // Example: duration 120000 ms at position 117000 leaves 3000 ms, under 5000, so 0 is
        // saved. lastTriggeredItem is passed so an open cover can be restored next time.
        if (duration - startPosition < 5000) {
            // 距离结束 5 秒，下次记得从头播放
            startPosition = 0;
        }
        playRecordManager.savePlayRecord(
                videoId,
                taskId,
                startPosition,
                lastTriggeredItem
        );
    }

    /**
     * videoId is the key initTaskView reads; taskId and hasNextTask use the same keys as the game
     * activity.
     */
    public static void start(Context context, long videoId, int taskId, boolean hasNextTask) {
        Intent intent = new Intent(context, InteractiveLessonVideoViewActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("hasNextTask", hasNextTask);
        context.startActivity(intent);
    }

    /**
     * Compares type and start second rather than identity, so equal paragraphs held in separate
     * objects count as the same.
     */
    private boolean isSameParagraph(VideoParagraphItem p1, VideoParagraphItem p2) {
        return p1.getType() == p2.getType() && p1.getStartPoint() == p2.getStartPoint();
    }

    /**
     * Type 1 picks a cover by the game info's type, 2 or 1, and type 3 adds the choice cover; any
     * other type, or a key that already holds a cover, adds nothing. The two type 1 covers pause
     * the video while the choice cover does not, and every added cover becomes both pendingItem
     * and lastTriggeredItem.
     */
    private void showParagraphCover(VideoParagraphItem paragraphItem) {
        switch (paragraphItem.getType()) {
            case 1:
                if (paragraphItem.getInteractiveGameInfo().getType() == 2) {
                    if (receiverGroup.getReceiver("photo_and_video_game_cover") == null) {
                        PhotoAndVideoGameCover cover = new PhotoAndVideoGameCover(this);
                        cover.setParagraph(paragraphItem);
                        receiverGroup.addReceiver("photo_and_video_game_cover", cover);
                        videoView.pause();
                        pendingItem = paragraphItem;
                        lastTriggeredItem = paragraphItem;
                    }
                } else if (paragraphItem.getInteractiveGameInfo().getType() == 1) {
                    if (receiverGroup.getReceiver("connection_game") == null) {
                        ConnectionGameCover cover = new ConnectionGameCover(this);
                        cover.setParagraph(paragraphItem);
                        receiverGroup.addReceiver("connection_game", cover);

                        videoView.pause();
                        pendingItem = paragraphItem;
                        lastTriggeredItem = paragraphItem;
                    }
                }
                break;
            case 3:
                Logger.log("555555555", "添加二选一 : ");
                if (receiverGroup.getReceiver("choice_game") == null) {
                    ChoiceGameCover cover = new ChoiceGameCover(this);
                    cover.setParagraph(paragraphItem);
                    receiverGroup.addReceiver("choice_game", cover);
                    pendingItem = paragraphItem;
                    lastTriggeredItem = paragraphItem;
                }
                break;
        }
    }
}
