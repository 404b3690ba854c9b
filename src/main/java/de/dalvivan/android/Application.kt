/*
 * Keeps the single Application object reachable from static code, and when the process starts it
 * sets up authentication and registers the connectivity receiver.
 */
package de.dalvivan.android

import de.dalvivan.android.network.misc.ConnectivityChangedReceiver
import de.dalvivan.android.network.oauth.AuthenticationController

/**
 * The program's Application: starts the process-wide parts that nothing else starts.
 */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        // instance is set before the two init calls, so any code they run can already use
        // getApplication().
        instance = this
        AuthenticationController.init(this)
        ConnectivityChangedReceiver.createAndRegister(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set

        @JvmStatic
        fun getApplication(): Application = instance
    }
}
