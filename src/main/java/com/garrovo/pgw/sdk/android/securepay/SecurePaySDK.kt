/*
 * Turns a Payload into a token of two Base64 parts joined by a dot: a JSON header carrying the key
 * id, and the payload JSON encrypted to the environment's server EC public key. The constructor
 * picks the key id and key, then registers the BouncyCastle provider, so both are settled before
 * token is called. Each encryption makes a fresh ephemeral key pair, runs ECDH against the server
 * key, hashes the result into an AES-GCM key and IV, and puts the ephemeral public point in front
 * of the ciphertext.
 */
package com.garrovo.pgw.sdk.android.securepay

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Security
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject

@OptIn(ExperimentalEncodingApi::class)
class SecurePaySDK(apiEnvironment: APIEnvironment) {

    /**
     * First is the key id sent in the header, second the Base64 uncompressed EC public key; both
     * are empty strings if no pair matched.
     */
    private val keyInfo: Pair<String, String>

    init {
        keyInfo = selectKeyInfo(apiEnvironment)
        registerProvider()
    }

    private fun selectKeyInfo(apiEnvironment: APIEnvironment): Pair<String, String> {
        val prodKeyInfo = Pair(
            "prod_41d63f00b929e277aa3f4cf318ebb4f7",
            "BFX4sXH/puW01WIFfHa9d47LbYt1wmbi1MSoTumh76Xk1Gsx7/byrNEMeWmnr9jQW4qT15KMibYWt2mD7c6SjPE="
        )
        val sandBoxKeyInfo = Pair(
            "sandbox_04a5cb3db06506567c515ffb2e6a5ea0",
            "BC4vLAAxJeCcbhx/8Q52oLZxBa/juue9Yv/KDiirx7kHAha6wAHmbX7D3h//ellIzxfzmSoGJiJ2q75TqpymAx0="
        )
        val targetKeyId = when (apiEnvironment) {
            APIEnvironment.Production -> prodKeyInfo.first
            APIEnvironment.Sandbox -> sandBoxKeyInfo.first
        }
        return listOf(prodKeyInfo, sandBoxKeyInfo).find { it.first == targetKeyId } ?: Pair("", "")
    }

