/*
 * MsgCenterView is injected as a fragment. Its class keys the factory bound here, and that factory
 * builds a FragmentSubcomponent to fill the view's members.
 */
package messagebinding;

import com.briletia.car.driver.msglib.center.MsgCenterView;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MsgCenterView fragment's injector: a subcomponent keyed by MsgCenterView in the app component's
 * injector map.
 */
@Module(subcomponents = MsgCenterViewModule.FragmentSubcomponent.class)
public abstract class MsgCenterViewModule {
    @Binds
    @IntoMap
    @ClassKey(MsgCenterView.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Extending AndroidInjector gives the subcomponent its inject method, so nothing else needs
     * declaring here.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<MsgCenterView> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MsgCenterView> {
        }
    }
}
