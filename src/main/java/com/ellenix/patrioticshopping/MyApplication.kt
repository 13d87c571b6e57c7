package com.ellenix.patrioticshopping

import android.app.Application
import android.content.Context
import timber.log.Timber

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set in onCreate, before any activity starts, so appContext() is non-null from then on.
        instance = this
        // MainActivity logs through Timber; the debug tree sends those lines to the log.
        Timber.plant(Timber.DebugTree())
    }

    companion object {

        private var instance: MyApplication? = null

        /**
         * The application's context, or null before the application is created. BarcodePrefixTable
         * reads its category names through it.
         */
        fun appContext(): Context? = instance?.applicationContext
    }
}
