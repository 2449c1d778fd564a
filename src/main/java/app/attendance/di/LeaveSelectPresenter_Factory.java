/*
 * Builds a LeaveSelectPresenter from a fragment view and a UserRepository. get() resolves both
 * providers at call time and then calls the presenter constructor. newInstance takes values that
 * are already resolved, and create only wraps the providers.
 */
package app.attendance.di;

import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectFragment;
import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectPresenter;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

public final class LeaveSelectPresenter_Factory implements dagger.internal.Factory<LeaveSelectPresenter> {
  public final Provider<LeaveSelectFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LeaveSelectPresenter_Factory(Provider<LeaveSelectFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LeaveSelectPresenter get() {
    // Each call asks both providers again and constructs a new presenter, so this factory keeps no
    // presenter between calls.
    return new LeaveSelectPresenter(viewProvider.get(), userRepositoryProvider.get());
  }

  public static LeaveSelectPresenter_Factory create(
      Provider<LeaveSelectFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LeaveSelectPresenter_Factory(viewProvider, userRepositoryProvider);
  }

  /** Proxies {@link LeaveSelectPresenter#LeaveSelectPresenter(LeaveSelectFragment, UserRepository)}. */
  public static LeaveSelectPresenter newInstance(
      LeaveSelectFragment view, UserRepository userRepository) {
    // Same constructor call as get(), but with no provider lookup.
    return new LeaveSelectPresenter(view, userRepository);
  }
}
