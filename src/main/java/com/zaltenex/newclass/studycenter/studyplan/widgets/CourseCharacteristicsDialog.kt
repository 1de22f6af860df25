/*
 * Shows a dialog anchored to the bottom of the screen that lists the given
 * SCExamGuideResourceVideoBean entries in a RecyclerView, one row per entry, each showing its
 * categoryName. onCreate builds the view, adjusts system UI and window layout, then hands the list
 * to the nested adapter, whose view holder sets each row's click. A click routes by optType: 1
 * opens ResourseUrlActivity, 2 opens trial video playback, and any other value does nothing.
 */
package com.zaltenex.newclass.studycenter.studyplan.widgets

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.sc.entity.SCExamGuideResourceVideoBean
import com.zaltenex.newclass.studycenter.resource.ResourseUrlActivity
import com.zaltenex.newclass.studycenter.resource.bean.ResourseUrlParams
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseCharacteristicsDialogBinding
import com.lorlanex.android.studycenter.binding.StudyCenterItemCourseCharacteristicsBinding

class CourseCharacteristicsDialog(val mContext: Context, val categoryFeatureList: List<SCExamGuideResourceVideoBean>) : Dialog(mContext, R.style.def_dialog) {
    /**
     * Null until onCreate inflates it; the !! accesses below depend on that order.
     */
    private var mBinding: CourseCharacteristicsDialogBinding? = null
    /**
     * Replaces the decor view's visibility flags with a full-screen, hidden-navigation, immersive
     * set; window!! throws if the dialog has no window.
     */
    private fun hideSystemUi() {
        val decorView = window!!.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CourseCharacteristicsDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding!!.root)

        hideSystemUi()
        // On API 28+ this assigns systemUiVisibility again, so the flags from hideSystemUi are
        // replaced by the two set there rather than combined with them.
        adaptDisplayCutout(window)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Full width, content height, pinned to the bottom; this transparent background is set
        // after the call above, so it is the one that stays.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        mBinding!!.scDialogRvCourseCharacteristics.layoutManager = LinearLayoutManager(mContext)
        val adapter: AbstractBaseRecycleViewAdapter<SCExamGuideResourceVideoBean> = CourseCharacteristicsAdapter(mContext)
        adapter.setData(categoryFeatureList)
        mBinding!!.scDialogRvCourseCharacteristics.adapter = adapter
        mBinding!!.scDialogIvClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Lets the window extend into short-edge display cutouts and lays content out full screen;
     * with a null window or below API 28 it changes nothing.
     */
    fun adaptDisplayCutout(window: Window?) {
        if (window == null) return

        if (Build.VERSION.SDK_INT >= 28) {  // Android 9 及以上
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    class CourseCharacteristicsAdapter(val mContext: Context) : AbstractBaseRecycleViewAdapter<SCExamGuideResourceVideoBean>(mContext) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = StudyCenterItemCourseCharacteristicsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CourseCharacteristicsViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates CourseCharacteristicsViewHolder, so this check
            // passes for every holder made by this adapter.
            if (holder is CourseCharacteristicsViewHolder) {
                holder.bind(getItem(position))
            }
        }

        class CourseCharacteristicsViewHolder(val mBinding: StudyCenterItemCourseCharacteristicsBinding) : RecyclerView.ViewHolder(mBinding.root) {
            fun bind(bean: SCExamGuideResourceVideoBean?) {
                // A null bean returns early, leaving whatever text and click listener the recycled
                // holder kept from its last bind.
                if (bean == null) return

                mBinding.scTvCategoryName.text = bean.categoryName
                // The listener captures this bean, so each rebind replaces it with one for the new
                // item.
                itemView.setOnClickListener {
                    if (bean.optType == 1) {
                        bean.resourceVideo?.let {
                            // The video's encriptDownloadUrl goes in as url and its name as token;
                            // nothing opens when resourceVideo is null.
                            ResourseUrlActivity.start(itemView.context, ResourseUrlParams().apply {
                                url = it.encriptDownloadUrl
                                token = it.name
                            })
                        }
                    } else if (bean.optType == 2) {
                        bean.playUrl?.let {
                            // Opens only when playUrl is non-null; the third argument is always an
                            // empty string.
                            RouterNavigator.openTrialVideoPlay(itemView.context, it,"")
                        }
                    }
                }
            }
        }
    }
}
