/*
 * Dagger generates the subcomponent's factory; binding it into the map under
 * PreOrderDialogFragment lets AndroidInjector find it when the fragment injects itself.
 */
package orderbinding;

import com.briletia.car.driver.order.route.more.PreOrderDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The pre-order dialog's injector: a subcomponent keyed by PreOrderDialogFragment in the app component's injector map.
 */
@Module(subcomponents = PreOrderDialogModule.Injector.class)
public abstract class PreOrderDialogModule {
    @Binds
    @IntoMap
    @ClassKey(PreOrderDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(Injector.Factory factory);

    /**
     * Each injection builds one of these through Factory and fills the fragment's injected members
     * from the app component's bindings.
     */
    @Subcomponent
    public interface Injector extends AndroidInjector<PreOrderDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreOrderDialogFragment> {
        }
    }
}
