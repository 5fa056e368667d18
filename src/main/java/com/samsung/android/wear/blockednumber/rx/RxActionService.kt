/*
 * Contract for handling one received action given as a JSON string.
 */
package com.samsung.android.wear.blockednumber.rx

interface RxActionService {
    fun processAction(jsonStr: String)
}
