/*
 * Pairs one study method with the download items resolved for its files, forming one tree group.
 */
package com.zaltenex.newclass.download.material

import com.velrono.data.server.cspro.response.CSProStudyMethodRes
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem

data class CSProSecondaryListBean(
        var methodRes: CSProStudyMethodRes,
        var downloadList: List<CSProDownloadItem>
)
