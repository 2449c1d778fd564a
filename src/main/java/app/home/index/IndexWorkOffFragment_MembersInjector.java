/*
 * Injects an existing IndexWorkOffFragment with two values taken from Dagger providers: the
 * Android injector and its IndexWorkOffPresenter. The providers are captured at construction.
 * injectMembers asks each one for a value on every call and hands that value, together with the
 * fragment, to a shared injection helper.
 */
package app.home.index;


import com.briletia.car.driver.home.index.fragments.IndexWorkOffPresenter;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class IndexWorkOffFragment_MembersInjector implements MembersInjector<IndexWorkOffFragment> {

   public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

   public final Provider<IndexWorkOffPresenter> presenterProvider;


   public IndexWorkOffFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexWorkOffPresenter> presenterProvider) {
      this.androidInjectorProvider = androidInjectorProvider;
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<IndexWorkOffFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexWorkOffPresenter> presenterProvider) {
      return new IndexWorkOffFragment_MembersInjector(androidInjectorProvider, presenterProvider);
   }


   @Override
   public void injectMembers(IndexWorkOffFragment instance) {
      // The Android injector is set before the presenter, the same order the other fragment and
      // activity injectors here use.
      AndroidInjectionSupport.injectAndroidInjector(instance, this.androidInjectorProvider.get());
      PresenterInjection.injectPresenter(instance,this.presenterProvider.get());
   }

}
