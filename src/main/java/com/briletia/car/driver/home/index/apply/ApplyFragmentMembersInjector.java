/*
 * Fills an ApplyFragment's injected fields from two providers. injectMembers takes a value from
 * each one and hands the Android injector, then the presenter, to the shared helpers.
 */
package com.briletia.car.driver.home.index.apply;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class ApplyFragmentMembersInjector implements MembersInjector<ApplyFragment> {
		public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
		public final Provider<ApplyPresenter> presenterProvider;

		public ApplyFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<ApplyPresenter> presenterProvider) {
				this.dispatchingInjector = dispatchingInjector;
				this.presenterProvider = presenterProvider;
		}

		public static MembersInjector<ApplyFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector, Provider<ApplyPresenter> presenterProvider) {
				return new ApplyFragmentMembersInjector(dispatchingInjector, presenterProvider);
		}

		@Override
		public void injectMembers(ApplyFragment instance) {
				AndroidInjectionSupport.injectAndroidInjector(instance, this.dispatchingInjector.get());
				// afterViewCreate calls presenter methods, so this injection has to happen before
				// the view is created.
				PresenterInjection.injectPresenter(instance, this.presenterProvider.get());
		}
}
