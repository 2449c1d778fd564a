/*
 * Injects a DispatchTaskActivity for Dagger: injectMembers first sets its Android injector through
 * AndroidInjectionSupport, then its user repository through ActivityRepositoryInjector, each value
 * taken from its provider at that moment.
 */
package app.di.dispatch;

import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

public final class DispatchTaskActivityMembersInjector implements MembersInjector<DispatchTaskActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> injector;

  public final Provider<UserRepository> userRepositoryProvider;

  public DispatchTaskActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<UserRepository> userRepositoryProvider) {
    this.injector = injector;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that only wraps the constructor and exposes the result as a plain
   * MembersInjector.
   */
  public static MembersInjector<DispatchTaskActivity> create(
      Provider<DispatchingAndroidInjector<Object>> injector,
      Provider<UserRepository> userRepositoryProvider) {
    return new DispatchTaskActivityMembersInjector(injector, userRepositoryProvider);
  }

  @Override
  public void injectMembers(DispatchTaskActivity dispatchTaskActivity) {
    AndroidInjectionSupport.injectAndroidInjector(dispatchTaskActivity, injector.get());
    // The repository is fetched when injection runs, not when this injector is built, so the
    // provider's scope decides whether activities share one instance.
    com.briletia.lib.base.ActivityRepositoryInjector.injectUserRepository(dispatchTaskActivity, userRepositoryProvider.get());
  }
}
