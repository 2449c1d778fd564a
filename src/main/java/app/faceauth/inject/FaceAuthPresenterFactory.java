/*
 * Builds FaceAuthPresenter instances for dependency injection. get resolves the activity and the
 * user repository from the stored providers and passes them to the presenter's constructor in that
 * order. newInstance does the same construction from values the caller already holds, and create
 * only wraps the constructor.
 */
package app.faceauth.inject;

import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.faceauth.FaceAuthPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceAuthPresenterFactory
    implements Factory<FaceAuthPresenter>
{
    public final Provider<FaceAuthActivity> activityProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public FaceAuthPresenterFactory(Provider<FaceAuthActivity> provider, Provider<UserRepository> provider1)
    {
        activityProvider = provider;
        userRepositoryProvider = provider1;
    }

    public static FaceAuthPresenterFactory create(Provider<FaceAuthActivity> provider, Provider<UserRepository> provider1)
    {
        return new FaceAuthPresenterFactory(provider, provider1);
    }

    public static FaceAuthPresenter newInstance(FaceAuthActivity faceauthactivity, UserRepository userrepository)
    {
        return new FaceAuthPresenter(faceauthactivity, userrepository);
    }

    @Override
    public FaceAuthPresenter get()
    {
        // Nothing is cached here, so each get call constructs a new presenter.
        return new FaceAuthPresenter(activityProvider.get(), userRepositoryProvider.get());
    }
}
