package com.cytezo.shareall

import android.app.Application

class ShareAllApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
