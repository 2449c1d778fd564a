/*
 * Fills the injectable fields of an already created IndexFragment from four Dagger providers. The
 * constructor and create only keep the providers. injectMembers then pulls one value from each
 * provider per call and writes it into the fragment in this order: the Android injector, the
 * presenter, the user repository, and last the SharedPrefsHelper, which is stored as
 * preferenceStore.
 */
package app.home.index;

import app.storage.SharedPrefsHelper;


import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<IndexPresenter> presenterProvider;

    public final Provider<SharedPrefsHelper> navigatorProvider;

    public final Provider<UserRepository> userRepositoryProvider;



    /**
     * The parameters come in the order injector, presenter, user repository, SharedPrefsHelper,
     * which differs from the field order, so callers must pass the repository provider third.
     */
    public IndexFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider, Provider<SharedPrefsHelper> navigatorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.navigatorProvider = navigatorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<IndexFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<IndexPresenter> presenterProvider, Provider<UserRepository> userRepositoryProvider, Provider<SharedPrefsHelper> navigatorProvider) {
        return new IndexFragment_MembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider, navigatorProvider);
    }


    @Override
    public void injectMembers(IndexFragment instance) {
        // Each provider's get() runs once per call, so injecting the same fragment twice asks
        // every provider again.
        AndroidInjectionSupport.injectAndroidInjector(instance,this.androidInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, this.presenterProvider.get());
        injectUserRepository(instance, this.userRepositoryProvider.get());
        injectNavigator(instance, this.navigatorProvider.get());
    }

    /**
     * Static, so it needs no injector instance; the value lands in the fragment's preferenceStore
     * field.
     */
    public static void injectNavigator(IndexFragment instance, SharedPrefsHelper navigator) {
        instance.preferenceStore = navigator;
    }

    public static void injectUserRepository(IndexFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

}
