package com.briletia.adriver.common;
import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomeFragment;
import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomePresenter;
import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectFragment;
import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSetingPresenter;
import com.briletia.adriver.module.attendance.calendar.reset.ResetSettingFragment;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationPresenter;
import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailPresenter;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationPresenter;
import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment;
import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailPresenter;
import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailPresenter;
import com.briletia.adriver.module.attendance.detail.supplement.SupplementFragment;
import com.briletia.adriver.module.attendance.leave.AskForLeaveFragment;
import com.briletia.adriver.module.attendance.leave.AskForLeavePresenter;
import com.briletia.adriver.module.attendance.leaveList.LeaveListFragment;
import com.briletia.adriver.module.attendance.leaveList.LeaveListPresenter;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailPresenter;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;

import javax.inject.Provider;

import base.BaseFragmentInjector;
import binding.AccidentHistoryFragmentModule;
import binding.AccidentReportDetailFragmentModule;
import binding.ApplyCompensationFragmentModule;
import binding.AskForLeaveFragmentModule;
import app.di.binding.AttendanceDetailCancelModule;
import app.di.binding.AttendanceDetailLeaveFragmentModule;
import binding.AttendanceHomeFragmentModule;
import app.di.binding.CalendarLeaveFragmentModule;
import app.di.binding.CalendarResetFragmentModule;
import app.di.binding.CompensationFragmentModule;
import app.di.binding.LeaveListFragmentModule;
import app.di.binding.MaintenanceDetailFragmentModule;
import app.di.binding.MaintenanceHomeFragmentModule;
import app.di.binding.SupplementFragmentModule;
import core.CoreComponent;
import dagger.internal.Preconditions;
import app.di.fragment.FirstFragmentModule;
import history.AccidentHistoryView;
import app.maintenance.di.MaintenanceDetailPageMembersInjector;
import app.maintenance.di2.MaintenanceHomeFragment_MembersInjector;
import mvp.PresenterInjection;

/**
 * Each screen gets a Factory and Subcomponent pair declared as inner classes, so every instance
 * reaches the shared dependencies through AppComponentImpl.this and never holds its own copies.
 */
public final class AppComponentImpl implements AppComponent {
    public final CoreComponent appComponent;

    public Provider<presenter.PresenterModule.PresenterSubcomponent.PresenterSubcomponentFactory>
            presenterBuilderProvider;

    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory>
            activityBuilderProvider;

    /**
     * Inner, not static, so a builder can only exist alongside an AppComponentImpl instance.
     */
    public final class AskForLeaveComponentBuilder
            implements AskForLeaveFragmentModule.FragmentSubcomponent.Factory {
        public AskForLeaveComponentBuilder() {}

        @Override
        public AskForLeaveFragmentModule.FragmentSubcomponent create(
                AskForLeaveFragment instance) {
            // A null fragment is rejected here with NullPointerException; the subcomponent
            // constructor stores its argument without checking.
            Preconditions.checkNotNull(instance);
            // Every call returns a new subcomponent and nothing is cached, so two calls for one
            // fragment give two independent subcomponents.
            return new AskForLeaveComponentImpl(instance);
        }
    }

