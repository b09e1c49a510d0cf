/*
 * Saves a bitmap to a file, compressed in the given format and quality.
 */
package com.fenteno.carrotweather.core.util

import android.graphics.Bitmap

import java.io.File

import kotlin.io.use

fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    // The stream is closed even if compress throws, and any existing file content is replaced.
    outputStream().use {
        bitmap.compress(format, quality, it)
        it.flush()
    }
}
