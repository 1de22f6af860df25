/*
 * Shows the downloaded content of one goods item in a video and handout-materials pager, titled
 * with the goods name. Starter puts the goods and resource type into the intent. onCreate inflates
 * the binding, then initView reads both values back and builds a DownloadPagerAdapter for the
 * pager and its tab layout.
 */
package com.zaltenex.newclass.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.download.adapter.DownloadPagerAdapter
import com.zaltenex.newclass.download.bean.DownloadGood
import com.lorlanex.android.studycenter.binding.ActivityDownloadedBinding

/**
 * 已下载页面
 */
class DownloadedActivity : AppBaseActivity() {

    private var downloadGood: DownloadGood? = null
    private var adapter: DownloadPagerAdapter? = null
    /**
     * Stays -1 when the intent has no resource type extra.
     */
    private var resourceType: Int = -1
    private lateinit var binding: ActivityDownloadedBinding

    companion object {
        @JvmField
        public val starter = Starter()

        fun start(context: Context, downloadGood: DownloadGood, resourceType: Int) = starter.start(context, downloadGood, resourceType)
    }

    class Starter {

        fun start(context: Context, downloadGood: DownloadGood, resourceType: Int) {
            val intent = Intent(context, DownloadedActivity::class.java)
            intent.putExtra("extra_download_good", downloadGood)
            intent.putExtra("extra_resource_type", resourceType)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        downloadGood = intent.getParcelableExtra("extra_download_good")
        resourceType = intent.getIntExtra("extra_resource_type", -1)

        // The bar title is set only when the goods extra could be read; otherwise it is left
        // unchanged.
        downloadGood?.let { 
            binding.downloadedBar.setTitle(it.goodsName)
        }
        
        val titleList = mutableListOf<String>()
        titleList.add("视频")
        titleList.add("讲义资料")
        adapter = DownloadPagerAdapter(supportFragmentManager, titleList, downloadGood, resourceType)
        // A limit of 2 covers every page other than the current one, so both pages stay loaded.
        binding.vpDownloaded.offscreenPageLimit = 2
        binding.vpDownloaded.adapter = adapter
        binding.tbDownloaded.setupWithViewPager(binding.vpDownloaded)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before initView, which reads the lateinit binding.
        binding = ActivityDownloadedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListener()
    }

    private fun initListener() {

    }
}
