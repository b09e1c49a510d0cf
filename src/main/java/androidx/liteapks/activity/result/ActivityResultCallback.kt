package androidx.liteapks.activity.result

/**
 * Being a fun interface, a Kotlin lambda can be passed directly.
 */
public fun interface ActivityResultCallback<O> {

    /**
     * Called when the activity result is available.
     */
    public fun onActivityResult(result: O)
}
