package app.ralvato;

import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;

import dagger.android.DispatchingAndroidInjector;

import dialog.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Dialogs use MvpInjector for both fields. Each call asks both providers again for their current
 * instances.
 */
public final class OfflineDispatchTaskDialogMembersInjector implements b<OfflineDispatchTaskDialogFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<OfflineDispatchTaskDialogPresenter> presenterProvider;

  public OfflineDispatchTaskDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineDispatchTaskDialogPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<OfflineDispatchTaskDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineDispatchTaskDialogPresenter> presenterProvider) {
    return new OfflineDispatchTaskDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OfflineDispatchTaskDialogFragment instance) {
    MvpInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Set after the Android injector, matching the order in the other dialog injectors.
    MvpInjector.injectPresenter(instance, presenterProvider.get());
  }
}
