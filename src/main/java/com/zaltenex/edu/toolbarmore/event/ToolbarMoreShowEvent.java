package com.zaltenex.edu.toolbarmore.event;

import com.zaltenex.edu.core.event.BaseEvent;

/**
 * 直播间更多工具栏Window显示事件
 */
public class ToolbarMoreShowEvent extends BaseEvent {

}
