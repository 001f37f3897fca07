/*
 * Holds card details in mutable fields and turns them, with a creation timestamp and a fixed
 * client version and type, into the JSON string that SecurePaySDK encrypts; maskedCardNo gives a
 * display form of the number.
 */
package com.garrovo.pgw.sdk.android.securepay

import org.json.JSONObject

class Payload {
    /**
     * Set once at construction, so repeated build() calls on one instance send the same timestamp.
     */
    private val timestamp = System.currentTimeMillis()
    private val clientVersion = "2.0.0"
    private val clientType = "ANDROID"

    var cardNo = ""
    var expiryMonth = -1
    var expiryYear = -1
    var issuedMonth = -1
    var issuedYear = -1
    var securityCode = ""
    var pin = ""

    fun maskedCardNo(): String {
        // Keeps the first 8 and last 4 characters with X between; 12 or fewer characters give an
        // empty string. Example: 16 characters give 8 + XXXX + 4.
        if (cardNo.isEmpty() || cardNo.length <= 12) return ""

        val head = cardNo.substring(0, 8)
        val tail = cardNo.substring(cardNo.length - 4, cardNo.length)

        val sb = StringBuilder()
        sb.append(head)
        for (i in 0 until cardNo.length - 12) {
            sb.append("X")
        }
        sb.append(tail)

        return sb.toString()
    }

    fun build(): String {
        val json = mapOf(
            "timestamp" to timestamp,
            "clientVersion" to clientVersion,
            "clientType" to clientType,
            "cardNo" to cardNo,
            "expiryMonth" to expiryMonth,
            "expiryYear" to expiryYear,
            "issuedMonth" to issuedMonth,
            "issuedYear" to issuedYear,
            "securityCode" to securityCode,
            "pin" to pin
        )

        return JSONObject(json).toString()
    }
}
