package com.pelnono.goudrive

import com.pelnono.base.App
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of GouDriveApp (hand-written in the form of the Hilt 2.28 generated application
 * base): owns the singleton component and injects the application before App.onCreate reads its
 * injected fields (getUserInfo, gson, httpManager).
 */
abstract class Hilt_GouDriveApp : App(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerGouDriveApp_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    final override fun componentManager(): ApplicationComponentManager = componentManager

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onCreate() {
        (generatedComponent() as GouDriveApp_GeneratedInjector).injectGouDriveApp(UnsafeCasts.unsafeCast(this))
        super.onCreate()
    }
}
