package app.im;

import com.briletia.base.dagger.scope.ApplicationScope;
import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;

import dagger.Component;

/**
 * Injects the notification-click activity using bindings exposed by dl.BaseComponent.
 */
@ApplicationScope
@Component(dependencies = dl.BaseComponent.class)
public interface NotifyActivityComponent {

    void inject(TimNewMsgNotifyClickDealWithActivity target);
}
