package com.zaltenex.newclass.download.fragment.video.lesson

/**
 * 扩展接口
 */
interface ExtendedListView : ListView2 {

}
