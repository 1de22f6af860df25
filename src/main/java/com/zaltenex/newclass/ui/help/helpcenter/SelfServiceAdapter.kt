/*
 * Builds list rows for self-service entries, each showing an icon loaded through Glide and a
 * title. getView inflates a new row only when no recycled view is given. It looks up the child
 * views once, keeps them in a ViewHolder stored in the row's tag, and reuses them on later calls.
 */
package com.zaltenex.newclass.ui.help.helpcenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.helpcenter.response.SelfServiceListRes
import com.zaltenex.newclass.R
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter

class SelfServiceAdapter(context: Context) :
    AbstractBaseAdapter<SelfServiceListRes.Data>(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder

        if (view == null) {
            // The row is inflated with a null parent, so the root layout attributes from the item
            // layout do not get a parent to apply them to.
            view = LayoutInflater.from(mContext).inflate(R.layout.hc_self_service_item, null)
            holder = ViewHolder()
            holder.icon = view.findViewById(R.id.image_icon)
            holder.title = view.findViewById(R.id.title)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        // getItem comes from AbstractBaseAdapter, and this cast expects every item to be a
        // SelfServiceListRes.Data.
        val data = getItem(position) as SelfServiceListRes.Data
        val pic = data.pic
        holder.icon?.let {
            // The placeholder image shows while pic loads, or stays if pic cannot be loaded.
            Glide.with(mContext)
                .load(pic)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_exam_default))
                .into(it)
        }

        holder.title?.text = data.title

        return view!!
    }

    private class ViewHolder {
        var icon: ImageView? = null
        var title: TextView? = null
    }
}
