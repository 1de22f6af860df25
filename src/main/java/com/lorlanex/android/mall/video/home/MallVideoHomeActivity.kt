/*
 * A full-screen host for the video play list. Launcher.start packs a MallVideoExtra under
 * "extra_mall_video", and onCreate reads it back to add MallVideoPlayListFragment to the
 * container; without the extra the container stays empty. onCreate also installs a receiver group
 * from PlayerCoverManager on the MallVideoPlayer singleton and adds a gesture cover to it, which
 * onDestroy removes again. The back key is swallowed while the current fragment reports
 * canRefresh() as true.
 */
package com.lorlanex.android.mall.video.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.HomeActivityViewBinding
import com.lorlanex.android.mall.video.home.playList.fragment.MallVideoPlayListFragment
import com.lorlanex.android.mall.video.home.playList.player.cover.PlayerCoverManager
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.Logger

@RouterUri(path = ["/mallVideoHomeAct"])
class MallVideoHomeActivity : ModuleBaseActivity() {

    /**
     * Set only when the fragment is created; it stays null without the extra, so the back key then
     * keeps its default behaviour.
     */
    var currentFragment: BaseFragment.Refreshable? = null

    companion object Launcher {
        @JvmStatic
        fun start(context: Context, mallVideoExtra: MallVideoExtra) {
            val intent = Intent(context, MallVideoHomeActivity::class.java)
            // This key must match the one read back in onCreate.
            intent.putExtra("extra_mall_video", mallVideoExtra)
            context.startActivity(intent)
        }
    }

    private fun initFlags() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarUtil.setLightMode(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = HomeActivityViewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        MallVideoPlayer.getInstance().setReceiverGroup(
            PlayerCoverManager.getInstance()
                .buildReceiverGroup(this, null)
        )
        // Must follow setReceiverGroup, because it reads the receiver group that call just
        // installed on the player.
        PlayerCoverManager.getInstance().addGestureCover(this, MallVideoPlayer.getInstance().getReceiverGroup())
        val intent = intent
        // A missing intent or extra is not an error here; the screen just shows no play list.
        if (intent != null) {
            val mallVideoExtra = intent.getParcelableExtra<MallVideoExtra>("extra_mall_video")
            if (mallVideoExtra != null) {
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = MallVideoPlayListFragment.newInstance(mallVideoExtra)
                currentFragment = fragment
                transaction.add(R.id.fl_container, fragment)
                transaction.commit()
            }
        }

        // Keeps the screen from turning off while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initFlags()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy() and detaches the cover from whichever group the shared
        // player holds at that moment.
        PlayerCoverManager.getInstance().removeGestureCover(MallVideoPlayer.getInstance().getReceiverGroup())
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val c = currentFragment
        // Only the down event of the back key is consumed, and only when canRefresh() returns
        // true; returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN &&
            (c?.canRefresh() == true)
        ) {
            Logger.i(this, "keepon onKeyDown keyCode=$keyCode")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isUIFullScreen() = true
}
