/*
 * Holds the sale code, source, page and channel constants passed to the sale presenter, maps a
 * Context to a channel suffix or app type by package name, and opens a sale contact.
 * openSaleChannel and openCustomerService resolve a mini-program path from the concrete bean type.
 * They launch that path through MiniProgramLauncher with the app's channel name and user agent, or
 * show a toast when no path results, and then report the click via WechatSaleLauncher.trackClick.
 * The QQ branch of openSaleChannel opens QQ instead and skips the report.
 */
package com.lorlanex.android.wechatsale.util

import android.content.Context
import android.text.TextUtils
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.lorlanex.android.platform.utils.MiniProgramLauncher
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher

/**
 * 微信销售相关的常量与跳转工具
 */
object SaleHelper {

    const val HQWX_TERMINAL = "terminalhqwxapp"
    const val TIKU_TERMINAL = "terminaltikuapp"

    const val SALE_CODE_2 = "2"
    const val SALE_CODE_6 = "6"
    const val SALE_CODE_8 = "8"
    const val SALE_CODE_9 = "9"
    const val SALE_CODE_10 = "10"
    const val SALE_CODE_3 = "3"
    const val SALE_CODE_4 = "4"
    const val SALE_CODE_11 = "11"

    const val BLANK_CODE_1 = ""

    const val SALE_CODE_29 = "29"
    const val SALE_CODE_29B = "29"
    const val BLANK_CODE_2 = ""

    const val SALE_CODE_37 = "37"
    const val SALE_CODE_38 = "38"
    const val SALE_CODE_39 = "39"
    const val SALE_CODE_40 = "40"
    const val SALE_CODE_41 = "41"

    const val SALE_CODE_21 = "21"
    const val BLANK_CODE_3 = ""

    const val SOURCE_TYPE_1 = 1
    const val SOURCE_TYPE_2 = 2
    const val SOURCE_TYPE_3 = 3

    const val PAGE_TYPE_1 = 1
    const val PAGE_TYPE_2 = 2

    const val CHANNEL_TYPE_1 = 1
    const val CHANNEL_TYPE_4 = 4

    /**
     * A null context yields HQWX_TERMINAL.
     */
    @JvmStatic
    fun getChannelSuffix(context: Context?): String {
        return if (context == null) HQWX_TERMINAL
        else if (BLANK_CODE_1 == context.packageName) ""
        else {
            if (context.packageName.contains(BLANK_CODE_1)) {
                ""
            } else {
                ""
            }
        }
    }

    /**
     * A null context yields PAGE_TYPE_1, and the package com.android.tiku.union yields
     * PAGE_TYPE_2.
     */
    @JvmStatic
    fun getAppType(context: Context?): Int {
        return if (context == null) PAGE_TYPE_1
        else if (BLANK_CODE_2 == context.packageName) PAGE_TYPE_1
        else {
            if ("com.android.tiku.union" == context.packageName) {
                PAGE_TYPE_2
            } else if (context.packageName.contains(BLANK_CODE_3)) {
                3
            } else {
                PAGE_TYPE_1
            }
        }
    }

    /**
     * QQ 类型打开 QQ，其余类型打开对应的小程序路径并上报
     */
    @JvmOverloads
    @JvmStatic
    fun openSaleChannel(context: Context, source: String?, iSaleBean: ISaleBean, teacherButtonId: Long = 0L) {
        // QQ code beans open QQ with the bean's weChatNo as the contact. Any exception from the
        // app service is caught and turned into a toast, and no click is reported on this branch.
        if (iSaleBean.isQQCodeType()) {
            try {
                ServiceFactory.getAppService().openQQ(context, iSaleBean.weChatNo)
            } catch (e: Exception) {
                ToastUtil.showPlainMessage(context.applicationContext, "")
            }
        } else {
            // Stays null for any bean that is neither a WechatSaleBean nor a CrmSaleCodeBean,
            // which sends control to the toast below.
            var miniPath: String? = null
            // Beikao-sourced beans use the longer overload with 3 and teacherButtonId, so callers
            // that omit the id pass 0. Other WechatSaleBeans use the shorter overload.
            if (iSaleBean is WechatSaleBean) {
                miniPath = if (iSaleBean.wechatFromBeikao()) {
                    iSaleBean.getPllUpMiniPramaPath(0, iSaleBean.isOfficialAccount, ServiceFactory.getAccountService().sessionId, 3, teacherButtonId)
                } else {
                    iSaleBean.getPllUpMiniPramaPath(0, iSaleBean.isOfficialAccount, ServiceFactory.getAccountService().sessionId)
                }
            } else if (iSaleBean is CrmSaleCodeBean) {
                miniPath = iSaleBean.getMiniProgramPathV2(
                    ServiceFactory.getAppService().appId,
                    ServiceFactory.getAccountService().getUid(),
                    ServiceFactory.getAccountService().sessionId
                )
            }
            // TextUtils.isEmpty treats null and an empty path alike, so both show the toast
            // instead of launching; the click is still reported afterwards.
            if (!TextUtils.isEmpty(miniPath)) {
                MiniProgramLauncher.launch(
                    context,
                    ServiceFactory.getAppService().getChannelName(context),
                    ServiceFactory.getAppService().getUserAgent(context),
                    miniPath
                )

            } else {
                ToastUtil.showPlainMessage(context, "")
            }


            // 上报
            WechatSaleLauncher.trackClick(
                context,
                source,
                iSaleBean.name,
                iSaleBean.id,
                iSaleBean.qrCodeType,
                iSaleBean.addTeacherPathString,
                iSaleBean.secondCategoryName,
                iSaleBean.courseID,
                iSaleBean.courseCategory,
                iSaleBean.courseName,
                iSaleBean.goodsID,
                iSaleBean.goodsCategory,
                iSaleBean.goodsTitle
            )
        }
    }

    /**
     * Unlike openSaleChannel, there is no QQ branch. Only a WechatSaleBean of customer-service
     * message type or official-account article type, checked in that order, produces a path; every
     * other case shows the toast. The click is reported after either outcome.
     */
    @JvmOverloads
    @JvmStatic
    fun openCustomerService(context: Context, source: String?, iSaleBean: ISaleBean) {
        var miniPath: String? = null
        if (iSaleBean is WechatSaleBean) {
            miniPath = if (iSaleBean.isCustomerServiceMsgType) {
                // 小程序会话
                iSaleBean.getCustomerServiceMsgWechatSaleBeanMiniPath()
            } else if (iSaleBean.isOfficialAccountArticleType) {
                // 公众号文章
                iSaleBean.getOfficialAccountWechatSaleBeanMiniPath()
            } else {
                ""
            }
        }
        if (!TextUtils.isEmpty(miniPath)) {
            MiniProgramLauncher.launch(
                context,
                ServiceFactory.getAppService().getChannelName(context),
                ServiceFactory.getAppService().getUserAgent(context),
                miniPath
            )
        } else {
            ToastUtil.showPlainMessage(context, "")
        }


        // 上报
        WechatSaleLauncher.trackClick(
            context,
            source,
            iSaleBean.name,
            iSaleBean.id,
            iSaleBean.qrCodeType,
            iSaleBean.addTeacherPathString,
            iSaleBean.secondCategoryName,
            iSaleBean.courseID,
            iSaleBean.courseCategory,
            iSaleBean.courseName,
            iSaleBean.goodsID,
            iSaleBean.goodsCategory,
            iSaleBean.goodsTitle
        )
    }
}
