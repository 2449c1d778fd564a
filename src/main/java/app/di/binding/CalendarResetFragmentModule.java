/*
 * Wires ResetSettingFragment into injection by class. The bound factory creates one subcomponent
 * per injected instance, and that subcomponent resolves the fragment's dependencies from its
 * parent, having no modules of its own.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ResetSettingFragment fragment's injector: a subcomponent keyed by ResetSettingFragment in the app component's
 * injector map.
 */
@Module(subcomponents = CalendarResetFragmentModule.FragmentSubcomponent.class)
public abstract class CalendarResetFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(ResetSettingFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Extending AndroidInjector gives the subcomponent an inject method for ResetSettingFragment;
     * its Factory receives the instance.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ResetSettingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetSettingFragment> {
        }
    }
}
