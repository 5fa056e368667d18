/*
 * Runs when the blocked-numbers content job fires and hands the work to DataChangedService through
 * JobIntentService. That service does the syncing and schedules the content job again.
 */
package com.samsung.android.wear.blockednumber

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import androidx.core.app.JobIntentService

class BNPObservingJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        Log.i(TAG, "JOB STARTED!")
        JobIntentService.enqueueWork(
            applicationContext, DataChangedService::class.java,
            JobId.DATA_CHANGED_SERVICE_JOB_ID.value, Intent()
        )
        // Returning true tells JobScheduler the job is still in progress. On a stop, true asks the
        // system to reschedule it.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Log.i(TAG, "JOB STOPPED!")
        return true
    }

    companion object {
        private val TAG = BNPObservingJobService::class.java.simpleName
    }
}
