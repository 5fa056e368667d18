/*
 * Groups constants used in comparisons: the vendor strings CompanionUtil accepts, a success code
 * and the minimum platform version.
 */
package com.samsung.android.wear.blockednumber.connection

class CompanionConstants {
    object Vendor {
        const val SAMSUNG = "samsung"
        const val SAMSUNG_MASS = "samsungMass"
    }

    object ExecuteState {
        const val SUCCESS = 1
    }

    object PlatformVer {
        const val N = 7.0
    }
}
