package com.briletia.adriver.common;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;
import com.briletia.adriver.module.attendance.detail.LeaveDetailActivity;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.image.VideoActivity;
import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;
import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailFragment;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailPresenter;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListFragment;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListPresenter;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailPresenter;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryFragment;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryPresenter;
import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.adriver.module.web.common.WebPresenter;
import com.briletia.adriver.module.web.common.WebActivityMembersInjector;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import binding.AppointmentDetailFragmentModule;
import binding.AskForLeaveActivityModule;
import binding.AttendanceCalendarActivityModule;
import app.di.binding.MaintenanceFixFragmentModule;
import app.di.binding.FixHistoryFragmentModule;
import app.di.binding.HeatMapActivityModule;
import app.di.binding.ImageActivityModule;
import app.di.binding.LaunchActivityModule;
import app.di.binding.LeaveDetailActivityModule;
import app.di.binding.ScopedFragmentModule;
import app.di.binding.ResetListFragmentModule;
import app.di.binding.ResetDetailFragmentModule;
import app.di.binding.MaintenanceHomeActivityModule;
import binding.VideoActivityModule;
import binding.ApplyCompensationActivityModule;
import binding.WebActivityModule;
import app.di.binding.LeaveListActivityModule;

import core.AppComponent;
import extension.ExtensionBindingModule;
import feature.FeatureBindingModule;
import feature.FeatureContributorModule;
import injection.AndroidInjectionSupport;
import injection.BaseFragmentInjector;
import presenter.ActivityPresenterInjection;
import presenter.PresenterInjection;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.base.ActivityInjector;
import launch.injection.LaunchActivity_MembersInjector;
import appointment.AppointmentDetailFragment_MembersInjector;
import fix.FixDetailFragment_MembersInjector;
import maintenance.MaintenanceListFragment;

// Component implementation: each nested factory builds a subcomponent that runs the member
// injection for one activity or fragment.
public final class AppComponentImpl implements DriverComponent {
    public Provider<FeatureBindingModule.InjectorSubcomponent.Factory> featureBindingFactoryProvider;
    public Provider<FeatureContributorModule.InjectorSubcomponent.Factory> featureContributorFactoryProvider;
    public Provider<ExtensionBindingModule.InjectorSubcomponent.Factory> extensionBindingFactoryProvider;
    public final AppComponent parentComponent;

    /**
     * Subcomponent for one FixDetailFragment. It keeps the fragment passed to the factory so that
     * every presenter it builds is bound to that same fragment.
     */
    public final class FixDetailSubcomponentImpl2 implements MaintenanceFixFragmentModule.FragmentSubcomponent {
        public final FixDetailFragment fixDetailHolder;

        public FixDetailSubcomponentImpl2(FixDetailFragment fixDetailFragment) {
            // The presenter is built from this stored fragment, not from the argument to inject().
            // Callers are expected to pass the same object to createSubcomponent and to inject;
            // otherwise the presenter drives a different fragment from the one it was injected
            // into.
            fixDetailHolder = fixDetailFragment;
        }

