/*
 * Dagger members injector for MaintenanceHistoryActivity. Each injectMembers call takes one value
 * from each of its two providers and hands them to shared static helpers: AndroidInjectionSupport
 * for the dispatching Android injector and ActivityRepositoryInjector for the UserRepository. No
 * presenter is set here.
 */
package maintenance;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import com.briletia.base.dagger.AndroidInjectionSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MaintenanceHistoryActivityMembersInjector implements MembersInjector<MaintenanceHistoryActivity> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHistoryActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MaintenanceHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHistoryActivityMembersInjector(androidInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MaintenanceHistoryActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the Android injector step. The repository comes from userRepositoryProvider, not
    // from the injector set just before.
    ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
