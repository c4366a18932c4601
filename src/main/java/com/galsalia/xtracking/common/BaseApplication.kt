/*
 * Application subclass that, when the process starts, registers an activity lifecycle tracker and
 * then builds the Dagger graph from four modules, handing that graph out through injector().
 */
package com.galsalia.xtracking.common

import android.app.Application
import com.galsalia.xtracking.di.DaggerDiComponent
import com.galsalia.xtracking.di.DiComponent
import com.galsalia.xtracking.di.modules.CommonModules
import com.galsalia.xtracking.di.modules.InteractorModules
import com.galsalia.xtracking.di.modules.PresenterModules
import com.galsalia.xtracking.di.modules.RepositoryModules
import com.galsalia.xtracking.utils.ApplicationLifecycleTracker

class BaseApplication: Application() {

    /**
     * Assigned only in onCreate, so calling injector() before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var diComponent:DiComponent

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(ApplicationLifecycleTracker())

        // Of the four modules, only CommonModules receives the application instance.
        this.diComponent = DaggerDiComponent.builder()
            .commonModules(CommonModules(this))
            .interactorModules(InteractorModules())
            .presenterModules(PresenterModules())
            .repositoryModules(RepositoryModules())
            .build()
    }

    fun injector():DiComponent{
        return diComponent
    }
}
