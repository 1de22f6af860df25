/*
 * Row model for the explanation text. type() returns the explain layout id, which the adapter maps
 * to ExplainViewHolder.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.item

import com.zaltenex.newclass.cspro.activity.question.paperdetail.PaperDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class ExplainItem : ListItem {
    var text: String? = null
    override fun type(): Int {
        return PaperDetailsAdapter.explainLayout
    }
}
