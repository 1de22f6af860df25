package com.zaltenex.newclass.videov1.bean;

import java.io.Serializable;

/**
 * One resource of a micro-lesson play list, handed to the player as part of a Serializable list
 * extra ("playList").
 */
public class DownloadResourceBean implements Serializable {
}
