/*
 * Application class whose Hilt_MyApp base sets up the app's Hilt component.
 */
package com.tordador.easycopy

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp() {}
