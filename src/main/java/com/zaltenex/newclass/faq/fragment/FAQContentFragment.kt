/*
 * Shows a question-and-answer list in a child list fragment, with two dropdown filters above it:
 * one for subject (first-level category) and one for content type. newInstance packs the
 * arguments. After the view is inflated, read() unpacks them, sets up the FilterMenuController
 * groups and adds the list fragment only when a category list was passed. Selections come back
 * through handleFilterChange, which stores the choice and reloads the list. Background clicks go
 * on to the host when it implements FaqHostCallback.
 */
package com.zaltenex.newclass.faq.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.server.faq.entity.FaqServiceSecondCategoryBean
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean
import com.zaltenex.newclass.studycenter.mokao.questionset.filter.FilterMenuController
import com.lorlanex.android.platform.model.CategoryItem
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.FragmentFaqContentBinding

/**
 * 问答列表页，带科目和类型筛选
 */
class FAQContentFragment : AppBaseFragment(), BaseFaqFragment.FaqHostCallback {
    /**
     * Set in onAttach only when the host context implements the callback; otherwise it stays null
     * and onBackgroundClick does nothing.
     */
    private var parentListener: BaseFaqFragment.FaqHostCallback? = null

    private var listFragment: FAQListFragment? = null
    private var filterPresenter: FilterMenuController? = null
    /**
     * Group keys passed to addFilterItem and selectGroup and returned as the type in
     * onCategorySelected, so registration and handling must use the same values.
     */
    private val typeFirst = 1
    private val typeSecond = 2

    /**
     * 一级分类的筛选项
     */
    private var firstSelected = 0;

    /**
    2级分类选中项，0/1/2/3/4
     */
    private var secondSelected = 0;

    /**
     * 二级分类的结果集
     */
    private val secondCategories: List<FaqServiceSecondCategoryBean> = ArrayList()

    /**
     * 一级分类的结果集
     */
    private var categoryList: ArrayList<FaqCategoryBean>? = null

    /**
     * First-level id to preselect; 0 matches the "全部科目" entry that initFilters puts first.
     */
    private var defaultCategoryId = 0
    private var defaultSecondCategoryId: Long = 0

    /**
     * 默认选中的类型，大于0时隐藏筛选栏
     */
    private var selectType = 0

    private lateinit var binding: FragmentFaqContentBinding

