package de.dalvivan.android

/**
 * The program's Application: starts the process-wide parts that nothing else starts.
 */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set

        @JvmStatic
        fun getApplication(): Application = instance
    }
}
