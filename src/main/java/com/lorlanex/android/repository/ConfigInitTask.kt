/*
 * Startup task that installs the given ItemInfo as the RepositoryApiConfig config when run.
 */
package com.lorlanex.android.repository

import com.lorlanex.android.repository.model.ItemInfo
import com.lorlanex.android.starttask.core.StartTask

class ConfigInitTask(private val config: ItemInfo): StartTask() {

    override fun run() {
        RepositoryApiConfig.setConfig(config)
    }
}
