/*
 * Schedules the content-trigger job on each broadcast this receiver gets, so blocked-number
 * changes are observed again after the device starts.
 */
package com.samsung.android.wear.blockednumber

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive(), toString($intent)")
        BNPObservingJobServiceUtil.scheduleJob(context)
    }

    companion object {
        private val TAG = BootCompleteReceiver::class.java.simpleName
    }
}
