/*
 * Encrypts strings with DES into uppercase hex and decrypts such hex back into UTF-8 text. Both
 * directions build a SecretKey from the UTF-8 key bytes and a Cipher whose transformation is read
 * from a string resource. A text therefore only decrypts with the same key and resource value.
 * byte2hex and hex2byte convert between cipher bytes and these strings.
 */
package com.pelnono.user.utils

import com.pelnono.base.App
import com.pelnono.user.R

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class DesUtils {
    private object Singleton {
        val holder = DesUtils()
    }

    companion object {
        val instance: DesUtils
            /**
             * Renaming the getter on the JVM avoids a signature clash with the getInstance()
             * function below.
             */
            @JvmName("instanceHolder") get() = Singleton.holder
        fun getInstance() = instance

        const val DES_KEY = "CHANGEME"
    }

    /**
     * 加密
     * @param souce String
     * @param key String
     * @return String
     */
    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class,
        NoSuchPaddingException::class, IllegalBlockSizeException::class, BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Plaintext bytes come from toByteArray's UTF-8 default, matching the UTF-8 decoding in
     * descryptForDes.
     */
    fun encryptForDes(souce: String, key: String): String {

        val random = SecureRandom()
        // DESKeySpec uses the first 8 key bytes; a key shorter than 8 bytes throws
        // InvalidKeyException.
        val desKey = DESKeySpec(key.toByteArray(Charset.forName("UTF-8")))
        //创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(desKey)
        //Cipher对象实际完成加密操作
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        //用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, random)
        //现在，获取数据并加密
        //正式执行加密操作
        return byte2hex(cipher.doFinal(souce.toByteArray()))
    }

    /**
     * 解密
     * @param souce String
     * @param key String
     * @return String
     */
    @Throws(
        InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class,
        NoSuchPaddingException::class, IllegalBlockSizeException::class, BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Expects hex produced by encryptForDes with the same key; hex2byte turns it back into cipher
     * bytes before doFinal.
     */
    fun descryptForDes(souce: String, key: String): String {

        val random = SecureRandom()
        val desKey = DESKeySpec(key.toByteArray(Charset.forName("UTF-8")))
        //创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(desKey)
        //Cipher对象实际完成解密操作
        val cipher = Cipher.getInstance(App.instance.getString(R.string.desedepadding))
        //用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, random)
        //现在，获取数据并解密
        //正式执行解密操作
        return String(cipher.doFinal(hex2byte(souce)), Charset.forName("UTF-8"))
    }

    /**
     * 二进制转十六进制
     * @param b ByteArray
     * @return String
     */
    private fun byte2hex(b: ByteArray): String {
        val sb = StringBuilder(b.size * 2)
        for (x in b) {
            // Masking with 0xFF maps signed bytes to 0..255, e.g. -1 gives "ff" and 10 gives "a",
            // padded to "0a", so each byte yields two characters.
            var stmp = java.lang.Integer.toHexString(x.toInt() and 0xFF)
            if (stmp.length == 1)
                sb.append("0")
            sb.append(stmp)
        }
        return sb.toString().uppercase(Locale.getDefault())
    }

    /**
     * 十六进制转二进制
     * @param inputString String?
     * @return ByteArray
     */
    private fun hex2byte(inputString: String?): ByteArray {
        // Null or one-character input returns an empty array instead of throwing.
        if (inputString == null || inputString.length < 2) {
            return ByteArray(0)
        }
        val input = inputString.lowercase(Locale.getDefault())
        // Integer division drops an odd trailing character, so "0AFF1" decodes as "0AFF" into [10,
        // -1]; non-hex pairs make parseInt throw NumberFormatException.
        val length = input.length / 2
        val result = ByteArray(length)
        for (i in 0 until length) {
            val tmp = input.substring(2 * i, 2 * i + 2)
            result[i] = (Integer.parseInt(tmp, 16) and 0xFF).toByte()
        }
        return result
    }
}
