/*
 * Contract for objects that expose a Context once it exists and notify registered listeners when
 * it does.
 */
package androidx.liteapks.activity.contextaware

import android.content.Context

public interface ContextAware {
    public fun peekAvailableContext(): Context?

    public fun addOnContextAvailableListener(listener: OnContextAvailableListener)

    public fun removeOnContextAvailableListener(listener: OnContextAvailableListener)
}
