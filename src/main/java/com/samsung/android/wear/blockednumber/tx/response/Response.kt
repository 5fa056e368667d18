/*
 * Callback that receives a ResultCode reporting how a transaction ended.
 */
package com.samsung.android.wear.blockednumber.tx.response

internal interface Response {

    fun onResponse(resultCode: ResultCode)
}
