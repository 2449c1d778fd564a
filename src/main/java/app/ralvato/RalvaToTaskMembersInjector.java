/*
 * Dagger members injector for RalvaToTaskFragment that fills three dependencies. The dispatching
 * Android injector and the presenter go through the shared AndroidInjectionSupport and
 * PresenterInjection helpers. The UserRepository is written straight into a field by this class's
 * static injectUserRepository. injectMembers runs the three steps in a fixed order and asks each
 * provider for one value per call.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class RalvaToTaskMembersInjector implements MembersInjector<RalvaToTaskFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<RalvaToTaskPresenter> presenterProvider;

  /**
   * Source for the fragment's public userRepository field; unlike the other two, it is assigned
   * here rather than through a shared helper.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public RalvaToTaskMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RalvaToTaskFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RalvaToTaskPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RalvaToTaskMembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(RalvaToTaskFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    // This is the last step, so the repository field is written only after the injector and
    // presenter steps have returned.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field from another package, so RalvaToTaskFragment.userRepository must stay public.
   */
  public static void injectUserRepository(RalvaToTaskFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
