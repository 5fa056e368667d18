/*
 * Wraps android.util.Log so every message gets a "BNW/" tag prefix and has Bluetooth-style address
 * runs masked before it is written. Each level has a plain overload and a Throwable overload. All
 * of them pass the text through encodeBtAddress and return the android.util.Log result. When the
 * message is null they log nothing and return null. mask and safeForLog give a separate masked
 * form for values placed inside messages.
 */
package com.samsung.android.wear.blockednumber

import java.util.regex.Pattern

object Log {
    private const val LOG_TAG_BNW = "BNW/"
    /**
     * Matches four hex pairs, each followed by ':' or '-'. So "AA:BB:CC:DD:EE:FF" is logged as
     * "##:##:##:##:EE:FF", and the last two pairs stay visible.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    private fun encodeBtAddress(msg: String?): String? {
        return msg?.let {
            btAddressPattern.matcher(it)
                .replaceAll("##:##:##:##:")
        }
    }

    fun v(tag: String, msg: String?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.v(LOG_TAG_BNW + tag, it) }
    }

    fun v(tag: String, msg: String?, tr: Throwable?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.v(LOG_TAG_BNW + tag, it, tr) }
    }

    fun d(tag: String, msg: String?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.d(LOG_TAG_BNW + tag, it) }
    }

    fun d(tag: String, msg: String?, tr: Throwable?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.d(LOG_TAG_BNW + tag, it, tr) }
    }

    fun i(tag: String, msg: String?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.i(LOG_TAG_BNW + tag, it) }
    }

    fun i(tag: String, msg: String?, tr: Throwable?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.i(LOG_TAG_BNW + tag, it, tr) }
    }

    fun w(tag: String, msg: String?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.w(LOG_TAG_BNW + tag, it) }
    }

    fun w(tag: String, msg: String?, tr: Throwable?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.w(LOG_TAG_BNW + tag, it, tr) }
    }

    fun e(tag: String, msg: String?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.e(LOG_TAG_BNW + tag, it) }
    }

    fun e(tag: String, msg: String?, tr: Throwable?): Int? {
        val encodeMsg = encodeBtAddress(msg)
        return encodeMsg?.let { android.util.Log.e(LOG_TAG_BNW + tag, it, tr) }
    }

    fun msgPrintStacktrace(x: Throwable?) {
        // The prefix is passed as the tag, so these lines carry the tag "BNW/BNW/". A null message
        // logs nothing.
        e(LOG_TAG_BNW, x?.message)
    }

    /**
     * Returns "_N_" for null. Otherwise it returns "_length_" followed by the text, with every
     * third character (index 0, 3, 6…) replaced by '#' if it is a digit or '-' if not. For
     * example, "12ab" becomes "_4_#2a-".
     */
    private fun mask(str: String?): String {
        val sb = StringBuilder()
        if (str == null) {
            sb.append("_N_")
            return sb.toString()
        }
        val strLen = str.length
        sb.append('_').append(strLen).append('_')
        for (i in 0 until strLen) {
            if (i % 3 == 0) {
                val c = str[i]
                if (c in '0'..'9') {
                    sb.append('#')
                } else {
                    sb.append('-')
                }
            } else {
                sb.append(str[i])
            }
        }
        return sb.toString()
    }

    fun safeForLog(str: String?): String {
        return mask(str)
    }
}
