/*
 * Wires VerifyCodeFragment into the dispatching injector through a fragment-scoped subcomponent
 * whose factory is bound in the map keyed by fragment class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.VerifyCodeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * VerifyCode Fragment模块,Binds绑定VerifyCode Fragment
 *
 */
@Module(
        subcomponents = {
                VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.class
        }
)
public abstract class VerifyCodeFragmentModule {
    @Subcomponent
    @FragmentScope
    public interface VerifyCodeFragmentSubcomponent extends AndroidInjector<VerifyCodeFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<VerifyCodeFragment> {
        }
    }
    // Without this entry, asking the dispatching injector to inject a VerifyCodeFragment fails
    // because no factory is registered for that class.
    @Binds
    @IntoMap
    @ClassKey(VerifyCodeFragment.class)
    public abstract AndroidInjector.Factory<?> bindVerifyCodeFragmentInjectorFactory(VerifyCodeFragmentSubcomponent.Builder builder);
}