    private fun registerProvider() {
        try {
            // Removing before adding makes the name BC refer to this BouncyCastleProvider
            // instance; if the class is absent or registration throws, the exception is swallowed
            // and the platform's existing providers serve the later getInstance calls.
            Class.forName("org.bouncycastle.jce.provider.BouncyCastleProvider")
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())
        } catch (_: Exception) {
        }
    }

    fun token(payload: Payload): String {
        // Each part turns into an empty string on its own failure, so a result can still contain
        // the dot with one or both sides empty.
        return "${createHeader()}.${encryptPayload(payload)}"
    }

    private fun createHeader(): String {
        return try {
            val header = JSONObject(
                mapOf(
                    "version" to "2.0.0",
                    "kid" to keyInfo.first
                )
            ).toString()
            // Kotlin's default Base64 uses the standard alphabet with padding, not the URL-safe
            // one.
            Base64.encode(header.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            ""
        }
    }

    private fun encryptPayload(payload: Payload): String {
        return try {
            // Any exception from Base64 decoding, key parsing or encryption makes the body an
            // empty string instead of propagating.
            val pubKey = Base64.decode(keyInfo.second)
            val secret = payload.build().toByteArray(Charsets.UTF_8)
            val encryptedData = encrypt(pubKey, secret)
            Base64.encode(encryptedData)
        } catch (e: Exception) {
            ""
        }
    }

    // Parses an uncompressed EC point (0x04 || X || Y) into a public key.
    private fun decodePublicKey(encoded: ByteArray): ECPublicKey {
        // Only the uncompressed form is accepted; compressed points starting with 0x02 or 0x03 are
        // rejected.
        require(encoded[0] == 0x4.toByte()) { "Invalid encoding, no uncompressed point indicator" }

        // A 65-byte input gives (65 - 1) / 2 = 32 bytes, 256 bits, so secp256r1; 97 bytes gives 48
        // bytes and secp384r1; any other length throws.
        val coordLength = (encoded.size - 1) / 2

        val keySpecName: String = when (coordLength * 8) {
            256 -> "secp256r1"
            384 -> "secp384r1"
            else -> throw IllegalArgumentException("Invalid encoding, not the correct size")
        }

        // Curve parameters come from the named curve; the input supplies only the point.
        val parameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec(keySpecName))

        // The sign argument 1 reads the bytes as unsigned big-endian, so a leading byte of 0x80 or
        // more does not make the coordinate negative.
        val x = BigInteger(1, encoded.copyOfRange(1, 1 + coordLength))
        val y = BigInteger(1, encoded.copyOfRange(1 + coordLength, encoded.size))

        val keySpec = ECPublicKeySpec(
            ECPoint(x, y),
            parameters.getParameterSpec(ECParameterSpec::class.java)
        )

        return KeyFactory.getInstance("EC").generatePublic(keySpec) as ECPublicKey
    }

    // Encodes a public key as an uncompressed EC point (0x04 || X || Y), coordinates left-padded.
    private fun encodePublicKey(key: ECPublicKey): ByteArray {
        // Coordinate length is the group order's bit length rounded up to bytes: 256 bits give 32
        // bytes and a 65-byte result.
        val coordinateSize = (key.params.order.bitLength() + 7) / 8
        val encoded = ByteArray(coordinateSize * 2 + 1)
        encoded[0] = 0x4

        val xArray: ByteArray = key.w.affineX.toByteArray()
        when {
            // toByteArray is signed two's complement, so a coordinate can come out shorter than
            // coordinateSize (right-aligned here, leaving leading zeros) or one byte longer with a
            // leading zero (that byte is skipped). Example: a 31-byte X with size 32 is copied
            // starting at offset 32 + 1 - 31 = 2.
            xArray.size <= coordinateSize -> System.arraycopy(xArray, 0, encoded, coordinateSize + 1 - xArray.size, xArray.size)
            xArray.size == coordinateSize + 1 && xArray[0].toInt() == 0x0 -> System.arraycopy(xArray, 1, encoded, 1, coordinateSize)
            else -> throw IllegalStateException("x value is too large")
        }

        val yArray: ByteArray = key.w.affineY.toByteArray()
        when {
            // Y is right-aligned the same way in the slot after the prefix byte and X.
            yArray.size <= coordinateSize -> System.arraycopy(yArray, 0, encoded, coordinateSize + 1 + coordinateSize - yArray.size, yArray.size)
            yArray.size == coordinateSize + 1 && yArray[0].toInt() == 0x0 -> System.arraycopy(yArray, 1, encoded, 1 + coordinateSize, coordinateSize)
            else -> throw IllegalStateException("y value is too large")
        }

        return encoded
    }

    private fun encrypt(pubKey: ByteArray, secret: ByteArray): ByteArray {
        val decodedPublicKey = decodePublicKey(pubKey)

        // The ephemeral pair is made on the server key's own curve, since ECDH needs both keys on
        // the same curve.
        val keyPairGen = KeyPairGenerator.getInstance(decodedPublicKey.algorithm)
        keyPairGen.initialize(decodedPublicKey.params)
        val keyPair = keyPairGen.generateKeyPair()

        val keyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(keyPair.private)
        keyAgreement.doPhase(decodedPublicKey, true)
        val sharedSecret = keyAgreement.generateSecret()
        val ephemeralPublicKey = encodePublicKey(keyPair.public as ECPublicKey)
        // Hash input is the shared secret, a 4-byte big-endian counter of 1, then the ephemeral
        // point; one SHA-256 pass yields the 32 bytes split below.
        val sharedKey = sharedSecret + byteArrayOf(0, 0, 0, 1) + ephemeralPublicKey
        val digest = MessageDigest.getInstance("SHA-256").digest(sharedKey)

        // First half of the digest is the AES key, second half the GCM IV.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the authentication tag length in bits; doFinal appends this 16-byte tag to the
        // ciphertext.
        val spec = GCMParameterSpec(128, digest.copyOfRange(16, 32))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(digest.copyOfRange(0, 16), "AES"), spec)

        // Result is the ephemeral point (65 bytes on P-256) followed by ciphertext and tag; the
        // point lets a holder of the server's private key repeat ECDH and derive the same key and
        // IV.
        return ephemeralPublicKey + cipher.doFinal(secret)
    }
}
