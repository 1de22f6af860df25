/*
 * Shows an update offer built from updateInfo in a full-width, transparent window, and passes the
 * download start to updateHelper. A forced update makes the dialog uncancelable, hides cancel, and
 * keeps the dialog open after the update button. Any close is passed on to dismissListener.
 */
package com.zaltenex.newclass.upgrade

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.duowan.appupdatelib.callback.DownloadController
import com.duowan.appupdatelib.model.UpdateEntity
import com.zaltenex.newclass.binding.LayoutUpgradeDialogBinding

class UpdateDialogFragment : DialogFragment() {
    private lateinit var binding: LayoutUpgradeDialogBinding
    var updateInfo: UpdateEntity? = null
    var updateHelper: DownloadController? = null
    /** Told when the dialog closes, by its buttons or by back. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is forwarded after the base dismissal, so the owner moves on only once the dialog
        // is gone.
        dismissListener?.onDismiss(dialog)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutUpgradeDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    public override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        // Width becomes the screen width in pixels while the current height is kept;
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog!!.window!!
            .setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = updateInfo
        // Without updateInfo, the texts stay unset and the update button gets no listener, while
        // cancel still dismisses.
        if (info != null) {
            if (info.force) {
                isCancelable = false
                binding.cancelButton.visibility = View.GONE
            }
            binding.tvVersion.text = info.getTargetVer()
            binding.updateNotice.text = info.description
            binding.updateButton.setOnClickListener(UpdateClickListener(info, this))
        }
        binding.cancelButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    private class UpdateClickListener(
        private val updateInfo: UpdateEntity,
        private val fragment: UpdateDialogFragment
    ) : View.OnClickListener {
        public override fun onClick(view: View) {
            fragment.updateHelper?.startDownload(updateInfo)
            // A forced update leaves the dialog showing after the download starts, since it cannot
            // be cancelled.
            if (!updateInfo.force) {
                fragment.dismiss()
            }
        }
    }
}
