/*
 * Builds AccidentReportDetailPresenter objects from three providers. get() takes the view
 * fragment, the user repository and the file repository from their providers and passes them to
 * newInstance, which calls the presenter's constructor. The static create and newInstance methods
 * let callers use the factory without calling the constructors directly.
 */
package accident.inject;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailPresenter;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccidentReportDetailPresenter_Factory implements Factory<AccidentReportDetailPresenter> {
    public final Provider<FileRepository> fileRepositoryProvider;
    public final Provider<AccidentReportDetailFragment> viewProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameters arrive as view, user repository, file repository; the fields are declared in
     * another order, which has no effect because each is assigned by name.
     */
    public AccidentReportDetailPresenter_Factory(Provider<AccidentReportDetailFragment> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    public static AccidentReportDetailPresenter_Factory create(Provider<AccidentReportDetailFragment> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {
        return new AccidentReportDetailPresenter_Factory(viewProvider, userRepositoryProvider, fileRepositoryProvider);
    }

    /**
     * Builds a presenter from objects the caller already holds, with no providers involved; the
     * argument order must match the presenter's constructor.
     */
    public static AccidentReportDetailPresenter newInstance(AccidentReportDetailFragment view, UserRepository userRepository, FileRepository fileRepository) {
        return new AccidentReportDetailPresenter(view, userRepository, fileRepository);
    }

    @Override
    public AccidentReportDetailPresenter get() {
        // Every call builds a new presenter and calls get() once on each provider.
        return newInstance(this.viewProvider.get(), this.userRepositoryProvider.get(), this.fileRepositoryProvider.get());
    }
}
