/*
 * Serializable record of one app's details plus a mutable sleeping flag.
 */
package com.apps.apprecovery.db

import java.io.Serializable

data class SleepingApps(
	val pkgName:String,
	val appName:String,
	val versionCode:String,
	val apkLength:String,
	val installDate:String,
	val iconPath:String,
	var isSleeping:Boolean
)
:Serializable {
	/**
	 * Because it is declared in the body, equals, hashCode, copy and toString ignore it; it starts
	 * at zero.
	 */
	var id:Int = 0
}
