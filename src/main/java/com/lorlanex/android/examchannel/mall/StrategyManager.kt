/*
 * Process-wide store of strategy beans keyed by integer type, then by position; callers fill a
 * type's map, then read ids, tops or beans, or open one through the app service.
 */
package com.lorlanex.android.examchannel.mall

import android.content.Context
import com.velrono.data.server.mall.bean.StrategyBean
import com.lorlanex.android.service.ServiceFactory

class StrategyManager private constructor() {

    private val strategyMaps = HashMap<Int, Map<Int, StrategyBean>>()

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
        const val TYPE_9 = 9
        const val TYPE_10 = 10

        @JvmStatic
        val instance: StrategyManager by lazy {
            SingletonHolder.instance
        }
    }

    private object SingletonHolder {
        val instance = StrategyManager()
    }

    fun getStrategyId(type: Int, position: Int): Int? {
        return strategyMaps[type]?.get(position)?.id
    }

    fun getStrategyTop(type: Int, position: Int): Int? {
        // Falls back to 1 when the type or position is missing or strategyTop is null, so the
        // result is never null.
        return strategyMaps[type]?.get(position)?.strategyTop ?: 1
    }

    fun putStrategies(type: Int, strategyMap: Map<Int, StrategyBean>) {
        strategyMaps[type] = strategyMap
    }

    fun getStrategyBean(type: Int, position: Int) = strategyMaps[type]?.get(position)

    fun jumpToStrategy(context: Context?, type: Int, position: Int) {
        val id = getStrategyId(type, position)
        // A missing id is sent as 0.
        ServiceFactory.getAppService().openStrategy(context, id ?: 0, position)
    }

}
