/*
 * Encrypts JSON POST bodies and checks responses. For each non-multipart POST with a body, a fresh
 * random key encrypts the body with AES, and that key is RSA-encrypted with an embedded public key
 * and sent in the HT-EncryptKey header. On an HTTP 200 response, a buffered copy of the body is
 * scanned for business status codes that trigger a local broadcast. When a "sign" header is
 * present, it must equal the MD5 hex of the body text or a SecureException is thrown.
 */
package com.obsato.network.interceptor

import android.content.Intent
import android.util.Base64
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bodyext.toJson
import com.obsato.network.NetworkConfig
import com.obsato.network.exception.CryptoException
import com.obsato.network.exception.SecureException
import com.obsato.network.request.MediaConst
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * BASE64编码后字符串大小约为原始数据的4/3
 */
class SecureInterceptor(private val encryptEnabled: Boolean) : Interceptor {
    private val charset = Charset.forName("UTF-8")

    /** One generator for every request; SecureRandom is thread-safe and costly to seed. */
    private val random = SecureRandom()

    /**
     * Each of the 16 characters is ASCII and so one UTF-8 byte, giving exactly 16 key bytes for
     * AES-128, which also fill the 16-byte IV below.
     */
    private fun randomAesKey(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return String(CharArray(16) { chars[random.nextInt(chars.length)] })
    }

