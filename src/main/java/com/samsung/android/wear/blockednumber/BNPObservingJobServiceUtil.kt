/*
 * Schedules the JobScheduler job that starts BNPObservingJobService when the blocked-numbers
 * provider changes. Each call builds the JobInfo again from the same ID, component and trigger
 * URI. Because of this, scheduling again replaces any pending job with that ID rather than adding
 * a second one.
 */
package com.samsung.android.wear.blockednumber

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.provider.BlockedNumberContract

object BNPObservingJobServiceUtil {
    @JvmStatic
    fun scheduleJob(context: Context) {
        val result =
            context.getSystemService(JobScheduler::class.java)?.schedule(jobInfo)!!
        Log.i(TAG, "scheduleJob: Job SCHEDULED! - result = $result")
    }

    private val jobInfo: JobInfo
        get() {
            val jobInfoBuilder =
                JobInfo.Builder(
                    JobId.BNP_CONTENT_OBSERVER_SERVICE_JOB_ID.value,
                    componentName
                )
                    .addTriggerContentUri(triggerContentUri)
                    .setTriggerContentMaxDelay(2000)
            return jobInfoBuilder.build()
        }
    private val TAG = BNPObservingJobServiceUtil::class.java.simpleName
    private val componentName =
        ComponentName(
            "com.samsung.android.wear.blockednumber",
            BNPObservingJobService::class.java.name
        )

    /**
     * With FLAG_NOTIFY_FOR_DESCENDANTS, a change to any row URI under CONTENT_URI also triggers
     * the job.
     */
    private val triggerContentUri =
        JobInfo.TriggerContentUri(
            BlockedNumberContract.BlockedNumbers.CONTENT_URI,
            JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS
        )
}
