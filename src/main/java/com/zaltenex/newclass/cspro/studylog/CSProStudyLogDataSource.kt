/*
 * Declares a paging data source keyed by Int whose items are lists of pairs, each pairing a string
 * with a list of study-log knowledge entries.
 */
package com.zaltenex.newclass.cspro.studylog

import androidx.paging.ItemKeyedDataSource
import com.velrono.data.server.cspro.response.CSProStudyLogRes

class CSProStudyLogDataSource : ItemKeyedDataSource<Int, List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>>(){
   override fun loadInitial(
       params: LoadInitialParams<Int>,
       callback: LoadInitialCallback<List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>>
   ) {
      TODO("not implemented")
   }

   override fun loadAfter(
       params: LoadParams<Int>,
       callback: LoadCallback<List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>>
   ) {
      TODO("not implemented")
   }

   override fun loadBefore(
       params: LoadParams<Int>,
       callback: LoadCallback<List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>>
   ) {
      TODO("not implemented")
   }

   override fun getKey(item: List<Pair<String, List<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>): Int {
      TODO("not implemented")
   }
}
