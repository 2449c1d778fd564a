/*
 * Dagger members injector for OfflineDispatchTaskDialogFragment. The two providers given to the
 * constructor or to create are kept in public final fields and read only inside injectMembers.
 * Values reach the fragment through its own setAndroidInjector and setPresenter methods rather
 * than through direct field writes or shared helpers, so those setters must stay callable from
 * this package.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

/**
 * Sets the dialog's Android injector and presenter. Each call asks both providers again for their
 * current instances.
 */
public final class OfflineDispatchTaskDialogMembersInjector implements MembersInjector<OfflineDispatchTaskDialogFragment> {

  /**
   * Supplies the dispatching injector that injectMembers passes to setAndroidInjector.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<OfflineDispatchTaskDialogPresenter> presenterProvider;

  public OfflineDispatchTaskDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineDispatchTaskDialogPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only wraps the constructor. It returns the interface type, so callers
   * depend on MembersInjector alone.
   */
  public static MembersInjector<OfflineDispatchTaskDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<OfflineDispatchTaskDialogPresenter> presenterProvider) {
    return new OfflineDispatchTaskDialogMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OfflineDispatchTaskDialogFragment instance) {
    // The injector is set before the presenter, so the fragment already holds its injector while
    // setPresenter runs.
    instance.setAndroidInjector(androidInjectorProvider.get());
    instance.setPresenter(presenterProvider.get());
  }
}
