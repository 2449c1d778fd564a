/*
 * Registers LoginVerifyInfoFragment with dagger-android by binding a subcomponent factory into the
 * map keyed by fragment class. A dispatching injector looks the factory up by that class and
 * creates a FragmentScope subcomponent to inject it.
 */
package app.di.fragment;

import app.login.LoginVerifyInfoFragment;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FourthFragmentModule.FourthFragmentSubcomponent.class)
public abstract class FourthFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(LoginVerifyInfoFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory factory);

    /**
     * Adds no members beyond AndroidInjector's inject method.
     */
    @Subcomponent
    @FragmentScope
    public interface FourthFragmentSubcomponent extends AndroidInjector<LoginVerifyInfoFragment> {
        @Subcomponent.Factory
        interface FourthFragmentSubcomponentFactory extends AndroidInjector.Factory<LoginVerifyInfoFragment> {
        }
    }
}
