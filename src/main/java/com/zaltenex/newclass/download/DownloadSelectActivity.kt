/*
 * Opens a two-page pager, video and handout materials, for choosing what to download from one
 * goods item. A caller launches it through Starter, which packs the goods, resource type, origin
 * value and optional category list into intent extras. onCreate inflates the binding, then
 * initView reads those extras back under the same keys and hands them to DownloadPagerAdapter,
 * whose pages the tab layout mirrors.
 */
package com.zaltenex.newclass.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.download.adapter.DownloadPagerAdapter
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.lorlanex.android.studycenter.binding.DownloadSelectBinding

class DownloadSelectActivity : AppBaseActivity() {

    private var downloadGood: DownloadGood? = null
    private var adapter: DownloadPagerAdapter? = null
    /**
     * Stays -1 when the intent carries no resource type extra.
     */
    private var resourceType: Int = -1
    private var from = 0
    private lateinit var binding: DownloadSelectBinding
    companion object {
        @JvmField
        public val starter = Starter()

        @JvmOverloads
        fun start(context: Context, downloadGood: DownloadGood?, resourceType: Int, cspStudyBean: ArrayList<DownloadCategoryBean>? = null, from: Int = 0) =
            starter.start(context, downloadGood, resourceType, cspStudyBean, from)
    }

    class Starter {

        fun start(context: Context, downloadGood: DownloadGood?, resourceType: Int, cspStudyBean: ArrayList<DownloadCategoryBean>? = null, from: Int = 0) {
            val intent = Intent(context, DownloadSelectActivity::class.java)
            // Extras are added only when present, so a missing goods or category list is read back
            // as null in initView.
            downloadGood?.let {
                intent.putExtra("extra_download_good", downloadGood)
            }
            intent.putExtra("extra_resource_type", resourceType)
            intent.putExtra("extra_from", from)
            cspStudyBean?.let {
                intent.putParcelableArrayListExtra("extra_cspro_study_beans", it)
            }
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        binding.iconBack.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        downloadGood = intent.getParcelableExtra("extra_download_good")
        resourceType = intent.getIntExtra("extra_resource_type", -1)
        from = intent.getIntExtra("extra_from", 0)
        val cspStudyDataList = intent.getParcelableArrayListExtra<DownloadCategoryBean>("extra_cspro_study_beans")
        val titleList = mutableListOf<String>()
        titleList.add("视频")
        titleList.add("讲义资料")
        adapter = DownloadPagerAdapter(supportFragmentManager, titleList, downloadGood, resourceType, from, cspStudyDataList)
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        binding.selectViewPager.offscreenPageLimit = 2
        binding.selectViewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.selectViewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView and initListener, because both use the
        // lateinit field.
        binding = DownloadSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initListener()
    }
}
