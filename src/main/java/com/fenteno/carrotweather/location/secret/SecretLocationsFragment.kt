package com.fenteno.carrotweather.location.secret

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * The map of SecretLocationsActivity (found by R.id.map). Every touch is handed to the
 * NonConsumingTouchListener first and then to the map, so the map's own gestures keep working.
 */
class SecretLocationsFragment : SupportMapFragment() {

    interface NonConsumingTouchListener {
        fun onTouch(motionEvent: MotionEvent): Boolean
    }

    private var touchListener: NonConsumingTouchListener? = null

    fun setNonConsumingTouchListener(listener: NonConsumingTouchListener) {
        touchListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper = TouchWrapper(inflater.context)
        wrapper.addView(super.onCreateView(inflater, container, savedInstanceState))
        return wrapper
    }

    private inner class TouchWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // The listener's answer is ignored: the event always goes on to the map.
            touchListener?.onTouch(ev)
            return super.dispatchTouchEvent(ev)
        }
    }
}
