/*
 * Shows a paper's details before answering it. initView reads paperId and the answer id from the
 * launch intent and must run before loadPaperDetails. loadPaperDetails fetches the exam details
 * from the admin API and copies local answering progress from the database into the paper info.
 * renderPaperDetails then turns that into a list of info, introduction and explanation items. The
 * info item's buttons, and continue mode when no local record exists, send the same intent,
 * retargeted, to CSProPaperQuestionAnswerActivity and finish this screen.
 */
package com.zaltenex.newclass.cspro.activity.question

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.cspro.entity.CSProResource
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.cspro.activity.question.paperdetail.PaperDetailsAdapter
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.ExplainItem
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.IntroduceItem
import com.zaltenex.newclass.cspro.activity.question.paperdetail.item.PaperInfoItem
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DensityUtil
import com.google.gson.Gson
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.databinding.CsproActivityPaperDetailsBinding
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class CSProPaperDetailsActivity : AppBaseActivity() {
    private var binding: CsproActivityPaperDetailsBinding? = null
    private var paperId: Int = 0 // 当前试卷的ID
    /**
     * Parsed in initView; a value above 0 turns on continue mode, which renderPaperDetails checks
     * against the has-record flag.
     */
    private var userAnswerId: Long = 0

    private var adapter: PaperDetailsAdapter? = null
    /**
     * initView must fill paperId from the intent before loadPaperDetails sends it to the server.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 19 and above the status bar is made translucent, so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        binding = CsproActivityPaperDetailsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()

        loadPaperDetails()
    }

    private fun initView() {
        // A missing paperId extra gives 0, which is still sent to the server.
        paperId = getIntent()?.getIntExtra("paperId", 0) ?: 0
        // The id may arrive as text or, as start() puts it, as a Long. The text form is tried
        // first; an absent or unparsable string falls back to the Long extra, then to 0. Example:
        // "123" gives 123, and a Long extra of 45 with no string gives 45.
        userAnswerId = getIntent()?.getStringExtra("userAnswerId")?.toLongOrNull()
            ?: getIntent()?.getLongExtra("userAnswerId", 0) ?: 0
        // The answer screen, which gets this intent, reads the answer id as text.
        getIntent()?.putExtra("userAnswerId", userAnswerId.toString())

        binding?.titleBar?.setLeftTextBackground(R.mipmap.cspro_icon_common_back)
        binding?.titleBar?.setLeftText("返回")
        val image = binding?.titleBar?.leftTextView
        if (image != null) {
            var margin: FrameLayout.LayoutParams? = null
            // The 10dp left margin is applied only when the back view already has FrameLayout
            // parameters.
            if (image.layoutParams is FrameLayout.LayoutParams) {
                margin = (image.layoutParams as FrameLayout.LayoutParams)
                margin.leftMargin = DensityUtil.dp2px(10f)
            }
            image.layoutParams = margin
        }
        binding?.titleBar?.middleTextView?.setTextColor(getResources().getColor(R.color.common_white))
        // The adapter starts empty and renderPaperDetails fills it once the response arrives.
        adapter = PaperDetailsAdapter(this)
        val recyclerView: RecyclerView? = binding?.recyclerView
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setAdapter(adapter)
    }


    private fun loadPaperDetails() {
        // The fetch and the local-record merge run on an io thread. The later subscribeOn only
        // governs doOnSubscribe, so showLoading runs on the main thread, and results are delivered
        // there too.
        mCompositeSubscription.add(
            DataApiFactory.getInstance().adminApi.getExamPaper(AccountHelper.getToken(), paperId)
                    .map(Func1<SCBaseResponseRes<ExamDetailsRes>?, SCBaseResponseRes<ExamDetailsRes>?> { res: SCBaseResponseRes<ExamDetailsRes>? ->
                        if (res != null && res.data != null) {
                            //这里额外判断一下本地的做题记录
                            val localDbApi = DataApiFactory.getInstance().getLocalDbApi()
                            // The query key is the paper id, source value 5 and the current user's
                            // uid; only the first returned record is used.
                            val record = DBQuestionRecord()
                            record.setPaperId(paperId)
                            record.setSource(5)
                            record.setUserId(ServiceFactory.getAccountService().getUid())
                            val recordList = localDbApi.getQuestionRecords(record)
                            if (recordList != null && recordList.size > 0) {
                                // The first record must belong to this paper before its progress
                                // is copied over.
                                if (recordList.get(0).getPaperId() != null &&
                                    recordList.get(0).getPaperId() == paperId
                                ) {
                                    // The record JSON is a list of QuestionInfo. The TypeToken
                                    // subclass keeps the element type, so Gson builds QuestionInfo
                                    // objects rather than maps.
                                    val infoList: ArrayList<QuestionInfo> = Gson().fromJson<ArrayList<QuestionInfo>>(
                                        recordList.get(0).getRecordJson(),
                                        RecordListTypeToken().type
                                    )
                                    // An entry counts as answered when its userId is above 0. For
                                    // example, five entries with userId 7, 0, 7, 7, 0 give a count
                                    // of 3.
                                    var doQuestionCount = 0
                                    for (info in infoList) {
                                        if (info.userId > 0) {
                                            doQuestionCount++
                                        }
                                    }

                                    // Count, last position and the has-record flag are each
                                    // written onto the paper info through a null-safe call;
                                    // renderPaperDetails reads the flag later.
                                    res.data
                                        .getPaperInfo()
                                        ?.setRecordCount(doQuestionCount)

                                    // 获取到上次答题的位置
                                    res.data
                                        .getPaperInfo()
                                        ?.setRecordQuestionPosition(recordList.get(0).safeLastPosition)

                                    // 有答题记录
                                    res.data
                                        .getPaperInfo()
                                        ?.setHasHomeworkRecord(true)
                                }
                            }
                        }
                        // With no matching local record the response passes through unchanged, so
                        // the has-record flag keeps whatever value it already had.
                        res
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(Action0 { this.showLoading() })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Action1<SCBaseResponseRes<ExamDetailsRes>?> { res: SCBaseResponseRes<ExamDetailsRes>? ->
                            renderPaperDetails(res!!.data)
                        },
                        Action1<Throwable> { throwable: Throwable? ->
                            this.hideLoading()
                            // On failure the list stays empty and only a load-failed toast is
                            // shown.
                            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show()
                        },
                        Action0 { this.hideLoading() }
                    )
        )
    }

    /**
     * The list is rebuilt from the response in a fixed order: paper info first, then the
     * introduction and the explanation, each only when it has content.
     */
    private fun renderPaperDetails(details: ExamDetailsRes) {
        val paperInfo = details.getPaperInfo()
        val questionList = details.getQuestionList()

        binding?.tvTitle?.setText(paperInfo.getTitle())

        // 如果是继续做题，判断有没有作答记录
        if (userAnswerId > 0) {
            // In continue mode without a record, the answer screen opens with this same intent and
            // this screen finishes; the list below is still built regardless.
            if (!paperInfo.isHasHomeworkRecord) {
                // 跳转到做题布局
                val intent: Intent = getIntent()
                // Reusing getIntent() forwards every extra from start(), including the answer id
                // that initView rewrote as text.
                intent.setClass(this, CSProPaperQuestionAnswerActivity::class.java)
                CSProPaperQuestionAnswerActivity.startActivityWithIntent(this, intent)
                finish()
            }
        }

        val data: MutableList<ListItem?> = ArrayList<ListItem?>()

        val paperInfoItem = PaperInfoItem()
        paperInfoItem.paperInfo = paperInfo
        // started copies the has-record flag, which the map step sets true when a matching local
        // record exists.
        paperInfoItem.started = paperInfo.isHasHomeworkRecord
        paperInfoItem.listener = actionListener
        data.add(paperInfoItem)

        if (questionList != null) {
            val groupList = questionList.getGroupList()
            // The introduction appears only for a non-empty group list; a null question list skips
            // it as well.
            if (groupList != null && !groupList.isEmpty()) {
                val introItem = IntroduceItem()
                introItem.groups = details.getQuestionList().getGroupList()
                data.add(introItem)
            }
        }

        // The explanation appears only when the remark is neither null nor empty.
        if (!TextUtils.isEmpty(paperInfo.getRemark())) {
            val explainItem = ExplainItem()
            explainItem.text = paperInfo.getRemark()
            data.add(explainItem)
        }

        adapter?.setData(data)
        adapter?.notifyDataSetChanged()
    }

    /**
     * All three buttons retarget the current intent at the answer screen and finish this one. They
     * differ only in intent_do_question_type: 2 for left, 1 for right, and none added for center.
     */
    private val actionListener: PaperDetailsAdapter.EmptyClickListener = object : PaperDetailsAdapter.EmptyClickListener() {
        override fun onLeftClick(data: ExamDetailsRes.PaperInfoDTO) {
            val intent = getIntent()
            intent.putExtra("intent_do_question_type", 2)
            intent.setClass(this@CSProPaperDetailsActivity, CSProPaperQuestionAnswerActivity::class.java)
            CSProPaperQuestionAnswerActivity.startActivityWithIntent(this@CSProPaperDetailsActivity, intent)
            finish()
        }

        override fun onRightClick(data: ExamDetailsRes.PaperInfoDTO) {
            val intent = getIntent()
            intent.putExtra("intent_do_question_type", 1)
            intent.setClass(this@CSProPaperDetailsActivity, CSProPaperQuestionAnswerActivity::class.java)
            CSProPaperQuestionAnswerActivity.startActivityWithIntent(this@CSProPaperDetailsActivity, intent)
            finish()
        }

        override fun onCenterClick(data: ExamDetailsRes.PaperInfoDTO) {
            val intent = getIntent()
            intent.setClass(this@CSProPaperDetailsActivity, CSProPaperQuestionAnswerActivity::class.java)
            CSProPaperQuestionAnswerActivity.startActivityWithIntent(this@CSProPaperDetailsActivity, intent)
            finish()
        }
    }

    companion object {
        /**
         * Packs ids and names into extras; the whole intent is later forwarded to the answer
         * screen.
         */
        fun start(
                context: Context,
                paperId: Int,
                goodsCid: Int,
                secondCategoryId: Int,
                subjectId: Long,
                knowledgeId: Int,
                knowledgeName: String,
                goodsId: Int,
                userId: Long,
                parentResource: CSProResource?,
                pathSource: Int,
                planDate: String?,
                intentPathId: Long,
                goodsName: String,
                secondCategoryName: String,
                categoryName: String
        ) {
            val intent = Intent(context, CSProPaperDetailsActivity::class.java)
            // NEW_TASK allows the given context to be a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("paperId", paperId)
            // sourceType is always 4 for launches through this method.
            intent.putExtra("sourceType", 4)
            intent.putExtra("category_id", goodsCid)
            intent.putExtra("second_category_id", secondCategoryId)
            intent.putExtra("productId", subjectId)
            intent.putExtra("knowledgeId", knowledgeId)
            intent.putExtra("knowledgeName", knowledgeName)
            intent.putExtra("goodsId", goodsId)
            // Stored as a Long here, so initView reads it through its Long fallback.
            intent.putExtra("userAnswerId", userId)
            intent.putExtra("parent_resource", parentResource)
            intent.putExtra("path_source", pathSource)
            intent.putExtra("intent_path_id", intentPathId)
            // plan_date is left out entirely when it is null or empty.
            if (!TextUtils.isEmpty(planDate)) {
                intent.putExtra("plan_date", planDate)
            }

            intent.putExtra("intent_goods_name", goodsName)
            intent.putExtra("intent_second_category_name", secondCategoryName)
            intent.putExtra("intent_category_name", categoryName)

            context.startActivity(intent)
        }
    }
}
