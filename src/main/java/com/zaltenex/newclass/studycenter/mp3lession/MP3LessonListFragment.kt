/*
 * A fragment listing audio lessons and keeping one highlighted by id. Taps on a valid,
 * not-yet-selected item mark it in the adapter and ask the host MP3LessonDetailActivity to play
 * it, show its manuscript and call notifyEvaluateLesson; selectLesson lets the host push a
 * selection in and scroll to it. The adapter is only built in onViewCreated, so setLessons and
 * selectLesson reach the list only once the view exists.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.zaltenex.newclass.studycenter.mp3lession.adapter.MP3LessonListAdapter
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.binding.Mp3LessonListFragmentBinding

class MP3LessonListFragment: StudyCenterBaseFragment() {

    private var detailActivity: MP3LessonDetailActivity? = null
    private var binding: Mp3LessonListFragmentBinding? = null
    private var adapter: MP3LessonListAdapter? = null
    /**
     * Kept alongside the adapter's data so taps are resolved against this list by position.
     */
    private var lessonList: MutableList<StudyCenterMP3LessonRes.AudioLesson>? = null

    private var audioLesson: StudyCenterMP3LessonRes.AudioLesson? = null

    companion object {

        fun newInstance(): MP3LessonListFragment {
            return MP3LessonListFragment()
        }
    }

    private fun initRecyclerView() {
        adapter = MP3LessonListAdapter(context)
        adapter?.let {
            binding?.let { bind ->
                bind.recyclerView.adapter = it
                bind.recyclerView.layoutManager = LinearLayoutManager(context)
            }
        }

        adapter?.setOnItemClickListener(object : MP3LessonListAdapter.OnItemClickListener {
            override fun click(position: Int) {
                lessonList?.apply {
                    // Ignores taps whose position falls outside the current list.
                    if (this.isNotEmpty() && position >= 0 && this.size > position) {
                        val lesson = this[position]
                        // Tapping the lesson already selected does nothing; this return leaves
                        // click, not just the apply block.
                        if (lesson.id == adapter?.getSelectedLessonId()) {
                            return
                        }

                        // Lessons that fail isValidMP3Lesson stay unselected and only produce a
                        // toast.
                        if (lesson.isValidMP3Lesson()) {
                            val lessonId = lesson.id
                            adapter?.setSelectedLessonId(lessonId)
                            adapter?.notifyDataSetChanged()
                            detailActivity?.apply {
                                playLessonAt(position, lessonId)
                                showManuscript(lesson)
                                notifyEvaluateLesson(lessonId, lesson.title)
                            }
                        } else {
                            ToastUtil.showPlainMessage(context,"音频暂未更新，请耐心等待！")
                        }
                    }
                }
            }
        })
    }

    fun setLessons(lessons: MutableList<StudyCenterMP3LessonRes.AudioLesson>) {
        lessonList = lessons
        adapter?.setData(lessons)
        adapter?.notifyDataSetChanged()
    }

    fun selectLesson(audioLesson: StudyCenterMP3LessonRes.AudioLesson) {
        this.audioLesson = audioLesson
        // Highlights by id even when the lesson is absent from lessonList; scrolling then falls
        // back to the first row.
        adapter?.setSelectedLessonId(audioLesson.id)
        adapter?.notifyDataSetChanged()

        lessonList?.let {
            scrollToPosition(indexOfLesson(it, audioLesson))
        }
    }

    private fun indexOfLesson(lessons: MutableList<StudyCenterMP3LessonRes.AudioLesson>, lesson: StudyCenterMP3LessonRes.AudioLesson): Int {
        var index = lessons.indexOfFirst { audioLesson ->
            lesson.id == audioLesson.id
        }
        // A lesson that is not found gives -1, which is mapped to 0 so the scroll goes to the top
        // instead of an invalid index.
        if (index < 0) {
            index = 0
        }
        return index
    }

    fun scrollToPosition(position: Int) {
        adapter?.let {
            // Elvis binds tighter than >, so this reads (size ?: -1) > position: with 5 items,
            // position 4 scrolls and 5 does not, and null data never scrolls.
            if (it.datas?.size ?: -1 > position) {
                binding?.recyclerView?.scrollToPosition(position)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host is any other activity, which turns the calls to the host on tap into
        // no-ops.
        detailActivity = context as? MP3LessonDetailActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = Mp3LessonListFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }
}
