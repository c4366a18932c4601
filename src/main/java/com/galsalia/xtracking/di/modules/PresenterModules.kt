/*
 * Provides presenters. The six presenters that pair with an interactor are bound as that
 * contract's InteractorOutput and receive the matching InteractorInput from InteractorModules.
 * LoginPresenter, OfflinePresenter and OfflineMainPresenter are bound as concrete classes and take
 * no arguments. Providers are unscoped, so every injection creates a new presenter and, where
 * there is one, a new interactor.
 */
package com.galsalia.xtracking.di.modules

import com.galsalia.xtracking.contract.SplashContract
import com.galsalia.xtracking.contract.score.ScoreCallClientContract
import com.galsalia.xtracking.contract.score.ScoreContract
import com.galsalia.xtracking.contract.score.ScoreDetailContract
import com.galsalia.xtracking.contract.score.ScoreMainContract
import com.galsalia.xtracking.contract.user.login.LoginMainContract
import com.galsalia.xtracking.presenter.SplashPresenter
import com.galsalia.xtracking.presenter.offline.OfflineMainPresenter
import com.galsalia.xtracking.presenter.offline.OfflinePresenter
import com.galsalia.xtracking.presenter.score.ScoreCallClientPresenter
import com.galsalia.xtracking.presenter.score.ScoreDetailPresenter
import com.galsalia.xtracking.presenter.score.ScoreMainPresenter
import com.galsalia.xtracking.presenter.score.ScorePresenter
import com.galsalia.xtracking.presenter.user.login.LoginMainPresenter
import com.galsalia.xtracking.presenter.user.login.LoginPresenter

import dagger.Module
import dagger.Provides

@Module
class PresenterModules {

    //Splash
    @Provides
    fun provideSplashPresenter(splashInteractor: SplashContract.InteractorInput): SplashContract.InteractorOutput {
        // The interactor goes into the presenter's constructor; this module does not link the
        // presenter back to the interactor as its output.
        return SplashPresenter(splashInteractor)
    }

    //Login
    @Provides
    fun provideLoginPresenter(): LoginPresenter {
        // Bound as the concrete LoginPresenter, not LoginContract.Presenter, so injection sites
        // must ask for the class type.
        return LoginPresenter()
    }

    //Login Main
    @Provides
    fun provideLoginMainPresenter(loginMainInteractor: LoginMainContract.InteractorInput): LoginMainContract.InteractorOutput {
        // LoginMainContract.InteractorInput.interactorOutput is not assigned here, so the
        // interactor cannot report results until that nullable field is set.
        return LoginMainPresenter(loginMainInteractor)
    }

    //Score
    @Provides
    fun provideScorePresenter(scoreInteractor: ScoreContract.InteractorInput): ScoreContract.InteractorOutput {
        // The return type is the InteractorOutput contract, so a field typed as ScorePresenter
        // would not resolve from this binding.
        return ScorePresenter(scoreInteractor)
    }

    @Provides
    fun provideScoreMainPresenter(scoreMainInteractor: ScoreMainContract.InteractorInput): ScoreMainContract.InteractorOutput {
        // Each call builds a separate ScoreMainInteractor, so presenters obtained by different
        // injections never share an interactor.
        return ScoreMainPresenter(scoreMainInteractor)
    }

    @Provides
    fun provideScoreDetailPresenter(scoreDetailInteractor: ScoreDetailContract.InteractorInput): ScoreDetailContract.InteractorOutput {
        return ScoreDetailPresenter(scoreDetailInteractor)
    }

    @Provides
    fun provideScoreCallClientPresenter(scoreCallClientInteractor: ScoreCallClientContract.InteractorInput): ScoreCallClientContract.InteractorOutput {
        return ScoreCallClientPresenter(scoreCallClientInteractor)
    }

    //Offline
    @Provides
    fun provideOfflinePresenter(): OfflinePresenter {
        // Bound as the concrete class with no dependencies, like LoginPresenter.
        return OfflinePresenter()
    }

    @Provides
    fun provideOfflineMainPresenter(): OfflineMainPresenter {
        // Likewise concrete and argument-free, and a new instance on each injection.
        return OfflineMainPresenter()
    }

}