    /**
     * Kept as a field so getSelectedTypeName can look up a label after initFilters has filled it.
     */
    private val typeList: ArrayList<CategoryItem> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseFaqFragment.FaqHostCallback) {
            parentListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFaqContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        read()
        initListener()
    }

    private fun initListener() {
        // Each header row opens its own filter group in the controller.
        binding.allLayout.setOnClickListener {
            filterPresenter?.selectGroup(typeFirst)
        }
        binding.typeLayout.setOnClickListener {
            filterPresenter?.selectGroup(typeSecond)
        }
    }

    private fun read() {
        //列表类型
        val fragmentType = arguments?.getInt("extra_fragment_type", 0) ?: 0
        arguments?.getString("extra_default_second_category_name", "")
        // 当前二级分类id
        defaultSecondCategoryId = arguments?.getLong("extra_default_second_category_id", 0) ?: 0
        // 筛选类型--优先展示
        val type = arguments?.getInt("extra_default_select_type", -1) ?: -1
        // Only positive values preselect a type; the default -1 and an explicit 0 keep both header
        // rows visible. For example, 3 hides the filter bar and later labels the type "课程".
        if(type > 0) {
            selectType = type
            binding.allLayout.visibility = View.GONE
            binding.typeLayout.visibility = View.GONE
        }
        //一级分类默认选中项
        defaultCategoryId = arguments?.getInt("extra_default_category_id", 0) ?: 0
        //一级分类默认结果集
        val categoryName = arguments?.getString("extra_default_category_name")
        categoryList = arguments?.getParcelableArrayList<FaqCategoryBean>("extra_category_list")

        //初始化筛选
        initFilters()
        // With a null or empty category list no list fragment is added, so listFragment stays null
        // and later filter changes do nothing.
        if (!categoryList.isNullOrEmpty()) {
            binding.allName.text = categoryName
            if (selectType > 0) {
                binding.typeName.text = getSelectedTypeName()
            }
            showFaqList(fragmentType)
            firstSelected = defaultCategoryId
        }
    }

    private fun showFaqList(fragmentType: Int) {
        listFragment = FAQListFragment()
        // The first-level category id is widened to Long for the question id, and the second-level
        // id becomes the course id.
        listFragment!!.setQuestionId(defaultCategoryId.toLong())
        listFragment!!.setOnlyMine(true)
        listFragment!!.setListType(fragmentType)
        listFragment!!.setCourseId(defaultSecondCategoryId)
        if (selectType > 0) {
            listFragment!!.setPageSize(selectType)
        }

        // Added into fl_faq_content through the child manager, so the list fragment's lifecycle
        // follows this fragment.
        childFragmentManager
                .beginTransaction()
                .add(R.id.fl_faq_content, listFragment!!)
                .commit()
    }

    /**
     * 初始化一级、二级筛选项
     */
    private fun initFilters() {
        filterPresenter = FilterMenuController(context!!, binding.subjectFilterView)

        //一级分类
        val firstList: ArrayList<CategoryItem> = ArrayList()
        // Id 0 stands for all subjects and is followed by one entry per passed category, in list
        // order.
        firstList.add(CategoryItem("全部科目", 0))
        if(categoryList != null){
            for (item in categoryList!!) {
                firstList.add(CategoryItem(item.name, item.id.toLong()));
            }
        }
        filterPresenter?.addFilterItem(typeFirst, firstList, binding.allName, binding.allArrow, defaultCategoryId)


        //二级分类
        typeList.clear()
        // These ids 0 to 4 are the values that later reach setPageSize through secondSelected.
        typeList.add(CategoryItem("全部", 0))
        typeList.add(CategoryItem("教材", 1))
        typeList.add(CategoryItem("题目", 2))
        typeList.add(CategoryItem("课程", 3))
        typeList.add(CategoryItem("云私塾", 4))
        
        // The second group always starts at 0, even when selectType preselects a type; read() sets
        // that label separately.
        filterPresenter?.addFilterItem(typeSecond, typeList, binding.typeName, binding.typeArrow, 0);

        //设置监听器(一级、二级筛选项事件在此方法中统一处理)
        filterPresenter?.onCategorySelectListener = object:FilterMenuController.OnCategorySelectListener{
            override fun onCategorySelected(type: Int, selectId: Int) {
                handleFilterChange(type, selectId)
            }
        }

        binding.subjectFilterView.setFilterBgClickListener(View.OnClickListener {
            // Tapping the background selects group 0, which matches neither typeFirst nor
            // typeSecond.
            filterPresenter?.selectGroup(0)
        })

    }

    /**
     * Joins every category id with commas and then drops the trailing comma, so ids 3, 7 and 9
     * give "3,7,9". It returns null when the list is null or empty.
     */
    private val categoryIds: String?
        get() {
            val sb = StringBuilder()
            if (categoryList != null) {
                for (item in categoryList!!) {
                    sb.append(item.id).append(",")
                }

            }
            return if (sb.isNotEmpty()) {
                sb.substring(0, sb.length - 1)
            } else {
                null
            }
        }

    private fun getSelectedTypeName(): String {
        // Matches on the Long id; an unknown type such as 9 falls back to the label "全部".
        val category = typeList.find {
            it.id == selectType.toLong()
        }
        return category?.name ?: "全部"
    }

    /**
     * 处理一级、二级筛选项
     */
    private fun handleFilterChange(type: Int, selectId: Int) {
        if (type == typeFirst) {
            firstSelected = selectId;
            applyFirstFilter()
        } else if (type == typeSecond) {
            secondSelected = selectId;
            applySecondFilter()
        }
    }

    private fun applyFirstFilter() {
        // Choosing all subjects (0) passes every category id so the list spans them; a specific
        // subject passes null for the ids.
        listFragment?.setFilter(firstSelected, if (firstSelected == 0) categoryIds else null)
        listFragment?.reload()
    }

    private fun applySecondFilter() {
        // Sends the chosen type id (0 to 4) through setPageSize, the same call read() uses for a
        // preselected type.
        listFragment?.setPageSize(secondSelected)
        listFragment?.reload()
    }

    override fun onBackgroundClick() {
        parentListener?.onBackgroundClick()
    }

    companion object {
        /**
         * Stores each parameter under the key read() expects; the default defaultSelectType of 0
         * leaves the filter bar visible.
         */
        fun newInstance(defaultSecondCategoryId: Long, categoryList: ArrayList<FaqCategoryBean>, defaultCategoryId: Int, defaultCategoryName: String, fragmentType: Int, defaultSelectType:Int = 0): FAQContentFragment {
            val fragment: FAQContentFragment = FAQContentFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("extra_fragment_type", fragmentType)
            bundle.putLong("extra_default_second_category_id", defaultSecondCategoryId)
            bundle.putInt("extra_default_category_id", defaultCategoryId)
            bundle.putString("extra_default_category_name", defaultCategoryName)
            bundle.putParcelableArrayList("extra_category_list", categoryList)
            bundle.putInt("extra_default_select_type", defaultSelectType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
