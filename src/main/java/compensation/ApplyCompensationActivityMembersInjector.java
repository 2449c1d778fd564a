/*
 * Dagger members injector for ApplyCompensationActivity. It keeps two providers and, when
 * injectMembers runs, takes one value from each and writes it into the activity through the shared
 * helper injectors.
 */
package compensation;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

public final class ApplyCompensationActivityMembersInjector implements MembersInjector<ApplyCompensationActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ApplyCompensationActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector and does nothing else.
   */
  public static MembersInjector<ApplyCompensationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplyCompensationActivityMembersInjector(dispatchingInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplyCompensationActivity instance) {
    // Values are fetched from the providers at injection time, not at construction. The Android
    // injector is set before the user repository.
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
