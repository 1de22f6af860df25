/*
 * Serializable play-log entry: lesson, product and goods ids, played length, status and video
 * duration.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class RecordSynPlayLogBean implements Serializable {
    public int lessonId;
    public int productId;
    public int goodsId;
    public long length;
    public int status;
    public long videoDuration;
}
