/*
 * Dagger component that builds the object graph from the five listed modules. Its
 * members-injection methods fill the @Inject members of the passed instance, covering four
 * activities and five fragments. Every screen class that relies on injected fields needs a method
 * here; without one, Dagger generates nothing for it.
 */
package com.galsalia.xtracking.di

import com.galsalia.xtracking.di.modules.CommonModules
import com.galsalia.xtracking.di.modules.DatabaseModules
import com.galsalia.xtracking.di.modules.InteractorModules
import com.galsalia.xtracking.di.modules.PresenterModules
import com.galsalia.xtracking.di.modules.RepositoryModules
import com.galsalia.xtracking.view.SplashActivity
import com.galsalia.xtracking.view.offline.OfflineActivity
import com.galsalia.xtracking.view.offline.OfflineMainFragment
import com.galsalia.xtracking.view.score.ScoreActivity
import com.galsalia.xtracking.view.score.ScoreCallClientFragment
import com.galsalia.xtracking.view.score.ScoreDetailFragment
import com.galsalia.xtracking.view.score.ScoreMainFragment
import com.galsalia.xtracking.view.user.login.LoginActivity
import com.galsalia.xtracking.view.user.login.LoginMainFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CommonModules::class,
        DatabaseModules::class,
        InteractorModules::class,
        PresenterModules::class,
        RepositoryModules::class
    ]
)
/**
 * Dagger matches members-injection methods by parameter type, so the separate injectFragment name
 * is only a convention; overloads of inject would work equally.
 */
interface DiComponent {
    fun inject(splashActivity: SplashActivity)
    fun inject(scoreActivity: ScoreActivity)
    fun inject(offlineActivity: OfflineActivity)
    fun inject(loginActivity: LoginActivity)

    //Fragments
    fun injectFragment(scoreMainFragment: ScoreMainFragment)
    fun injectFragment(scoreDetailFragment: ScoreDetailFragment)
    fun injectFragment(scoreCallClientFragment: ScoreCallClientFragment)
    fun injectFragment(offlineMainFragment: OfflineMainFragment)
    fun injectFragment(loginMainFragment: LoginMainFragment)
}
