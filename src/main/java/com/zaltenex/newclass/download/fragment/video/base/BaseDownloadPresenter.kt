/*
 * Turns maps of category key to item list into two-level TreeNode trees for a DownloadView. Each
 * parent holds a DownloadStatus whose path is the category key, and each child holds a
 * DefaultFlaggedValue wrapping one item. restoreState needs to run first: it creates the
 * CompositeSubscription, without which subclasses' subscriptions?.add does nothing, and it reads
 * categoryName, good, resourceType and category from the Bundle. Subclasses decide item behaviour
 * through isSelectable, isSameItem and getItemSize. onDestroy drops the view, good, category and
 * manager references.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.adapter.DownloadStatus
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.halzhang.android.download.c
import rx.subscriptions.CompositeSubscription

abstract class BaseDownloadPresenter : DownloadPresenter {

    protected open var callback: DownloadView? = null
    protected open var good: DownloadGood? = null
    protected open var category: DownloadCategoryBean? = null
    protected open var currentDownloadManager: c? = null
    /**
     * Stays -1 until restoreState reads it, and -1 is also the fallback when the Bundle lacks the
     * key.
     */
    protected open var resourceType = -1
    /**
     * Null until restoreState; onDestroy calls clear, which unsubscribes what it holds but leaves
     * the container usable for later adds.
     */
    protected open var subscriptions: CompositeSubscription? = null
    /**
     * Category whose groups setFilter and loadFilteredItems request from the ListPresenter.
     */
    protected open var categoryName = ""

    /** The same view, manager and good under the names the list presenters read them by. */
    protected val view: DownloadView? get() = callback
    protected val downloadManager: c? get() = currentDownloadManager
    protected val downloadGood: DownloadGood? get() = good

    override fun onDestroy() {
        callback = null
        good = null
        category = null
        // Clearing stops pending work such as a subclass's background load, so no result arrives
        // after the view reference is gone.
        subscriptions?.clear()
        currentDownloadManager = null
    }

    /**
     * Counts only second-level children: the content must be a DefaultFlaggedValue and
     * isSelectable must accept its value, and the top-level nodes are never counted. For example,
     * parents with 3 and 2 children, of which 4 are accepted, give 4. With the default
     * isSelectable the result is 0.
     */
    override fun countSelected(nodes: List<TreeNode<*>>): Int {
        var count = 0
        for (treeNode in nodes) {
            for (child in treeNode.children) {
                val content = child.content
                if ((content is DefaultFlaggedValue<*>) && isSelectable((content as DefaultFlaggedValue<*>).value)) {
                    count++
                }
            }
        }
        return count
    }

    override fun getTotalSize(select: List<DefaultFlaggedValue<*>>): Long {
        // Sums getItemSize over the wrapped values, so with the default hook every selection
        // totals 0.
        var totalSize: Long = 0
        for (item in select) {
            totalSize += getItemSize(item.value)
        }
        return totalSize
    }

    override fun initAdapter(select: List<DefaultFlaggedValue<*>>, context: Context) {}

    override fun setView(callback: DownloadView) {
        this.callback = callback
    }

    override fun setDownloadManager(downloadManager: c) {
        this.currentDownloadManager = downloadManager
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A new container is made on every call, so anything held by a previous one is no longer
        // tracked here.
        subscriptions = CompositeSubscription()
        //恢复状态
        if (savedInstanceState != null) {
            good = savedInstanceState.getParcelable("extra_download_good")
            resourceType = savedInstanceState.getInt("extra_resource_type", -1)
            categoryName = savedInstanceState.getString("key_category_name", "")
            category = savedInstanceState.getParcelable("extra_cspro_category_beans")
        }
    }

    /**
     * Rebuilds the whole tree from the filter's groups for categoryName, with one parent per group
     * key and one child per item. A null filter sends an empty list to the view.
     */
    override fun <T> setFilter(filter: ListPresenter<T>?) {
        val downloadItems = filter?.getListByCategory(categoryName)
        //构建树形结构
        val treeNodes = ArrayList<TreeNode<*>>()
        downloadItems?.forEach { category ->
            //分类
            val fatherNode = TreeNode<DownloadStatus>(DownloadStatus())
            fatherNode.content.path = category.key
            val listString = category.value
            listString?.forEach { item ->
                val child = TreeNode(DefaultFlaggedValue<T>())
                child.content.value = item
                //父节点赋值
                child.parent = fatherNode
                fatherNode.children.add(child)
            }
            //分类有课程
            if ((listString?.size ?: 0) > 0) {
                treeNodes.add(fatherNode)
            }
        }
        callback?.showTreeNodes(treeNodes)
    }

    /**
     * 筛选处理
     */
    override fun <T> loadFilteredItems(nodes: List<TreeNode<*>>, filter: ListPresenter<T>?) {
        // For each DownloadStatus parent, keeps only the children whose value isSameItem matches
        // some item in the filter's group under the parent's path. For example, a parent "A" with
        // children x, y, z and group A = [y] keeps only y. Nodes of other content types are
        // dropped.
        val newTree = ArrayList<TreeNode<*>>()
        val groups = filter?.getListByCategory(categoryName)
        nodes.forEach { node ->
            val content = node.content
            if (content is DownloadStatus) {
                val key = content.path
                val downloadedNewSecondBeans = ArrayList<TreeNode<*>>()
                val tempGroups = groups?.get(key)
                node.children?.forEach { child ->
                    val childContent = child.content
                    //筛选子目录
                    if ((childContent is DefaultFlaggedValue<*>) && tempGroups != null) {
                        tempGroups.forEach { item ->
                            if (isSameItem((childContent as DefaultFlaggedValue<*>).value, item)) {
                                downloadedNewSecondBeans.add(child)
                            }
                        }
                    }
                }

                // This replaces the caller's node children in place, so removed children are gone
                // from that node object afterwards.
                node.children = downloadedNewSecondBeans
                //根据二级目录过滤一级
                if (downloadedNewSecondBeans.isNotEmpty()) {
                    newTree.add(node)
                }
            }
        }

        //刷新
        callback?.showTreeNodes(newTree, false)
    }

    protected open fun getItemSize(item: Any?): Long {
        // Default size is 0; subclasses that report totals override this.
        return 0
    }

    override fun deleteDownloads(beanNews: List<DefaultFlaggedValue<*>>) {}

    protected open fun <T> isSameItem(item: Any?, other: T): Boolean {
        // Default never matches, which makes loadFilteredItems return an empty tree unless
        // overridden.
        return false
    }

    protected open fun isSelectable(item: Any?): Boolean {
        //默认是否可选中
        return false
    }

    override fun onItemClick(downloadedNewSecondBean: DefaultFlaggedValue<*>, context: Activity) {}


    /**
     * 展示合法化的数据，并进行索引树创建
     */
    open fun <T> showCategories(courseDownloadItems: Map<String, List<T>>?) {
        //无数据
        if (courseDownloadItems?.isEmpty() == true) {
            // Only a non-null empty map takes this early path. A null map falls through and sends
            // an empty tree with both flags true.
            callback?.showTreeNodes(ArrayList())
            return
        }

        val treeNodes = ArrayList<TreeNode<*>>()
        courseDownloadItems?.forEach { path ->
            //添加分类信息
            val downloadList = path.value
            // Categories whose list is null or empty get no parent node.
            if (downloadList?.isEmpty() == false) {
                val fatherNode = TreeNode<DownloadStatus>(DownloadStatus())
                fatherNode.content.path = path.key
                //构建二级目录
                downloadList.forEach {
                    val child = TreeNode(DefaultFlaggedValue<T>())
                    child.content.value = it
                    //父节点赋值
                    child.parent = fatherNode
                    fatherNode.children.add(child)
                }
                treeNodes.add(fatherNode)
            }
        }

        callback?.showTreeNodes(treeNodes, true, true)
    }
}
