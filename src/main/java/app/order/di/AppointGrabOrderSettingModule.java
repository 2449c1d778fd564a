/*
 * Lets the dispatching Android injector inject AppointGrabOrderSettingActivity. The nested
 * subcomponent performs the injection, and its factory is bound into the class-keyed injector map.
 * A new subcomponent is built for each activity instance that is injected.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 抢单设置Module,Binds绑定抢单设置Activity
 *
 */
@Module(
        subcomponents = {
                AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.class
        }
)
public abstract class AppointGrabOrderSettingModule {

    @Subcomponent
    @ActivityScope
    public interface AppointGrabOrderSettingSubcomponent extends AndroidInjector<AppointGrabOrderSettingActivity> {
        /**
         * create takes the activity itself, which makes the activity available as a binding inside
         * this subcomponent.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<AppointGrabOrderSettingActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(AppointGrabOrderSettingActivity.class)
    public abstract AndroidInjector.Factory<?> bindAppointGrabOrderSettingActivityInjectorFactory(AppointGrabOrderSettingSubcomponent.Builder builder);
}
