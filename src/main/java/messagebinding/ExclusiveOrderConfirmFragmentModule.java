/*
 * Dagger Android resolves the injector for an ExclusiveOrderConfirmFragment by its class in the
 * factory map. This module puts the FragmentSubcomponent's factory there, and that subcomponent
 * injects the fragment.
 */
package messagebinding;

import exclusiveorder.ExclusiveOrderConfirmFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ExclusiveOrderConfirmFragment fragment's injector: a subcomponent keyed by ExclusiveOrderConfirmFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent.class)
public abstract class ExclusiveOrderConfirmFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(ExclusiveOrderConfirmFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ExclusiveOrderConfirmFragment> {
        /**
         * Declares no methods of its own, since create(instance) comes from
         * AndroidInjector.Factory and the generated code implements it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExclusiveOrderConfirmFragment> {
        }
    }
}
