/*
 * Formatting and hashing helpers: short K/M counts, relative times that read "just now" for recent
 * moments, the app's version code, and MD5 cache keys for disk. The time and version helpers read
 * the app context from BaseApplication.
 */
package com.zenveria.teehub.common.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.icu.text.CompactDecimalFormat
import android.os.Build
import android.text.format.DateUtils
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object BaseUtils {
    /** 获取仿ins似的计数 K/M 单位文字  */
    fun getCountString(count: Long): String {
        // On API 24 and above the locale's compact short style is used. Older devices use the
        // hand-built K/M branches below.
        return if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val numberFormat = CompactDecimalFormat.getInstance(
                Locale.getDefault(),
                CompactDecimalFormat.CompactStyle.SHORT
            )
            numberFormat.format(count)
        } else {
            when {
                // Counts below 10,000, including negative values, are shown in full, e.g. 9999
                // gives "9999".
                count < 10_000L -> count.toString()
                count < 1_000_000L -> {
                    val mode = count / 1000.toDouble()
                    val divisor = count / 1000

                    // The decimal is dropped when the fraction is below 0.1. For example, 12050
                    // gives 12.05 < 12.1, so the result is "12K", while 12345 gives 12.345, so it
                    // is "12.3K". DecimalFormat rounds 12960 up to "13K".
                    if (mode < divisor + 0.1) {
                        "${divisor}K"
                    } else {
                        val format = DecimalFormat("#.#").format(mode)
                        "${format}K"
                    }
                }
                else -> {
                    // Same rule in millions: 2,500,000 gives "2.5M".
                    val mode = count / 1000_000.toDouble()
                    val divisor = count / 1000_000

                    if (mode < divisor + 0.1) {
                        "${divisor}M"
                    } else {
                        val format = DecimalFormat("#.#").format(mode)
                        "${format}M"
                    }
                }
            }
        }
    }

    /**
     * 计算时间差
     */
    fun getRelativeTime(date: Long): CharSequence {
        return getRelativeTimeSpanString(
            BaseApplication.shareApplicationContext,
            System.currentTimeMillis(),
            date
        )
    }

    /**
     * A null date gives an empty string.
     */
    fun getRelativeTime(date: Date?): CharSequence {
        return if (date != null) {
            getRelativeTimeSpanString(
                BaseApplication.shareApplicationContext,
                System.currentTimeMillis(),
                date.time
            )
        } else {
            ""
        }
    }

    /**
     * if time is less than 1 second, just show `just now`
     */
    private fun getRelativeTimeSpanString(
        context: Context,
        nowMs: Long,
        timeMs: Long
    ): CharSequence {
        // Any gap under one second, including a time in the future (a negative gap), returns the
        // "just now" string.
        if (nowMs - timeMs < 1000) {
            return context.getString(R.string.tip_just_now)
        }

        var flags = 0
        flags = flags or
                DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_ABBREV_MONTH
        // Uses one-second resolution. The flags ask for the year and an abbreviated month when an
        // absolute date is shown.
        return DateUtils.getRelativeTimeSpanString(
            timeMs,
            nowMs,
            DateUtils.SECOND_IN_MILLIS,
            flags
        )
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return getPackageInfo(context)!!.versionCode
    }

    /**
     * Any lookup failure is printed and turned into null.
     */
    private fun getPackageInfo(context: Context): PackageInfo? {
        try {
            return context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun hashKeyForDisk(key: String): String {
        // The MD5 digest becomes a 32-character lowercase hex string. If MD5 is unavailable, the
        // key's decimal hashCode is used instead.
        val cacheKey = try {
            val mDigest = MessageDigest.getInstance("MD5")
            mDigest.update(key.toByteArray())
            bytesToHexString(mDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            key.hashCode().toString()
        }
        return cacheKey
    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking with 0xFF stops negative bytes from sign-extending, so -1 becomes "ff".
            // Single digits are padded, so 0x0A becomes "0a".
            val hex = Integer.toHexString(0xFF and bytes[i].toInt())
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }
}
