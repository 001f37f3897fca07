/*
 * Chooses which server key id and public key SecurePaySDK encrypts with.
 */
package com.garrovo.pgw.sdk.android.securepay

enum class APIEnvironment {
    Sandbox, Production
}
