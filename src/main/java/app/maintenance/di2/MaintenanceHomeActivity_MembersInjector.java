/*
 * Injects a MaintenanceHomeActivity after it has been created, using providers for a dispatching
 * child injector and a UserRepository. injectMembers fetches one value from each provider and
 * passes it, together with the activity, to a static helper. The child injector goes first, then
 * the repository.
 */
package app.maintenance.di2;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

public final class MaintenanceHomeActivity_MembersInjector implements MembersInjector<MaintenanceHomeActivity> {
  /**
   * injectMembers reads this provider once per injection.
   */
  public final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceHomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only stores the providers. Nothing is resolved until injectMembers runs.
    return new MaintenanceHomeActivity_MembersInjector(childInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceHomeActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, childInjectorProvider.get());
    ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
