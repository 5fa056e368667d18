package com.samsung.android.wear.blockednumber

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * The app's start, not a test: the host creates BlockedNumberApp from the manifest with the
 * stand-in phone paired (vendor samsung, platform 7.0, one nearby node advertising
 * blocked_number_phone), and the app's own log goes to stdout. Run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        Host.start()
        Host.idleDebounce()
    }
}
