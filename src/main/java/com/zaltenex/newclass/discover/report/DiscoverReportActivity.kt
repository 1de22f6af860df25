/*
 * Lets the user report one piece of content. It reads the content id from the launch extras,
 * offers six reasons split across two radio groups, shows how much text has been typed, and
 * submits through a ReportPresenter. The presenter is created and attached at the end of onCreate
 * and detached in onDestroy. A successful report shows a toast and closes the screen, while a
 * failure shows the error's message.
 */
package com.zaltenex.newclass.discover.report

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.discover.DiscoverBaseActivity
import com.zaltenex.newclass.discover.util.DiscoverUserHelper
import com.lorlanex.android.discover.R
import com.lorlanex.android.discover.binding.DiscoverActivityReportBinding
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.login.LoginInterceptor
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.DefaultUriRequest

/**
 * Registered under the /report router path with LoginInterceptor attached to that route.
 */
@RouterUri(
    path = ["/report"],
    interceptors = [LoginInterceptor::class])
class DiscoverReportActivity : DiscoverBaseActivity(), ReportContract.View2 {
    /**
     * Stays 0 when the launch carries no content_id extra.
     */
    var contentId = 0L
    private lateinit var binding: DiscoverActivityReportBinding
    /**
     * -1 means no reason chosen yet; the submit click checks for it before calling the presenter.
     */
    var reportType = -1

    lateinit var presenter : ReportContract.Presenter<ReportContract.View2>

    companion object{
        //路由调用
        @JvmStatic
        fun start(context: Context,contentId:Long){
            DefaultUriRequest(context, "/report").b("content_id", contentId).k()
        }
    }

    override fun onReportSuccess() {
        ToastUtil.showSuccess(this,"举报成功")
        finish()
    }

    override fun showError(t: Throwable) {
        ToastUtil.showPlainMessage(this,t.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentId = intent.getLongExtra("content_id",0)
        binding = DiscoverActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rbAd.setOnCheckedChangeListener(checkedListener)
        binding.rbLow.setOnCheckedChangeListener(checkedListener)
        binding.rbCrime.setOnCheckedChangeListener(checkedListener)
        binding.rbFake.setOnCheckedChangeListener(checkedListener)
        binding.rbAttack.setOnCheckedChangeListener(checkedListener)
        binding.rbTort.setOnCheckedChangeListener(checkedListener)

        binding.submit.setOnClickListener { view ->
            val content = binding.editText.text.toString()
            if(reportType == -1){
                ToastUtil.showPlainMessage(view.context,"请选择举报类型")
            }else{
                val token = DiscoverUserHelper.getAuthorization()
                presenter.submitReport(token, contentId, content, reportType)
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Shows the current length against 200, e.g. 37 typed characters shows 37/200.
                    binding.textCount.text = it.length.toString()+"/200"
                }
            }
        })
        // Assigned after the click listener is set up, which works because the listener reads it
        // only when tapped.
        presenter = ReportPresenter(DataApiFactory.getInstance().discoverjApi)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }
    /**
     * Maps the checked button to its report code and clears the other radio group, since the six
     * buttons sit in two groups that would each keep a selection; e.g. checking rb_fake sets type
     * 4 and clears reportRg1.
     */
    private val checkedListener = object : CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Unchecking also fires this listener; returning keeps reportType at the newly checked
            // button's value.
            if(!isChecked) return
            when(buttonView.id){
                R.id.rb_low ->{
                    reportType = 1
                    binding.reportRg2.check(-1)
                }
                R.id.rb_ad ->{
                    reportType = 2
                    binding.reportRg2.check(-1)
                }
                R.id.rb_crime ->{
                    reportType = 3
                    binding.reportRg2.check(-1)
                }
                R.id.rb_fake ->{
                    reportType = 4
                    binding.reportRg1.check(-1)
                }
                R.id.rb_attack ->{
                    reportType = 5
                    binding.reportRg1.check(-1)
                }
                R.id.rb_tort ->{
                    reportType = 6
                    binding.reportRg1.check(-1)
                }
            }
            // Submit becomes usable once a reason is picked.
            binding.submit.isEnabled = true
        }

    }
}
