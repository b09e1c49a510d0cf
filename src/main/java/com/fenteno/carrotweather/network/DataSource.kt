/*
 * Declares a marker interface with no members to implement.
 */
package com.fenteno.carrotweather.network

interface DataSource
