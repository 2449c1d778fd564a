/*
 * Injecting a NotifyListFragment makes Dagger Android look up its class in the factory map. It
 * then uses the factory bound here to create a FragmentSubcomponent for that instance.
 */
package messagebinding;

import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The NotifyListFragment fragment's injector: a subcomponent keyed by NotifyListFragment in the app component's
 * injector map.
 */
@Module(subcomponents = NotifyListFragmentModule.FragmentSubcomponent.class)
public abstract class NotifyListFragmentModule {
    /**
     * Dagger turns this abstract method into a map entry at build time, and a duplicate
     * NotifyListFragment key is a build error.
     */
    @Binds
    @IntoMap
    @ClassKey(NotifyListFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<NotifyListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotifyListFragment> {
        }
    }
}
