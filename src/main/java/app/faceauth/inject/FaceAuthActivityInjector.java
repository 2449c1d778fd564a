/*
 * Fills the injected members of a FaceAuthActivity. Each injectMembers call pulls a value from
 * each of the two stored providers and hands them to helper injectors: the Android injector first,
 * then the presenter. The static create method only wraps the constructor and returns the result
 * typed as a plain MembersInjector.
 */
package app.faceauth.inject;


import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.faceauth.FaceAuthPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class FaceAuthActivityInjector implements MembersInjector<FaceAuthActivity>
{
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    public final Provider<FaceAuthPresenter> presenterProvider;

    public FaceAuthActivityInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<FaceAuthPresenter> provider1)
    {
        androidInjectorProvider = provider;
        presenterProvider = provider1;
    }

    public static MembersInjector<FaceAuthActivity> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<FaceAuthPresenter> provider1)
    {
        return new FaceAuthActivityInjector(provider, provider1);
    }

    @Override
    public void injectMembers(FaceAuthActivity faceauthactivity)
    {
        // Providers are asked again on every call, so whether two injections share an instance
        // depends on how each provider was bound.
        AndroidInjectionSupport.injectAndroidInjector(faceauthactivity, androidInjectorProvider.get());
        PresenterInjection.injectPresenter(faceauthactivity, presenterProvider.get());
    }
}
