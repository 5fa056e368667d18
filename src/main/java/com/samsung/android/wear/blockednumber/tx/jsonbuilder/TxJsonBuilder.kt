/*
 * Contract for producing an optional JSON message string from a Context.
 */
package com.samsung.android.wear.blockednumber.tx.jsonbuilder

import android.content.Context

internal interface TxJsonBuilder {

    fun build(context: Context) : String?
}
