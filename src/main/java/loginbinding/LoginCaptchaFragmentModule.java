/*
 * When a LoginCaptchaFragment is injected, Dagger Android looks up that class in the multibound
 * map of injector factories. It then uses the factory bound here to build a subcomponent that
 * fills that one fragment's members.
 */
package loginbinding;

import loginui.LoginCaptchaFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The login captcha fragment's injector: a subcomponent keyed by LoginCaptchaFragment.
 */
@Module(subcomponents = LoginCaptchaFragmentModule.FragmentSubcomponent.class)
public abstract class LoginCaptchaFragmentModule {
    /**
     * Only a declaration: Dagger generates the map entry, and a second entry under the same class
     * key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(LoginCaptchaFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<LoginCaptchaFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginCaptchaFragment> {
        }
    }
}
