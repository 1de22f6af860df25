/*
 * Stand-in for the playerbase video library's player base (the library is a player and renderer):
 * plays one play-list item at a time through the RelationAssist that the subclass creates, and
 * hands the subclass the player's events (onPlayerStateEvent), errors (onPlayerError) and the
 * covers' requests (onPlaybackEvent). Audio focus is asked for on each play and given up on
 * destroy.
 */
package playerbase.player;

import android.content.Context;
import android.os.Bundle;

import base.BasePlayListItem;
import playerbase.receiver.ReceiverListener;

public abstract class BasePlayer {

    protected final Context mContext;
    protected final RelationAssist mRelationAssist;
    private BasePlayListItem dataSource;
    private ReceiverListener receiverGroup;

    protected BasePlayer(Context context) {
        mContext = context;
        mRelationAssist = createRelationAssist(context);
        mRelationAssist.setEventListener(this::onPlayerStateEvent);
        mRelationAssist.setPlayerListener(this::onPlayerError);
        mRelationAssist.setReceiverEventListener(this::onPlaybackEvent);
        initPlayer(context);
    }

    protected abstract RelationAssist createRelationAssist(Context context);

    protected abstract void initPlayer(Context context);

    protected abstract void requestFocus();

    protected abstract void abandonFocus();

    protected abstract void onPlayListItemChanged(BasePlayListItem item);

    protected abstract void onPlayerStateEvent(int eventCode, Bundle bundle);

    protected abstract void onPlayerError(int eventCode, Bundle bundle);

    protected abstract void onPlaybackEvent(int eventCode, Bundle bundle);

    public BasePlayListItem getDataSource() {
        return dataSource;
    }

    public void play(BasePlayListItem item) {
        dataSource = item;
        onPlayListItemChanged(item);
        requestFocus();
        mRelationAssist.setDataSource(item);
        mRelationAssist.play();
    }

    /**
     * Within the playing item, seeks to the position and, with start, plays on from there; any
     * other item plays from that position.
     */
    public void playFrom(BasePlayListItem item, int position, boolean start) {
        if (item != null && item == dataSource && mRelationAssist.isInPlaybackState()) {
            mRelationAssist.seekTo(position);
            if (start) {
                mRelationAssist.play();
            }
        } else if (item != null) {
            item.setStartPlayPosition(position);
            play(item);
        }
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void resume() {
        mRelationAssist.resume();
    }

    public void reset() {
        mRelationAssist.reset();
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    public boolean isInPlaybackState() {
        return mRelationAssist.isInPlaybackState();
    }

    public void setRate(float rate) {
        mRelationAssist.setSpeed(rate);
    }

    public ReceiverListener getReceiverGroup() {
        return receiverGroup;
    }

    public void setReceiverGroup(ReceiverListener receiverGroup) {
        this.receiverGroup = receiverGroup;
        mRelationAssist.setReceiverListener(receiverGroup);
    }

    public void destroy() {
        abandonFocus();
        mRelationAssist.destroy();
        receiverGroup = null;
    }
}
