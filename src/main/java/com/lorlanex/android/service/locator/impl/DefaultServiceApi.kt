package com.lorlanex.android.service.locator.impl

import com.lorlanex.android.service.api.ServiceApi

/**
 * ServiceLocator's api until the app sets another.
 */
class DefaultServiceApi : ServiceApi
