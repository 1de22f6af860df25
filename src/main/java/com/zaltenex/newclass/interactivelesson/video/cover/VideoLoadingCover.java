/*
 * Shows or hides a loading cover for the video player and, while the player is buffering, shows
 * the current network speed as text. Player events set visibility by event code,
 * syncBufferingState sets it from the state getter's buffering flag, and any error event hides it.
 * onCreate must run before mTextProgress is used, since it binds that field to the inflated view,
 * and onDestroy releases the binding. Progress updates use the same state check to decide whether
 * the speed text is shown.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.video.player.PlayerEventReceiver;
import com.zaltenex.newclass.interactivelesson.video.receiver.BaseCover;
import com.zaltenex.newclass.interactivelesson.video.receiver.PlayerStateGetter;
import com.lorlanex.android.platform.utils.MoneyUtil;

public class VideoLoadingCover extends BaseCover implements PlayerEventReceiver {

    @BindView(R.id.text_progress)
    TextView mTextProgress;

    private Unbinder unbinder;

    public VideoLoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View createCoverView(Context context) {
        return View.inflate(context, R.layout.intractive_lessson_video_loading_cover, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs the unbinder set in onCreate; unbind throws if the binding was already cleared.
        unbinder.unbind();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public int getCoverType() {
        return coverType(1);
    }

    @Override
    protected void syncBufferingState() {
        super.syncBufferingState();
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        // The buffering flag is applied only when a getter exists and its state passes
        // isPlayerStateValid; otherwise the cover keeps its current visibility.
        if (stateGetter != null && isPlayerStateValid(stateGetter)) {
            setLoadingVisible(stateGetter.isBuffering());
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Codes not listed fall through and leave the cover's visibility unchanged.
        switch (eventCode) {
            // events that hide the loading cover
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingVisible(false);
                break;
            // events that show the loading cover
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingVisible(true);
                break;
        }
    }

    /**
     * Returns false for the five listed state values and true for every other value, including any
     * not listed.
     */
    private boolean isPlayerStateValid(PlayerStateGetter getter) {
        int state = getter.getState();
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5;
    }

    private void setLoadingVisible(boolean loading) {
        setCoverVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressUpdate(int duration, int buffered, int position) {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        // The duration, buffered and position arguments are not read. Example: a getter in a state
        // outside the excluded five that reports buffering shows the formatted net speed, while a
        // null getter, an excluded state or no buffering hides the text.
        if (stateGetter != null && isPlayerStateValid(stateGetter) && stateGetter.isBuffering()) {
            mTextProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(MoneyUtil.formatNetSpeed(stateGetter.getNetSpeed()));
        } else {
            mTextProgress.setVisibility(View.GONE);
        }
    }
}
