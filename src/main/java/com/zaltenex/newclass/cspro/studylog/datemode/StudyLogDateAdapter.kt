/*
 * Shows study-log entries in a RecyclerView, grouped into sections whose key string is shown as a
 * header on each section's first row. Each row's rounded-corner background depends on where it
 * sits in its section. addData appends further groups and merges the first new group into the last
 * existing one when their keys match. Binding stores each row's bean and section key in the view's
 * tags. The holder's single click listener reads those tags back to pick which screen to open.
 */
package com.zaltenex.newclass.cspro.studylog.datemode

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.cspro.response.CSProStudyLogRes.StudyLogDataBean.StudyLogBean
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.lorlanex.android.platform.widgets.SectionRecyclerAdapter
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R

/**
 * params supplies the category, product and goods identifiers that every launched screen receives.
 */
class StudyLogDateAdapter(val params: CSProParams) : SectionRecyclerAdapter<String, StudyLogBean.KnowledgeListBean, StudyLogDateAdapter.StudyLogDateViewHolder>() {
    override fun onBindViewHolder(holder: StudyLogDateViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // The rows of one section are treated as contiguous, starting at sectionStartPosition; the
        // last-row check below relies on this.
        val section = getSectionForPosition(position)
        val sectionStartPosition = getPositionForSection(section)
        if (position == sectionStartPosition) {
            holder.sectionView.visibility = View.VISIBLE
            holder.sectionNameView.text = mPairs[section].first
        } else {
            // The header is hidden on every non-first row, so a recycled view that once showed a
            // header does not keep it.
            holder.sectionView.visibility = View.GONE
        }
        // A null group list counts as size 0, and then none of the row content below is bound.
        val size = mPairs[section].second?.size ?: 0
        if (size > 0) {
            if  (size == 1) {
                holder.container.setBackgroundResource(R.drawable.shape_white_round_5dp)
            } else {
                // Example: a section starting at position 2 with 3 rows gets the top-rounded shape
                // at 2 and the bottom-rounded shape at 2 + 3 - 1 = 4. Position 3 gets plain white.
                if (position == sectionStartPosition) {
                    //上圆角
                    holder.container.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start)
                } else if (position == sectionStartPosition + (mPairs[section].second?.size
                        ?: 0) - 1) {
                    //下圆角
                    holder.container.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end)
                } else {
                    //无圆角
                    holder.container.setBackgroundColor(Color.WHITE)
                }
            }

            holder.titleView.text = item.objName
            //试题objType=2
            if (item.objType == 2) {
                // Question rows (objType 2) show no mastery rate; setting an empty string also
                // clears text left on a recycled view.
                holder.statusView.text = ""
            } else {
                holder.statusView.text = item.masteryRateStr
            }

            // These two tags are the only way the click listener, set once per holder, learns
            // which row and section key it belongs to.
            holder.itemView.tag = item
            holder.itemView.setTag(R.id.tag_id, mPairs[section].first)
        }
    }

    /**
     * Once mPairs has content, data must not be empty, because data.first() would throw. The
     * passed list may lose its first element.
     */
    fun addData(data: MutableList<Pair<String, MutableList<StudyLogBean.KnowledgeListBean>>>) {
        if (mPairs.isNullOrEmpty()) {
            // The caller's list object itself becomes the backing list, so later appends change
            // that same list.
            mPairs = data
        } else {
            val lastPair = mPairs.last()
            val firstPair = data.first()
            // If the new page starts with the same key the previous page ended with, its rows are
            // added to the existing group and the duplicate group is dropped, so only one header
            // is shown for that key.
            if (lastPair.first == firstPair.first) {
                //同一个日期，合并数据
                firstPair.second?.let { lastPair.second?.addAll(it) }
                data.removeAt(0)
            }
            mPairs.addAll(data)
        }
    }


    /**
     * Each new holder gets the adapter's params for use in its click handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyLogDateViewHolder {
        return StudyLogDateViewHolder(params, LayoutInflater.from(parent.context).inflate(R.layout.cspro_item_study_log_date, parent, false))
    }

    /**
     * The listener is attached once in init, so row data is read from the view's tags at click
     * time rather than captured when the row is bound.
     */
    class StudyLogDateViewHolder(params: CSProParams, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sectionView: View = itemView.findViewById(R.id.g_section)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val statusView: TextView = itemView.findViewById(R.id.status)
        val sectionNameView: TextView = itemView.findViewById(R.id.tv_section_name)
        val container: View = itemView.findViewById(R.id.container)

        init {
            itemView.setOnClickListener { v ->
                val item = v.tag as StudyLogBean.KnowledgeListBean
                val recordDate: String = v.getTag(R.id.tag_id) as String
                // Question rows with resourceType 7 open the paper review screen. Other question
                // rows check local answer records first. Non-question rows open the knowledge
                // review screen.
                if (item.objType == 2) {
                    //objType=2 试题
                    if (item.resourceType == 7) {
                        //试卷 是试卷回顾，进入试卷回顾
                        CSProReviewPaperAndReportActivity.launch(v.context,
                                item.objId,
                                params.categoryId,
                                params.secondCategoryId,
                                params.productId,
                                item.objId,
                                item.objName,
                                params.goodsId,
                                item.userAnswerId,
                                item.chapter,
                                4,
                                recordDate,
                                item.pathId
                        )
                    } else {
                        //判断是否有答题记录，有则打开试卷详情，无则打开答题界面
                        val localDbApi = DataApiFactory.getInstance().localDbApi
                        // The query matches on the paper id, source 5 and the logged-in user's
                        // uid, so only this user's records count.
                        var find: List<DBQuestionRecord>? = null

                        val dbQuestionRecord = DBQuestionRecord()
                        dbQuestionRecord.paperId = item.objId
                        dbQuestionRecord.source = 5
                        val accountService = ServiceFactory.getAccountService()
                        //  只允许按照当前登录用户查找
                        dbQuestionRecord.userId = accountService.uid
                        find = localDbApi.getQuestionRecords(dbQuestionRecord)
                        // The answer screen opens only when a server answer id exists (greater
                        // than 0) and no local record is found. A zero or negative id, or any
                        // local record, leads to the paper details screen.
                        if ((item.userAnswerId > 0L) && (find.isNullOrEmpty())) {
                            //打开答题界面
                            CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(v.context, item.objId, params.categoryId, params.secondCategoryId, params.productId, item.objId, item.objName, params.goodsId, item.userAnswerId, null, 4, recordDate, item.pathId)
                        } else {
                            //打开试卷详情
                            CSProPaperDetailsActivity.start(v.context, item.objId, params.categoryId, params.secondCategoryId, params.productId, item.objId, item.objName, params.goodsId, item.userAnswerId, null, 4, recordDate, item.pathId, params.getGoodsName(), params.getSecondCategoryName(), params.getCategoryName())
                        }
                    }
                } else {
                    // Knowledge rows pass their mastery rate text and study length, along with the
                    // section key as the record date.
                    CSProKnowledgeReviewActivity.start(v.context,
                            item.pathId,
                            item.objId,
                            item.objName,
                            item.masteryRateStr,
                            item.getStudyLength(),
                            params.goodsId,
                            params.getGoodsName(),
                            params.categoryId,
                            params.getCategoryName(),
                            params.secondCategoryId,
                            params.getSecondCategoryName(),
                            params.productId,
                            true,
                            4,
                            recordDate)
                }
            }
        }
    }
}
