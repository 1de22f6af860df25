package com.zaltenex.newclass.videov1.model;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.newclass.videov1.bean.DownloadResourceBean;

/**
 * One row of the player's play list: a course lesson (type 1), a task lesson (type 2) or a
 * micro-lesson (type 3, which carries a weikeItem instead of a lesson).
 */
public class PlayItem extends DownloadResourceBean {
    public int type;
    public DBLesson lesson;
    public WeikeItem weikeItem;
    public boolean selected;
}
