/*
 * Completes an already built IndexWorkOnFragment by supplying the Android injector and the
 * IndexWorkOnPresenter, each taken from a Dagger provider. The providers are kept from
 * construction. Every injectMembers call fetches a fresh value from each provider and passes it,
 * with the fragment, to the shared injection helpers.
 */
package app.home.index;


import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class IndexWorkOnFragment_MembersInjector implements MembersInjector<IndexWorkOnFragment> {

   public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

   public final Provider<IndexWorkOnPresenter> presenterProvider;


   public IndexWorkOnFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexWorkOnPresenter> presenterProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<IndexWorkOnFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexWorkOnPresenter> presenterProvider) {
      return new IndexWorkOnFragment_MembersInjector(androidInjectorProvider, presenterProvider);
   }


   @Override
   public void injectMembers(IndexWorkOnFragment instance) {
      // The injector goes in first and the presenter second; each provider is asked once per call.
      AndroidInjectionSupport.injectAndroidInjector(instance, this.androidInjectorProvider.get());
      PresenterInjection.injectPresenter(instance,this.presenterProvider.get());
   }

}
