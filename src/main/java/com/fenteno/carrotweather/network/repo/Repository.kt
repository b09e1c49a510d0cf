/*
 * Marker interface with no members that groups the app's repository types.
 */
package com.fenteno.carrotweather.network.repo

interface Repository
