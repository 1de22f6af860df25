/*
 * A test screen that wires buttons to in-app navigation and shows ways of cutting long text to fit
 * on screen. Each click reads an edit field, parses it where an id is needed, and hands the value
 * to AppRedirector, GoodsDetailActivity or MessageDetailActivity. The binding is inflated in
 * onCreate before any listener or initEllipsizedText touches it, because every view access goes
 * through that lateinit field.
 */
package com.zaltenex.newclass.test

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import androidx.appcompat.app.AppCompatActivity
import com.zaltenex.newclass.binding.ActivityDemoBinding
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import com.zaltenex.newclass.ui.messagecenter.MessageDetailActivity
import com.zaltenex.newclass.utils.AppRedirector
import com.lorlanex.android.platform.utils.DensityUtils
import kotlin.jvm.JvmStatic

class DemoActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, DemoActivity::class.java)
            )
        }
    }

    private lateinit var binding: ActivityDemoBinding

    private val ellipsisText = "#AppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivityAppCompatActivity#"
    private val marker = "#Activity#"
    private val schoolName = "#示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂示例学堂#";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnOpenBrowse.setOnClickListener {
            // The address is trimmed first, so stray spaces around a typed route or URL do not
            // reach the redirector.
            AppRedirector.redirect(applicationContext, binding.addressEdit.text.trim().toString())
        }
        binding.btnOpenGoodsDetail.setOnClickListener {
            // The goods id field must hold a decimal Int; empty or non-numeric text is ignored.
            val goodsId = binding.goodsIdEdit.text.trim().toString().toIntOrNull() ?: return@setOnClickListener
            GoodsDetailActivity.start(it.context, goodsId, "", "")
        }
        initEllipsizedText()
    }

    private fun initEllipsizedText() {
        var layout: StaticLayout? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // StaticLayout.Builder exists only from API 23, so on older devices layout stays null
            // and the three-line cut below is skipped; the layout is measured with the TextView's
            // own paint at the full screen width.
            val builder = StaticLayout.Builder.obtain(ellipsisText, 0, ellipsisText.length, binding.tvEllipsize.paint, DensityUtils.getScreenWidth(this))
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1f)
            layout = builder.build()
        }

        layout?.let {
            if (it.lineCount >= 3) {
                // getLineEnd(2) is the end offset of the third line, so text that wraps to three
                // or more lines is cut to exactly the first three.
                binding.tvEllipsize.text =ellipsisText.subSequence(0, it.getLineEnd(2))
            }
        }

        // This assignment replaces whatever the three-line cut set above, so the text finally
        // shown comes from getEllipsizedText with the "…尾" suffix at screen width.
        binding.tvEllipsize.text = binding.ellipsizedTextView1.getEllipsizedText(ellipsisText, DensityUtils.getScreenWidth(this), "…尾")

        binding.testText.setOnClickListener {
            AppRedirector.redirect(this@DemoActivity, "app://distribution/home")
        }

        binding.btnMsgDetail.setOnClickListener {
            // The message id field must parse as a Long, or the tap is ignored.
            val msgId = binding.msgIdEdit.text.toString().toLongOrNull() ?: return@setOnClickListener
            MessageDetailActivity.start(it.context, msgId)
        }
    }
}
