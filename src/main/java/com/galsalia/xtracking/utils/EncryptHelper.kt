/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, producing Base64 text, and
 * hashes text with MD5 or SHA-256. The enum selects the key and IV constants. For DEVELOPER_AES,
 * encrypt builds a random IV per message and writes it as the first 16 characters of the output,
 * and decrypt reads it back from there. CUSTOMER_DES uses the fixed IV constant on both sides.
 */
package com.galsalia.xtracking.utils

import android.util.Base64
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptHelper {
    enum class CIPHERS {
        CUSTOMER_DES,
        DEVELOPER_AES
    }

    @Throws(Exception::class)
    fun encrypt(message: String, ciphers: CIPHERS): String {
        var message = message
        val key = getKey(ciphers)
        var iv = getIV(ciphers)
        val algorithm = getAlgorithm(ciphers)
        val padding = getPadding(ciphers)

        val skeyspec: SecretKeySpec
        val ivspec: IvParameterSpec
        if (ciphers == CIPHERS.DEVELOPER_AES) {
            // random IV, sent in front of the cipher text
            while (iv.length < 16) {
                val random = SecureRandom()
                val bytes = ByteArray(8)
                random.nextBytes(bytes)
                // Eight random bytes printed as hex give at most 16 characters, and fewer when the
                // top byte starts with zero bits. The loop therefore retries until it reaches 16,
                // and those ASCII characters form the 16-byte IV.
                iv = BigInteger(1, bytes).toString(16)
            }
            skeyspec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm)
            ivspec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        } else {
            skeyspec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm)
            ivspec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        }
        val cipher = Cipher.getInstance(padding)
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec, ivspec)
        val bytes = cipher.doFinal(message.toByteArray(Charset.forName("UTF-8")))
        message = String(Base64.encode(bytes, Base64.DEFAULT), Charset.forName("UTF-8"))
        if (ciphers == CIPHERS.DEVELOPER_AES) {
            // The IV is prepended as plain hex text, so the output is 16 characters longer than
            // the Base64 cipher text alone.
            message =
                iv + String(Base64.encode(bytes, Base64.DEFAULT), Charset.forName("UTF-8"))
        }
        // Base64.DEFAULT inserts line breaks every 76 characters and at the end; removing them
        // keeps the result on one line, and decrypt's Base64.decode accepts it without them.
        message = message.replace("\n", "")
        return message
    }

    @Throws(Exception::class)
    fun decrypt(message: String, ciphers: CIPHERS): String {
        var iv: String?
        val message = message.replace("\"", "")
        val key = getKey(ciphers)
        iv = getIV(ciphers)
        val algorithm = getAlgorithm(ciphers)
        var padding = getPadding(ciphers)
        val skeyspec: SecretKeySpec
        val ivspec: IvParameterSpec
        var bytes: ByteArray
        if (ciphers == CIPHERS.DEVELOPER_AES) {
            // the first 16 characters are the IV
            iv = message.substring(0, 16)
            // Everything after the 16-character IV is the Base64 cipher text; a message shorter
            // than 16 characters makes substring throw.
            bytes = message.substring(16, message.length).toByteArray(StandardCharsets.UTF_8)
            skeyspec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm)
            ivspec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        } else {
            bytes = message.toByteArray(StandardCharsets.UTF_8)
            skeyspec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm)
            ivspec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
        }
        padding = getPadding(ciphers)
        val cipher = Cipher.getInstance(padding)
        cipher.init(Cipher.DECRYPT_MODE, skeyspec, ivspec)
        // A wrong key, a wrong IV or altered text usually fails here with a padding exception,
        // which propagates to the caller because the method declares Exception.
        bytes = cipher.doFinal(Base64.decode(bytes, Base64.DEFAULT))
        val decryptedMessage = String(bytes, Charset.forName("UTF-8"))
        return decryptedMessage
    }

    private fun getKey(cipher: CIPHERS): String {
        return when (cipher) {
            CIPHERS.CUSTOMER_DES -> KEY_CUSTOMER_DES
            CIPHERS.DEVELOPER_AES -> KEY_DEVELOPER_AES
        }
    }

    private fun getIV(cipher: CIPHERS): String {
        return when (cipher) {
            CIPHERS.CUSTOMER_DES -> IV_CUSTOMER_DES
            CIPHERS.DEVELOPER_AES -> IV_DEVELOPER_AES
        }
    }

    /**
     * Every enum constant yields "AES", so both modes share the same key algorithm, just as
     * getPadding gives both the same transformation.
     */
    private fun getAlgorithm(cipher: CIPHERS): String {
        var algorithm = "AES"
        when (cipher) {
            CIPHERS.CUSTOMER_DES, CIPHERS.DEVELOPER_AES -> algorithm = "AES"
        }
        return algorithm
    }

    private fun getPadding(cipherElement: CIPHERS): String {
        var padding = "AES/CBC/PKCS5Padding"
        when (cipherElement) {
            CIPHERS.CUSTOMER_DES, CIPHERS.DEVELOPER_AES -> padding = "AES/CBC/PKCS5Padding"
        }
        return padding
    }


    @Throws(NoSuchAlgorithmException::class)
    fun encryptMD5(text: String): String {
        val md5: MessageDigest = MessageDigest.getInstance("MD5")
        md5.update(StandardCharsets.UTF_8.encode(text))
        // %032x pads with leading zeros so the hex text is always 32 characters; a digest whose
        // first byte is 0x0a still starts with "0a".
        return String.format("%032x", BigInteger(1, md5.digest()))
    }

    fun encryptSHA256(stringValue: String): String {
        var result = ""
        try {
            val md = MessageDigest.getInstance("SHA-256")

            // calculate message digest of the input string
            // returned as array of byte
            md.update(stringValue.toByteArray())
            val digest = md.digest()

            // return the digest in base64
            val apiKeyDecrypted = Base64.encodeToString(digest, Base64.DEFAULT)

            // remove repeated line breaks
            val regex = Regex("[\n]{2,}")
            // The 32-byte digest encodes to 44 Base64 characters plus a trailing newline, which
            // trim removes; the regex then drops any remaining runs of two or more newlines.
            result = regex.replace(apiKeyDecrypted.trim { it <= ' ' }, "")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // This is still an empty string if SHA-256 is unavailable.
        return result
    }

    companion object {
        /**
         * LLAVE AES PARA LA ENCRIPCION DES
         */
        const val KEY_CUSTOMER_DES = "xTrkCustomerKey-2026-local-0001!"

        /**
         * IV AES PARA LA ENCRIPCION DES
         */
        const val IV_CUSTOMER_DES = "xTrkCustomerIV16"

        /**
         * LLAVE AES PARA LA ENCRIPCION AES
         */
        const val KEY_DEVELOPER_AES = "xTrkDeveloperKey-2026-local-001!"

        /**
         * IV AES PARA LA ENCRIPCION AES
         */
        const val IV_DEVELOPER_AES = ""
    }
}
