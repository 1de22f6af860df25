package com.zaltenex.newclass.service.action

import android.content.Context
import android.content.Intent

/**
 * @description 类的描述：服务封装
 */
interface ServiceAction {

    /**
     * 创建调用服务的意图
     */
    fun createIntent(): Intent

    /**
     * 启动服务
     * @param intent 已经实例化的intent
     */
    fun launch(context: Context, intent: Intent)
}
