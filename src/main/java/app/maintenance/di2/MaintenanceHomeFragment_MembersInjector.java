/*
 * Injects a MaintenanceHomeFragment in three steps. The dispatching child injector and the
 * presenter go through static helpers, and the UserRepository is written straight into the
 * fragment's field. injectUserRepository performs that last step on its own for callers that
 * already hold a repository. create and the constructor only keep the three providers.
 */
package app.maintenance.di2;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class MaintenanceHomeFragment_MembersInjector implements MembersInjector<MaintenanceHomeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> childInjectorProvider;

  public final Provider<MaintenanceHomePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<MaintenanceHomePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceHomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> childInjectorProvider,
      Provider<MaintenanceHomePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHomeFragment_MembersInjector(childInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceHomeFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, childInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    // Unlike the two steps before it, this write is done in place, so the fragment's
    // userRepository field must stay public because the fragment lives in another package.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectUserRepository(MaintenanceHomeFragment instance,
      UserRepository userRepository) {
    // Performs the same write as the last step of injectMembers and leaves the child injector and
    // the presenter untouched.
    instance.userRepository = userRepository;
  }
}
