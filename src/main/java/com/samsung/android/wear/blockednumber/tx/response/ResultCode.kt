/*
 * The two outcomes, success or failure, passed to Response callbacks.
 */
package com.samsung.android.wear.blockednumber.tx.response

internal enum class ResultCode {
    SUCCESS,
    FAIL
}
