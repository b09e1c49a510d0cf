/*
 * Callback invoked with the Context once it becomes available.
 */
package androidx.liteapks.activity.contextaware

import android.content.Context

public interface OnContextAvailableListener {
    public fun onContextAvailable(context: Context)
}
