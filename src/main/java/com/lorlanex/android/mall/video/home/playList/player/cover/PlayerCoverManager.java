/*
 * Keeps one process-wide instance that caches a gesture cover, a next-video cover and a seek bar
 * cover, and passes the same cover objects to each group it is given. buildReceiverGroup makes a
 * new k from the data manager, passes it a new loading cover, then the gesture cover, and,
 * depending on static flags, the next-video and seek bar covers. The add methods create their
 * cover on first use and call a with a key and the cover only when b returns null for the checked
 * key. The remove methods call a with just the key only when b does not return null. Every add and
 * remove method returns the group it received.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover;

import android.content.Context;

import androidx.annotation.Nullable;

import playerbase.receiver.b;
import playerbase.receiver.h;
import playerbase.receiver.k;

public class PlayerCoverManager {

    private static PlayerCoverManager instance;

    private PlayerCoverManager() {
    }

    /**
     * Creates the instance on the first call. The second null check inside the lock stops a thread
     * that waited for the lock from making another instance.
     */
    public static PlayerCoverManager getInstance() {
        if (instance == null) {
            synchronized (PlayerCoverManager.class) {
                if (instance == null) {
                    instance = new PlayerCoverManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建带默认 cover 的接收器组
     */
    public k buildReceiverGroup(Context context, b dataManager) {
        k group = new k(dataManager);
        // A new loading cover is made for each group, unlike the other covers, which are cached in
        // this singleton.
        group.a("loading_cover", new MallVideoLoadingCoverV2(context));

        addGestureCover(context, group);
        if (MallVideoNextVideoCover.nextVideoEnabled) {
            addNextVideoCover(context, group);
        }
        if (MallVideoSeekBarCover.showSeekBar) {
            addSeekBarCover(context, group);
        }
        return group;
    }


    private MallVideoSeekBarCover seekBarCover;

    private MallVideoNextVideoCover nextVideoCover;

    private MallVideoGestureCover gestureCover;

    /**
     * Only forgets the cached seek bar cover, so the next addSeekBarCover builds a new one. This
     * method does not touch any group.
     */
    public void clearSeekBarCover(){
        seekBarCover = null;
        seekBarCover = null;

    }

    /**
     * Null until addGestureCover or buildReceiverGroup has run.
     */
    @Nullable
    public MallVideoGestureCover getGestureCover() {
        return gestureCover;
    }

    public h addNextVideoCover(Context context, h group){
        if (group != null) {
            if(nextVideoCover == null){
                nextVideoCover = new MallVideoNextVideoCover(context);
            }
            if (group.b("mall_video_seekbar_cover") == null) {
                group.a("mall_video_next_video_cover", nextVideoCover);
            }
        }
        return group;
    }

    public h removeSeekBarCover(h group){
        if (group != null && group.b("mall_video_seekbar_cover") != null) {
            group.a("mall_video_seekbar_cover");
        }
        return group;
    }

    public h addSeekBarCover(Context context, h group){
        if (group != null) {
            if(seekBarCover == null){
                seekBarCover = new MallVideoSeekBarCover(context);
            }
            // 已添加过则不重复添加
            if (group.b("mall_video_seekbar_cover") == null) {
                group.a("mall_video_seekbar_cover", seekBarCover);
            }
        }
        return group;
    }

    public h addGestureCover(Context context, h group) {
        if (group != null) {
            if(gestureCover == null){
                gestureCover = new MallVideoGestureCover(context);
            }
            // 已添加过则不重复添加
            if (group.b("mall_video_gesture_cover") == null) {
                group.a("mall_video_gesture_cover", gestureCover);
            }
        }
        return group;
    }


    public h removeGestureCover(h group) {
        if (group != null && group.b("mall_video_gesture_cover") != null) {
            group.a("mall_video_gesture_cover");
        }
        return group;
    }
}
