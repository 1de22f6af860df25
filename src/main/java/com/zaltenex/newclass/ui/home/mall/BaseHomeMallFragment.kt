/*
 * Abstract fragment base joining AppBaseFragment with the HomeMallView contract.
 */
package com.zaltenex.newclass.ui.home.mall

import com.zaltenex.newclass.base.AppBaseFragment

abstract class BaseHomeMallFragment : AppBaseFragment(), HomeMallView
