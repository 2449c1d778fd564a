/*
 * Registers TrafficControlSettingActivity for Android injection. The activity-scoped subcomponent
 * performs the injection, and its factory is bound into the class-keyed injector map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 限行设置Module,Binds绑定限行设置Activity
 *
 */
@Module(
        subcomponents = {
                TrafficControlSettingModule.TrafficControlSettingSubcomponent.class
        }
)
public abstract class TrafficControlSettingModule {
    @Subcomponent
    @ActivityScope
    public interface TrafficControlSettingSubcomponent extends AndroidInjector<TrafficControlSettingActivity> {
        /**
         * create receives the activity instance, binds it inside the subcomponent, and returns the
         * injector that fills the activity's members.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<TrafficControlSettingActivity> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(TrafficControlSettingActivity.class)
    public abstract AndroidInjector.Factory<?> bindTrafficControlSettingActivityInjectorFactory(TrafficControlSettingSubcomponent.Builder builder);
}
