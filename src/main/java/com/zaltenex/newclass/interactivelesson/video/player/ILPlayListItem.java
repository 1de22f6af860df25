package com.zaltenex.newclass.interactivelesson.video.player;

import base.BasePlayListItem;

/**
 * The video of an interactive lesson task with its definitions.
 */
public class ILPlayListItem extends BasePlayListItem {
}
