/*
 * Registers SelectFromMapFragment with the dispatching injector. A fragment-scoped subcomponent
 * injects it, and its factory is bound under that fragment's class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.point.SelectFromMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Select Point Fragment Module, Binds绑定地图选点Fragment
 *
 */
@Module(
        subcomponents = {
                SelectPointFragmentModule.SelectPointFragmentSubcomponent.class
        }
)
public abstract class SelectPointFragmentModule {

    @Subcomponent
    @FragmentScope
    public interface SelectPointFragmentSubcomponent extends AndroidInjector<SelectFromMapFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<SelectFromMapFragment> {
        }
    }
    // The key is SelectFromMapFragment.class, separate from the SelectFromMapActivity key, so the
    // fragment and the activity each get their own injector.
    @Binds
    @IntoMap
    @ClassKey(SelectFromMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindSelectPointFragmentInjectorFactory(SelectPointFragmentSubcomponent.Builder builder);
}
