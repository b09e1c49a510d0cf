/*
 * Stores a Double as its raw IEEE 754 bit pattern in a Long slot and restores it bit for bit,
 * default value included.
 */
package com.fenteno.carrotweather.pref

import android.content.SharedPreferences

internal fun SharedPreferences.getDouble(
    key: String,
    defaultValue: Double
) = Double.fromBits(getLong(key, defaultValue.toRawBits()))

internal fun SharedPreferences.Editor.putDouble(
    key: String,
    value: Double
): SharedPreferences.Editor =
    putLong(key, value.toRawBits())
