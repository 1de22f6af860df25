/*
 * Declares the paging factory for data sources with the same Int key and knowledge-list pair item
 * type as CSProStudyLogDataSource.
 */
package com.zaltenex.newclass.cspro.studylog

import androidx.paging.DataSource
import com.velrono.data.server.cspro.response.CSProStudyLogRes

class CSProStudyLogDataSourceFactory :
   DataSource.Factory<Int, List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>>() {
   override fun create(): DataSource<Int, List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>> {
      TODO("not implemented")
   }
}
