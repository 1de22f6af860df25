/*
 * Shows one image file full screen with pan and zoom, and lets the user save a copy. The launcher
 * passes the file path in an intent extra. onCreate stores that path in imagePath and has Glide
 * decode it into a bitmap, which BitmapTarget hands to the subsampling view. The download button
 * asks for storage permission first. Only when permission is granted does saveImage copy imagePath
 * into the default save folder, and the result comes back through saveCallback.
 */
package com.zaltenex.newclass.cspro.activity.makeup

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.utils.ImageSaver
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.PermissionDelegate.PermissionCallback
import com.lorlanex.android.platform.utils.StatusBarHelper
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.binding.ActivityCsproImageViewerBinding
import java.io.File

class CSProImageViewerActivity : AppBasePermissionActivity() {

    private lateinit var binding: ActivityCsproImageViewerBinding
    /**
     * Null when the activity was started without the extra; saveImage passes it to ImageSaver as
     * it is.
     */
    private var imagePath: String? = null

    private var saveCallback: ImageSaver.SaveCallback = object : ImageSaver.SaveCallback {
        override fun onStart() {

        }

        // Broadcasts a media scan of the returned path so gallery apps pick up the new file, then
        // shows that path in a toast.
        override fun onCompleted(s: String?) {
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanFileIntent.data = Uri.fromFile(File(s))
            sendBroadcast(scanFileIntent)
            ToastUtil.showMessage(applicationContext, "已保存到：" + s)
        }

        override fun onError(throwable: Throwable?) {
            // The toast reads "null" after the colon when the throwable or its message is null,
            // because string concatenation turns null into that text.
            ToastUtil.showMessage(applicationContext, "保存失败：" + throwable?.message)
        }
    }

    companion object {
        private const val EXTRA_BITMAP = "extra_bitmap"
        fun launch(context: Context, bitmapPath: String) {
            val intent = Intent(context, CSProImageViewerActivity::class.java)
            // NEW_TASK lets callers pass a non-activity context, such as the application context,
            // without startActivity failing.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(EXTRA_BITMAP, bitmapPath)
            context.startActivity(intent)
        }
    }

    private fun saveImage() {
        ImageSaver(imagePath, GuideImageUtils.getDefaultSavePath(this), saveCallback, this).saveImage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Draws the content under a translucent status bar on KitKat and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        StatusBarHelper.setLightMode(this, false)

        binding = ActivityCsproImageViewerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val stringExtra = intent.getStringExtra(EXTRA_BITMAP)
        imagePath = stringExtra

        // Without the extra nothing is loaded and the view stays empty, but the download button is
        // still wired below.
        if (stringExtra != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(stringExtra)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(BitmapTarget(binding!!.sivContent))
        }

        binding!!.btnBack.setOnClickListener { view: View? -> finish() }
        binding!!.ivDownload.setOnClickListener { v: View? ->
            rwStorageByCheckPermission(object : PermissionCallback {
                override fun onGrant() {
                    saveImage()
                }

                override fun onDenied(denialForever: Boolean?): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * Glide target that gives the decoded bitmap to the subsampling view as a whole-bitmap source;
     * it overrides no placeholder or failure callback.
     */
    class BitmapTarget(private val mView: SubsamplingScaleImageView) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            mView.setImage(ImageSource.bitmap(resource))
        }
    }
}
