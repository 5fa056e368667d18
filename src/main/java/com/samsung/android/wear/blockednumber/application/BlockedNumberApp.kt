/*
 * Starts the app process. It publishes itself as the shared context and checks the write-SMS
 * permission. Only when that check passes does it hand ConsumerMgr initialization to a background
 * coroutine.
 */
package com.samsung.android.wear.blockednumber.application

import com.samsung.android.wear.blockednumber.ConsumerMgr
import com.samsung.android.wear.blockednumber.Log
import com.samsung.android.wear.blockednumber.permission.TpOrBnpPermission
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@HiltAndroidApp
class BlockedNumberApp : Hilt_BlockedNumberApp() {
    @Inject
    lateinit var consumerMgr: ConsumerMgr

    /**
     * Runs at construction, ahead of onCreate, so AppContext.appContext is set before any later
     * reader touches it; reading it earlier throws UninitializedPropertyAccessException.
     */
    init {
        AppContext.appContext = this
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        val permission = TpOrBnpPermission.getInstance(applicationContext)
        if (!permission.checkAndUpdateWriteSmsPermission()) {
            Log.e(TAG, "onCreate: BNP access denied!")
            // A denial stops here, so consumerMgr.initialize() is not called in this process.
            return
        }
        // Dispatchers.Default keeps initialize() off the main thread, and GlobalScope ties the
        // coroutine to no lifecycle.
        GlobalScope.launch(Dispatchers.Default) {
            initialize()
        }
    }

    private fun initialize() {
        Log.d(TAG, "initialize()")
        consumerMgr.initialize()
    }

    companion object {
        private val TAG = BlockedNumberApp::class.java.simpleName
    }
}
