/*
 * Registers FirstFragment with dagger-android: bindFactory puts the subcomponent factory into the
 * class-keyed injector map. A dispatching injector then finds it by FirstFragment.class and builds
 * a FragmentScope subcomponent to inject it.
 */
package app.di.fragment;

import app.login.FirstFragment;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * FirstFragment的SubmodulePackage(包级别的模块)
 * 此FirstFragmentModule有一个FirstFragmentSubcomponent
 * 此FirstFragmentSubcomponent只有一个Dagger inject方法(并不是我们自己定义的)
 */
@Module(subcomponents = FirstFragmentModule.FirstFragmentSubcomponent.class)
public abstract class FirstFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(FirstFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(
            FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory factory);

    @Subcomponent
    @FragmentScope
    public interface FirstFragmentSubcomponent extends AndroidInjector<FirstFragment> {
        @Subcomponent.Factory
        interface FirstFragmentSubcomponentFactory extends AndroidInjector.Factory<FirstFragment> {
        }
    }
}
