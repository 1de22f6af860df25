/*
 * Wraps a single CSProDownloadResource in a data class whose resource can be reassigned.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import com.zaltenex.newclass.cspro.entity.CSProDownloadResource

data class CSProMaterialLocalBean(var resource: CSProDownloadResource)
