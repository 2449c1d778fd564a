/*
 * Injecting a SystemNoticeFragment looks up its class in the injector-factory map. The factory
 * bound here then builds a FragmentSubcomponent that fills that fragment's members.
 */
package messagebinding;

import com.briletia.car.driver.msglib.center.SystemNoticeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The SystemNoticeFragment fragment's injector: a subcomponent keyed by SystemNoticeFragment in the app component's
 * injector map.
 */
@Module(subcomponents = SystemNoticeFragmentModule.FragmentSubcomponent.class)
public abstract class SystemNoticeFragmentModule {
    /**
     * Only a declaration for Dagger, which adds the map entry and rejects a second one under the
     * SystemNoticeFragment key.
     */
    @Binds
    @IntoMap
    @ClassKey(SystemNoticeFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<SystemNoticeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SystemNoticeFragment> {
        }
    }
}
