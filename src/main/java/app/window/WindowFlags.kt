/*
 * getFlags returns whatever Int C_2.r() yields and adds no logic of its own.
 */
package app.window

import androidx.core.view.C_2

object WindowFlags {
    fun getFlags(): Int = C_2.r()
}
