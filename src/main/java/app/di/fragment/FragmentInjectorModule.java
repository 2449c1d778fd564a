/*
 * Lists the four login-flow fragments as injection targets. For each @ContributesAndroidInjector
 * method, Dagger's processor generates a FragmentScope subcomponent and a factory binding keyed by
 * that fragment class, so the methods are never called and only their return types matter.
 */
package app.di.fragment;

import app.login.FirstFragment;
import app.login.LoginVerifyInfoFragment;
import app.login.LoginVerifyMobileView;
import app.login.LoginVerifySmsCodeFragment;

import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import subcomponent.FragmentsSubcomponent;

/**
 * Fragment的builder需要写在这里
 */
@Module(subcomponents = FragmentsSubcomponent.class)
public abstract class FragmentInjectorModule {

    @FragmentScope
    @ContributesAndroidInjector
    public abstract FirstFragment contributeFirstFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract LoginVerifyMobileView contributeLoginVerifyMobileView();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract LoginVerifySmsCodeFragment contributeLoginVerifySmsCodeFragment();

    @FragmentScope
    @ContributesAndroidInjector
    public abstract LoginVerifyInfoFragment contributeLoginVerifyInfoFragment();
}
