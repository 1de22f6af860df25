/*
 * Binds the paper summary row from the item's paperInfo: score, answer time, year, type, attempt
 * count and a difficulty rating. It then chooses between one start button and a restart/continue
 * pair, depending on the item's started flag. The three button taps pass that same paperInfo to
 * the item's listener. Views are looked up once in init and reused on every bind. A null item or
 * null paperInfo leaves every view and click listener as an earlier bind set it.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.holder

import android.content.Context
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.PaperInfoItem
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class PaperInfoViewHolder(itemView: View?) : BaseRecycleViewHolder<PaperInfoItem?>(itemView!!) {
    private val mScoreView: TextView?
    private val mTimeView: TextView?
    private val mYearView: TextView?
    private val mTypeView: TextView?
    private val mRecordCountView: TextView?
    private val mDifficultBootBar: RatingBar?
    private val mDetailsLeftView: TextView?
    private val mDetailsRightView: TextView?
    private val mDetailsCenterView: TextView?
    private val mTwoButtonGroup: Group?
    override fun bind(context: Context?, item: PaperInfoItem?, position: Int) {
        val paperInfo = item?.paperInfo
        if (paperInfo != null) {
            mScoreView?.text = paperInfo.paperScore.toString()
            mTimeView?.text = paperInfo.answerTime.toString()
            // With a null year this text reads "年份：null", but the next line hides the view.
            mYearView?.text = "年份：" + paperInfo.paperYear
            // A paper with no year shows no year line.
            mYearView?.visibility = if (paperInfo.paperYear == null) View.GONE else View.VISIBLE
            mTypeView?.text = "类型：" + paperInfo.typeName
            mRecordCountView?.text = "做过：" + paperInfo.realPeopleNum + "次"
            // level is offset by one, so level 0 shows one star and level 2 shows three.
            mDifficultBootBar?.rating = (paperInfo.level + 1).toFloat()
            updateActionButtons(item)
            // Each click listener captures this bind's paperInfo and replaces the one set by an
            // earlier bind, so a recycled row reports the paper it currently shows. If the item's
            // listener is null, the tap does nothing.
            mDetailsLeftView?.setOnClickListener {
                if (item != null && item!!.listener != null) {
                    item!!.listener!!.onLeftClick(paperInfo)
                }
            }
            mDetailsRightView?.setOnClickListener {
                if (item != null && item!!.listener != null) {
                    item!!.listener!!.onRightClick(paperInfo)
                }
            }
            mDetailsCenterView?.setOnClickListener {
                if (item != null && item!!.listener != null) {
                    item!!.listener!!.onCenterClick(paperInfo)
                }
            }
        }
    }

    private fun updateActionButtons(item: PaperInfoItem?) {
        // Both branches set the visibility of the group and the center button, because the holder
        // may last have been bound with the other started state.
        if ((item != null && item!!.started)) {
            mTwoButtonGroup?.visibility = View.VISIBLE
            mDetailsCenterView?.visibility = View.GONE
            mDetailsLeftView?.text = "重新开始"
            mDetailsRightView?.text = "继续考试"
        } else {
            mDetailsCenterView?.text = "开始考试"
            mTwoButtonGroup?.visibility = View.GONE
            mDetailsCenterView?.visibility = View.VISIBLE
        }
    }

    init {
        mScoreView = itemView?.findViewById(R.id.sc_tv_exam_fraction)
        mTimeView = itemView?.findViewById(R.id.sc_tv_exam_time)
        mYearView = itemView?.findViewById(R.id.sc_tv_exam_year)
        mTypeView = itemView?.findViewById(R.id.sc_tv_exam_type)
        mRecordCountView = itemView?.findViewById(R.id.sc_tv_exam_record_count)
        mDifficultBootBar = itemView?.findViewById(R.id.sc_rb_diff)
        mDetailsLeftView = itemView?.findViewById(R.id.sc_tv_exam_details_left)
        mDetailsRightView = itemView?.findViewById(R.id.sc_tv_exam_details_right)
        mDetailsCenterView = itemView?.findViewById(R.id.sc_tv_exam_details_center)
        mTwoButtonGroup = itemView?.findViewById(R.id.group_two_bt)
    }
}
