/*
 * Sets the userRepository field of the notification-click activity in one of two ways:
 * injectMembers asks the Provider for a value on each call, and the static injectUser serves
 * callers that already hold a value.
 */
package app.im;

import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyActivityMembersInjector implements MembersInjector<TimNewMsgNotifyClickDealWithActivity> {
  private final Provider<UserRepository> userRepository;

  public NotifyActivityMembersInjector(Provider<UserRepository> userRepository) {
    this.userRepository = userRepository;
  }

  public static MembersInjector<TimNewMsgNotifyClickDealWithActivity> create(
      Provider<UserRepository> userRepository) {
    return new NotifyActivityMembersInjector(userRepository);
  }

  public static void injectUser(TimNewMsgNotifyClickDealWithActivity instance,
      UserRepository user) {
    // Writes the field directly, so the field must be reachable from this package; a null user is
    // stored as given.
    instance.userRepository = user;
  }

  @Override
  public void injectMembers(TimNewMsgNotifyClickDealWithActivity instance) {
    injectUser(instance, userRepository.get());
  }
}
