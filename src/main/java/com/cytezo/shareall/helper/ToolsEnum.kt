/*
 * Numbers the hosted tools one to six in declaration order, so each constant's pos is its ordinal
 * plus one.
 */
package com.cytezo.shareall.helper

/**
 * The tools that ShowToolsActivity hosts, by the "KEY_POSITION" value that opens each. The values
 * are distinct, and 0 (a missing extra) opens none.
 */
enum class ToolsEnum(val pos: Int) {
    APP_STATIC(1),
    APP_RESTORE(2),
    DUPLICATE_PHOTO(3),
    JUNK_CLEANER(4),
    BATCH_UNINSTALLER(5),
    WIFI_MANAGER(6)
}
