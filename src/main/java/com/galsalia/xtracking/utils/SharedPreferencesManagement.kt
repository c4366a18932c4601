/*
 * Stores and loads Gson-serialized objects in SharedPreferences, using each key both as the
 * preferences file name and as the entry name. Only "credentials_user" is encrypted with
 * CUSTOMER_DES on save and decrypted on load; every other key holds plain JSON. deleteData removes
 * the entry for a key.
 */
package com.galsalia.xtracking.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.lang.reflect.Type

import javax.inject.Inject

class SharedPreferencesManagement @Inject constructor(val context: Context) {

    @Throws(Exception::class)
    fun saveData(key: String, objectToSave: Any, typeOfSrc: Type) {
        val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        val json = Gson().toJson(objectToSave, typeOfSrc)

        if (key == "credentials_user") editor.putString(key, EncryptHelper().encrypt(json, EncryptHelper.CIPHERS.CUSTOMER_DES))
        else editor.putString(key, json)
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    fun <T> getData(key: String, type: Type): T {
        val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        // A missing entry reads as an empty string, which Gson turns into null for plain keys, so
        // the caller gets null despite T.
        val data = preferences.getString(key, "")
        if (key == "credentials_user") {
            val decryptedJson = EncryptHelper().decrypt(data.toString(), EncryptHelper.CIPHERS.CUSTOMER_DES)
            return Gson().fromJson(decryptedJson, type) as T
        }
        return Gson().fromJson(data, type) as T
    }

    fun deleteData(key: String) {
        val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Removes only the entry; the preferences file of the same name stays.
        editor.remove(key)
        editor.apply()
    }
}
