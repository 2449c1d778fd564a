/*
 * The injector map is keyed by the concrete class. So an ExclusiveOrderConfirmActivity finds this
 * factory, and the factory builds an ActivitySubcomponent whose only job is to fill that
 * activity's members.
 */
package messagebinding;

import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ExclusiveOrderConfirmActivity activity's injector: a subcomponent keyed by ExclusiveOrderConfirmActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ExclusiveOrderConfirmActivityModule.ActivitySubcomponent.class)
public abstract class ExclusiveOrderConfirmActivityModule {
    /**
     * Dagger generates this entry at build time, and two modules binding the same
     * ExclusiveOrderConfirmActivity key are rejected.
     */
    @Binds
    @IntoMap
    @ClassKey(ExclusiveOrderConfirmActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ExclusiveOrderConfirmActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExclusiveOrderConfirmActivity> {
        }
    }
}
