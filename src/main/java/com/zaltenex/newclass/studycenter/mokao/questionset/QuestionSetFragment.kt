/*
 * Shows a question-set page inside a host screen: its arguments supply the set's params and a
 * goods category, from which it builds a child tab fragment and loads the wrong-question,
 * collection and FAQ counts plus the latest done record. Every load runs on an RxJava io thread
 * and writes its result through the nullable binding on the main thread. The entry buttons report
 * a click event, then start their screens with the params as JSON. The resume button sends the
 * stored last record to an answer screen chosen by the record's objType. The public refresh
 * methods reload parts of the page for the goods category, or for params.count when that category
 * is 0.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.homework.activity.QuestionAnswerContainLiveLessonActivity
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.time.setMessageGravity
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.QuestionTabFragment
import com.zaltenex.newclass.utils.RouteNavigator
import com.google.gson.Gson
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.QuestionSetBinding
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 题集
 */
class QuestionSetFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every write goes through a safe call, so
     * results that arrive after the view is gone change nothing.
     */
    private var binding: QuestionSetBinding? = null
    /**
     * Points either to the tab fragment found in fl_sc_qs_content or to the one this fragment
     * added there; the refresh methods reach the tabs through it.
     */
    private var tabFragment: QuestionTabFragment? = null

    private var params: QuestionSetParams? = null
    private var goodsCategory: SCGoodsProductCategory? = null
    /**
     * Holds the latest done record from loadLastRecord for the tvQsRight click; it stays null
     * until a response carries data and is kept when the card is hidden.
     */
    private var lastRecord: QuestionSetRecordRes? = null

    /**
     * Arguments are read here, before onCreateView, because categoryId, categoryName and params
     * are all used while the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            params = args.getParcelable(ARG_PARAMS)
            goodsCategory = args.getParcelable(ARG_SC_GOODS_PRODUCT_CATEGORY)
            if (params == null) return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tab fragment is set up before the four loads; each load fills only its own view, so
        // they may complete in any order.
        binding = QuestionSetBinding.inflate(inflater, container, false)
        setupTabFragment()
        resetFaqCategories()
        setupClickListeners()
        // All four loads use categoryId, which is 0 when no goods category was passed; unlike the
        // refresh methods there is no fallback to params.count here.
        loadErrorCount(categoryId)
        loadCollectionCount(categoryId)
        loadFaqCount(categoryId)
        loadLastRecord(categoryId)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 上报题集入口点击
     */
    private fun reportClick(buttonName: String) {
        // The category slot is the goods category when positive, else params.count; for example
        // category 0 with count 12 reports 12, and category 35 reports 35.
        StatAgent2.onClickEvent(
            activity,
            "练习记录",
            params?.position?.toLong() ?: 0L,
            params?.keyword,
            params?.level?.toLong() ?: 0L,
            params?.tag,
            if (goodsCategory!!.category > 0) goodsCategory!!.category else params?.count?.toLong() ?: 0L,
            goodsCategory?.categoryName,
            buttonName,
            false
        )
    }

    private fun setupClickListeners() {
        binding?.vQsWrongClick?.setOnClickListener { v: View? ->
            reportClick("错题集")
            params?.let {
                // The count field of the shared params object is overwritten with a positive
                // category before serializing, so the JSON passed on carries it; for example
                // category 35 sets count to 35, and later reads of params.count see that value.
                it.count = if (goodsCategory!!.category > 0) goodsCategory!!.category.toInt() else it.count
                activity?.let { act ->
                    WrongQuestionSetActivity.start(act, Gson().toJson(it))
                }
            }
        }
        binding?.vQsRecordClick?.setOnClickListener { v: View? ->
            reportClick("做题记录")
            params?.let {
                it.count = if (goodsCategory!!.category > 0) goodsCategory!!.category.toInt() else it.count
                activity?.let { act ->
                    QuestionRecordActivity.start(act, Gson().toJson(it))
                }
            }
        }
        binding?.vQsCollectClick?.setOnClickListener { v: View? ->
            reportClick("收藏夹")
            params?.let {
                it.count = if (goodsCategory!!.category > 0) goodsCategory!!.category.toInt() else it.count
                activity?.let { act ->
                    CollectionQuestionSetActivity.start(act, Gson().toJson(it))
                }
            }
        }
        binding?.vQsFaqClick?.setOnClickListener { v: View? ->
            reportClick("试题答疑")
            launchFaqMyList()
        }
        // Only hides the last-record card; lastRecord stays set.
        binding?.ivScRecordDelete?.setOnClickListener { v: View? ->
            binding?.clScLastRecord?.visibility = View.GONE
        }
        // Resumes the last done record; before a record has loaded it shows a toast and does
        // nothing else.
        binding?.tvQsRight?.setOnClickListener { v: View? ->
            val record = lastRecord
            if (record == null) {
                ToastUtil.showPlainMessage(activity, "跳转上次做题记录失败")
                return@setOnClickListener
            }
            handleRecordAction(record)
        }
    }

    private fun setupTabFragment() {
        // When the view is recreated, the child fragment manager may already hold the tab
        // fragment; reusing it keeps a second copy from being added over the first.
        val existing = childFragmentManager.findFragmentById(R.id.fl_sc_qs_content) as? QuestionTabFragment
        if (existing != null) {
            tabFragment = existing
            return
        }
        val questionSetItem = QuestionSetItem()
        // total falls back to 0 when params is missing.
        questionSetItem.total = params?.total ?: 0
        // the pages read position as the subject shown (as each tab change sets it)
        questionSetItem.position = categoryId
        // the pages of a plain question set (homework, papers, mock exams); params.type carries the order id
        questionSetItem.type = 0
        questionSetItem.categoryId = categoryId
        questionSetItem.categoryName = categoryName
        questionSetItem.level = params?.level ?: 0
        questionSetItem.tag = params?.tag ?: ""
        // the paper and mock lists ask by goods (subjectId), order (classId) and buy type (courseId)
        questionSetItem.subjectId = params?.position ?: 0
        questionSetItem.classId = params?.type ?: 0
        questionSetItem.courseId = params?.total ?: 0

        tabFragment = QuestionTabFragment.newInstance(questionSetItem)
        // The new instance is kept in tabFragment so that refreshTab, refreshCounts and refreshAll
        // can call it.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_sc_qs_content, tabFragment!!)
            .commit()
    }

    /**
     * 联网获取错题数量
     */
    private fun loadErrorCount(categoryId: Int) {
        // The session id may be null and is passed on unchanged.
        val sessionId: String? = ServiceLocator.getAccountService().sessionId
        // With a safe call on a null mCompositeSubscription, Kotlin evaluates no arguments, so the
        // request is not even built or subscribed.
        mCompositeSubscription?.add(
            DataApiFactory.getInstance().bookApi.getErrorQuestionCountByCategory(
                sessionId,
                categoryId,
                params?.position ?: 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SCBaseResponseRes<Int> ->
                        binding?.tvScQsWrongCount?.text = (response.data ?: 0).toString()
                    },
                    { throwable: Throwable ->
                        binding?.tvScQsWrongCount?.text = "0"
                        Logger.error(this, "get error count fail $throwable")
                    },
                    Action0 { },
                )
        )
    }

    /**
     * 联网获取收藏数量
     */
    private fun loadCollectionCount(categoryId: Int) {
        val sessionId: String? = ServiceLocator.getAccountService().sessionId
        mCompositeSubscription?.add(
            DataApiFactory.getInstance().bookApi.getCollectQuestionCountByCategory(
                sessionId,
                categoryId,
                params?.position ?: 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SCBaseResponseRes<Int> ->
                        binding?.tvScQsCollectCount?.text = (response.data ?: 0).toString()
                    },
                    { throwable: Throwable ->
                        binding?.tvScQsCollectCount?.text = "0"
                        Logger.error(this, "get collection count fail $throwable")
                    },
                    Action0 { },
                )
        )
    }

    private fun loadFaqCount(categoryId: Int) {
        val sessionId: String? = ServiceLocator.getAccountService().sessionId
        // Passes a fixed 2 as the last argument, the same value launchFaqMyList passes to the FAQ
        // list screen.
        mCompositeSubscription?.add(
            DataApiFactory.getInstance().bookApi.getSolutionCount(
                sessionId,
                categoryId,
                params?.position ?: 0,
                2
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SCBaseResponseRes<Int> ->
                        binding?.tvScQsFaqCount?.text = (response.data ?: 0).toString()
                    },
                    { throwable: Throwable ->
                        binding?.tvScQsFaqCount?.text = "0"
                        Logger.error(this, "get faq count fail $throwable")
                    },
                    Action0 { },
                )
        )
    }

    private fun loadLastRecord(categoryId: Int) {
        val sessionId: String? = ServiceLocator.getAccountService().sessionId
        // Errors are ignored here, so on failure the last-record card keeps whatever state it had.
        mCompositeSubscription?.add(
            DataApiFactory.getInstance().bookApi.getLatestDoneRecord(
                sessionId,
                categoryId,
                params?.position ?: 0,
                -1
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SCBaseResponseRes<QuestionSetRecordRes?> ->
                        handleRecordResult(response)
                    },
                    Action1<Throwable> { },
                    Action0 { },
                )
        )
    }

    /**
     * Does nothing without a goods category; a category of 0 falls back to params.count, so
     * category 0 with count 8 loads 8, while category 21 loads 21.
     */
    fun refreshCollectionCount() {
        val cat = goodsCategory ?: return
        loadCollectionCount(if (cat.category.toInt() == 0) params?.count ?: 0 else cat.category.toInt())
    }

    /**
     * Reloads the wrong-question count, the tabs and the last record with the same fallback; the
     * collection and FAQ counts are left unchanged.
     */
    fun refreshCounts() {
        val cat = goodsCategory ?: return
        loadErrorCount(if (cat.category.toInt() == 0) params?.count ?: 0 else cat.category.toInt())
        tabFragment?.refresh(
            if (cat.category == 0L) params?.count ?: 0 else cat.category.toInt()
        )
        loadLastRecord(
            if (cat.category == 0L) params?.count ?: 0 else cat.category.toInt()
        )
    }

    /**
     * Refreshes only the tabs, with the same fallback to params.count for category 0.
     */
    fun refreshTab() {
        val cat = goodsCategory ?: return
        tabFragment?.refresh(
            if (cat.category.toInt() == 0) params?.count ?: 0 else cat.category.toInt()
        )
    }

    /**
     * Uses the category exactly as stored, without the params.count fallback, so a category of 0
     * requests 0 for the tabs, all three counts and the last record.
     */
    fun refreshAll() {
        tabFragment?.refreshChildren(goodsCategory!!.category.toInt())
        loadErrorCount(goodsCategory!!.category.toInt())
        loadCollectionCount(goodsCategory!!.category.toInt())
        loadFaqCount(goodsCategory!!.category.toInt())
        loadLastRecord(goodsCategory!!.category.toInt())
    }

    /**
     * The Long category is narrowed to Int; 0 when no goods category was passed.
     */
    private val categoryId: Int
        get() = goodsCategory?.category?.toInt() ?: 0

    private val categoryName: String
        get() = goodsCategory?.categoryName ?: ""

    private fun resetFaqCategories() {
        ArrayList<FaqCategoryBean>()
    }

    /**
     * The local categoryId shadows the property: a positive goods category wins, else
     * params.count, and level defaults to 0.
     */
    private fun launchFaqMyList() {
        val activity = activity
        val level = params?.level ?: 0
        val faqCategoryBeans = buildFaqCategories()
        val categoryId =
            if (goodsCategory!!.category.toInt() > 0) goodsCategory!!.category.toInt()
            else params?.count ?: 0
        val categoryName = goodsCategory?.categoryName ?: ""
        RouteNavigator.startFaqMyList(
            activity, level, faqCategoryBeans,
            categoryId, categoryName, 2
        )
    }

    /**
     * Makes one bean per entry of params.categories in list order, or an empty list when params or
     * its categories are null.
     */
    private fun buildFaqCategories(): ArrayList<FaqCategoryBean> {
        val faqCategoryBeans = ArrayList<FaqCategoryBean>()
        for (category in params?.categories ?: emptyList()) {
            faqCategoryBeans.add(FaqCategoryBean(category.categoryName, category.category.toInt()))
        }
        return faqCategoryBeans
    }

    /**
     * An empty response leaves the card and lastRecord as they were; otherwise the record is
     * stored, the card shown and its title set.
     */
    private fun handleRecordResult(baseResponse: SCBaseResponseRes<QuestionSetRecordRes?>?) {
        if (baseResponse == null || baseResponse.data == null) {
            return
        }
        lastRecord = baseResponse.data
        binding?.clScLastRecord?.visibility = View.VISIBLE
        binding?.tvQsLastTitle?.text = "上次做到: " + getRecordDescription(baseResponse.data!!)
    }

    /**
     * Tries productName, then lessonName, then qtypeName, the last only for objType 3 or 4; for
     * example empty product and lesson names with qtypeName "单选" and objType 3 give "错题重做 - 单选".
     * Any other case returns "", so the title reads just "上次做到: ".
     */
    private fun getRecordDescription(record: QuestionSetRecordRes): String {
        if (!TextUtils.isEmpty(record.productName)) {
            return record.productName!!
        }
        if (!TextUtils.isEmpty(record.lessonName)) {
            return record.lessonName!!
        }
        if (!TextUtils.isEmpty(record.qtypeName)) {
            if (record.objType == 3) {
                return "错题重做 - " + record.qtypeName
            }
            if (record.objType == 4) {
                return "收藏重做 - " + record.qtypeName
            }
        }
        return ""
    }

    /**
     * objType 0 and 1 open the paper screen, passing 5 for 0 and 7 for 1; 2 opens the live-lesson
     * answer screen; 3 and 4 go to openWrongQuestions without and with the collection flag; any
     * other value does nothing.
     */
    private fun handleRecordAction(record: QuestionSetRecordRes) {
        when (record.objType) {
            0, 1 -> {
                PaperQuestionAnswerActivity.startPaperForExam(
                    activity,
                    0,
                    0,
                    record.objId.toInt(),
                    record.productId.toInt(),
                    params?.position ?: 0,
                    2,
                    if (record.objType == 0) 5 else 7,
                    record.productName,
                    record.categoryId.toInt(),
                    record.doneMode,
                    record.relAnswerId,
                    1,
                    0,
                    params?.level ?: 0
                )
            }
            2 -> {
                // This local params shadows the fragment's field, which is why the status below
                // reads this.params.
                val params: OldQuestionAnswerParams = OldQuestionAnswerParams()
                params.lessonId = record.productId.toInt()
                params.position = record.objId.toInt()
                params.lessonType = record.productType
                params.rightCount = 2
                params.wrongCount = 1
                params.status = this.params?.position ?: 0
                params.mode = record.categoryId.toInt()
                params.title = record.relAnswerId
                params.pageIndex = 1
                params.topicCount = 2
                activity?.let { act ->
                    QuestionAnswerContainLiveLessonActivity.start(act, params)
                }
            }
            3 -> openWrongQuestions(record, false)
            4 -> openWrongQuestions(record, true)
        }
    }

    private fun openWrongQuestions(record: QuestionSetRecordRes, isCollect: Boolean) {
        // errorType 0 or 1 opens the paper screen with the record's question id list, passing 5 or
        // 7 and 0 or 1 to match; any other errorType opens the old answer screen and passes
        // errorType through. The collection case adds 10 and the wrong-question case passes null,
        // and the category comes from the goods category, not from the record.
        if (record.errorType == 0 || record.errorType == 1) {
            PaperQuestionAnswerActivity.startPaperWithQuestionIds(
                activity,
                0,
                0,
                record.objId.toInt(),
                record.productId.toInt(),
                params?.position ?: 0,
                2,
                if (record.errorType == 0) 5 else 7,
                "",
                goodsCategory!!.category.toInt(),
                record.errorQuestionIdList,
                record.relAnswerId,
                1,
                if (record.errorType == 0) 0 else 1,
                if (isCollect) 10 else null,
                0,
                params?.level ?: 0
            )
        } else {
            OldQuestionAnswerActivity.launchWithAnswerAndPage(
                activity,
                record.productId.toInt(),
                record.objId.toInt(),
                record.errorQuestionIdList,
                0,
                0,
                2,
                1,
                params?.position ?: 0,
                goodsCategory!!.category.toInt(),
                record.relAnswerId,
                1,
                record.errorType,
                if (isCollect) 10 else null
            )
        }
    }

    /**
     * Builds a titled dialog with the fixed notice text and a single confirm button, then passes 3
     * to the setMessageGravity extension before showing it.
     */
    private fun showDescriptionDialog() {
        activity?.let {
            val builder = CommonDialog.Builder(it)
            builder.setTitle("题集说明")
            builder.setMessage("·您的做题记录、收藏夹、错题集内容在APP和网页端已同步保存\n\n·您购买的题库服务未包含在题集内，需下载使用题库APP\n\n·云私塾课程的做题内容请前往云私塾题集中查看\n\n·课程过期后，您将无法使用课后作业、试卷、模考")
            builder.setPositiveButton("知道了", DescriptionDialogConfirmListener())
            val dialog = builder.build()
            dialog.setMessageGravity(3)
            dialog.show()
        }
    }

    /**
     * The confirm handler has an empty body, so tapping the button runs no code of this fragment.
     */
    internal class DescriptionDialogConfirmListener : CommonDialog.OnDialogButtonClickListener {
        override fun onClick(dialog: CommonDialog?, which: Int) {}
    }

    companion object {
        private const val ARG_PARAMS = "question_set_params"
        private const val ARG_SC_GOODS_PRODUCT_CATEGORY = "sc_goods_product_category"

        /**
         * params may be null, and onCreate then leaves it null; both values are stored as
         * parcelables under the keys that onCreate reads back.
         */
        fun newInstance(
            params: QuestionSetParams?,
            scGoodsProductCategory: SCGoodsProductCategory
        ): QuestionSetFragment {
            val fragment = QuestionSetFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAMS, params)
            args.putParcelable(ARG_SC_GOODS_PRODUCT_CATEGORY, scGoodsProductCategory)
            fragment.arguments = args
            return fragment
        }
    }
}
