/*
 * Collects app helpers, two of which keep state: isFastClick remembers the last accepted click
 * time, and getUniqueId caches a device identifier in the HT_UniqueId shared preferences.
 * encryptDes and decryptDes run DES/CBC/PKCS5Padding with the shared iv array and Base64 text, and
 * both return their input unchanged on any exception. getUniqueId builds its fallback ID through
 * bytesToUuid and digestHex.
 */
package com.obsato.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.obsato.order.activity.HotelOrderDetailActivity
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CommonUtils {

    /**
     * Time of the last click that isFastClick let through. It starts at 0, so the first call is
     * always accepted.
     */
    private var lastClickTime = 0L


    /**
     * Asks the package manager for the package's info, and any exception, such as a package that
     * is not found, means not installed. The signing flag differs by API level because
     * GET_SIGNATURES is deprecated from P.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isEmpty() || packageName.isEmpty()) {
            return false
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Shared by encryptDes and decryptDes as the CBC initialization vector.
     */
    private val iv = ByteArray(0)

    /**
     * Base64-decodes the text (NO_WRAP), decrypts it and reads the bytes as UTF-8. Empty input is
     * decrypted as zero bytes instead of being decoded. Any exception returns the input, so a
     * caller cannot tell undecryptable text from plain text.
     */
    fun decryptDes(decryptString: String): String {
        // As encryptDes: a key or IV that cannot be used gives the text back as it is.
        try {
            val zeroIv = IvParameterSpec(iv)

            val key = SecretKeySpec("".toByteArray(charset("UTF-8")), "DES")
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv)
            val decryptedData = cipher.doFinal( if (decryptString.isEmpty()) ByteArray(0) else Base64.decode(decryptString, Base64.NO_WRAP))

            return String(decryptedData)
        } catch (e: Exception) {
            return decryptString
        }
    }



    /**
     * Encrypts the UTF-8 bytes and Base64-encodes them without line breaks. On success, PKCS5
     * padding rounds up to whole 8-byte blocks, so 5 bytes of text become 8 bytes and 12 Base64
     * characters. Any exception returns the plain text unchanged.
     */
    fun encryptDes(encryptString: String): String {
        try {
            val zeroIv = IvParameterSpec(iv)

            val key: SecretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec("".toByteArray()))
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv)
            val encryptedData = cipher.doFinal(encryptString.toByteArray(Charset.forName("UTF-8")))

            return String(if (encryptedData.isNotEmpty()) Base64.encode(encryptedData, Base64.NO_WRAP) else ByteArray(0)
            )
        } catch (e: Exception) {
            return encryptString
        }
    }

    fun encode(encryptString: String): String = encryptDes(encryptString)

    /**
     * Puts the text on the clipboard as plain text with no label; the parameter type limits
     * callers to HotelOrderDetailActivity.
     */
    fun copyToClipboard(activity: HotelOrderDetailActivity, text: String) {
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(clipData)
    }

    // 将 DP 值转换为像素值
    fun dpToPx(dp: Int, context: Context): Int {
        // Adding 0.5 before toInt rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }

    /**
     * Returns true for a click less than 500 ms after the last accepted one, without moving that
     * mark. Clicks at 1000, 1300 and 1600 ms give false, true, false, since 1600 is measured from
     * 1000.
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        if (timeD < 500) {
            return true
        }
        lastClickTime = time
        return false
    }


    @SuppressLint("HardwareIds")
    fun getUniqueId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("HT_UniqueId", Context.MODE_PRIVATE)
        val storedUniqueId = sharedPreferences.getString("", "")

        if (!storedUniqueId.isNullOrEmpty()) {
            return storedUniqueId
        }

        var uniqueId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) as String?

        if (uniqueId == "") {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val sbDeviceInfo = StringBuilder()
            sbDeviceInfo.append("Manufacturer: ${Build.MANUFACTURER}, ")
            sbDeviceInfo.append("Model: ${Build.MODEL}, ")
            sbDeviceInfo.append("Brand: ${Build.BRAND}, ")
            sbDeviceInfo.append("${Build.CPU_ABI}, ")
            sbDeviceInfo.append("Version: ${Build.VERSION.RELEASE}, ")
            sbDeviceInfo.append("${Build.ID}, ")
            sbDeviceInfo.append("Device: ${Build.DEVICE}, ")
            sbDeviceInfo.append("AndroidID: $androidId")

            try {
                val messageDigest = MessageDigest.getInstance("SHA-256")
                // SHA-256 gives 32 bytes, of which bytesToUuid uses only the first 16. digestHex's
                // result then replaces the UUID string unless it returns null.
                val digest = messageDigest.digest(sbDeviceInfo.toString().toByteArray())
                uniqueId = bytesToUuid(digest).toString()
                uniqueId = digestHex(uniqueId) ?: bytesToUuid(digest).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                uniqueId = null
            }
        } else {
            uniqueId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        sharedPreferences.edit().putString("", uniqueId).apply()

        return uniqueId.toString()
    }

    fun getDeviceId(context: Context): String = getUniqueId(context)

    /**
     * Packs bytes 0–7 big-endian into the high long and bytes 8–15 into the low long, so the input
     * needs at least 16 bytes. Masking with 0xFF undoes sign extension: byte -1 becomes 255, not
     * -1.
     */
    private fun bytesToUuid(bytes: ByteArray): UUID {
        var msb:Long = 0
        var lsb:Long = 0
        for (i in 0 until 8)
        {
            msb = (msb shl 8) or (bytes.copyOfRange(0, 8)[i].toLong() and 0xFF)
        }
        for (i in 0 until 8)
        {
            lsb = (lsb shl 8) or (bytes.copyOfRange(8, 16)[i].toLong() and 0xFF)
        }
        return UUID(msb, lsb)
    }

    /**
     * Hex-encodes the digest at two characters per byte, padding single digits, so byte 0x0A
     * becomes "0a". Any exception is printed and gives null.
     */
    private fun digestHex(value: String): String? {
        try {
            val digest = MessageDigest.getInstance("")
            val hash = digest.digest(value.toByteArray(Charset.forName("UTF-8")))
            val hexString = StringBuffer()
            for (b in hash) {
                val hex = Integer.toHexString(0xff and b.toInt())
                if (hex.length < 2) {
                    hexString.append("0")
                }
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
