/*
 * The contract between a material fragment and its presenter. The needed order is readArguments,
 * attachView, then loadMaterials, with onItemClick for taps and onDestroy last. loadMaterials
 * reports through MaterialView.showMaterialList.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

interface MaterialPresenter {

    /**
     * 读取传入的参数
     */
    fun readArguments(arguments: Bundle?)

    /**
     * 设置展示资料的回调
     * @see {@link MaterialView}
     */
    fun attachView(callback: MaterialView)

    /**
     * 获取Fragment需要展示的课程资料列表
     * @see {@link MaterialView#showMaterialList}
     */
    fun <M> loadMaterials(presenter: ListPresenter<M>?)

    /**
     * Fragment中展示的课程资料被点击的回调
     * @return 表示资料被点击的事件被消耗，其他UI组件不需要再处理
     */
    fun onItemClick(activity: Context, item: CourseDownloadInfo?): Boolean


    /**
     * Fragment销毁的生命周期回调
     */
    fun onDestroy()

}
