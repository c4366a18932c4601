/*
 * Dagger component that builds the presenter each activity or fragment needs and hands it over
 * through that screen's members injector. A presenter is built from an interactor, the interactor
 * from repositories, and the repositories from networking and shared-preference inputs. At the
 * bottom of this chain are two values kept in memoizing providers: the Retrofit instance and the
 * SharedPreferencesManagement object. Other objects are requested again from the module factory
 * methods on every getter call, so two injections receive separate presenter graphs. The Builder
 * supplies the modules, and the constructor stores them before initialize sets the two providers
 * that every getter depends on.
 */
package com.galsalia.xtracking.di;

import com.galsalia.xtracking.contract.SplashContract;
import com.galsalia.xtracking.contract.score.ScoreCallClientContract;
import com.galsalia.xtracking.contract.score.ScoreContract;
import com.galsalia.xtracking.contract.score.ScoreDetailContract;
import com.galsalia.xtracking.contract.score.ScoreMainContract;
import com.galsalia.xtracking.contract.user.login.LoginMainContract;
import com.galsalia.xtracking.di.modules.CommonModules;
import com.galsalia.xtracking.di.modules.CommonModules_ProvideInitSharedPreferencesFactory;
import com.galsalia.xtracking.di.modules.CommonModules_RetrofitRESTProximateFactory;
import com.galsalia.xtracking.di.modules.DatabaseModules;
import com.galsalia.xtracking.di.modules.InteractorModules;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideLoginMainInteractorFactory;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideScoreCallClientInteractorFactory;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideScoreDetailInteractorFactory;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideScoreInteractorFactory;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideScoreMainInteractorFactory;
import com.galsalia.xtracking.di.modules.InteractorModules_ProvideSplashInteractorFactory;
import com.galsalia.xtracking.di.modules.PresenterModules;
import com.galsalia.xtracking.di.modules.PresenterModules_ProvideLoginPresenterFactory;
import com.galsalia.xtracking.di.modules.PresenterModules_ProvideOfflineMainPresenterFactory;
import com.galsalia.xtracking.di.modules.PresenterModules_ProvideOfflinePresenterFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideAuthenticationNetworkingFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideAuthenticationRepositoryFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideGeneralSharedPreferencesFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideGenericConsultsNetworkingFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvideGenericConsultsRepositoryFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvidePushNotificationNetworkingFactory;
import com.galsalia.xtracking.di.modules.RepositoryModules_ProvidePushNotificationRepositoryFactory;
import com.galsalia.xtracking.presenter.SplashPresenter;
import com.galsalia.xtracking.presenter.score.ScoreCallClientPresenter;
import com.galsalia.xtracking.presenter.score.ScoreDetailPresenter;
import com.galsalia.xtracking.presenter.score.ScoreMainPresenter;
import com.galsalia.xtracking.presenter.score.ScorePresenter;
import com.galsalia.xtracking.presenter.user.login.LoginMainPresenter;
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationNetworkingContract;
import com.galsalia.xtracking.repository.contracts.authentication.AuthenticationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsNetworkingContract;
import com.galsalia.xtracking.repository.contracts.generic_consults.GenericConsultsRepositoryContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationNetworkingContract;
import com.galsalia.xtracking.repository.contracts.push_notification.PushNotificationRepositoryContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesContract;
import com.galsalia.xtracking.repository.contracts.shared_preferences.GeneralSharedPreferencesRepositoryContract;
import com.galsalia.xtracking.utils.SharedPreferencesManagement;
import com.galsalia.xtracking.view.SplashActivity;
import com.galsalia.xtracking.view.SplashActivity_MembersInjector;
import com.galsalia.xtracking.view.offline.OfflineActivity;
import com.galsalia.xtracking.view.offline.OfflineActivity_MembersInjector;
import com.galsalia.xtracking.view.offline.OfflineMainFragment;
import com.galsalia.xtracking.view.offline.OfflineMainFragment_MembersInjector;
import com.galsalia.xtracking.view.score.ScoreActivity;
import com.galsalia.xtracking.view.score.ScoreActivity_MembersInjector;
import com.galsalia.xtracking.view.score.ScoreCallClientFragment;
import com.galsalia.xtracking.view.score.ScoreCallClientFragment_MembersInjector;
import com.galsalia.xtracking.view.score.ScoreDetailFragment;
import com.galsalia.xtracking.view.score.ScoreDetailFragment_MembersInjector;
import com.galsalia.xtracking.view.score.ScoreMainFragment;
import com.galsalia.xtracking.view.score.ScoreMainFragment_MembersInjector;
import com.galsalia.xtracking.view.user.login.LoginActivity;
import com.galsalia.xtracking.view.user.login.LoginActivity_MembersInjector;
import com.galsalia.xtracking.view.user.login.LoginMainFragment;
import com.galsalia.xtracking.view.user.login.LoginMainFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDiComponent implements DiComponent {
  /**
   * Created at most once per component because initialize wraps it in DoubleCheck. The push,
   * authentication and generic-consults networking inputs all get this one Retrofit instance. It
   * is null until initialize runs.
   */
  private Provider<Retrofit> retrofitRESTProximateProvider;

  /**
   * Memoized the same way as the Retrofit provider. Only getSharedPreferencesInput reads it, and
   * every preference-based input built through that getter gets this one object.
   */
  private Provider<SharedPreferencesManagement> provideInitSharedPreferencesProvider;

  /**
   * Kept so the getters can pass the module to its static factory methods long after construction,
   * whenever an inject call asks for a new graph.
   */
  private final RepositoryModules repositoryModules;

  private final InteractorModules interactorModules;

  private final PresenterModules presenterModules;

  /**
   * Private, so only Builder.build creates a component, and build has already filled any missing
   * optional module with a default instance.
   */
  private DaggerDiComponent(
      CommonModules commonModulesParam,
      InteractorModules interactorModulesParam,
      PresenterModules presenterModulesParam,
      RepositoryModules repositoryModulesParam) {
    this.repositoryModules = repositoryModulesParam;
    this.interactorModules = interactorModulesParam;
    this.presenterModules = presenterModulesParam;
    // Runs after the module fields are set. The getters need both providers to be non-null, and an
    // instance only becomes reachable once this has finished.
    initialize(commonModulesParam, interactorModulesParam, presenterModulesParam, repositoryModulesParam);
  }

  /**
   * Entry point for configuring modules; build must be called on the result before any inject
   * method can be used.
   */
  public static Builder builder() {
    return new Builder();
  }

  private PushNotificationNetworkingContract.NetworkingInput getPushNotificationNetworkingInput(

  ) {
    // Reads the memoized provider, so every networking input built here uses the same Retrofit
    // object.
    return RepositoryModules_ProvidePushNotificationNetworkingFactory.providePushNotificationNetworking(repositoryModules, retrofitRESTProximateProvider.get());
  }

  private AuthenticationNetworkingContract.NetworkingInput getAuthenticationNetworkingInput(

  ) {
    // Called once for each authentication repository that gets built, which happens in several of
    // the graphs below.
    return RepositoryModules_ProvideAuthenticationNetworkingFactory.provideAuthenticationNetworking(repositoryModules, retrofitRESTProximateProvider.get());
  }

  private AuthenticationRepositoryContract.Input getAuthenticationRepositoryInput(

  ) {
    // Builds a new networking input on every call and wraps it in a repository, so the
    // authentication repositories of two callers are separate objects.
    return RepositoryModules_ProvideAuthenticationRepositoryFactory.provideAuthenticationRepository(repositoryModules, getAuthenticationNetworkingInput());
  }

  private GeneralSharedPreferencesContract.SharedPreferencesInput getSharedPreferencesInput(

  ) {
    // Reads the shared SharedPreferencesManagement object, so every preferences input, and every
    // repository built on one, ends up with the same object.
    return RepositoryModules_ProvideGeneralSharedPreferencesFactory.provideGeneralSharedPreferences(repositoryModules, provideInitSharedPreferencesProvider.get());
  }

  private GeneralSharedPreferencesRepositoryContract.Input getGeneralSharedPreferencesRepositoryInput(

  ) {
    return RepositoryModules_ProvideGeneralSharedPreferencesRepositoryFactory.provideGeneralSharedPreferencesRepository(repositoryModules, getSharedPreferencesInput());
  }

  private PushNotificationRepositoryContract.Input getPushNotificationRepositoryInput(

  ) {
    // One call leads to six factory calls: push networking, authentication networking,
    // authentication repository, shared preferences, preferences repository and the push
    // repository itself. Retrofit and SharedPreferencesManagement come from the cached providers.
    return RepositoryModules_ProvidePushNotificationRepositoryFactory.providePushNotificationRepository(repositoryModules, getPushNotificationNetworkingInput(), getAuthenticationRepositoryInput(), getGeneralSharedPreferencesRepositoryInput());
  }

  private SplashContract.InteractorInput getSplashInteractorInput(

  ) {
    // The push repository and the preferences repository passed here come from separate getter
    // calls, so the preferences repository inside the push repository is a different object from
    // the one the interactor gets directly.
    return InteractorModules_ProvideSplashInteractorFactory.provideSplashInteractor(interactorModules, getPushNotificationRepositoryInput(), getGeneralSharedPreferencesRepositoryInput());
  }

  private SplashPresenter getSplashPresenter() {
    // Created with new on each call, so every SplashActivity that is injected gets its own
    // presenter and interactor chain.
    return new SplashPresenter(getSplashInteractorInput());
  }

  private ScoreContract.InteractorInput getScoreInteractorInput(

  ) {
    // Same dependencies as the splash interactor, but in the reverse order, as the score factory's
    // parameter list requires.
    return InteractorModules_ProvideScoreInteractorFactory.provideScoreInteractor(interactorModules, getGeneralSharedPreferencesRepositoryInput(), getPushNotificationRepositoryInput());
  }

  private ScorePresenter getScorePresenter() {
    return new ScorePresenter(getScoreInteractorInput());
  }

  private LoginMainContract.InteractorInput getLoginMainInteractorInput(

  ) {
    // Gets the raw SharedPreferencesInput together with the preferences repository that wraps
    // another such input. Both use the same cached SharedPreferencesManagement.
    return InteractorModules_ProvideLoginMainInteractorFactory.provideLoginMainInteractor(interactorModules, getAuthenticationRepositoryInput(), getPushNotificationRepositoryInput(), getGeneralSharedPreferencesRepositoryInput(), getSharedPreferencesInput());
  }

  private LoginMainPresenter getLoginMainPresenter() {
    return new LoginMainPresenter(getLoginMainInteractorInput());
  }

  private GenericConsultsNetworkingContract.NetworkingInput getGenericConsultsNetworkingInput(

  ) {
    // Third user of the shared Retrofit instance; the new networking input is passed straight to
    // the repository getter below.
    return RepositoryModules_ProvideGenericConsultsNetworkingFactory.provideGenericConsultsNetworking(repositoryModules, retrofitRESTProximateProvider.get());
  }

  private GenericConsultsRepositoryContract.Input getGenericConsultsRepositoryInput(

  ) {
    // Built like the push repository: its own networking input plus new authentication and
    // preferences repositories on every call.
    return RepositoryModules_ProvideGenericConsultsRepositoryFactory.provideGenericConsultsRepository(repositoryModules, getGenericConsultsNetworkingInput(), getAuthenticationRepositoryInput(), getGeneralSharedPreferencesRepositoryInput());
  }

  private ScoreMainContract.InteractorInput getScoreMainInteractorInput(

  ) {
    // Combines the generic-consults repository with both the preferences repository and a raw
    // preferences input, as the login interactor does.
    return InteractorModules_ProvideScoreMainInteractorFactory.provideScoreMainInteractor(interactorModules, getGeneralSharedPreferencesRepositoryInput(), getGenericConsultsRepositoryInput(), getSharedPreferencesInput());
  }

  private ScoreMainPresenter getScoreMainPresenter() {
    return new ScoreMainPresenter(getScoreMainInteractorInput());
  }

  private ScoreDetailContract.InteractorInput getScoreDetailInteractorInput(

  ) {
    // Needs only the generic-consults repository, so building it creates no push-notification
    // objects.
    return InteractorModules_ProvideScoreDetailInteractorFactory.provideScoreDetailInteractor(interactorModules, getGenericConsultsRepositoryInput());
  }

  private ScoreDetailPresenter getScoreDetailPresenter() {
    return new ScoreDetailPresenter(getScoreDetailInteractorInput());
  }

  private ScoreCallClientContract.InteractorInput getScoreCallClientInteractorInput(

  ) {
    // Built from the same getter as the detail interactor, but each call gets its own repository
    // object.
    return InteractorModules_ProvideScoreCallClientInteractorFactory.provideScoreCallClientInteractor(interactorModules, getGenericConsultsRepositoryInput());
  }

  private ScoreCallClientPresenter getScoreCallClientPresenter() {
    return new ScoreCallClientPresenter(getScoreCallClientInteractorInput());
  }

  /**
   * DoubleCheck turns each module factory into a provider that creates its value on the first get
   * and returns that value afterwards, with locking so that concurrent first calls still create
   * only one.
   */
  private void initialize(final CommonModules commonModulesParam, final InteractorModules interactorModulesParam, final PresenterModules presenterModulesParam, final RepositoryModules repositoryModulesParam) {
    this.retrofitRESTProximateProvider = DoubleCheck.provider(CommonModules_RetrofitRESTProximateFactory.create(commonModulesParam));
    this.provideInitSharedPreferencesProvider = DoubleCheck.provider(CommonModules_ProvideInitSharedPreferencesFactory.create(commonModulesParam));
  }

  /**
   * Each inject overload only calls its private inject helper. The overload is chosen by the
   * argument's static type.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ScoreActivity activity) {
    injectScoreActivity(activity);
  }

  @Override
  public void inject(OfflineActivity activity) {
    injectOfflineActivity(activity);
  }

  /**
   * Fragments use the separate name injectFragment, and their overloads are chosen by fragment
   * type in the same way.
   */
  @Override
  public void injectFragment(LoginMainFragment fragment) {
    injectLoginMainFragment(fragment);
  }

  @Override
  public void injectFragment(ScoreMainFragment fragment) {
    injectScoreMainFragment(fragment);
  }

  @Override
  public void injectFragment(ScoreDetailFragment fragment) {
    injectScoreDetailFragment(fragment);
  }

  @Override
  public void injectFragment(ScoreCallClientFragment fragment) {
    injectScoreCallClientFragment(fragment);
  }

  @Override
  public void injectFragment(OfflineMainFragment fragment) {
    injectOfflineMainFragment(fragment);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Sets the presenter on the activity and returns the same instance. The return value is not
    // used by inject.
    SplashActivity_MembersInjector.injectSplashPresenter(instance, getSplashPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // This presenter comes straight from the presenter module, so none of the repository graph
    // above is built for LoginActivity.
    LoginActivity_MembersInjector.injectLoginPresenter(instance, PresenterModules_ProvideLoginPresenterFactory.provideLoginPresenter(this.presenterModules));
    return instance;
  }

  private ScoreActivity injectScoreActivity(ScoreActivity instance) {
    ScoreActivity_MembersInjector.injectScorePresenter(instance, getScorePresenter());
    return instance;
  }

  private OfflineActivity injectOfflineActivity(OfflineActivity instance) {
    // Also provided by the presenter module alone, with no interactor or repository getters
    // involved.
    OfflineActivity_MembersInjector.injectOfflinePresenter(instance, PresenterModules_ProvideOfflinePresenterFactory.provideOfflinePresenter(this.presenterModules));
    return instance;
  }

  private LoginMainFragment injectLoginMainFragment(LoginMainFragment instance) {
    // LoginMainFragment, unlike LoginActivity, gets a presenter backed by the full login
    // interactor chain.
    LoginMainFragment_MembersInjector.injectLoginPresenter(instance, getLoginMainPresenter());
    return instance;
  }

  private ScoreMainFragment injectScoreMainFragment(ScoreMainFragment instance) {
    // A new score-main graph is built for each fragment that is injected.
    ScoreMainFragment_MembersInjector.injectScorePresenter(instance, getScoreMainPresenter());
    return instance;
  }

  private ScoreDetailFragment injectScoreDetailFragment(ScoreDetailFragment instance) {
    // The presenter's interactor wraps only a new generic-consults repository graph.
    ScoreDetailFragment_MembersInjector.injectScorePresenter(instance, getScoreDetailPresenter());
    return instance;
  }

  private ScoreCallClientFragment injectScoreCallClientFragment(ScoreCallClientFragment instance) {
    // Built in the same way as the detail fragment's presenter but from its own interactor
    // factory.
    ScoreCallClientFragment_MembersInjector.injectScorePresenter(instance, getScoreCallClientPresenter());
    return instance;
  }

  private OfflineMainFragment injectOfflineMainFragment(OfflineMainFragment instance) {
    // Comes from the presenter module with no repository dependencies, like the offline activity.
    OfflineMainFragment_MembersInjector.injectOfflinePresenter(instance, PresenterModules_ProvideOfflineMainPresenterFactory.provideOfflineMainPresenter(this.presenterModules));
    return instance;
  }

  /**
   * Holds modules until build. Only CommonModules must be set, and each of the others falls back
   * to a new default instance.
   */
  public static final class Builder {
    private CommonModules commonModules;

    private InteractorModules interactorModules;

    private PresenterModules presenterModules;

    private RepositoryModules repositoryModules;

    private Builder() {
    }

    public Builder commonModules(CommonModules commonModules) {
      // checkNotNull throws NullPointerException on a null argument, so passing null fails at once
      // instead of leaving the default to be used later.
      this.commonModules = Preconditions.checkNotNull(commonModules);
      return this;
    }

    @Deprecated
    public Builder databaseModules(DatabaseModules databaseModules) {
      Preconditions.checkNotNull(databaseModules);
      return this;
    }

    public Builder interactorModules(InteractorModules interactorModules) {
      this.interactorModules = Preconditions.checkNotNull(interactorModules);
      return this;
    }

    public Builder presenterModules(PresenterModules presenterModules) {
      this.presenterModules = Preconditions.checkNotNull(presenterModules);
      return this;
    }

    public Builder repositoryModules(RepositoryModules repositoryModules) {
      this.repositoryModules = Preconditions.checkNotNull(repositoryModules);
      return this;
    }

    /**
     * Can be called more than once. Each call creates a component with its own Retrofit and
     * preferences singletons, while the module objects stored in the builder are shared between
     * those components.
     */
    public DiComponent build() {
      // Throws IllegalStateException if commonModules was never set, because both memoized
      // providers are built from that module.
      Preconditions.checkBuilderRequirement(commonModules, CommonModules.class);
      if (interactorModules == null) {
        this.interactorModules = new InteractorModules();
      }
      if (presenterModules == null) {
        this.presenterModules = new PresenterModules();
      }
      if (repositoryModules == null) {
        this.repositoryModules = new RepositoryModules();
      }
      return new DaggerDiComponent(commonModules, interactorModules, presenterModules, repositoryModules);
    }
  }
}
