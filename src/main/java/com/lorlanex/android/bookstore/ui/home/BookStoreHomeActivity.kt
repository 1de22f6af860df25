/*
 * Shows bookstore categories as ViewPager tabs, with one BookStoreListFragment per category.
 * onCreate wires the views, reads the secondCategoryId extra, attaches a presenter and asks it to
 * load. The presenter answers through showCategories or showLoadError. secondCategoryId picks the
 * page shown at first and then follows page swipes and picker selections. bookStoreAdapter is
 * lateinit and is set only in showCategories, so the views that read it stay invisible until then.
 */
package com.lorlanex.android.bookstore.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.bookstore.api.BookApi
import com.lorlanex.android.bookstore.api.BookApiHolder
import com.lorlanex.android.bookstore.binding.ActivityBookStoreHomeBinding
import com.lorlanex.android.bookstore.ui.home.model.BookCategory
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.widgets.selectitemwindow.HqSelectItemWindow
import com.lorlanex.android.service.ServiceLocator
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.Logger
import org.json.JSONObject

@RouterUri(path = ["/bookStoreHome"])
class BookStoreHomeActivity : BaseActivity(), BookStoreCategoryContract.CategoryView {

    private lateinit var binding: ActivityBookStoreHomeBinding

    private lateinit var presenter: BookStoreCategoryContract.CategoryPresenter<BookStoreCategoryContract.CategoryView>

    /**
     * Id of the category being shown; it starts as the intent extra, and 0 when the extra is
     * absent.
     */
    private var secondCategoryId = 0
    private lateinit var bookStoreAdapter: BookStorePagerAdapter

    /**
     * Tracking properties carry the examination id that the app service gives for this context.
     */
    override fun getTrackProperties(): JSONObject {
        val jsObj: JSONObject = JSONObject()
        jsObj.put("examinationID", ServiceLocator.getAppService()
            .getExaminationId(applicationContext))
        return jsObj
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookStoreHomeBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mLoadingDataStatusView = binding.loadingStatusView
        // Tapping the loading status view retries the category load, which also covers recovery
        // after showLoadError.
        mLoadingDataStatusView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                loadCategories()
            }
        })
        // Hidden until categories arrive, because the click handler below reads bookStoreAdapter.
        binding.ivMoreSecondCategory.visibility = View.INVISIBLE
        binding.tabLayout.visibility = View.INVISIBLE
        binding.ivMoreSecondCategory.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val selectItemData: MutableList<HqSelectItemWindow.SelectItem> =
                    ArrayList<HqSelectItemWindow.SelectItem>()
                // The picker lists every page as a pair of category id and tab title, in pager
                // order, and the current category is preselected.
                val categoryCount: Int = bookStoreAdapter.getCount()
                for (i in 0 until categoryCount) {
                    val categoryId: Long = bookStoreAdapter.getCategoryId(i)
                    val title = bookStoreAdapter.getPageTitle(i)
                        .toString()
                    selectItemData.add(HqSelectItemWindow.SelectItem(categoryId, title))
                }
                val selectItemWindow = HqSelectItemWindow(view!!.context)
                selectItemWindow.setItems(selectItemData)
                selectItemWindow.setSelectedId(secondCategoryId)
                selectItemWindow.setOnSelectListener(object: HqSelectItemWindow.OnItemSelectListener {
                    override fun onItemSelected(firstPostion: Int, secondPosition: Long) {
                        // The first argument is used as the pager index; the second is narrowed to
                        // Int and stored as the category id.
                        binding.viewPager.currentItem = firstPostion
                        secondCategoryId = secondPosition.toInt()
                    }

                    override fun onWindowShow() {}
                    override fun onWindowDismiss() {}
                })
                selectItemWindow.showAtLocation(binding.tabLayout, Gravity.BOTTOM, 0, 0)
            }
        })
        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps secondCategoryId matching the visible page, so the picker preselects the
                // right item.
                secondCategoryId = bookStoreAdapter.getCategoryId(position)
                    .toInt()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        secondCategoryId = getIntent().getIntExtra("secondCategoryId", 0)
        val bookApi: BookApi = BookApiHolder.getBookApi()
        presenter = CategoryPresenterImpl(bookApi)
        // The presenter must be attached before the first load so its results can reach this view;
        // onDestroy detaches it.
        presenter.onAttach(this)
        loadCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun showLoadError(throwable: Throwable) {
        Logger.logError(this, "onGetBookSecondCategoryListFailure: ", throwable)
        binding.loadingStatusView.showErrorViewByThrowable(throwable)
    }

    override fun showCategories(bookCategoryModels: List<BookCategory>) {
        binding.ivMoreSecondCategory.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        // A new adapter is built on every successful load, over the list returned by the
        // presenter.
        bookStoreAdapter = BookStorePagerAdapter(bookCategoryModels, getSupportFragmentManager())
        binding.viewPager.adapter = bookStoreAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val count = bookCategoryModels.size
        for (i in 0 until count) {
            // Selects the first category whose id matches. For ids [3, 7, 9] and secondCategoryId
            // 7, page 1 is shown.
            if (bookCategoryModels[i].id == secondCategoryId) {
                binding.viewPager.currentItem = i
                break
            }
        }
        if (count > 0) {
            // Re-reads the id from the page actually shown. If 5 was requested for [3, 7, 9], no
            // page matches, and secondCategoryId becomes the current page's id. An empty list
            // leaves it unchanged.
            secondCategoryId = bookStoreAdapter.getCategoryId(binding.viewPager.currentItem)
                .toInt()
        }
    }

    private fun loadCategories() {
        presenter.loadCategories()
    }

    class BookStorePagerAdapter(private val categories: List<BookCategory>?,
                                fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return if (categories == null) 0 else categories.size
        }

        override fun getItem(position: Int): Fragment {
            // The pager only asks for positions below getCount, which is 0 when categories is
            // null.
            return BookStoreListFragment.newInstance(categories!![position].id)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (categories == null) null else categories[position].name
        }

        fun getCategoryId(position: Int): Long {
            return if (categories == null) 0 else categories[position].id.toLong()
        }

        /**
         * Position-based ids mean FragmentPagerAdapter tags and reuses fragments by page index.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, secondCategoryId: Int) {
            val intent = Intent(context, BookStoreHomeActivity::class.java)
            // NEW_TASK lets this start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("secondCategoryId", secondCategoryId)
            context.startActivity(intent)
        }
    }
}