        /**
         * Builds a new presenter on every call; nothing is cached. Calling inject twice therefore
         * gives the fragment a second, separate presenter. A null user repository throws
         * NullPointerException with the quoted message before any presenter is constructed.
         */
        public final FixDetailPresenter createFixDetailPresenter() {
            return new FixDetailPresenter(fixDetailHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixDetailFragment fragment) {
            injectFixDetail(fragment);
        }

        /**
         * The steps run in a fixed order: base-class members, then the presenter, then the
         * navigator. A null from either checkNotNull aborts with NullPointerException part-way
         * through, so the earlier steps stay applied and the later ones do not.
         */
        public final FixDetailFragment injectFixDetail(FixDetailFragment instance) {
            // The base fragment injection runs before anything specific to this fragment. The
            // presenter and navigator are therefore only set once the shared members are already
            // in place.
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createFixDetailPresenter());
            // This is the only place the navigator is set for this fragment. A null navigator
            // fails here, after the presenter has already been injected.
            FixDetailFragment_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).navigator(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Factory registered for FixDetailFragment. Each call creates a separate subcomponent, and
     * nothing is shared between fragments.
     */
    public final class FixDetailSubcomponentBuilder2 implements MaintenanceFixFragmentModule.FragmentSubcomponent.Factory {
        public FixDetailSubcomponentBuilder2() {
        }

        @Override
        public MaintenanceFixFragmentModule.FragmentSubcomponent createSubcomponent(FixDetailFragment fragment) {
            // A null fragment throws NullPointerException here, so a subcomponent never holds a
            // null fragment.
            Preconditions.checkNotNull(fragment);
            return new FixDetailSubcomponentImpl2(fragment);
        }
    }

    /**
     * Same pattern as the fix-detail subcomponent, minus the navigator. The presenter is bound to
     * the fragment given at construction.
     */
    public final class FixHistorySubcomponentImpl implements FixHistoryFragmentModule.FragmentSubcomponent {
        public final FixHistoryFragment fixHistoryHolder;

        public FixHistorySubcomponentImpl(FixHistoryFragment fixHistoryFragment) {
            fixHistoryHolder = fixHistoryFragment;
        }

        /**
         * Builds a new presenter each call, and a null user repository throws
         * NullPointerException.
         */
        public final FixHistoryPresenter createFixHistoryPresenter() {
            return new FixHistoryPresenter(fixHistoryHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixHistoryFragment fragment) {
            injectFixHistory(fragment);
        }

        /**
         * Base members are injected first and the presenter second. If the repository check fails,
         * the base injection has already been applied.
         */
        public final FixHistoryFragment injectFixHistory(FixHistoryFragment instance) {
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createFixHistoryPresenter());
            return instance;
        }
    }

    public final class FixHistorySubcomponentBuilder implements FixHistoryFragmentModule.FragmentSubcomponent.Factory {
        public FixHistorySubcomponentBuilder() {
        }

        @Override
        public FixHistoryFragmentModule.FragmentSubcomponent createSubcomponent(FixHistoryFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new FixHistorySubcomponentImpl(fragment);
        }
    }

    /**
     * Reset-detail subcomponent. The presenter uses the stored fragment, not the inject()
     * argument.
     */
    public final class ResetDetailSubcomponentImpl2 implements ResetDetailFragmentModule.FragmentSubcomponent {
        public final ResetDetailFragment resetDetailHolder;

        public ResetDetailSubcomponentImpl2(ResetDetailFragment resetDetailFragment) {
            resetDetailHolder = resetDetailFragment;
        }

        /**
         * Builds a fresh presenter each call and fails with NullPointerException on a null user
         * repository.
         */
        public final ResetDetailPresenter createResetDetailPresenter() {
            return new ResetDetailPresenter(resetDetailHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetDetailFragment fragment) {
            injectResetDetail(fragment);
        }

        /**
         * Same order as the other fragments: base members first, then a new presenter.
         */
        public final ResetDetailFragment injectResetDetail(ResetDetailFragment instance) {
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createResetDetailPresenter());
            return instance;
        }
    }

    public final class ResetDetailSubcomponentBuilder2 implements ResetDetailFragmentModule.FragmentSubcomponent.Factory {
        public ResetDetailSubcomponentBuilder2() {
        }

        @Override
        public ResetDetailFragmentModule.FragmentSubcomponent createSubcomponent(ResetDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ResetDetailSubcomponentImpl2(fragment);
        }
    }

    /**
     * Reset-list subcomponent. It follows the same rules as the reset-detail one: one fragment per
     * subcomponent and a fresh presenter per injection.
     */
    public final class ResetApplyListSubcomponentImpl2 implements ResetListFragmentModule.FragmentSubcomponent {
        public final ResetApplyListFragment resetListHolder;

        public ResetApplyListSubcomponentImpl2(ResetApplyListFragment resetApplyListFragment) {
            resetListHolder = resetApplyListFragment;
        }

        public final ResetApplyListPresenter createResetApplyListPresenter() {
            return new ResetApplyListPresenter(resetListHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetApplyListFragment fragment) {
            injectResetApplyList(fragment);
        }

        /**
         * Base injection first, then the presenter. A null repository stops the call after the
         * base injection.
         */
        public final ResetApplyListFragment injectResetApplyList(ResetApplyListFragment instance) {
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createResetApplyListPresenter());
            return instance;
        }
    }

    public final class ResetApplyListSubcomponentBuilder2 implements ResetListFragmentModule.FragmentSubcomponent.Factory {
        public ResetApplyListSubcomponentBuilder2() {
        }

        @Override
        public ResetListFragmentModule.FragmentSubcomponent createSubcomponent(ResetApplyListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ResetApplyListSubcomponentImpl2(fragment);
        }
    }

    /**
     * Appointment-detail subcomponent. Besides the presenter it also receives the navigator, in
     * the same order as the fix-detail fragment.
     */
    public final class AppointmentDetailSubcomponentImpl2 implements AppointmentDetailFragmentModule.FragmentSubcomponent {
        public final AppointmentDetailFragment appointmentHolder;

        public AppointmentDetailSubcomponentImpl2(AppointmentDetailFragment appointmentDetailFragment) {
            appointmentHolder = appointmentDetailFragment;
        }

        public final AppointmentDetailPresenter createAppointmentDetailPresenter() {
            return new AppointmentDetailPresenter(appointmentHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AppointmentDetailFragment fragment) {
            injectAppointmentDetail(fragment);
        }

        /**
         * Order is base members, then presenter, then navigator. A null from either component
         * method leaves the earlier steps applied.
         */
        public final AppointmentDetailFragment injectAppointmentDetail(AppointmentDetailFragment instance) {
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createAppointmentDetailPresenter());
            AppointmentDetailFragment_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).navigator(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class AppointmentDetailSubcomponentBuilder2 implements AppointmentDetailFragmentModule.FragmentSubcomponent.Factory {
        public AppointmentDetailSubcomponentBuilder2() {
        }

        @Override
        public AppointmentDetailFragmentModule.FragmentSubcomponent createSubcomponent(AppointmentDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AppointmentDetailSubcomponentImpl2(fragment);
        }
    }

    /**
     * Subcomponent for MaintenanceListFragment. Its presenter type is MaintenanceHistoryPresenter,
     * built from the fragment stored at construction.
     */
    public final class MaintenanceHistorySubcomponentImpl2 implements ScopedFragmentModule.FragmentSubcomponent {
        public final MaintenanceListFragment historyHolder;

        public MaintenanceHistorySubcomponentImpl2(MaintenanceListFragment listFragment) {
            historyHolder = listFragment;
        }

        public final MaintenanceHistoryPresenter createMaintenanceHistoryPresenter() {
            return new MaintenanceHistoryPresenter(historyHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MaintenanceListFragment fragment) {
            injectMaintenanceHistory(fragment);
        }

        /**
         * Base injection first, then a fresh presenter on each call.
         */
        public final MaintenanceListFragment injectMaintenanceHistory(MaintenanceListFragment instance) {
            BaseFragmentInjector.inject(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createMaintenanceHistoryPresenter());
            return instance;
        }
    }

    public final class MaintenanceHistorySubcomponentBuilder2 implements ScopedFragmentModule.FragmentSubcomponent.Factory {
        public MaintenanceHistorySubcomponentBuilder2() {
        }

        @Override
        public ScopedFragmentModule.FragmentSubcomponent createSubcomponent(MaintenanceListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MaintenanceHistorySubcomponentImpl2(fragment);
        }
    }

    /**
     * Activity factories: each rejects a null activity with NullPointerException and returns a new
     * subcomponent per call.
     */
    public final class MaintenanceHomeSubcomponentBuilder implements MaintenanceHomeActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceHomeSubcomponentBuilder() {
        }

        @Override
        public MaintenanceHomeActivityModule.ActivitySubcomponent createSubcomponent(MaintenanceHomeActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceHomeSubcomponentImpl(activity);
        }
    }

    public final class VideoSubcomponentBuilder implements VideoActivityModule.ActivitySubcomponent.Factory {
        public VideoSubcomponentBuilder() {
        }

        @Override
        public VideoActivityModule.ActivitySubcomponent createSubcomponent(VideoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VideoSubcomponentImpl(activity);
        }
    }

    public final class ImageSubcomponentBuilder implements ImageActivityModule.ActivitySubcomponent.Factory {
        public ImageSubcomponentBuilder() {
        }

        @Override
        public ImageActivityModule.ActivitySubcomponent createSubcomponent(ImageActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ImageSubcomponentImpl(activity);
        }
    }

    public final class LeaveDetailSubcomponentBuilder implements LeaveDetailActivityModule.ActivitySubcomponent.Factory {
        public LeaveDetailSubcomponentBuilder() {
        }

        @Override
        public LeaveDetailActivityModule.ActivitySubcomponent createSubcomponent(LeaveDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LeaveDetailSubcomponentImpl(activity);
        }
    }

    public final class LeaveListSubcomponentBuilder implements LeaveListActivityModule.ActivitySubcomponent.Factory {
        public LeaveListSubcomponentBuilder() {
        }

        @Override
        public LeaveListActivityModule.ActivitySubcomponent createSubcomponent(LeaveListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LeaveListSubcomponentImpl(activity);
        }
    }

    public final class ApplyCompensationSubcomponentBuilder implements ApplyCompensationActivityModule.ActivitySubcomponent.Factory {
        public ApplyCompensationSubcomponentBuilder() {
        }

        @Override
        public ApplyCompensationActivityModule.ActivitySubcomponent createSubcomponent(ApplyCompensationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ApplyCompensationSubcomponentImpl(activity);
        }
    }

    public final class AttendanceCalendarSubcomponentBuilder implements AttendanceCalendarActivityModule.ActivitySubcomponent.Factory {
        public AttendanceCalendarSubcomponentBuilder() {
        }

        @Override
        public AttendanceCalendarActivityModule.ActivitySubcomponent createSubcomponent(AttendanceCalendarActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AttendanceCalendarSubcomponentImpl(activity);
        }
    }

    public final class AskForLeaveSubcomponentBuilder implements AskForLeaveActivityModule.ActivitySubcomponent.Factory {
        public AskForLeaveSubcomponentBuilder() {
        }

        @Override
        public AskForLeaveActivityModule.ActivitySubcomponent createSubcomponent(AskForLeaveActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AskForLeaveSubcomponentImpl(activity);
        }
    }

    public final class HeatMapSubcomponentBuilder implements HeatMapActivityModule.ActivitySubcomponent.Factory {
        public HeatMapSubcomponentBuilder() {
        }

        @Override
        public HeatMapActivityModule.ActivitySubcomponent createSubcomponent(HeatMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new HeatMapSubcomponentImpl(activity);
        }
    }

    public final class WebSubcomponentBuilder implements WebActivityModule.ActivitySubcomponent.Factory {
        public WebSubcomponentBuilder() {
        }

        @Override
        public WebActivityModule.ActivitySubcomponent createSubcomponent(WebActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WebSubcomponentImpl(activity);
        }
    }

    public final class LaunchSubcomponentBuilder implements LaunchActivityModule.ActivitySubcomponent.Factory {
        public LaunchSubcomponentBuilder() {
        }

        @Override
        public LaunchActivityModule.ActivitySubcomponent createSubcomponent(LaunchActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LaunchSubcomponentImpl(activity);
        }
    }

    public final class MaintenanceHomeSubcomponentImpl implements MaintenanceHomeActivityModule.ActivitySubcomponent {
        public MaintenanceHomeSubcomponentImpl(MaintenanceHomeActivity activity) {
        }

        @Override
        public void inject(MaintenanceHomeActivity activity) {
            injectMaintenanceHome(activity);
        }

        /**
         * Activity injection runs the shared Android injection first and then sets the user
         * repository. A null repository throws after the first step has already run.
         */
        public final MaintenanceHomeActivity injectMaintenanceHome(MaintenanceHomeActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class VideoSubcomponentImpl implements VideoActivityModule.ActivitySubcomponent {
        public VideoSubcomponentImpl(VideoActivity activity) {
        }

        @Override
        public void inject(VideoActivity activity) {
            injectVideo(activity);
        }

        /**
         * Same two steps as the other repository-only activities: Android injection, then the user
         * repository.
         */
        public final VideoActivity injectVideo(VideoActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class ImageSubcomponentImpl implements ImageActivityModule.ActivitySubcomponent {
        public ImageSubcomponentImpl(ImageActivity activity) {
        }

        @Override
        public void inject(ImageActivity activity) {
            injectImage(activity);
        }

        /**
         * Android injection first, then the user repository. No presenter is created for this
         * activity.
         */
        public final ImageActivity injectImage(ImageActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class LeaveDetailSubcomponentImpl implements LeaveDetailActivityModule.ActivitySubcomponent {
        public LeaveDetailSubcomponentImpl(LeaveDetailActivity activity) {
        }

        @Override
        public void inject(LeaveDetailActivity activity) {
            injectLeaveDetail(activity);
        }

        /**
         * Android injection, then the user repository. Either failure leaves the activity partly
         * injected.
         */
        public final LeaveDetailActivity injectLeaveDetail(LeaveDetailActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class LeaveListSubcomponentImpl implements LeaveListActivityModule.ActivitySubcomponent {
        public LeaveListSubcomponentImpl(LeaveListActivity activity) {
        }

        @Override
        public void inject(LeaveListActivity activity) {
            injectLeaveList(activity);
        }

        /**
         * Same two-step injection: Android injection, then the user repository.
         */
        public final LeaveListActivity injectLeaveList(LeaveListActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class ApplyCompensationSubcomponentImpl implements ApplyCompensationActivityModule.ActivitySubcomponent {
        public ApplyCompensationSubcomponentImpl(ApplyCompensationActivity activity) {
        }

        @Override
        public void inject(ApplyCompensationActivity activity) {
            injectApplyCompensation(activity);
        }

        /**
         * Android injection first, then the user repository from the app component.
         */
        public final ApplyCompensationActivity injectApplyCompensation(ApplyCompensationActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class AttendanceCalendarSubcomponentImpl implements AttendanceCalendarActivityModule.ActivitySubcomponent {
        public AttendanceCalendarSubcomponentImpl(AttendanceCalendarActivity activity) {
        }

        @Override
        public void inject(AttendanceCalendarActivity activity) {
            injectAttendanceCalendar(activity);
        }

        public final AttendanceCalendarActivity injectAttendanceCalendar(AttendanceCalendarActivity instance) {
            ActivityInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class AskForLeaveSubcomponentImpl implements AskForLeaveActivityModule.ActivitySubcomponent {
        public AskForLeaveSubcomponentImpl(AskForLeaveActivity activity) {
        }

        @Override
        public void inject(AskForLeaveActivity activity) {
            injectAskForLeave(activity);
        }

        /**
         * Android injection, then the user repository. A null repository throws
         * NullPointerException with the quoted message.
         */
        public final AskForLeaveActivity injectAskForLeave(AskForLeaveActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class HeatMapSubcomponentImpl implements HeatMapActivityModule.ActivitySubcomponent {
        public HeatMapSubcomponentImpl(HeatMapActivity activity) {
        }

        @Override
        public void inject(HeatMapActivity activity) {
            injectHeatMap(activity);
        }

        /**
         * Same two steps: Android injection, then the user repository.
         */
        public final HeatMapActivity injectHeatMap(HeatMapActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Web activity subcomponent. It keeps the activity from the factory because the presenter is
     * built from it.
     */
    public final class WebSubcomponentImpl implements WebActivityModule.ActivitySubcomponent {
        public final WebActivity activity;

        public WebSubcomponentImpl(WebActivity activity) {
            this.activity = activity;
        }

        /**
         * All three dependencies are null-checked in argument order: user repository, tracking
         * reporter, token store. The first null throws before the presenter is constructed.
         */
        public final WebPresenter createWebPresenter() {
            return new WebPresenter(activity,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).trackingReporter(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).tokenStore(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WebActivity activity) {
            injectWeb(activity);
        }

        /**
         * Order is Android injection, then a fresh presenter, then the user repository field. The
         * activity receives the user repository twice, once inside the presenter and once as its
         * own member.
         */
        public final WebActivity injectWeb(WebActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createWebPresenter());
            // Set after the presenter, so a null repository would already have failed inside
            // createWebPresenter before this line is reached.
            WebActivityMembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Launch activity subcomponent. The presenter is bound to the activity passed to the factory,
     * not to the inject() argument.
     */
    public final class LaunchSubcomponentImpl implements LaunchActivityModule.ActivitySubcomponent {
        public final LaunchActivity activity;

        public LaunchSubcomponentImpl(LaunchActivity activity) {
            this.activity = activity;
        }

        /**
         * Builds a new presenter each call; a null user repository throws NullPointerException.
         */
        public final LaunchPresenter createLaunchPresenter() {
            return new LaunchPresenter(activity,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LaunchActivity activity) {
            injectLaunch(activity);
        }

        /**
         * Four steps in order: Android injection, presenter, navigator, user repository. A failure
         * in a later step leaves the earlier ones applied.
         */
        public final LaunchActivity injectLaunch(LaunchActivity instance) {
            AndroidInjectionSupport.inject(instance, androidInjector(AppComponentImpl.this));
            ActivityPresenterInjection.injectPresenter(instance, createLaunchPresenter());
            LaunchActivity_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).navigator(), "Cannot return null from a non-@Nullable component method"));
            // The repository is set after the navigator. It was already null-checked inside
            // createLaunchPresenter in this same call, and is fetched and checked again here.
            LaunchActivity_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }
}