    @Throws(IOException::class)
    private fun parseResponseBody(response: Response) {
        // Reads a clone of the fully buffered body, so the caller can still consume the response
        // body afterwards.
        if (response.body != null) {
            val body = response.body
            if (body != null) {
                val source = body.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer.clone()
                checkBusinessStatus(buffer.readString(charset))
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request1 = chain.request()
        // Multipart form-data POSTs pass straight through: no encryption, no status broadcast and
        // no signature check.
        if (request1.method == "POST") {
            val body = request1.body
            val mediaType = body?.contentType()
            if (mediaType?.subtype == "form-data") {
                return chain.proceed(chain.request())
            }
        }

        val charset = Charset.forName("UTF-8")
        var request = chain.request()
        val method = request.method
        // Only POST bodies are encrypted; other methods go straight to response handling.
        val isPost = "POST" == method

        // 加密
        if (isPost) {
            val aesKey = randomAesKey()

            val reqBody = request.body

            if (null != reqBody) {
                // A blank body becomes an empty JSON object; body text that is not a JSON object
                // makes the JSONObject constructor throw, and that exception is not caught here.
                var rootJo: JSONObject = JSONObject()
                if (!reqBody.toJson().isBlank()) {
                    rootJo = JSONObject(reqBody.toJson())
                }
                // 加密，AES密钥经RSA公钥加密后，只有后台私钥才能解开
                if (encryptEnabled) {
                    var ext_key_1: String
                    try {
                        val keyBytes: ByteArray
                        // NetworkConfig.isDebug chooses which of two embedded Base64 public keys
                        // encrypts the AES key.
                        if (NetworkConfig.isDebug) {
                            keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAky9yM4pgs4Okw4e5yzkG8oKhKcWX7L6tzR0QviiZFJ95A0iCu8tn7G9QwrE078uEwxinIZQ6pqBbmzrUsyBKEYnaJEuIjoOLRDt1Qgo8I8dPeaGznH0NTt+c+Oa0Z2zDqVvb98RUXIM5nvzMl9uQjrf8rUkX25ypbVNWDNGsvVELXDqUg7vTpF/E/4MX3si6TOk3x2ak7mi0b7dqN7TTl6v1JZJF96khB+2+r6gBslOF0WaPiCDTi869fPuGW6myWirG8KACJjC/Ma/CwW4Jqg26ngW9YPBwx/MfBIbyGZLFN19Ibb2TCQcRWYbP7m0Y6iLFo6QhUzx+2mY9JlSXmQIDAQAB".toByteArray(), Base64.DEFAULT)
                        } else {
                            keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoLPLJIHtKp3g5Y8UtUHIVdZB5a/uY6VakvNzE31v+6ITJ2TAq5dF7PuqXQelK1EMVGiUgQBe6rxANWAeUMBtvMNsYCv8gbTgZpmJNJoH0dxL/fbL4rPN+CijBUZoTn2vVY3Y/P4epJRfYkUDfyw+dmo/ckfrYSoHrAtUPqMl1HnFWwUfHWBNwc2eVq2FvsN9wZ3FUlqhtQ+H/973CUpa6aL1HFmo5YE3c1Ex8N3NFv5eHj9Aqw7qXUfZlbFr+5wde7bgHcTvyX84gfClPe7QaPTs+rKTUrURtn00OO6fNHY91TqBoBndy7Qm3Shbv/u0riixaaXfGNUs3a4lpXmSjwIDAQAB".toByteArray(), Base64.DEFAULT)
                        }

                        // X509EncodedKeySpec takes the DER SubjectPublicKeyInfo bytes that the
                        // Base64 decode produces.
                        val keySpec = X509EncodedKeySpec(keyBytes)
                        val keyFactory = KeyFactory.getInstance("RSA")
                        val pubKey = keyFactory.generatePublic(keySpec)

                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        cipher.init(Cipher.ENCRYPT_MODE, pubKey)
                        val output = cipher.doFinal(aesKey.toByteArray(charset))
                        // NO_WRAP keeps the Base64 text on one line, as a header value needs.
                        ext_key_1 = String(Base64.encode(output, Base64.NO_WRAP), charset)
                    } catch (e: Exception) {
                        // Any RSA setup or encryption error becomes a CryptoException whose
                        // original cause is not attached.
                        throw CryptoException(request = request, subMessage = "RSA ENCRYPTION FAILURE")
                    }


                    val rawStr = rootJo.toString()
                    var encryptedStr: String
                    try {
                        val key = SecretKeySpec(aesKey.toByteArray(charset), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        // The IV is the same 16 bytes as the AES key rather than separate random
                        // bytes.
                        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(aesKey.toByteArray(charset), 0, 16))
                        val output = cipher.doFinal(rawStr.toByteArray(charset))
                        // The AES ciphertext is Base64 text with no line breaks and becomes the
                        // whole new body.
                        encryptedStr = String(Base64.encode(output, Base64.NO_WRAP), charset)
                    } catch (ex: Exception) {
                        throw CryptoException(request = request, subMessage = "AES ENCRYPTION FAILURE")
                    }


                    val requestBody = encryptedStr.toRequestBody(MediaConst.JSON)

                    // `header` replaces any existing HT-EncryptKey value, and `post` swaps in the
                    // encrypted body.
                    request = request.newBuilder()
                            .header("HT-EncryptKey", ext_key_1)
                            .post(requestBody)
                            .build()
                }
            }
        }


        val response = chain.proceed(request)

        // Non-200 responses are returned without the status check or the signature check.
        if (response.code == 200) {
            val responseBody = response.body
            val responseCharset = charset

            val mediaType = responseBody?.contentType()
            // The returned charset is discarded; body text below is always decoded as UTF-8.
            mediaType?.charset(responseCharset)

            val requestSign = response.header("sign")
            // Without a non-empty sign header, only the business status check runs.
            if (requestSign == null || requestSign.isEmpty()) {
                parseResponseBody(response)
                return response
            }

            val body = response.body
            body?.let {
                val source = it.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer.clone()
                val responseData = buffer.readString(charset)
                // The status check runs before signature verification, so a broadcast can fire
                // even when the signature then fails.
                checkBusinessStatus(responseData)

                var responseSign: String? = null
                try {
                    val md5 = MessageDigest.getInstance("MD5")
                    val digestBytes = md5.digest(responseData.toByteArray(Charset.forName("UTF-8")))
                    val hexSb = StringBuffer()
                    for (b in digestBytes) {
                        // Masking maps a signed byte to 0..255, e.g. -1 becomes 255 and then "ff",
                        // while 0x0A becomes "a" and gets the leading "0" added just above to make
                        // "0a".
                        val temp = b.toInt() and 0xFF // cast byte to 0-255

                        if (temp < 0x10) {
                            hexSb.append("0")
                        }
                        hexSb.append(Integer.toHexString(temp)) // hex string
                    }
                    responseSign = hexSb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Exact, case-sensitive comparison, so the sign header must be the lowercase
                // 32-character hex digest.
                if (requestSign != responseSign) {
                    throw SecureException(request = response, subMessage = "SecureException req-data invalid!")
                }
            }
        }

        return response
    }

    companion object {
        /**
         * Empty or non-JSON text is ignored. A body without "status" does nothing, and a
         * non-numeric status reads as 0 through optInt. Only 401, 3000 and 3001 broadcast, with
         * "Unknown Error" when "message" is absent.
         */
        private fun checkBusinessStatus(responseData: String) {
            if (responseData.isEmpty()) {
                return
            }
            try {
                val body = JSONObject(responseData)
                if (body.has("status")){
                    val status = body.optInt("status")
                    val message = if (body.has("message")) body.optString("message") else "Unknown Error"
                    when (status) {
                        401, 3000, 3001 -> {
                            sendBusinessCodeBroadcast(status, message)
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends an app-local broadcast carrying the status, message and send time in milliseconds.
         * NetworkConfig.applicationContext must already be set when this runs.
         */
        private fun sendBusinessCodeBroadcast(status: Int, message: String) {
            val intent = Intent()
            intent.action = "com.teo.hopegoo.network.businesscode"
            intent.putExtra("status", status)
            intent.putExtra("message", message)
            intent.putExtra("sendTime", System.currentTimeMillis())
            LocalBroadcastManager.getInstance(NetworkConfig.applicationContext).sendBroadcast(intent)
        }
    }
}
