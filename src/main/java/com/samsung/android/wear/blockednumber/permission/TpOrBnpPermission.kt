/*
 * Ensures this app holds the write-SMS app-op: it reads the mode for its own UID and package and,
 * when that mode is not allowed, sets it to allowed. Both steps reach hidden AppOpsManager methods
 * by name through reflection in callMethod. getInstance hands out one lazily built instance that
 * keeps the AppOpsManager, UID and package name taken from the first context passed.
 */
package com.samsung.android.wear.blockednumber.permission

import android.app.AppOpsManager
import android.content.Context
import com.samsung.android.wear.blockednumber.Log
import java.lang.reflect.InvocationTargetException

/* Checks and grants the write sms app-op for this package
 * through hidden AppOpsManager methods called by reflection.
 */
class TpOrBnpPermission private constructor(context: Context) {

    private val mAppOps: AppOpsManager?
    private val mPackageName: String
    private val mUid: Int

    init {
        mAppOps = context.getSystemService(AppOpsManager::class.java)
        mUid = context.applicationInfo.uid
        mPackageName = context.packageName
    }

    /**
     * Returns false when no AppOpsManager was obtained or when setting the mode throws; otherwise
     * it returns true, whether the mode was already allowed or was just set.
     */
    fun checkAndUpdateWriteSmsPermission(): Boolean {
        if (mAppOps == null) {
            Log.d(TAG, "cannot get write permission")
            return false
        } else if (checkOpWriteSms(
                mAppOps, mUid, mPackageName
            ) != AppOpsManager.MODE_ALLOWED
        ) {
            try {
                setModeWriteSms(
                    mAppOps, mUid, mPackageName, AppOpsManager.MODE_ALLOWED
                )
                Log.d(TAG,"get write permission")
            } catch (e: Exception) {
                Log.d(TAG,"setMode exception")
                Log.msgPrintStacktrace(e)
                return false
            }
        } else {
            Log.d(TAG,"Already have a write permission")
        }
        return true
    }

    /** Set write sms permission mode to a given package and UID  */
    private fun setModeWriteSms(manager: AppOpsManager, uid: Int, packageName: String?, mode: Int) {
        callMethod(manager, "semSetModeWriteSms", uid, packageName, mode)
    }

    /** Checks whether a given package and UID has write sms permission  */
    private fun checkOpWriteSms(manager: AppOpsManager, uid: Int, packageName: String?): Int {
        val ret = callMethod(manager, "semCheckOpWriteSms", uid, packageName)
        // A null result from a failed reflective call becomes -1, which is not MODE_ALLOWED and so
        // leads the caller to try setting the mode.
        return ret?.let { it as Int } ?: -1
    }

    /** Calls the method using Java reflection.
     *
     * @param obj Object
     * @param methodName Method name to invoke
     * @param args Parameters for the method
     */
    private fun callMethod(obj: Any?, methodName: String, vararg args: Any?): Any? {
        var result: Any? = null
        if (obj != null) {
            Log.v(TAG,"callMethod() Class : " + obj.javaClass.name + " Method : " + methodName)
            try {
                // getMethod needs exact parameter types, so they are derived from the argument
                // values; for checkOpWriteSms the arguments (uid, packageName) resolve to (int,
                // String). A null argument makes the !! throw, and the catch below absorbs it.
                result = obj.javaClass.getMethod(
                    methodName,
                    *args.map { getClassType(it!!) }
                        .toTypedArray()
                )
                    .invoke(obj, *args)
            } catch (e: Exception) {
                // Every exception is swallowed and leaves result null; only these three reflection
                // failures get a stack trace logged.
                if (e is NoSuchMethodException ||
                    e is InvocationTargetException ||
                    e is IllegalAccessException
                ) {
                    Log.msgPrintStacktrace(e)
                }
            }
        }
        return result
    }

    private fun getClassType(obj: Any): Class<*> {
        return when (obj.javaClass) {
            // A Kotlin Int passed as Any arrives boxed as Integer, and mapping it to primitive int
            // lets it match an int parameter.
            Int::class.javaObjectType -> {
                Int::class.java
            }
            Boolean::class.java -> {
                Boolean::class.java
            }
            Long::class.java -> {
                Long::class.java
            }
            else -> {
                obj.javaClass
            }
        }
    }

    companion object {
        private val TAG = TpOrBnpPermission::class.java.simpleName
        private var sInstance: TpOrBnpPermission? = null

        /**
         * Synchronized so that concurrent first calls build only one instance; contexts passed to
         * later calls are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): TpOrBnpPermission {
            if (sInstance == null) {
                sInstance = TpOrBnpPermission(context)
            }
            return sInstance!!
        }
    }
}
