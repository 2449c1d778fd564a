package com.briletia.adriver.common;

import com.baidu.idl.face.platform.ui.BdFacePresenter;
import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity;
import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.agreement.PDFPresenter;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailActivity;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListActivity;
import com.briletia.adriver.module.authorize.verifying.VerifingPresenter;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.authorize.video.VerifiedVideoActivity;
import com.briletia.adriver.module.authorize.video.VerifiedVideoPresenter;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.charge.FixChargeListActivity;
import com.briletia.adriver.module.maintenance.charge.FixChargeListPresenter;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.maintenance.video.VideoPresenter;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.OrderRoutePresenter;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import binding.AccidentHistoryActivityModule;
import binding.AccidentReportDetailActivityModule;
import binding.AppointmentDetailActivityModule;
import binding.FaceLivenessExpActivityModule;
import app.di.binding.FixChargeListActivityModule;
import app.di.binding.FixDetailActivityModule;
import app.di.binding.FixHistoryActivityModule;
import app.di.binding.MaintenanceDetailActivityModule;
import app.di.binding.MaintenanceHistoryActivityModule;
import app.di.binding.PDFActivityModule;
import app.di.binding.ResetApplyListActivityModule;
import app.di.binding.ResetDetailActivityModule;
import binding.VerifiedVideoActivityModule;
import binding.VerifyingActivityModule;
import binding.VideoPlayerActivityModule;
import app.order.di.OrderEvaluateModule;
import app.order.di.OrderRouteModule;
import app.order.di.SelectFromMapModule;
import app.di.fragment.FirstFragmentModule;
import presenter.PresenterModule;
import base.BaseComponent;
import app.agreement.di.PDFActivityMembersInjector;
import com.briletia.lib.base.ActivityRepositoryInjector;
import injection.AndroidInjectionSupport;
import mvp.PresenterInjector;

/**
 * Dagger component implementation: subcomponent factories and member injection for activities.
 */
public final class AppComponentImpl implements AppComponent {
    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory> activityBuilderProvider;

    public Provider<PresenterModule.PresenterSubcomponent.Builder> presenterBuilderProvider;

    /**
     * Source of the shared repositories. Every subcomponent reads userRepository(),
     * appRepository() or commonUtilsRepository() from it through getBaseComponent, once per use.
     */
    public final BaseComponent baseComponent;

    /**
     * Subcomponent for SelectFromMapActivity. As an inner class it reaches the enclosing component
     * through AppComponentImpl.this, so it is tied to the component that created it. It sets the
     * user repository and builds no presenter.
     */
    public final class SelectFromMapSubcomponentImpl2 implements SelectFromMapModule.SelectFromMapSubcomponent {
        @Override
        public void inject(SelectFromMapActivity activity) {
            injectSelectFromMapActivity(activity);
        }

        public final SelectFromMapActivity injectSelectFromMapActivity(SelectFromMapActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            // The repository is null-checked when it is read. If the base component returns null,
            // a NullPointerException with this message is thrown after Android injection has
            // already run, so the activity is left partly injected.
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public SelectFromMapSubcomponentImpl2(SelectFromMapActivity activityParam) {
        }
    }

    /**
     * Factory for SelectFromMapSubcomponentImpl2. It holds no state, so one instance can create
     * any number of subcomponents.
     */
    public final class SelectFromMapSubcomponentBuilder2 implements SelectFromMapModule.SelectFromMapSubcomponent.Builder {
        public SelectFromMapSubcomponentBuilder2() {
        }

        @Override
        public SelectFromMapModule.SelectFromMapSubcomponent createSubcomponent(SelectFromMapActivity activity) {
            // A null activity is rejected here with a NullPointerException before any subcomponent
            // is created, even though this subcomponent does not keep the activity.
            Preconditions.checkNotNull(activity);
            return new SelectFromMapSubcomponentImpl2(activity);
        }
    }

    /**
     * Subcomponent for OrderRouteActivity. It keeps the activity it was created for so the
     * presenter is bound to that instance.
     */
    public final class OrderRouteSubcomponentImpl implements OrderRouteModule.OrderRouteSubcomponent {
        public final OrderRouteActivity activity;

