/*
 * Runs a full-screen, hardware-accelerated video game task from the InteractiveGameInfo carried in
 * the launching Intent. onCreate sets the layout and reads that info before initTaskView, because
 * initTaskView looks up game_view, hands it the info and starts the game. When the game finishes
 * it shows completedView for taskId; the back action closes the screen and onRetry starts the game
 * again.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.VideoGameView;

/**
 * 互动课件课小视频类型游戏
 */
public class InteractiveLessonVideoGameActivity extends InteractiveBaseTaskDetailActivity{
    private InteractiveGameInfo gameInfo;
    private VideoGameView gameView;

    public static void start(Context context, int taskId, InteractiveGameInfo gameInfo, boolean hasNextTask){
        Intent intent = new Intent(context, InteractiveLessonVideoGameActivity.class);
        intent.putExtra("taskId", taskId);
        // gameInfo must be Parcelable to go into the Intent; onCreate reads it back under the same
        // key.
        intent.putExtra("gameExtraInfo", gameInfo);
        intent.putExtra("hasNextTask", hasNextTask);
        context.startActivity(intent);
    }

    @Override
    protected void initTaskView() {
        super.initTaskView();
        gameView = findViewById(R.id.game_view);
        gameView.setEventListener(new VideoGameView.EventListener() {
            @Override
            public void onGameFinish() {
                completedView.show(taskId);
            }

            @Override
            public void onBackClick() {
             finish();
            }
        });
        gameView.setGameInfo(gameInfo);
        gameView.startGame();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interactive_lesson_activity_video_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gameInfo = getIntent().getParcelableExtra("gameExtraInfo");
        initTaskView();
    }

    @Override
    protected void onRetry() {
       gameView.startGame();
    }
}
