/*
 * Sets the injectable members of a MaintenanceDetailActivity. injectMembers takes the current
 * value from each of its two providers on every call and applies the dispatching Android injector
 * first, then the user repository. Unlike the fragment injector, it writes no field itself: both
 * assignments go through static helpers in other classes.
 */
package app.maintenance.di;

import com.briletia.base.dagger.AndroidInjectionSupport;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MaintenanceDetailActivityMembersInjector implements MembersInjector<MaintenanceDetailActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceDetailActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceDetailActivityMembersInjector(
        dispatchingInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceDetailActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    // The repository is set through ActivityRepositoryInjector rather than a field write here, so
    // this class does not depend on the field's visibility.
    ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