        /**
         * Builds a new presenter on every call and caches nothing, so each inject call gives the
         * activity a fresh instance. It is built with the activity kept at construction, not with
         * the one later passed to inject.
         */
        public final OrderRoutePresenter createPresenter() {
            // This presenter takes only the activity and reads nothing from the base component.
            return new OrderRoutePresenter(activity);
        }

        @Override
        public void inject(OrderRouteActivity activity) {
            injectOrderRouteActivity(activity);
        }

        /**
         * Android injection always runs before the presenter is built and set. Every inject method
         * in this component keeps that same order. The activity is returned so the call can be
         * chained.
         */
        public final OrderRouteActivity injectOrderRouteActivity(OrderRouteActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public OrderRouteSubcomponentImpl(OrderRouteActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class OrderRouteSubcomponentBuilder implements OrderRouteModule.OrderRouteSubcomponent.Builder {
        public OrderRouteSubcomponentBuilder() {
        }

        @Override
        public OrderRouteModule.OrderRouteSubcomponent createSubcomponent(OrderRouteActivity activity) {
            // The non-null activity checked here is the one the presenter will later be built
            // with.
            Preconditions.checkNotNull(activity);
            return new OrderRouteSubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for OrderEvaluateActivity. After Android injection it sets only the user
     * repository and builds no presenter.
     */
    public final class OrderEvaluateSubcomponentImpl implements OrderEvaluateModule.OrderEvaluateSubcomponent {
        @Override
        public void inject(OrderEvaluateActivity activity) {
            injectOrderEvaluateActivity(activity);
        }

        public final OrderEvaluateActivity injectOrderEvaluateActivity(OrderEvaluateActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public OrderEvaluateSubcomponentImpl(OrderEvaluateActivity activityParam) {
        }
    }

    public final class OrderEvaluateSubcomponentBuilder implements OrderEvaluateModule.OrderEvaluateSubcomponent.Builder {
        public OrderEvaluateSubcomponentBuilder() {
        }

        @Override
        public OrderEvaluateModule.OrderEvaluateSubcomponent createSubcomponent(OrderEvaluateActivity activity) {
            Preconditions.checkNotNull(activity);
            return new OrderEvaluateSubcomponentImpl(activity);
        }
    }

    /**
     * Face liveness subcomponent. Its presenter needs three repositories, more than any other
     * presenter built here.
     */
    public final class FaceLivenessExpActivityModule_ActivitySubcomponentImpl implements FaceLivenessExpActivityModule.ActivitySubcomponent {
        public final FaceLivenessExpActivity activity;

        public final BdFacePresenter createPresenter() {
            // The user, app and common-utils repositories are passed by position and read from the
            // base component at call time. A null from any of them throws a NullPointerException
            // with the given message before the presenter exists.
            return new BdFacePresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FaceLivenessExpActivity activity) {
            injectFaceLivenessExpActivity(activity);
        }

        public final FaceLivenessExpActivity injectFaceLivenessExpActivity(FaceLivenessExpActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            // The presenter is built at injection time, so all three repository reads and their
            // null checks happen on every inject call.
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public FaceLivenessExpActivityModule_ActivitySubcomponentImpl(FaceLivenessExpActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Implements a Factory interface rather than a Builder. Creation still goes through
     * createSubcomponent and needs a non-null activity.
     */
    public final class FaceLivenessExpActivityModule_ActivitySubcomponentBuilder implements FaceLivenessExpActivityModule.ActivitySubcomponent.Factory {
        public FaceLivenessExpActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FaceLivenessExpActivityModule.ActivitySubcomponent createSubcomponent(FaceLivenessExpActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FaceLivenessExpActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for VerifiedVideoActivity. It keeps the activity for its presenter.
     */
    public final class VerifiedVideoActivityModule_ActivitySubcomponentImpl implements VerifiedVideoActivityModule.ActivitySubcomponent {
        public final VerifiedVideoActivity activity;

        public final VerifiedVideoPresenter createPresenter() {
            // This presenter gets only the user repository besides the activity.
            return new VerifiedVideoPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifiedVideoActivity activity) {
            injectVerifiedVideoActivity(activity);
        }

        public final VerifiedVideoActivity injectVerifiedVideoActivity(VerifiedVideoActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public VerifiedVideoActivityModule_ActivitySubcomponentImpl(VerifiedVideoActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class VerifiedVideoActivityModule_ActivitySubcomponentBuilder implements VerifiedVideoActivityModule.ActivitySubcomponent.Factory {
        public VerifiedVideoActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public VerifiedVideoActivityModule.ActivitySubcomponent createSubcomponent(VerifiedVideoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerifiedVideoActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for VerifyingActivity. It keeps the activity for its presenter.
     */
    public final class VerifyingSubcomponentImpl implements VerifyingActivityModule.ActivitySubcomponent {
        public final VerifyingActivity activity;

        public final VerifingPresenter createPresenter() {
            // The user repository comes before the app repository, and each is null-checked on its
            // own.
            return new VerifingPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifyingActivity activity) {
            injectVerifyingActivity(activity);
        }

        public final VerifyingActivity injectVerifyingActivity(VerifyingActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public VerifyingSubcomponentImpl(VerifyingActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class VerifyingSubcomponentBuilder implements VerifyingActivityModule.ActivitySubcomponent.Factory {
        public VerifyingSubcomponentBuilder() {
        }

        @Override
        public VerifyingActivityModule.ActivitySubcomponent createSubcomponent(VerifyingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerifyingSubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for FixChargeListActivity. Its presenter takes the activity and the user
     * repository.
     */
    public final class FixChargeListActivityModule_ActivitySubcomponentImpl implements FixChargeListActivityModule.ActivitySubcomponent {
        public final FixChargeListActivity activity;

        public final FixChargeListPresenter createPresenter() {
            return new FixChargeListPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixChargeListActivity activity) {
            injectFixChargeListActivity(activity);
        }

        public final FixChargeListActivity injectFixChargeListActivity(FixChargeListActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public FixChargeListActivityModule_ActivitySubcomponentImpl(FixChargeListActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class FixChargeListActivityModule_ActivitySubcomponentBuilder implements FixChargeListActivityModule.ActivitySubcomponent.Factory {
        public FixChargeListActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FixChargeListActivityModule.ActivitySubcomponent createSubcomponent(FixChargeListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixChargeListActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for ResetDetailActivity. After Android injection it sets only the user
     * repository.
     */
    public final class ResetDetailActivityModule_ActivitySubcomponentImpl implements ResetDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(ResetDetailActivity activity) {
            injectResetDetailActivity(activity);
        }

        public final ResetDetailActivity injectResetDetailActivity(ResetDetailActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public ResetDetailActivityModule_ActivitySubcomponentImpl(ResetDetailActivity activityParam) {
        }
    }

    public final class ResetDetailActivityModule_ActivitySubcomponentBuilder implements ResetDetailActivityModule.ActivitySubcomponent.Factory {
        public ResetDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public ResetDetailActivityModule.ActivitySubcomponent createSubcomponent(ResetDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ResetDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for ResetApplyListActivity. It follows the same two steps as the reset detail
     * screen.
     */
    public final class ResetApplyListActivityModule_ActivitySubcomponentImpl implements ResetApplyListActivityModule.ActivitySubcomponent {
        @Override
        public void inject(ResetApplyListActivity activity) {
            injectResetApplyListActivity(activity);
        }

        public final ResetApplyListActivity injectResetApplyListActivity(ResetApplyListActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public ResetApplyListActivityModule_ActivitySubcomponentImpl(ResetApplyListActivity activityParam) {
        }
    }

    public final class ResetApplyListActivityModule_ActivitySubcomponentBuilder implements ResetApplyListActivityModule.ActivitySubcomponent.Factory {
        public ResetApplyListActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public ResetApplyListActivityModule.ActivitySubcomponent createSubcomponent(ResetApplyListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ResetApplyListActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for PDFActivity. It keeps the activity for its presenter; see injectPDFActivity
     * for its three-step order.
     */
    public final class PDFActivityModule_ActivitySubcomponent implements PDFActivityModule.ActivitySubcomponent {
        public final PDFActivity activity;

        public final PDFPresenter createPresenter() {
            // The user and app repositories are read here, separately from the user repository
            // read later during injection.
            return new PDFPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PDFActivity activity) {
            injectPDFActivity(activity);
        }

        /**
         * Three steps run in a fixed order: Android injection, then the presenter, then the user
         * repository member. This is the only subcomponent here that sets both a presenter and a
         * separate repository member.
         */
        public final PDFActivity injectPDFActivity(PDFActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            // This activity receives the user repository twice: once inside the presenter built on
            // the line before, and once here as its own member. Each comes from a separate
            // userRepository() call on the base component, and each call is null-checked on its
            // own.
            PDFActivityMembersInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public PDFActivityModule_ActivitySubcomponent(PDFActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class PDFActivityModule_ActivitySubcomponentBuilder implements PDFActivityModule.ActivitySubcomponent.Factory {
        public PDFActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public PDFActivityModule.ActivitySubcomponent createSubcomponent(PDFActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PDFActivityModule_ActivitySubcomponent(activity);
        }
    }

    /**
     * Subcomponent for VideoPlayerActivity. Its presenter takes the activity plus the user and app
     * repositories.
     */
    public final class VideoPlayerActivityModule_ActivitySubcomponentImpl implements VideoPlayerActivityModule.ActivitySubcomponent {
        public final VideoPlayerActivity activity;

        public final VideoPresenter createPresenter() {
            return new VideoPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VideoPlayerActivity activity) {
            injectVideoPlayerActivity(activity);
        }

        public final VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            PresenterInjector.inject(i, createPresenter());
            return i;
        }

        public VideoPlayerActivityModule_ActivitySubcomponentImpl(VideoPlayerActivity activityParam) {
            activity = activityParam;
        }
    }

    public final class VideoPlayerActivityModule_ActivitySubcomponentBuilder implements VideoPlayerActivityModule.ActivitySubcomponent.Factory {
        public VideoPlayerActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public VideoPlayerActivityModule.ActivitySubcomponent createSubcomponent(VideoPlayerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VideoPlayerActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for MaintenanceHistoryActivity. After Android injection it sets only the user
     * repository.
     */
    public final class MaintenanceHistoryActivityModule_ActivitySubcomponentImpl implements MaintenanceHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(MaintenanceHistoryActivity activity) {
            injectMaintenanceHistoryActivity(activity);
        }

        public final MaintenanceHistoryActivity injectMaintenanceHistoryActivity(MaintenanceHistoryActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public MaintenanceHistoryActivityModule_ActivitySubcomponentImpl(MaintenanceHistoryActivity activityParam) {
        }
    }

    public final class MaintenanceHistoryActivityModule_ActivitySubcomponentBuilder implements MaintenanceHistoryActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceHistoryActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public MaintenanceHistoryActivityModule.ActivitySubcomponent createSubcomponent(MaintenanceHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceHistoryActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for FixDetailActivity. It follows the same two steps: Android injection, then
     * the user repository.
     */
    public final class FixDetailActivityModule_ActivitySubcomponentImpl implements FixDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(FixDetailActivity activity) {
            injectFixDetailActivity(activity);
        }

        public final FixDetailActivity injectFixDetailActivity(FixDetailActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public FixDetailActivityModule_ActivitySubcomponentImpl(FixDetailActivity activityParam) {
        }
    }

    public final class FixDetailActivityModule_ActivitySubcomponentBuilder implements FixDetailActivityModule.ActivitySubcomponent.Factory {
        public FixDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FixDetailActivityModule.ActivitySubcomponent createSubcomponent(FixDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for FixHistoryActivity. It follows the same two steps: Android injection, then
     * the user repository.
     */
    public final class FixHistorySubcomponentImpl2 implements FixHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(FixHistoryActivity activity) {
            injectFixHistoryActivity(activity);
        }

        public final FixHistoryActivity injectFixHistoryActivity(FixHistoryActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public FixHistorySubcomponentImpl2(FixHistoryActivity activityParam) {
        }
    }

    /**
     * Factory for FixHistorySubcomponentImpl2. A null activity is rejected before creation.
     */
    public final class FixHistorySubcomponentBuilder2 implements FixHistoryActivityModule.ActivitySubcomponent.Factory {
        public FixHistorySubcomponentBuilder2() {
        }

        @Override
        public FixHistoryActivityModule.ActivitySubcomponent createSubcomponent(FixHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixHistorySubcomponentImpl2(activity);
        }
    }

    /**
     * Subcomponent for MaintenanceDetailActivity. After Android injection it sets only the user
     * repository.
     */
    public final class MaintenanceDetailActivityModule_ActivitySubcomponentImpl implements MaintenanceDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(MaintenanceDetailActivity activity) {
            injectMaintenanceDetailActivity(activity);
        }

        public final MaintenanceDetailActivity injectMaintenanceDetailActivity(MaintenanceDetailActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public MaintenanceDetailActivityModule_ActivitySubcomponentImpl(MaintenanceDetailActivity activityParam) {
        }
    }

    public final class MaintenanceDetailActivityModule_ActivitySubcomponentBuilder implements MaintenanceDetailActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public MaintenanceDetailActivityModule.ActivitySubcomponent createSubcomponent(MaintenanceDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for AppointmentDetailActivity. After Android injection it sets only the user
     * repository.
     */
    public final class AppointmentDetailActivityModule_ActivitySubcomponentImpl implements AppointmentDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AppointmentDetailActivity activity) {
            injectAppointmentDetailActivity(activity);
        }

        public final AppointmentDetailActivity injectAppointmentDetailActivity(AppointmentDetailActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AppointmentDetailActivityModule_ActivitySubcomponentImpl(AppointmentDetailActivity activityParam) {
        }
    }

    public final class AppointmentDetailActivityModule_ActivitySubcomponentBuilder implements AppointmentDetailActivityModule.ActivitySubcomponent.Factory {
        public AppointmentDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AppointmentDetailActivityModule.ActivitySubcomponent createSubcomponent(AppointmentDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppointmentDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for AccidentHistoryActivity. After Android injection it sets only the user
     * repository.
     */
    public final class AccidentHistoryActivityModule_ActivitySubcomponentImpl implements AccidentHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AccidentHistoryActivity activity) {
            injectAccidentHistoryActivity(activity);
        }

        public final AccidentHistoryActivity injectAccidentHistoryActivity(AccidentHistoryActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AccidentHistoryActivityModule_ActivitySubcomponentImpl(AccidentHistoryActivity activityParam) {
        }
    }

    public final class AccidentHistoryActivityModule_ActivitySubcomponentBuilder implements AccidentHistoryActivityModule.ActivitySubcomponent.Factory {
        public AccidentHistoryActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AccidentHistoryActivityModule.ActivitySubcomponent createSubcomponent(AccidentHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AccidentHistoryActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for AccidentReportDetailActivity. After Android injection it sets only the user
     * repository.
     */
    public final class AccidentReportDetailActivityModule_ActivitySubcomponentImpl implements AccidentReportDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AccidentReportDetailActivity activity) {
            injectAccidentReportDetailActivity(activity);
        }

        public final AccidentReportDetailActivity injectAccidentReportDetailActivity(AccidentReportDetailActivity i) {
            AndroidInjectionSupport.inject(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.inject(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AccidentReportDetailActivityModule_ActivitySubcomponentImpl(AccidentReportDetailActivity activityParam) {
        }
    }

    public final class AccidentReportDetailActivityModule_ActivitySubcomponentBuilder implements AccidentReportDetailActivityModule.ActivitySubcomponent.Factory {
        public AccidentReportDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AccidentReportDetailActivityModule.ActivitySubcomponent createSubcomponent(AccidentReportDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AccidentReportDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }
}
