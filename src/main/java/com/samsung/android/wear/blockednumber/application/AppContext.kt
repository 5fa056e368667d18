/*
 * Holds the application Context, set once when BlockedNumberApp is constructed, for code that has
 * no Context of its own.
 */
package com.samsung.android.wear.blockednumber.application

import android.content.Context

object AppContext {
    lateinit var appContext: Context
}
