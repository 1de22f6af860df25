/*
 * Keeps study plan editing state in LiveData: a timestamp, title, remark and a list of category
 * sorts. Each value has a private holder, a public LiveData to observe and a getter for the
 * current value. Every setter uses postValue, so it can be called from any thread. getInstance
 * returns one shared instance held outside any ViewModelStore, while the factory builds separate
 * ones that carry a key.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.google.gson.Gson

/**
 * 完善学习方案ViewModel
 */
class StudyPlanViewModel(val key: String? = null) : ViewModel() {

    private val timestamp = MutableLiveData<Long>()
    val timestampLiveData: MutableLiveData<Long>
        get() = timestamp
    val timestampValue: Long?
        get() = timestamp.value

    private val title = MutableLiveData<String>()
    val titleLiveData: MutableLiveData<String>
        get() = title
    val titleValue: String?
        get() = title.value

    private val remark = MutableLiveData<String>()
    val remarkLiveData: MutableLiveData<String>
        get() = remark
    val remarkValue: String?
        get() = remark.value

    private val categorySorts = MutableLiveData<List<SCGoodsProductCategorySort>>()
    val categorySortsLiveData: MutableLiveData<List<SCGoodsProductCategorySort>>
        get() = categorySorts
    val categorySortsValue: List<SCGoodsProductCategorySort>?
        get() = categorySorts.value
    /**
     * Serialized with Gson on every read; a null list gives the text null.
     */
    val categorySortsJson: String?
        get() = Gson().toJson(categorySorts.value)

    /**
     * Posts null to all four values; because posting is asynchronous, the Value getters may still
     * return old data right after this call.
     */
    fun clear() {
        setTimestamp(null)
        setTitle(null)
        setRemark(null)
        setCategorySorts(null)
    }

    fun setTimestamp(value: Long?) {
        timestamp.postValue(value)
    }

    fun setTitle(value: String?) {
        title.postValue(value)
    }

    fun setRemark(value: String?) {
        remark.postValue(value)
    }

    fun setCategorySorts(value: List<SCGoodsProductCategorySort>?) {
        categorySorts.postValue(value)
    }

    class ViewModelFactory(private val key: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StudyPlanViewModel(key) as T
        }
    }

    companion object {

        fun getInstance(): StudyPlanViewModel = InstanceHolder.viewModel
    }

    private object InstanceHolder {

        val viewModel = StudyPlanViewModel()
    }

}
