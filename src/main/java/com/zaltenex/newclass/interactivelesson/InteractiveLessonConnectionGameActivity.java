/*
 * Runs a connection game as one interactive lesson task in a full-screen window. start() packs the
 * task id, the game info and the next-task flag into the Intent. onCreate sets the layout, reads
 * the game info and then calls initTaskView, which wires the base class's completion view and
 * starts the game. When the game reports it has finished, the completion view is shown for this
 * task, and onRetry starts the game again.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameView;

public class InteractiveLessonConnectionGameActivity extends InteractiveBaseTaskDetailActivity {

    private ConnectionGameView gameView;
    private InteractiveGameInfo gameInfo;

    public static void start(Context context, int taskId, InteractiveGameInfo gameInfo, boolean hasNextLesson) {
        Intent intent = new Intent(context, InteractiveLessonConnectionGameActivity.class);
        intent.putExtra("taskId", taskId);
        // Stored as a Parcelable extra, which getParcelableExtra reads back in onCreate.
        intent.putExtra("gameExtraInfo", gameInfo);
        intent.putExtra("hasNextTask", hasNextLesson);
        context.startActivity(intent);
    }

    @Override
    protected void initTaskView() {
        super.initTaskView();
        gameView = findViewById(R.id.game_view);
        gameView.setEventListener(new ConnectionGameView.EventListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onGameFinish() {
                completedView.show(taskId);
            }
        });
        // The game info is set before startGame so the game starts with its data.
        gameView.setGameInfo(gameInfo);
        gameView.startGame();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate reads taskId and hasNextTask, which initTaskView and the finish
        // callback use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interactive_lesson_activity_connection_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be read before initTaskView, which hands it to the game view.
        gameInfo = getIntent().getParcelableExtra("gameExtraInfo");

        initTaskView();
    }

    @Override
    protected void onRetry() {
        gameView.startGame();
    }
}
