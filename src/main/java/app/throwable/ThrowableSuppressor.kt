package app.throwable

import app.platform.SuppressionBase

/**
 * Adds a suppressed exception to its cause.
 *
 * Below Android SDK 19 the base implementation is used, otherwise
 * [java.lang.Throwable.addSuppressed] is called directly.
 */
open class ThrowableSuppressor: SuppressionBase() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only a known SDK below 19 uses the base. A null sdkInt, as on a non-Android JVM, also
        // calls Throwable.addSuppressed directly.
        if (SdkInfo.sdkInt != null && SdkInfo.sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkInfo {
        // Android SDK version read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            // Reflection lets this load where android.os.Build is absent. Any failure becomes null
            // instead of an error.
            val int = Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
            (int as? Int)
                ?.takeIf { it > 0 }
        } catch (exception: Throwable) {
            null
        }
    }
}
