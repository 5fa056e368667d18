/*
 * Base class for received actions. performAction runs parse and stops silently when it returns
 * false. Otherwise it logs print() and then calls processAction, so processAction can rely on the
 * state that parse set.
 */
package com.samsung.android.wear.blockednumber.rx.action

import com.samsung.android.wear.blockednumber.Log
import org.json.JSONException
import org.json.JSONObject

abstract class RxAction {

    @Throws(JSONException::class)
    fun performAction(jsonObject: JSONObject) {
        if (!parse(jsonObject)) return
        if (ENABLE_DEV_LOG) Log.d(javaClass.simpleName, print())
        processAction()
    }

    protected abstract fun parse(jsonObject: JSONObject): Boolean

    @Throws(JSONException::class)
    protected abstract fun processAction()

    protected open fun print(): String {
        return ""
    }

    companion object {
        private const val ENABLE_DEV_LOG = true
    }
}