    /**
     * Keeps the fragment passed to create for its whole life, and that reference becomes the
     * presenter's view.
     */
    public final class AskForLeaveComponentImpl
            implements AskForLeaveFragmentModule.FragmentSubcomponent {
        public final AskForLeaveFragment askForLeaveModule;

        public AskForLeaveComponentImpl(AskForLeaveFragment askForLeaveModuleParam) {
            this.askForLeaveModule = askForLeaveModuleParam;
        }

        /**
         * Builds a new presenter on every call. repository() is checked before formRepository(),
         * and a null from either throws NullPointerException with the given message before the
         * presenter constructor runs.
         */
        public final AskForLeavePresenter createPresenter() {
            return new AskForLeavePresenter(askForLeaveModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).formRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AskForLeaveFragment arg0) {
            injectAskForLeave(arg0);
        }

        /**
         * The presenter wraps the fragment stored at creation, not this argument, so this should
         * only be called with the fragment the subcomponent was created for.
         */
        public final AskForLeaveFragment injectAskForLeave(AskForLeaveFragment instance) {
            // Same order as every other screen here: the base-class injector goes first, then the
            // presenter.
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class ApplyCompensationComponentBuilder
            implements ApplyCompensationFragmentModule.FragmentSubcomponent.Factory {
        public ApplyCompensationComponentBuilder() {}

        @Override
        public ApplyCompensationFragmentModule.FragmentSubcomponent create(
                ApplyCompensationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ApplyCompensationComponentImpl(instance);
        }
    }

    /**
     * Needs both repositories; the same null rule and check order as the leave request screen
     * apply.
     */
    public final class ApplyCompensationComponentImpl
            implements ApplyCompensationFragmentModule.FragmentSubcomponent {
        public final ApplyCompensationFragment applyModule;

        public ApplyCompensationComponentImpl(ApplyCompensationFragment applyModuleParam) {
            this.applyModule = applyModuleParam;
        }

        /**
         * repository() is read and checked first, then formRepository(); either returning null
         * stops construction.
         */
        public final ApplyCompensationPresenter createPresenter() {
            return new ApplyCompensationPresenter(applyModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).formRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ApplyCompensationFragment arg0) {
            injectApplyCompensation(arg0);
        }

        /**
         * The presenter uses applyModule, not the argument, so both must be the same fragment.
         */
        public final ApplyCompensationFragment injectApplyCompensation(
                ApplyCompensationFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class AttendanceHomeComponentBuilder
            implements AttendanceHomeFragmentModule.FragmentSubcomponent.Factory {
        public AttendanceHomeComponentBuilder() {}

        @Override
        public AttendanceHomeFragmentModule.FragmentSubcomponent create(
                AttendanceHomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AttendanceHomeComponentImpl(instance);
        }
    }

    /**
     * Its presenter needs only repository().
     */
    public final class AttendanceHomeComponentImpl
            implements AttendanceHomeFragmentModule.FragmentSubcomponent {
        public final AttendanceHomeFragment attendanceHomeModule;

        public AttendanceHomeComponentImpl(AttendanceHomeFragment attendanceHomeModuleParam) {
            this.attendanceHomeModule = attendanceHomeModuleParam;
        }

        /**
         * A null from repository() throws before any presenter exists, and injection then stops
         * before the fragment receives one.
         */
        public final AttendanceHomePresenter createPresenter() {
            return new AttendanceHomePresenter(attendanceHomeModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).repository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AttendanceHomeFragment arg0) {
            injectAttendanceHome(arg0);
        }

        /**
         * Base injector first, then a new presenter built around attendanceHomeModule.
         */
        public final AttendanceHomeFragment injectAttendanceHome(AttendanceHomeFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class LeaveSelectComponentBuilder
            implements CalendarLeaveFragmentModule.FragmentSubcomponent.Factory {
        public LeaveSelectComponentBuilder() {}

        @Override
        public CalendarLeaveFragmentModule.FragmentSubcomponent create(
                LeaveSelectFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LeaveSelectComponentImpl(instance);
        }
    }

    /**
     * Same shape as the attendance home screen: one fragment and one repository.
     */
    public final class LeaveSelectComponentImpl
            implements CalendarLeaveFragmentModule.FragmentSubcomponent {
        public final LeaveSelectFragment leaveSelectModule;

        public LeaveSelectComponentImpl(LeaveSelectFragment leaveSelectModuleParam) {
            this.leaveSelectModule = leaveSelectModuleParam;
        }

        /**
         * A new presenter per call; calling it twice gives two presenters sharing one fragment.
         */
        public final LeaveSelectPresenter createPresenter() {
            return new LeaveSelectPresenter(leaveSelectModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).repository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveSelectFragment arg0) {
            injectLeaveSelect(arg0);
        }

        /**
         * The presenter is bound to leaveSelectModule whatever instance is passed here.
         */
        public final LeaveSelectFragment injectLeaveSelect(LeaveSelectFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class ResetSettingComponentBuilder
            implements CalendarResetFragmentModule.FragmentSubcomponent.Factory {
        public ResetSettingComponentBuilder() {}

        @Override
        public CalendarResetFragmentModule.FragmentSubcomponent create(
                ResetSettingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ResetSettingComponentImpl(instance);
        }
    }

    /**
     * The factory and presenter names differ in spelling; both are used exactly as declared.
     */
    public final class ResetSettingComponentImpl
            implements CalendarResetFragmentModule.FragmentSubcomponent {
        public final ResetSettingFragment resetModule;

        public ResetSettingComponentImpl(ResetSettingFragment resetModuleParam) {
            this.resetModule = resetModuleParam;
        }

        /**
         * Only repository() is required, and a null from it throws NullPointerException.
         */
        public final ResetSetingPresenter createPresenter() {
            return new ResetSetingPresenter(resetModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).repository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetSettingFragment arg0) {
            injectResetSetting(arg0);
        }

        /**
         * The presenter gets resetModule, so this expects the fragment given to create.
         */
        public final ResetSettingFragment injectResetSetting(ResetSettingFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class LeaveListComponentBuilder
            implements LeaveListFragmentModule.FragmentSubcomponent.Factory {
        public LeaveListComponentBuilder() {}

        @Override
        public LeaveListFragmentModule.FragmentSubcomponent create(LeaveListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LeaveListComponentImpl(instance);
        }
    }

    /**
     * Holds the list fragment that the presenter will drive.
     */
    public final class LeaveListComponentImpl
            implements LeaveListFragmentModule.FragmentSubcomponent {
        public final LeaveListFragment leaveListModule;

        public LeaveListComponentImpl(LeaveListFragment leaveListModuleParam) {
            this.leaveListModule = leaveListModuleParam;
        }

        /**
         * Only repository() is required; a null throws before the presenter is built.
         */
        public final LeaveListPresenter createPresenter() {
            return new LeaveListPresenter(leaveListModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveListFragment arg0) {
            injectLeaveList(arg0);
        }

        /**
         * The presenter wraps leaveListModule, not the argument.
         */
        public final LeaveListFragment injectLeaveList(LeaveListFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class CompensationDetailComponentBuilder
            implements CompensationFragmentModule.FragmentSubcomponent.Factory {
        public CompensationDetailComponentBuilder() {}

        @Override
        public CompensationFragmentModule.FragmentSubcomponent create(
                CompensationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CompensationDetailComponentImpl(instance);
        }
    }

    /**
     * Binds CompensationFragment to CompensationPresenter; the "Detail" in the class names does
     * not appear in the fragment type.
     */
    public final class CompensationDetailComponentImpl
            implements CompensationFragmentModule.FragmentSubcomponent {
        public final CompensationFragment compensationModule;

        public CompensationDetailComponentImpl(CompensationFragment compensationModuleParam) {
            this.compensationModule = compensationModuleParam;
        }

        public final CompensationPresenter createPresenter() {
            return new CompensationPresenter(compensationModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(CompensationFragment arg0) {
            injectCompensation(arg0);
        }

        /**
         * Base injector first, then a presenter around compensationModule.
         */
        public final CompensationFragment injectCompensation(CompensationFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class LeaveDetailComponentBuilder
            implements AttendanceDetailLeaveFragmentModule.FragmentSubcomponent.Factory {
        public LeaveDetailComponentBuilder() {}

        @Override
        public AttendanceDetailLeaveFragmentModule.FragmentSubcomponent create(
                LeaveDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LeaveDetailComponentImpl(instance);
        }
    }

    /**
     * Binds LeaveDetailFragment to LeaveDetailPresenter through
     * AttendanceDetailLeaveFragmentModule.
     */
    public final class LeaveDetailComponentImpl
            implements AttendanceDetailLeaveFragmentModule.FragmentSubcomponent {
        public final LeaveDetailFragment leaveDetailModule;

        public LeaveDetailComponentImpl(LeaveDetailFragment leaveDetailModuleParam) {
            this.leaveDetailModule = leaveDetailModuleParam;
        }

        /**
         * Only repository() is required.
         */
        public final LeaveDetailPresenter createPresenter() {
            return new LeaveDetailPresenter(leaveDetailModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).repository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveDetailFragment arg0) {
            injectLeaveDetail(arg0);
        }

        /**
         * The presenter uses leaveDetailModule, so the argument should be that same fragment.
         */
        public final LeaveDetailFragment injectLeaveDetail(LeaveDetailFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class SupplementDetailComponentBuilder
            implements SupplementFragmentModule.FragmentSubcomponent.Factory {
        public SupplementDetailComponentBuilder() {}

        @Override
        public SupplementFragmentModule.FragmentSubcomponent create(SupplementFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SupplementDetailComponentImpl(instance);
        }
    }

    /**
     * Binds SupplementFragment to SupplementDetailPresenter.
     */
    public final class SupplementDetailComponentImpl
            implements SupplementFragmentModule.FragmentSubcomponent {
        public final SupplementFragment supplementModule;

        public SupplementDetailComponentImpl(SupplementFragment supplementModuleParam) {
            this.supplementModule = supplementModuleParam;
        }

        /**
         * A null from repository() throws before the presenter is built.
         */
        public final SupplementDetailPresenter createPresenter() {
            return new SupplementDetailPresenter(supplementModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SupplementFragment arg0) {
            injectSupplement(arg0);
        }

        /**
         * The presenter wraps supplementModule, not the argument.
         */
        public final SupplementFragment injectSupplement(SupplementFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class CancelLeaveDetailComponentBuilder
            implements AttendanceDetailCancelModule.FragmentSubcomponent.Factory {
        public CancelLeaveDetailComponentBuilder() {}

        @Override
        public AttendanceDetailCancelModule.FragmentSubcomponent create(
                CancelLeaveDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CancelLeaveDetailComponentImpl(instance);
        }
    }

    /**
     * Binds CancelLeaveDetailFragment through AttendanceDetailCancelModule.
     */
    public final class CancelLeaveDetailComponentImpl
            implements AttendanceDetailCancelModule.FragmentSubcomponent {
        public final CancelLeaveDetailFragment cancelModule;

        public CancelLeaveDetailComponentImpl(CancelLeaveDetailFragment cancelModuleParam) {
            this.cancelModule = cancelModuleParam;
        }

        /**
         * Only repository() is required; a null throws NullPointerException.
         */
        public final CancelLeaveDetailPresenter createPresenter() {
            return new CancelLeaveDetailPresenter(cancelModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(CancelLeaveDetailFragment arg0) {
            injectCancelLeave(arg0);
        }

        /**
         * The presenter wraps cancelModule, so pass the fragment given to create.
         */
        public final CancelLeaveDetailFragment injectCancelLeave(CancelLeaveDetailFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class MaintenanceHomeComponentBuilder
            implements MaintenanceHomeFragmentModule.FragmentSubcomponent.Factory {
        public MaintenanceHomeComponentBuilder() {}

        @Override
        public MaintenanceHomeFragmentModule.FragmentSubcomponent create(
                MaintenanceHomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MaintenanceHomeComponentImpl(instance);
        }
    }

    /**
     * Unlike most screens here, this one also receives a repository field directly, besides the
     * presenter.
     */
    public final class MaintenanceHomeComponentImpl
            implements MaintenanceHomeFragmentModule.FragmentSubcomponent {
        public final MaintenanceHomeFragment homeModule;

        public MaintenanceHomeComponentImpl(MaintenanceHomeFragment homeModuleParam) {
            this.homeModule = homeModuleParam;
        }

        /**
         * The presenter gets the result of one repository() call.
         */
        public final MaintenanceHomePresenter createPresenter() {
            return new MaintenanceHomePresenter(homeModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MaintenanceHomeFragment arg0) {
            injectHome(arg0);
        }

        /**
         * Order: base injector, then presenter, then the user-repository field.
         */
        public final MaintenanceHomeFragment injectHome(MaintenanceHomeFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            // A second repository() call fills the field, so the presenter and the field each get
            // that call's result. A null here throws after the presenter is already in the
            // fragment, leaving the fragment partly set up.
            MaintenanceHomeFragment_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    public final class AccidentReportDetailComponentBuilder
            implements AccidentReportDetailFragmentModule.FragmentSubcomponent.Factory {
        public AccidentReportDetailComponentBuilder() {}

        @Override
        public AccidentReportDetailFragmentModule.FragmentSubcomponent create(
                AccidentReportDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AccidentReportDetailComponentImpl(instance);
        }
    }

    /**
     * Needs both repositories, like the leave request and compensation request screens.
     */
    public final class AccidentReportDetailComponentImpl
            implements AccidentReportDetailFragmentModule.FragmentSubcomponent {
        public final AccidentReportDetailFragment reportModule;

        public AccidentReportDetailComponentImpl(
                AccidentReportDetailFragment reportModuleParam) {
            this.reportModule = reportModuleParam;
        }

        /**
         * repository() is checked before formRepository(); a null from either stops construction.
         */
        public final AccidentReportDetailPresenter createPresenter() {
            return new AccidentReportDetailPresenter(reportModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).formRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AccidentReportDetailFragment arg0) {
            injectReport(arg0);
        }

        /**
         * The presenter wraps reportModule, not the argument.
         */
        public final AccidentReportDetailFragment injectReport(AccidentReportDetailFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class AccidentHistoryComponentBuilder
            implements AccidentHistoryFragmentModule.FragmentSubcomponent.Factory {
        public AccidentHistoryComponentBuilder() {}

        @Override
        public AccidentHistoryFragmentModule.FragmentSubcomponent create(
                AccidentHistoryView instance) {
            Preconditions.checkNotNull(instance);
            return new AccidentHistoryComponentImpl(instance);
        }
    }

    /**
     * Keyed by AccidentHistoryView rather than a fragment class; create, inject and the presenter
     * all use that type.
     */
    public final class AccidentHistoryComponentImpl
            implements AccidentHistoryFragmentModule.FragmentSubcomponent {
        public final AccidentHistoryView view;

        public AccidentHistoryComponentImpl(AccidentHistoryView viewParam) {
            this.view = viewParam;
        }

        /**
         * Only repository() is required; a null throws before the presenter is built.
         */
        public final AccidentHistoryPresenter createPresenter() {
            return new AccidentHistoryPresenter(view, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).repository(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AccidentHistoryView arg0) {
            injectHistory(arg0);
        }

        /**
         * The presenter is bound to the stored view, so the argument should be that same view.
         */
        public final AccidentHistoryView injectHistory(AccidentHistoryView instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    public final class MaintenanceDetailComponentBuilder
            implements MaintenanceDetailFragmentModule.FragmentSubcomponent.Factory {
        public MaintenanceDetailComponentBuilder() {}

        @Override
        public MaintenanceDetailFragmentModule.FragmentSubcomponent create(
                MaintenanceDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MaintenanceDetailComponentImpl(instance);
        }
    }

    /**
     * The only screen here that also receives userManager(), after its presenter.
     */
    public final class MaintenanceDetailComponentImpl
            implements MaintenanceDetailFragmentModule.FragmentSubcomponent {
        public final MaintenanceDetailFragment detailModule;

        public MaintenanceDetailComponentImpl(MaintenanceDetailFragment detailModuleParam) {
            this.detailModule = detailModuleParam;
        }

        /**
         * Only repository() goes to the presenter.
         */
        public final MaintenanceDetailPresenter createPresenter() {
            return new MaintenanceDetailPresenter(detailModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).repository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MaintenanceDetailFragment arg0) {
            injectDetail(arg0);
        }

        /**
         * Order: base injector, then presenter, then the userManager() field.
         */
        public final MaintenanceDetailFragment injectDetail(MaintenanceDetailFragment instance) {
            BaseFragmentInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            // A null from userManager() throws after the presenter is already in the fragment, so
            // the fragment ends up partly set up.
            MaintenanceDetailPageMembersInjector.injectField(instance, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }
}
