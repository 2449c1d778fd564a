/*
 * Registers LoginVerifySmsCodeFragment with dagger-android through a class-keyed factory binding,
 * so the dispatching injector can create a FragmentScope ThirdFragmentSubcomponent whenever such a
 * fragment is injected.
 */
package app.di.fragment;

import app.login.LoginVerifySmsCodeFragment;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ThirdFragmentModule.ThirdFragmentSubcomponent.class)
public abstract class ThirdFragmentModule {

    @Binds
    @IntoMap //把binding加入到一个map
    @ClassKey(LoginVerifySmsCodeFragment.class)//要加入的map以Fragment类的class 为key
    public abstract AndroidInjector.Factory<?> bindFactory(
            ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory factory);

    @Subcomponent
    @FragmentScope
    public interface ThirdFragmentSubcomponent extends AndroidInjector<LoginVerifySmsCodeFragment> {
        /**
         * Adds nothing to AndroidInjector.Factory; dagger-android calls its create method with the
         * fragment instance.
         */
        @Subcomponent.Factory
        interface ThirdFragmentSubcomponentFactory extends AndroidInjector.Factory<LoginVerifySmsCodeFragment> {
        }
    }
}
