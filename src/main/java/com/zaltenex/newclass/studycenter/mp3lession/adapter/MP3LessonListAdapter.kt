/*
 * RecyclerView adapter that numbers audio lessons from 1, shows each title and duration, and
 * colours the title of the lesson whose id equals selectedLessonId. The list and the selected id
 * come from setters that do not notify the adapter, so the caller must refresh it after changing
 * either. A click reports only the row's adapter position to the listener.
 */
package com.zaltenex.newclass.studycenter.mp3lession.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.lorlanex.android.studycenter.binding.Mp3LessonListItemBinding

/**
 * The audio lessons of a product, one row each; the selected (playing) lesson is highlighted.
 */
class MP3LessonListAdapter(private val context: Context?) :
    RecyclerView.Adapter<MP3LessonListAdapter.LessonHolder>() {

    interface OnItemClickListener {
        fun click(position: Int)
    }

    var datas: MutableList<StudyCenterMP3LessonRes.AudioLesson>? = null
        private set
    private var selectedLessonId = 0
    private var listener: OnItemClickListener? = null

    fun setData(lessons: MutableList<StudyCenterMP3LessonRes.AudioLesson>) {
        datas = lessons
    }

    fun getSelectedLessonId(): Int = selectedLessonId

    fun setSelectedLessonId(lessonId: Int) {
        selectedLessonId = lessonId
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * A null context falls back to the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder =
        LessonHolder(Mp3LessonListItemBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount(): Int = datas?.size ?: 0

    override fun onBindViewHolder(holder: LessonHolder, position: Int) {
        // getItemCount returns 0 while datas is null, so this line is only reached once a list has
        // been set.
        val lesson = datas!![position]
        holder.binding.indexTitleView.text = (position + 1).toString()
        holder.binding.lessonTitle.text = lesson.title
        // Converts seconds to minutes and two-digit seconds: 125 gives 2:05, and 3725 gives 62:05
        // because hours are not split out.
        holder.binding.lessonTimeLength.text = "${lesson.duration / 60}:${String.format("%02d", lesson.duration % 60)}"
        holder.binding.lessonTitle.setTextColor(if (lesson.id == selectedLessonId) Color.parseColor("#2E7DDB") else Color.parseColor("#333333"))
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves of the row.
        holder.itemView.setOnClickListener { listener?.click(holder.adapterPosition) }
    }

    class LessonHolder(val binding: Mp3LessonListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
