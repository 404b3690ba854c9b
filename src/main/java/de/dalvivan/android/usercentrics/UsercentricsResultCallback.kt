package de.dalvivan.android.usercentrics

/**
 * Told once the tracking consent of a consent dialog opened from a push is known.
 */
interface UsercentricsResultCallback {
    fun onServiceResults()
}
