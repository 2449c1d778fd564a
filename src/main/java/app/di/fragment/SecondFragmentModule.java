/*
 * Registers LoginVerifyMobileView with dagger-android: the SecondFragmentSubcomponent factory is
 * bound into the class-keyed injector map. Injecting a LoginVerifyMobileView looks the factory up
 * by class and creates a new FragmentScope subcomponent.
 */
package app.di.fragment;

import app.login.LoginVerifyMobileView;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * SecondFragment的SubmodulePackage(包级别的模块)
 * 此SecondFragmentModule有一个SecondFragmentSubcomponent
 * 此SecondFragmentSubcomponent只有一个Dagger inject方法(并不是我们自己定义的)
 */
@Module(subcomponents = SecondFragmentModule.SecondFragmentSubcomponent.class)
public abstract class SecondFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(LoginVerifyMobileView.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            SecondFragmentSubcomponent.SecondFragmentSubcomponentFactory factory);

    /**
     * FragmentScope makes scoped bindings shared only within one instance of this subcomponent.
     */
    @Subcomponent
    @FragmentScope
    public interface SecondFragmentSubcomponent extends AndroidInjector<LoginVerifyMobileView> {
        @Subcomponent.Factory
        interface SecondFragmentSubcomponentFactory extends AndroidInjector.Factory<LoginVerifyMobileView> {
        }
    }
}
