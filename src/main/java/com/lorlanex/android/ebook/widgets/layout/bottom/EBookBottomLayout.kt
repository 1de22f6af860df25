/*
 * A bottom menu overlay for the reader with five tabs (catalogue, notes, progress, brightness,
 * font), each opening its own panel, plus a close button and a top bar. Tab clicks go through
 * onClick, which refreshes the catalogue or notes panel from its listener and then calls
 * selectItem; selectItem hides the open panel, closes it when the same tab is clicked again, and
 * otherwise shows the new one. currentSelectType and selectedView hold the open tab, and reset and
 * setVisibility clear them. The progress listener is wrapped so user drags show a page indicator
 * that hides itself after a delay.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.collection.SimpleArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.binding.LayoutBottomBinding
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.layout.listener.FontActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.MarkActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.NoteActionListener
import com.lorlanex.android.ebook.widgets.layout.listener.OnIndexChangedListener
import com.lorlanex.android.ebook.widgets.layout.listener.ThemeChangeListener
import com.lorlanex.android.ebook.widgets.layout.listener.TocListener
import com.lorlanex.android.ebook.widgets.layout.listener.progress.ProgressActionListener
import com.lorlanex.android.platform.utils.StatusBarUtil
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs

class EBookBottomLayout @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, SkinAttrApplier, MarkActionListener {

    private lateinit var binding: LayoutBottomBinding

    /**
     * Index of the open tab in the getTabView/getPanelView order, or -1 when none is open; -1
     * makes both lookups return null.
     */
    private var currentSelectType = -1

    /**
     * Last tab view selected; reset clears its selected flag but keeps the reference.
     */
    private var selectedView: View? = null

    /**
     * Host-supplied listeners stay null until set, and every use is guarded by a null check.
     */
    private var tocListener: TocListener? = null

    private var noteListener: NoteActionListener? = null

    private var progressListener: ProgressActionListener? = null

    private var closeClickListener: OnClickListener? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so binding.root becomes a
        // direct child of this layout.
        binding = LayoutBottomBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.layoutItemCatalogue.setOnClickListener(this)
        binding.layoutItemNote.setOnClickListener(this)
        binding.layoutItemBrightness.setOnClickListener(this)
        binding.layoutItemProgress.setOnClickListener(this)
        binding.layoutItemFont.setOnClickListener(this)

        // Forwards the click to the host; with no listener set, the close button does nothing.
        binding.ivClose.setOnClickListener { v ->
            closeClickListener?.onClick(v)
        }
    }

    /**
     * 设置目录数据
     */
    private fun setTocData(title: String, data: List<BaseNode>) {
        // Opens the catalogue at position 0, unlike a tab click, which passes the current page.
        binding.layoutCatalogue.showCatalogue(title, data, 0)
    }

    /**
     * Both lookups must use the same order (0 catalogue, 1 note, 2 progress, 3 brightness, 4
     * font), because selectItem pairs a tab with its panel by index; -1 or any other index gives
     * null.
     */
    private fun getTabView(index: Int): View? {
        return when (index) {
            0 -> binding.layoutItemCatalogue
            1 -> binding.layoutItemNote
            2 -> binding.layoutItemProgress
            3 -> binding.layoutItemBrightness
            4 -> binding.layoutItemFont
            else -> null
        }
    }

    private fun getPanelView(index: Int): View? {
        return when (index) {
            0 -> binding.layoutCatalogue
            1 -> binding.layoutNote
            2 -> binding.layoutProgress
            3 -> binding.layoutBrightness
            4 -> binding.layoutFont
            else -> null
        }
    }

    /**
     * Returns -1 when no progress listener has been set.
     */
    fun getCurrentPageOfBook(): Int {
        return progressListener?.getCurrentPage() ?: -1
    }

    fun getOnCloseClickListener(): OnClickListener? {
        return closeClickListener
    }

    fun getProgressActionListener(): ProgressActionListener? {
        return progressListener
    }

    fun getTocListener(): TocListener? {
        return tocListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinManager.defaultInstance(context).register(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_item_catalogue -> {
                //目录被点击
                val node = getCurrentPageOfBook();
                tocListener?.let {
                    binding.layoutCatalogue.showCatalogue(it.getTitle(), it.getItems(), node)
                }
                selectItem(0, v)
                // Read after selectItem, so the dim backdrop appears only when the tab ends up
                // selected; a second click on the same tab deselects it and gives a transparent
                // background.
                binding!!.root.setBackgroundColor(if (v.isSelected) Color.parseColor("#b3000000") else resources.getColor(android.R.color.transparent))
            }
            R.id.layout_item_note -> {
                //笔记被点击
                noteListener?.let {
                    // Notes are reloaded on each click, so the panel shows the listener's current
                    // list before it opens.
                    binding.layoutNote.setData(it.getNotes())
                }
                selectItem(1, v)
                binding!!.root.setBackgroundColor(if (v.isSelected) Color.parseColor("#b3000000") else resources.getColor(android.R.color.transparent))
            }
            R.id.layout_item_progress -> {
                //进度被点击
                selectItem(2, v)
                // Progress, brightness and font panels never dim the background, whether they open
                // or close.
                binding!!.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
            R.id.layout_item_brightness -> {
                //设置被点击
                selectItem(3, v)
                binding!!.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
            R.id.layout_item_font -> {
                //设置被点击
                selectItem(4, v)
                binding!!.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinManager.defaultInstance(context).unregister(this)
    }

    /**
     * Hides all five panels and deselects the last tab, leaving the next tab click free to open a
     * panel.
     */
    fun reset() {
        // The top bar is not touched here.
        currentSelectType = -1
        selectedView?.let {
            it.isSelected = false
        }
        binding!!.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding!!.layoutCatalogue.visibility = View.GONE
        binding!!.layoutBrightness.visibility = View.GONE
        binding!!.layoutFont.visibility = View.GONE
        binding!!.layoutNote.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
    }

    fun setEBookBrightnessActionListener(listener: OnIndexChangedListener) {
        binding.layoutBrightness.actionListener = listener
    }

    fun setEBookFontActionListener(listener: FontActionListener) {
        binding.layoutFont.setEBookFontActionListener(listener)
    }

    /**
     * Stores the listener for getCurrentPageOfBook and gives the progress panel a wrapper that
     * forwards every call except onProgressChanged, which updates the page indicator instead, and
     * onSeekTo, which also schedules the indicator to hide.
     */
    fun setEBookProgressActionListener(listener: ProgressActionListener) {
        this.progressListener = listener
        binding.layoutProgress.setEBookProgressActionListener(object : ProgressActionListener {
            override fun getPageCount(): Int {
                return listener.getPageCount()
            }

            override fun getCurrentPage(): Int {
                return listener.getCurrentPage()
            }

            override fun isSeekable(): Boolean {
                return listener.isSeekable()
            }

            override fun getPageTitle(index: Int): String {
                return listener.getPageTitle(index)
            }

            override fun onProgressChanged(progress: Int, fromUser: Boolean) {
                // Only user drags update the indicator; progress set by code is ignored. Progress
                // is zero-based, so progress 4 in a 120-page book shows "5/120".
                if (fromUser) {
                    showPageLayout()
                    binding.tvCurrentPage.text = "${progress + 1}/${getPageCount()}"
                    binding.tvCurrentPageTitle.text = "${getPageTitle(progress)}"
                }
            }

            override fun onStartTracking() {
                listener.onStartTracking()
            }

            override fun onSeekTo(position: Int) {
                listener.onSeekTo(position)
                // Keeps the indicator up for 1000 ms after the seek, then hides it through
                // hidePageLayout.
                hidePageLayout(1000)
            }

            override fun onStopTracking() {
                listener.onStopTracking()
            }

            override fun isDragging(): Boolean {
                return listener.isDragging()
            }


        })
    }

    fun setNoteActionListener(listener: NoteActionListener) {
        this.noteListener = listener
    }

    fun setOnCloseClickListener(listener: OnClickListener?) {
        this.closeClickListener = listener
    }

    /**
     * Sets only the field read by getCurrentPageOfBook; unlike setEBookProgressActionListener, the
     * progress panel is not touched.
     */
    fun setProgressActionListener(listener: ProgressActionListener?) {
        this.progressListener = listener
    }

    fun setThemeChangeListener(themeId: Int, listener: ThemeChangeListener) {
        binding.layoutBrightness.setBookThemeId(themeId)
        binding.layoutBrightness.themeChangeListener = listener
    }

    fun setTocListener(listener: TocListener?) {
        this.tocListener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding closes any open panel and deselects its tab. The next tab click therefore opens
        // a panel instead of toggling one closed.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            reset()
            binding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            // Hiding the bar also puts the window into fullscreen through setTopBarVisible.
            setTopBarVisible(View.GONE)
        } else {
            setTopBarVisible(View.VISIBLE)
        }
    }

    /**
     * Shows or hides flTop; on API 21 and above with an Activity context it also sets the window:
     * VISIBLE lays content under a transparent status bar and leaves fullscreen, and any other
     * value adds FLAG_FULLSCREEN. With any other context only flTop changes.
     */
    fun setTopBarVisible(visible: Int) {
        binding.flTop.visibility = visible

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var act = context as? Activity
            act?.let { activity ->
                var window = activity.window
                window?.let { w ->
                    if (visible == View.VISIBLE) {
                        w.decorView.systemUiVisibility = w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        w.statusBarColor = Color.TRANSPARENT
                        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        StatusBarUtil.setStatusBarMode(activity, true)
                    } else {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }
            }
        }
    }

    private fun selectItem(index: Int, target: View) {

        // Opening or closing any panel hides the top bar and makes the window fullscreen.
        setTopBarVisible(View.GONE)

        //取消上次选中的
        var v = getPanelView(currentSelectType)
        v?.let {
            it.visibility = View.GONE
        }
        v = getTabView(currentSelectType)
        v?.let {
            it.isSelected = false
        }

        // A click on the already open tab only closes it: its panel and tab were cleared above,
        // and -1 records that nothing is open.
        if (index == currentSelectType) {
            currentSelectType = -1;
            return
        }

        //设置当前选中的
        v = getPanelView(index)
        v?.let {
            it.visibility = View.VISIBLE
        }

        // The previous tab was cleared above, so toggling normally selects the target, and onClick
        // then reads that flag to choose the background.
        target?.let {
            it.isSelected = !it.isSelected
        }

        currentSelectType = index;
        selectedView = target

    }

    override fun applySkinAttrs(manager: SkinManager, i: Int, theme: Resources.Theme, simpleArrayMap: SimpleArrayMap<String, Int>?) {
        // Both colors come from theme attributes, so they follow every skin change delivered while
        // the view is attached.
        binding.llBottomLayout.setBackgroundColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg))
        binding.lineDivider.setBackgroundColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_bottom_divider_line_color))
    }

    /**
     * The window parameters go only to the brightness panel.
     */
    fun applyLayoutParams(lp: WindowManager.LayoutParams) {
        binding.layoutBrightness.applyLayoutParams(lp)
    }

    /**
     * 显示页数Container
     */
    fun showPageLayout() {
        EBookLog.info(this,"keepon showPageLayout ")
        binding.layoutPageChangeLayout.visibility = View.VISIBLE
    }

    /**
     * 隐藏页数Container
     */
    fun hidePageLayout(delay: Long) {
        // Message id used to cancel a pending hide; removing it first means each call restarts the
        // delay, so repeated seeks keep the indicator up until 1000 ms after the last one.
        val HIDE_PAGE_WHAT = 0x3E8
        binding.layoutPageChangeLayout.handler.removeMessages(HIDE_PAGE_WHAT)
        EBookLog.info(this,"keepon hidePageLayout $delay")
        // A zero or negative delay hides the indicator at once without posting anything.
        if (delay <= 0) {
            binding.layoutPageChangeLayout.visibility = View.GONE
            return
        }
        // The posted Runnable calls hidePageLayout(0), which cancels any other pending hide and
        // then hides the indicator.
        binding.layoutPageChangeLayout.handler.sendMessageDelayed(
                Message.obtain(binding.tvCurrentPageTitle.handler,
                        Runnable {
                            EBookLog.info(this,"keepon hidePageLayout2 ")
                            hidePageLayout(0L)
                        })
                        .apply { what = HIDE_PAGE_WHAT }, delay)
    }


    override fun onMarkChanged(action: Int, mark: HQMark) {
    }

    companion object {
        const val HIDE_PAGE_WHAT = 0x3E8
    }
}
