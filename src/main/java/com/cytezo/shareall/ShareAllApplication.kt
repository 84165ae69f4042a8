/*
 * Sets up the premium helper and then applies the night mode, once per process, before any screen
 * starts.
 */
package com.cytezo.shareall

import android.app.Application

import app.premium.setup.PremiumSetup

class ShareAllApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PremiumSetup.configurePremiumHelper(this)
        PremiumSetup.applyNightModeToAll()
    }
}
