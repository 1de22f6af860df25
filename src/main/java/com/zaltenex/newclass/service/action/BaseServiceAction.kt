/*
 * Gives each concrete service action an intent action string built from its runtime class name.
 */
package com.zaltenex.newclass.service.action

import android.content.Intent

/**
 * @description 类的描述：服务基类
 */
abstract class BaseServiceAction : ServiceAction {
    val action: String = "hqwx.service.action.".plus(javaClass.name)

    override fun createIntent(): Intent {
        return Intent(action)
    }
}
