package com.lorrimex.thetribetalentmanagement

import com.lorrimex.thetribetalentmanagement.settings.AppConfig

/**
 * Constants shared by the list screens.
 */
class AppConstants {
    companion object {
        /** Items asked for per page of a list; the same page size as AppConfig's. */
        val pageSize: Int
            get() = AppConfig.instance.defaultPageSize
    }
}
