/*
 * Declares a one-method callback interface that is given an activity result's request code, result
 * code and optional intent and returns a Boolean; the factory creates the implementation.
 */
package com.facebook

import android.content.Intent

import com.facebook.internal.CallbackManagerImpl

fun interface CallbackManager {

    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
