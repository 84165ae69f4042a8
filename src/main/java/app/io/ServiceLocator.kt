/*
 * Holds four values and exposes them through the e_2 accessors: d() returns first uncast, a()
 * second, c() third and b() fourth, so b and c cross the field order. a, b and c cast to
 * ServiceHandle, so those slots must hold that type. The context constructor builds the four
 * monitors itself from the application context and one shared config.
 */
package app.io

import android.content.Context
import android.os.Build
import config.ServiceConfig
import kotlinx.coroutines.selects.e_2
import monitor.BatteryMonitor
import monitor.ConnectivityMonitor
import monitor.LegacyNetworkMonitor
import monitor.NetworkCallbackMonitor
import monitor.NetworkMonitorBase
import monitor.ServiceNames
import monitor.StorageMonitor
import service.ServiceHandle

class ServiceLocator : e_2 {
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun a(): ServiceHandle = second as ServiceHandle

    override fun b(): ServiceHandle = fourth as ServiceHandle

    override fun c(): ServiceHandle = third as ServiceHandle

    override fun d(): Any? = first

    constructor(context: Context, config: ServiceConfig) {
        val applicationContext = context.applicationContext
        val connectivityMonitor = ConnectivityMonitor(applicationContext, config)
        val applicationContext1 = context.applicationContext
        val batteryMonitor = BatteryMonitor(applicationContext1, config)
        val applicationContext2 = context.applicationContext
        val name = ServiceNames.name
        // API 24 and above put NetworkCallbackMonitor in the third slot; below that, for example
        // on API 23, LegacyNetworkMonitor is used.
        val networkMonitor: NetworkMonitorBase = if (Build.VERSION.SDK_INT >= 24) {
            NetworkCallbackMonitor(applicationContext2, config)
        } else {
            LegacyNetworkMonitor(applicationContext2, config)
        }
        val applicationContext3 = context.applicationContext
        val storageMonitor = StorageMonitor(applicationContext3, config)
        first = connectivityMonitor
        second = batteryMonitor
        third = networkMonitor
        fourth = storageMonitor
    }
}
