/*
 * Decides whether the paired companion qualifies for the service by reading its vendor and
 * platform version through CompanionInfo and a system setting. Every property is a getter with no
 * backing field. Each access therefore queries the content resolver again and reflects the current
 * values, with nothing cached.
 */
package com.samsung.android.wear.blockednumber.connection

import android.content.Context
import android.provider.Settings
import com.samsung.android.wcs.extension.provider.CompanionInfo
import com.samsung.android.wear.blockednumber.application.AppContext
import com.samsung.android.wear.blockednumber.connection.CompanionConstants.PlatformVer
import com.samsung.android.wear.blockednumber.connection.CompanionConstants.Vendor

object CompanionUtil {
    private val context: Context
        get() = AppContext.appContext

    private val vendorString: String?
        get() =
            CompanionInfo.getString(context.contentResolver, "vendor")

    val platformVersion: String?
        get() = CompanionInfo.getString(context.contentResolver, "device_platform_version")

    private val isVendorSamsung: Boolean
        get() = isVendorSamsung(vendorString)

    fun isWpcMode(): Boolean {
        return isWpcMode(context)
    }

    private val isSupportedPlatform: Boolean
        get() = isSupportedPlatform(platformVersion)
    /**
     * Checks run left to right and stop at the first false: vendor lookup first, then the system
     * setting, then the version parse.
     */
    val isSupportedService: Boolean
        get() = isVendorSamsung && !isWpcMode() && isSupportedPlatform

    private fun isVendorSamsung(vendor: String?): Boolean {
        return (Vendor.SAMSUNG == vendor
                || Vendor.SAMSUNG_MASS == vendor)
    }

    fun isWpcMode(context: Context): Boolean {
        val retValue: Int =
            Settings.System.getInt(
                context.contentResolver,
                "setting_without_phone_connection_mode_on",
                0
            )
        // A missing setting yields the default 0, so only a stored value of exactly 1 counts as
        // on.
        return retValue == 1
    }

    private fun isSupportedPlatform(platform: String?): Boolean {
        if (platform == null) return false
        // Compares as a number, so "7.0" passes (7.0 >= 7.0), "7.1" passes and "6.0" fails; a null
        // version fails before parsing.
        return platform.toFloat() >= PlatformVer.N
    }
}
