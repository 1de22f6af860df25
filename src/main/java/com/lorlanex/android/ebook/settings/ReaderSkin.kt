/*
 * Links the SkinManager to the stored skin index. registerThemes maps indices 1 to 3 to the white,
 * yellow and black styles and then applies the saved index. setSkin applies a new index and stores
 * it for the next registration.
 */
package com.lorlanex.android.ebook.settings

import android.content.Context
import android.content.res.Configuration
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.skin.SkinManager

object ReaderSkin {

    /**
     * The skin is applied first and the index is then saved under the current account's key, so a
     * later registerThemes restores it.
     */
    fun setSkin(context: Context, index: Int){
        SkinManager.defaultInstance(context).setSkin(index)
        ReaderSettings.getInstance(context).appSkinIndex = index
        EBookLog.info(this, "keepon changeSkin  $index ")
    }

    fun registerThemes(context: Context) {
        val skinManager = SkinManager.defaultInstance(context)
        skinManager.registerTheme(3, R.style.EBook_Black_Theme)
        skinManager.registerTheme(1, R.style.EBook_White_Theme)
        skinManager.registerTheme(2, R.style.EBook_Yellow_Theme)

        // the system night mode is only logged here
        val currentNightMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK;
        val isNightMode =
                currentNightMode == Configuration.UI_MODE_NIGHT_YES
        // Without a saved value this is 1, which is the white theme registered above.
        val index = ReaderSettings.getInstance(context).appSkinIndex
        EBookLog.info(this, "keepon install $isNightMode  $index")
        skinManager.setSkin(index)
    }

    fun getCurrentSkin(context: Context): Int {
        val skinManager = SkinManager.defaultInstance(context)
        return skinManager.currentSkin
    }
}
