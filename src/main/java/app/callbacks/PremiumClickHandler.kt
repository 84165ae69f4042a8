/*
 * Serves two callbacks from one stored context. It builds a SQLite open helper from a
 * configuration that must carry a database name, and it handles a preference click with
 * premium-helper calls.
 */
package app.callbacks

import android.app.Activity
import android.content.Context

import androidx.preference.Preference
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import app.sqlite.OpenHelper

import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PremiumHelperUtils

class PremiumClickHandler(val context: Context) : Preference.OnPreferenceClickListener, OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val context: Context = context
        val callback: OpenHelper.Callback = configuration.callback

        val str: String? = configuration.name
        // A null or zero-length name skips the helper and reaches the throw below.
        if (str != null && str.length != 0) {
            // Both trailing flags are passed as true, and the error message ties this path to the
            // no-backup directory.
            return FrameworkSQLiteOpenHelper(context, str, callback, true, true)
        }
        throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        com.telriro.premiumhelper.b_2.a()
        (context as? Activity)?.let {
            PremiumHelperUtils.p(
                it,
                PremiumHelper.a_2.a().i.g(Configuration.y)
            )
        }
        return true
    }
}
