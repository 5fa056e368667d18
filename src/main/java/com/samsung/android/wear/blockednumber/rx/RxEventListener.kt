/*
 * Contract for handling one incoming Wearable Data Layer message.
 */
package com.samsung.android.wear.blockednumber.rx

import com.google.android.gms.wearable.MessageEvent

interface RxEventListener {
    fun onMessageReceived(messageEvent: MessageEvent)
}
