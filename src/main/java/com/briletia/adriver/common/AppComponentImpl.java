/*
 * Connects each injectable Android activity and fragment of the app to an injector that fills in
 * its dispatching injector, its presenter and the repositories it needs. AppComponentImpl receives
 * one BaseComponent through a builder. Every repository a screen receives is read from that
 * BaseComponent when the screen is injected, and is null-checked at that point.
 * mapOfInjectorFactories maps each screen class to a Provider whose get() returns a new factory;
 * that factory's create() rejects null and returns a subcomponent, and the subcomponent's inject()
 * sets the members. dispatchingAndroidInjector() wraps a newly built copy of that map, and the
 * application and each injected screen receive such an injector.
 */
package com.briletia.adriver.common;

import app.di.platform.AppModule;
import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity;
import com.google.common.collect.ImmutableMap;
import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;
import com.briletia.adriver.module.attendance.detail.LeaveDetailActivity;
import com.briletia.adriver.module.attendance.image.ImageActivity;
import com.briletia.adriver.module.attendance.image.VideoActivity;
import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;
import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailActivity;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListActivity;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.authorize.video.VerifiedVideoActivity;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.module.maintenance.charge.FixChargeListActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.WorkOffFragment;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.car.driver.msglib.center.SystemNoticeFragment;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.VerifyCodeFragment;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import com.briletia.car.driver.home.faceauth.FaceAuthPresenter;
import com.briletia.car.driver.home.heatmap.SupplyDemandPresenter;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.car.driver.home.index.apply.ApplyPresenter;
import com.briletia.car.driver.home.old.HomeActivityMembersInjector;
import com.briletia.car.driver.home.old.WorkOffPresenter;
import com.briletia.car.driver.home.old.WorkOnActivityMembersInjector;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.home.old.WorkPanelFragment;
import com.briletia.car.driver.home.old.WorkPanelMembersInjector;
import com.briletia.car.driver.home.old.WorkPanelPresenter;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskDetailDialogPresenter;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskPresenter;
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyPresenter;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.deposit.PayDepositRepository;
import app.ralvato.RalvaToTaskDetailDialogFragment;
import app.ralvato.RalvaToTaskMembersInjector;
import app.ralvato.RalvaToTaskPresenterFactory;
import app.ralvato.RalvaToTaskPresenterMembersInjector;
import app.ralvato.OfflineDispatchTaskDialogFragment;
import binding.ApplyCompensationActivityModule;
import app.di.fragment.FirstFragmentModule;
import app.di.fragment.FourthFragmentModule;
import app.di.fragment.SecondFragmentModule;
import app.di.fragment.ThirdFragmentModule;
import index.IndexActivityMembersInjector;
import app.di.modules.RalvaToTaskDetailDialogFragmentModule;
import app.di.modules.RalvaToTaskModule;
import app.di.modules.FaceAuthModule;
import app.di.modules.HomeActivityNewModule;
import app.di.modules.IndexActivityModule;
import app.di.modules.IndexApplyFragmentModule;
import app.di.modules.OfflineDispatchTaskDialogFragmentModule;
import app.di.modules.RecruitMineActivityModule;
import app.di.modules.SmartCruiseFragmentModule;
import app.di.modules.SupplyDemandMapActivityModule;
import app.di.modules.WorkOffFragmentModule;
import app.di.modules.WorkOnFragmentModule;
import app.di.modules.WorkOnVerifyActivityModule;
import app.di.modules.WorkPanelFragmentModule;
import com.briletia.base.mvp.PresenterInjection;
import app.order.di.MoreFragmentModule;
import app.order.di.MoreRouteFragmentModule;
import app.order.di.PointFragmentModule;
import com.briletia.base.dagger.AndroidInjectionSupport;
import verify.WorkOnVerifyActivity_MembersInjector;
import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.car.driver.home.index.fragments.IndexWorkOffPresenter;
import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialogFragment;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmPresenter;
import com.briletia.car.driver.order.point.NearbyGarageDialog;
import com.briletia.car.driver.order.point.NearbyGaragePresenter;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapPresenter;
import com.briletia.car.driver.order.route.CancelRelayOrderFragment;
import com.briletia.car.driver.order.route.CancelRelayOrderPresenter;
import com.briletia.car.driver.order.route.SharingRouteServiceFragmentMembersInjector;
import com.briletia.car.driver.order.route.SharingRouteServicePresenter;
import com.briletia.car.driver.order.route.VerifyCodePresenter;
import com.briletia.car.driver.order.route.more.ChangePasNumPresenter;
import com.briletia.car.driver.order.route.more.ChangePasNumView;
import com.briletia.car.driver.order.route.more.OneReportDialogFragment;
import com.briletia.car.driver.order.route.more.OneReportPresenter;
import com.briletia.car.driver.order.route.more.PreOrderDialogFragment;
import com.briletia.car.driver.order.route.more.PreOrderPresenter;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;
import com.briletia.car.driver.order.route.more.SafeCenterPresenter;
import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;
import app.di.dispatch.DispatchTaskFragment;
import app.di.dispatch.DispatchTaskFragmentMembersInjector;
import app.di.modules.IndexFragmentsModule;
import app.di.modules.IndexWorkOffFragmentModule;
import app.di.modules.IndexWorkOnFragmentModule;
import app.home.index.IndexFragment_MembersInjector;
import app.home.index.IndexWorkOffFragment;
import app.home.index.IndexWorkOnFragment;
import misc.SimpleFragment;
import app.order.di.RouteFragmentModule;
import app.order.di.MoreRouteFragmentModule;
import app.order.di.DispatchTaskFragmentModule;
import app.order.di.PointFragmentModule;
import app.order.di.MoreFragmentModule;
import orderbinding.PreOrderDialogModule;
import app.order.di.PreOrderMapFragmentModule;
import app.order.di.RouteMoreFragmentModule;
import app.order.di.SharingRouteServiceFragmentModule;
import orderbinding.SimpleFragmentModule;
import orderbinding.SubOrderBillConfirmFragmentModule;
import app.order.di.VerifyCodeFragmentModule;
import com.briletia.car.driver.order.bill.confirm.BillConfirmPresenter;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyPresenter;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.car.driver.order.evaluate.EvaluateFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.car.driver.order.point.SelectAddressFromMapPresenter;
import com.briletia.car.driver.order.point.SelectAddressPresenter;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.point.SelectFromMapPresenter;
import com.briletia.car.driver.order.route.CommonRouteServicePresenter;
import com.briletia.car.driver.order.route.NaviPresenter;
import com.briletia.car.driver.order.route.RouteServiceFragmentMembersInjector;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActPresenter;
import com.briletia.car.driver.order.setting.detect.OrderDetectPresenter;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingPresenter;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPresenter;
import detect.OrderDetectFragment;
import dispatch.OrderSettingDialog;
import evaluation.EvaluateFragmentInjector;
import orderdetail.OrderDetailActivity_MembersInjector;
import app.order.di.AdvanceDutyFragmentModule;
import app.order.di.AppointGrabOrderSettingModule;
import app.order.di.BillConfirmFragmentModule2;
import app.order.di.DetailFragmentModule;
import app.order.di.DispatchTaskModule;
import app.order.di.EvaluateFragmentModule;
import app.order.di.NaviModule;
import orderdi.OrderDetectFragmentModule;
import app.order.di.OrderSettingDialogModule;
import app.order.di.PreOrderMapModule;
import app.order.di.RouteServiceFragmentModule;
import app.order.di.SelectAddressFromMapModule;
import app.order.di.SelectAddressModule;
import app.order.di.SelectCancelModule;
import app.order.di.SelectPointFragmentModule;
import app.order.di.TrafficControlSettingModule;
import trafficsetting.TrafficControlSettingInjector;
import com.baidu.idl.face.platform.ui.BdFacePresenter;
import com.briletia.adriver.module.agreement.PDFPresenter;
import com.briletia.adriver.module.authorize.verifying.VerifingPresenter;
import com.briletia.adriver.module.authorize.video.VerifiedVideoPresenter;
import com.briletia.adriver.module.maintenance.charge.FixChargeListPresenter;
import com.briletia.adriver.module.maintenance.video.VideoPresenter;
import com.briletia.car.driver.order.route.OrderRoutePresenter;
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
import dl.BaseComponent;
import app.agreement.di.PDFActivityMembersInjector;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailFragment;
import com.briletia.adriver.module.attendance.reset.detail.ResetDetailPresenter;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListFragment;
import com.briletia.adriver.module.attendance.reset.list.ResetApplyListPresenter;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailPresenter;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryFragment;
import com.briletia.adriver.module.maintenance.fhistory.FixHistoryPresenter;
import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.adriver.module.web.common.WebPresenter;
import com.briletia.adriver.module.web.common.WebActivityMembersInjector;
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
import binding.WebActivityModule;
import app.di.binding.LeaveListActivityModule;
import launch.injection.LaunchActivity_MembersInjector;
import appointment.AppointmentDetailFragment_MembersInjector;
import fix.FixDetailFragment_MembersInjector;
import maintenance.MaintenanceListFragment;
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
import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailFragment;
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
import history.AccidentHistoryView;
import app.maintenance.di.MaintenanceDetailPageMembersInjector;
import app.maintenance.di2.MaintenanceHomeFragment_MembersInjector;
import app.di.binding.HeatMapFragmentModule;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.car.driver.msglib.center.MsgCenterPresenter;
import com.briletia.car.driver.msglib.center.MsgCenterView;
import com.briletia.car.driver.msglib.center.SystemNoticePresenter;
import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmPresenter;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListPresenter;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListPresenter;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListPresenter;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListView;
import exclusiveorder.ExclusiveOrderConfirmFragment;
import loginbinding.LoginCaptchaFragmentModule;
import loginui.LoginCaptchaFragment;
import loginui.LoginCaptchaFragmentInjector;
import app.login.LoginVerifyInfoFragment;
import app.login.LoginVerifyMobileView;
import app.login.LoginVerifySmsCodeFragment;
import app.login.LoginVerifySmsCodeFragmentInjector;
import messagebinding.ConversationActivityModule;
import messagebinding.ConversationFragmentModule;
import messagebinding.ConversationListFragmentModule;
import messagebinding.ExclusiveOrderConfirmActivityModule;
import messagebinding.ExclusiveOrderConfirmFragmentModule;
import messagebinding.MsgCenterActivityModule;
import messagebinding.MsgCenterViewModule;
import messagebinding.NotifyListFragmentModule;
import messagebinding.OrderNotifyListViewModule;
import messagebinding.SystemNoticeFragmentModule;

/**
 * The component the application is built from. It keeps the BaseComponent in a final field and
 * owns one inner factory class and one inner subcomponent class per screen. The inner classes are
 * non-static, so each one reaches the repositories through AppComponentImpl.this, and none can be
 * created without a component instance. Nothing is cached: each injection reads its repositories
 * from BaseComponent again and builds new presenters.
 */
public final class AppComponentImpl implements AppComponent {
    /** Marks the subcomponents' second constructor; the factories pass null for it. */
    public static final class ConstructorToken {
    }


    /**
     * Collects the single BaseComponent dependency before the component exists. setDependencies
     * must be called before build(). The builder can be reused: each build() creates a separate
     * AppComponentImpl over whatever dependency is set at that moment, and the components share
     * that BaseComponent.
     */
    public static final class Builder implements AppComponent.Builder {
        /**
         * Null until setDependencies succeeds, and read by build(). The field is public and
         * mutable, so code holding the builder can assign it directly and skip the null check in
         * setDependencies; build() still rejects a null value.
         */
        public BaseComponent baseComponent;

        public Builder() {}

        @Override
        public Builder setDependencies(BaseComponent baseComponent) {
            // A null dependency is rejected here with NullPointerException, at the call that
            // passed it, rather than later inside build(). Calling this again replaces the one set
            // before, and only the last one reaches the component.
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        @Override
        public AppComponent build() {
            // If setDependencies was never called, checkBuilderRequirement throws
            // IllegalStateException naming BaseComponent. For example, builder().build() fails
            // here, before any component or provider exists.
            Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
            // The constructor only stores the dependency and fills provider fields; no repository
            // is read yet. A BaseComponent whose userRepository() returns null is therefore only
            // detected when a screen that needs that repository is injected.
            return new AppComponentImpl(baseComponent);
        }
    }
    /**
     * Each map provider is a method reference to the no-arg constructor of an inner factory class,
     * so every get() returns a new factory bound to this component and no factory is shared. These
     * initializers run before the constructor body. That order is harmless because no factory
     * reads baseComponent until inject is called. This one is the map entry for
     * MaintenanceHomeFragment.
     */
    public Provider<MaintenanceHomeFragmentModule.FragmentSubcomponent.Factory> maintenanceHomeFragmentFactoryProvider = MaintenanceHomeComponentBuilder::new;
    /**
     * Map entry for DispatchTaskFragment. The field name differs from its key, so the map entry,
     * not the name, shows which screen a provider serves.
     */
    public Provider<DispatchTaskFragmentModule.DispatchTaskFragmentSubcomponent.DispatchTaskFragmentSubcomponentBuilder> orderListFragmentFactoryProvider = DispatchTaskSubcomponentFactory::new;
    /**
     * Map entry for AccidentReportDetailFragment. Its presenter receives both the user and the app
     * repository.
     */
    public Provider<AccidentReportDetailFragmentModule.FragmentSubcomponent.Factory> accidentReportDetailFragmentFactoryProvider = AccidentReportDetailComponentBuilder::new;
    /**
     * Map entry for OrderDetectFragment. The subcomponent this yields builds a presenter from the
     * user repository only.
     */
    public Provider<OrderDetectFragmentModule.OrderDetectFragmentSubcomponent.OrderDetectFragmentSubcomponentBuilder> orderInfoFragmentFactoryProvider = OrderDetectSubcomponentBuilder::new;
    /**
     * Map entry for AccidentHistoryView, a view type used directly as a key in place of a fragment
     * class.
     */
    public Provider<AccidentHistoryFragmentModule.FragmentSubcomponent.Factory> accidentHistoryFragmentFactoryProvider = AccidentHistoryComponentBuilder::new;
    /**
     * Map entry for RouteServiceFragment. Its injection sets four things: the injector, the
     * presenter, the user repository, and the order route helper taken from preferenceStore.
     */
    public Provider<RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.Builder> routeServiceFragmentFactoryProvider = RouteServiceSubcomponentBuilder::new;
    /**
     * Map entry for MaintenanceDetailFragment, the only screen in this component that also
     * receives userManager() from BaseComponent.
     */
    public Provider<MaintenanceDetailFragmentModule.FragmentSubcomponent.Factory> maintenanceDetailFragmentFactoryProvider = MaintenanceDetailComponentBuilder::new;
    /**
     * Map entry for SharingRouteServiceFragment. Its presenter takes the order and user
     * repositories, and the fragment gets the user repository once more.
     */
    public Provider<SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.Builder> sharingRouteServiceFragmentFactoryProvider = SharingRouteServiceSubcomponentFactory::new;
    /**
     * Map entry for FixHistoryFragment, whose presenter reads only the user repository.
     */
    public Provider<FixHistoryFragmentModule.FragmentSubcomponent.Factory> fixHistoryFragmentFactoryProvider = FixHistorySubcomponentBuilder::new;
    /**
     * Map entry for FixDetailFragment through FixDetailSubcomponentBuilder2. That subcomponent
     * also gives the fragment a navigator built from preferenceStore.
     */
    public Provider<MaintenanceFixFragmentModule.FragmentSubcomponent.Factory> fixDetailFragmentFactoryProvider = FixDetailSubcomponentBuilder2::new;
    /**
     * Map entry for SafeCenterDialogFragment through SafeCenterSubcomponentFactory. Its presenter
     * is built from the dialog alone, with no repository.
     */
    public Provider<RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.Builder> routeMoreFragmentFactoryProvider = SafeCenterSubcomponentFactory::new;
    /**
     * Map entry for MaintenanceListFragment through MaintenanceHistorySubcomponentBuilder2.
     */
    public Provider<ScopedFragmentModule.FragmentSubcomponent.Factory> maintenanceHistoryFragmentFactoryProvider = MaintenanceHistorySubcomponentBuilder2::new;
    /**
     * Map entry for OrderSettingDialog. Its presenter receives the user repository.
     */
    public Provider<OrderSettingDialogModule.OrderSettingDialogSubcomponent.OrderSettingDialogSubcomponentBuilder> orderCardFragmentFactoryProvider = OrderSettingSubcomponentBuilder::new;
    /**
     * Map entry for AppointmentDetailFragment. Injection also sets a navigator from
     * preferenceStore.
     */
    public Provider<AppointmentDetailFragmentModule.FragmentSubcomponent.Factory> appointmentDetailFragmentFactoryProvider = AppointmentDetailSubcomponentBuilder2::new;
    /**
     * Map entry for SubOrderBillConfirmDialogFragment. Its presenter receives the order
     * repository.
     */
    public Provider<SubOrderBillConfirmFragmentModule.Injector.Factory> billConfirmDetailFragmentFactoryProvider = SubOrderBillConfirmSubcomponentFactory::new;
    /**
     * Map entry for ResetApplyListFragment through ResetApplyListSubcomponentBuilder2.
     */
    public Provider<ResetListFragmentModule.FragmentSubcomponent.Factory> resetApplyListFragmentFactoryProvider = ResetApplyListSubcomponentBuilder2::new;
    /**
     * Map entry for VerifyCodeFragment. Its presenter receives the order repository.
     */
    public Provider<VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.Builder> verifyCodeFragmentFactoryProvider = VerifyCodeSubcomponentFactory::new;
    /**
     * Map entry for ResetDetailFragment through ResetDetailSubcomponentBuilder2.
     */
    public Provider<ResetDetailFragmentModule.FragmentSubcomponent.Factory> resetDetailFragmentFactoryProvider = ResetDetailSubcomponentBuilder2::new;
    /**
     * Map entry for SelectFromMapFragment. SelectFromMapActivity has its own entry through
     * SelectFromMapSubcomponentBuilder2.
     */
    public Provider<SelectPointFragmentModule.SelectPointFragmentSubcomponent.Builder> selectPointFragmentFactoryProvider = SelectFromMapSubcomponentBuilder::new;
    /**
     * Map entry for LaunchActivity. Its injection reads preferenceStore and the user repository.
     */
    public Provider<LaunchActivityModule.ActivitySubcomponent.Factory> launchActivityFactoryProvider = LaunchSubcomponentBuilder::new;
    /**
     * Map entry for ChangePasNumView through ChangePasNumSubcomponentFactory.
     */
    public Provider<MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentBuilder> routeMoreMenuFragmentFactoryProvider = ChangePasNumSubcomponentFactory::new;
    /**
     * Map entry for WebActivity. Its presenter gets a new PayDepositRepository on every injection.
     */
    public Provider<WebActivityModule.ActivitySubcomponent.Factory> webActivityFactoryProvider = WebSubcomponentBuilder::new;
    /**
     * Map entry for OneReportDialogFragment. Its presenter is built from the dialog alone.
     */
    public Provider<MoreFragmentModule.MoreFragmentSubcomponent.MoreFragmentSubcomponentBuilder> routeMoreActionFragmentFactoryProvider = OneReportSubcomponentFactory::new;
    /**
     * Map entry for HeatMapActivity. HeatMapFragment is keyed separately through
     * heatMapFragmentFactoryProvider.
     */
    public Provider<HeatMapActivityModule.ActivitySubcomponent.Factory> heatMapActivityFactoryProvider = HeatMapSubcomponentBuilder::new;
    /**
     * Map entry for PreOrderDialogFragment. Its presenter receives the order repository.
     */
    public Provider<PreOrderDialogModule.Injector.Factory> routeMoreDialogFragmentFactoryProvider = PreOrderSubcomponentFactory::new;
    /**
     * Map entry for AskForLeaveActivity. AskForLeaveFragment has its own entry further down.
     */
    public Provider<AskForLeaveActivityModule.ActivitySubcomponent.Factory> askForLeaveActivityFactoryProvider = AskForLeaveSubcomponentBuilder::new;
    /**
     * Map entry for CancelRelayOrderFragment through CancelRelayOrderSubcomponentFactory.
     */
    public Provider<RouteFragmentModule.RouteFragmentSubcomponent.RouteFragmentSubcomponentBuilder> routeFragmentFactoryProvider = CancelRelayOrderSubcomponentFactory::new;
    /**
     * Map entry for AttendanceCalendarActivity. Its subcomponent sets no members at all.
     */
    public Provider<AttendanceCalendarActivityModule.ActivitySubcomponent.Factory> attendanceCalendarActivityFactoryProvider = AttendanceCalendarSubcomponentBuilder::new;
    /**
     * Map entry for PreOrderMapFragment. PreOrderMapActivity has a separate entry through
     * PreOrderMapSubcomponentBuilder.
     */
    public Provider<PreOrderMapFragmentModule.PreOrderMapFragmentSubcomponent.PreOrderMapFragmentSubcomponentBuilder> preOrderMapFragmentFactoryProvider = PreOrderMapSubcomponentFactory::new;
    /**
     * Map entry for ApplyCompensationActivity through ApplyCompensationSubcomponentBuilder.
     */
    public Provider<ApplyCompensationActivityModule.ActivitySubcomponent.Factory> applyCompensationActivityFactoryProvider = ApplyCompensationSubcomponentBuilder::new;
    /**
     * Map entry for IndexFragment. Its injection sets five members, including a navigator from
     * preferenceStore.
     */
    public Provider<IndexFragmentsModule.IndexFragmentsSubcomponent.IndexFragmentsSubcomponentBuilder> indexFragmentFactoryProvider = IndexSubcomponentFactory::new;
    /**
     * Map entry for LeaveListActivity. Injection gives it only the dispatching injector and the
     * user repository.
     */
    public Provider<LeaveListActivityModule.ActivitySubcomponent.Factory> leaveListActivityFactoryProvider = LeaveListSubcomponentBuilder::new;
    /**
     * Map entry for WorkPanelFragment through WorkPanelFragmentSubcomponentFactory.
     */
    public Provider<WorkPanelFragmentModule.WorkPanelFragmentSubcomponent.WorkPanelFragmentSubcomponentBuilder> homePanelFragmentFactoryProvider = WorkPanelFragmentSubcomponentFactory::new;
    /**
     * Map entry for LeaveDetailActivity.
     */
    public Provider<LeaveDetailActivityModule.ActivitySubcomponent.Factory> leaveDetailActivityFactoryProvider = LeaveDetailSubcomponentBuilder::new;
    /**
     * Map entry for IndexWorkOnFragment. Its presenter takes the user and order repositories.
     */
    public Provider<IndexWorkOnFragmentModule.IndexWorkOnFragmentSubcomponent.IndexWorkOnFragmentSubcomponentBuilder> homeStatusFragmentFactoryProvider = IndexWorkOnSubcomponentFactory::new;
    /**
     * Map entry for ImageActivity.
     */
    public Provider<ImageActivityModule.ActivitySubcomponent.Factory> imageActivityFactoryProvider = ImageSubcomponentBuilder::new;
    /**
     * Map entry for ApplyFragment through ApplyFragmentSubcomponentFactory.
     */
    public Provider<IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.IndexApplyFragmentSubcomponentBuilder> indexApplyFragmentFactoryProvider = ApplyFragmentSubcomponentFactory::new;
    /**
     * Map entry for VideoActivity. VideoPlayerActivity is a separate key with its own presenter.
     */
    public Provider<VideoActivityModule.ActivitySubcomponent.Factory> videoActivityFactoryProvider = VideoSubcomponentBuilder::new;
    /**
     * Map entry for RalvaToTaskFragment through RalvaToTaskFragmentSubcomponentFactory.
     */
    public Provider<SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.SmartCruiseFragmentSubcomponentBuilder> smartCruiseFragmentFactoryProvider = RalvaToTaskFragmentSubcomponentFactory::new;
    /**
     * Map entry for MaintenanceHomeActivity. MaintenanceHomeFragment has its own entry.
     */
    public Provider<MaintenanceHomeActivityModule.ActivitySubcomponent.Factory> maintenanceHomeActivityFactoryProvider = MaintenanceHomeSubcomponentBuilder::new;
    /**
     * Map entry for OfflineDispatchTaskDialogFragment, which is injected through the dialog's own
     * setter methods.
     */
    public Provider<OfflineDispatchTaskDialogFragmentModule.OfflineDispatchTaskDialogFragmentSubcomponent.OfflineDispatchTaskDialogFragmentSubcomponentBuilder> taskListFragmentFactoryProvider = OfflineDispatchTaskDialogFragmentSubcomponentFactory::new;
    /**
     * Map entry for AccidentReportDetailActivity.
     */
    public Provider<AccidentReportDetailActivityModule.ActivitySubcomponent.Factory> accidentReportDetailActivityFactoryProvider = AccidentReportDetailActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for RalvaToTaskDetailDialogFragment, also injected through setter methods on the
     * dialog.
     */
    public Provider<RalvaToTaskDetailDialogFragmentModule.RalvaToTaskDetailDialogFragmentSubcomponent.RalvaToTaskDetailDialogFragmentSubcomponentBuilder> taskDetailFragmentFactoryProvider = RalvaToTaskDetailDialogFragmentSubcomponentFactory::new;
    /**
     * Map entry for AccidentHistoryActivity.
     */
    public Provider<AccidentHistoryActivityModule.ActivitySubcomponent.Factory> accidentHistoryActivityFactoryProvider = AccidentHistoryActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for IndexWorkOffFragment. Its presenter gets a new AgreementRepository on each
     * injection.
     */
    public Provider<IndexWorkOffFragmentModule.IndexWorkOffFragmentSubcomponent.IndexWorkOffFragmentSubcomponentBuilder> homeFragmentFactoryProvider = IndexWorkOffSubcomponentFactory::new;
    /**
     * Map entry for AppointmentDetailActivity.
     */
    public Provider<AppointmentDetailActivityModule.ActivitySubcomponent.Factory> appointmentDetailActivityFactoryProvider = AppointmentDetailActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for WorkOnFragment through WorkOnFragmentSubcomponentFactory.
     */
    public Provider<WorkOnFragmentModule.WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder> workOnFragmentFactoryProvider = WorkOnFragmentSubcomponentFactory::new;
    /**
     * Map entry for MaintenanceDetailActivity.
     */
    public Provider<MaintenanceDetailActivityModule.ActivitySubcomponent.Factory> maintenanceDetailActivityFactoryProvider = MaintenanceDetailActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for WorkOffFragment through WorkOffFragmentSubcomponentFactory.
     */
    public Provider<WorkOffFragmentModule.WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder> workOffFragmentFactoryProvider = WorkOffFragmentSubcomponentFactory::new;
    /**
     * Map entry for FixHistoryActivity through FixHistorySubcomponentBuilder2.
     * FixHistorySubcomponentBuilder serves the fragment instead.
     */
    public Provider<FixHistoryActivityModule.ActivitySubcomponent.Factory> fixHistoryActivityFactoryProvider = FixHistorySubcomponentBuilder2::new;
    /**
     * Map entry for IndexActivity through IndexActivitySubcomponentFactory.
     */
    public Provider<IndexActivityModule.IndexActivitySubcomponent.IndexActivitySubcomponentBuilder> indexActivityFactoryProvider = IndexActivitySubcomponentFactory::new;
    /**
     * Map entry for FixDetailActivity.
     */
    public Provider<FixDetailActivityModule.ActivitySubcomponent.Factory> fixDetailActivityFactoryProvider = FixDetailActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for RalvaToTaskActivity. Its subcomponent's inject body is empty.
     */
    public Provider<RalvaToTaskModule.RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder> ralvaToTaskActivityFactoryProvider = RalvaToTaskActivitySubcomponentFactory::new;
    /**
     * Map entry for SimpleFragment. Its subcomponent's inject body is also empty.
     */
    public Provider<SimpleFragmentModule.Injector.Factory> contentFragmentFactoryProvider = SimpleFragmentSubcomponentFactory::new;
    /**
     * Map entry for MaintenanceHistoryActivity.
     */
    public Provider<MaintenanceHistoryActivityModule.ActivitySubcomponent.Factory> maintenanceHistoryActivityFactoryProvider = MaintenanceHistoryActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for FaceAuthActivity through FaceAuthActivitySubcomponentFactory.
     */
    public Provider<FaceAuthModule.FaceAuthSubcomponent.FaceAuthSubcomponentBuilder> faceAuthActivityFactoryProvider = FaceAuthActivitySubcomponentFactory::new;
    /**
     * Map entry for VideoPlayerActivity. Its presenter takes the user and app repositories.
     */
    public Provider<VideoPlayerActivityModule.ActivitySubcomponent.Factory> videoPlayerActivityFactoryProvider = VideoPlayerActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for WorkOnVerifyActivity through WorkOnVerifyActivitySubcomponentFactory.
     */
    public Provider<WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder> workOnVerifyActivityFactoryProvider = WorkOnVerifyActivitySubcomponentFactory::new;
    /**
     * Map entry for PDFActivity. Its factory returns a class named
     * PDFActivityModule_ActivitySubcomponent, without the Impl suffix.
     */
    public Provider<PDFActivityModule.ActivitySubcomponent.Factory> pdfActivityFactoryProvider = PDFActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for SupplyDemandMapActivity, whose presenter needs no repository.
     */
    public Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder> supplyDemandMapActivityFactoryProvider = SupplyDemandMapActivitySubcomponentFactory::new;
    /**
     * Map entry for ResetApplyListActivity.
     */
    public Provider<ResetApplyListActivityModule.ActivitySubcomponent.Factory> resetApplyListActivityFactoryProvider = ResetApplyListActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for RecruitMineActivity.
     */
    public Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder> recruitMineActivityFactoryProvider = RecruitMineActivitySubcomponentFactory::new;
    /**
     * Map entry for NotifyListFragment. Its presenter takes the user and common utils
     * repositories.
     */
    public Provider<NotifyListFragmentModule.FragmentSubcomponent.Factory> generalNotifyListFragmentFactoryProvider = NotifyListSubcomponentBuilder::new;
    /**
     * Map entry for ResetDetailActivity.
     */
    public Provider<ResetDetailActivityModule.ActivitySubcomponent.Factory> resetDetailActivityFactoryProvider = ResetDetailActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for HomeActivityNew through HomeActivityNewSubcomponentFactory.
     */
    public Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder> homeActivityNewFactoryProvider = HomeActivityNewSubcomponentFactory::new;
    /**
     * Map entry for OrderNotifyListView. Its presenter takes three repositories: user, common
     * utils and order.
     */
    public Provider<OrderNotifyListViewModule.FragmentSubcomponent.Factory> orderNotifyListFragmentFactoryProvider = OrderNotifyListSubcomponentBuilder::new;
    /**
     * Map entry for FixChargeListActivity.
     */
    public Provider<FixChargeListActivityModule.ActivitySubcomponent.Factory> fixChargeListActivityFactoryProvider = FixChargeListActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for ConversationFragment through ConversationPresenterSubcomponentBuilder.
     */
    public Provider<ConversationFragmentModule.FragmentSubcomponent.Factory> conversationFragmentFactoryProvider = ConversationPresenterSubcomponentBuilder::new;
    /**
     * Map entry for VerifyingActivity. Its presenter takes the user and app repositories.
     */
    public Provider<VerifyingActivityModule.ActivitySubcomponent.Factory> verifyingActivityFactoryProvider = VerifyingSubcomponentBuilder::new;
    /**
     * Map entry for ConversationListFragment. Its presenter reads only the common utils
     * repository.
     */
    public Provider<ConversationListFragmentModule.FragmentSubcomponent.Factory> imNotifyListFragmentFactoryProvider = ConversationListSubcomponentBuilder::new;
    /**
     * Map entry for VerifiedVideoActivity.
     */
    public Provider<VerifiedVideoActivityModule.ActivitySubcomponent.Factory> verifiedVideoActivityFactoryProvider = VerifiedVideoActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for ExclusiveOrderConfirmFragment through
     * ExclusiveOrderConfirmPresenterSubcomponentBuilder.
     */
    public Provider<ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent.Factory> messagePageFragmentFactoryProvider = ExclusiveOrderConfirmPresenterSubcomponentBuilder::new;
    /**
     * Map entry for FaceLivenessExpActivity. Its presenter reads three repositories.
     */
    public Provider<FaceLivenessExpActivityModule.ActivitySubcomponent.Factory> faceLivenessExpActivityFactoryProvider = FaceLivenessExpActivityModule_ActivitySubcomponentBuilder::new;
    /**
     * Map entry for MsgCenterView through MsgCenterPresenterSubcomponentBuilder.
     */
    public Provider<MsgCenterViewModule.FragmentSubcomponent.Factory> msgCenterFragmentFactoryProvider = MsgCenterPresenterSubcomponentBuilder::new;
    /**
     * Map entry for OrderEvaluateActivity. EvaluateFragment is served by
     * OrderEvaluateSubcomponentBuilder2.
     */
    public Provider<OrderEvaluateModule.OrderEvaluateSubcomponent.Builder> orderEvaluateActivityFactoryProvider = OrderEvaluateSubcomponentBuilder::new;
    /**
     * Map entry for SystemNoticeFragment.
     */
    public Provider<SystemNoticeFragmentModule.FragmentSubcomponent.Factory> systemNoticeFragmentFactoryProvider = SystemNoticeSubcomponentBuilder::new;
    /**
     * Map entry for OrderRouteActivity, whose presenter is built from the activity alone.
     */
    public Provider<OrderRouteModule.OrderRouteSubcomponent.Builder> orderRouteActivityFactoryProvider = OrderRouteSubcomponentBuilder::new;
    /**
     * Map entry for MsgCenterActivity. MsgCenterView has a separate entry.
     */
    public Provider<MsgCenterActivityModule.ActivitySubcomponent.Factory> msgCenterActivityFactoryProvider = MsgCenterSubcomponentBuilder::new;
    /**
     * Map entry for SelectFromMapActivity through SelectFromMapSubcomponentBuilder2.
     */
    public Provider<SelectFromMapModule.SelectFromMapSubcomponent.Builder> selectFromMapActivityFactoryProvider = SelectFromMapSubcomponentBuilder2::new;
    /**
     * Map entry for ConversationActivity.
     */
    public Provider<ConversationActivityModule.ActivitySubcomponent.Factory> conversationActivityFactoryProvider = ConversationSubcomponentBuilder::new;
    /**
     * Map entry for DispatchTaskActivity. DispatchTaskFragment is served by
     * orderListFragmentFactoryProvider.
     */
    public Provider<DispatchTaskModule.DispatchTaskSubcomponent.Builder> dispatchTaskActivityFactoryProvider = DispatchTaskSubcomponentBuilder::new;
    /**
     * Map entry for ExclusiveOrderConfirmActivity.
     */
    public Provider<ExclusiveOrderConfirmActivityModule.ActivitySubcomponent.Factory> exclusiveOrderConfirmActivityFactoryProvider = ExclusiveOrderConfirmSubcomponentBuilder::new;
    /**
     * Map entry for NaviActivity.
     */
    public Provider<NaviModule.NaviSubcomponent.Builder> naviActivityFactoryProvider = NaviSubcomponentBuilder::new;
    /**
     * Map entry for HeatMapFragment. Its presenter takes the user and order repositories.
     */
    public Provider<HeatMapFragmentModule.FragmentSubcomponent.Factory> heatMapFragmentFactoryProvider = HeatMapFragmentSubcomponentBuilder::new;
    /**
     * Map entry for SelectCancelActivity. Its presenter takes the order and app repositories.
     */
    public Provider<SelectCancelModule.SelectCancelSubcomponent.Builder> selectCancelActivityFactoryProvider = SelectCancelSubcomponentBuilder::new;
    /**
     * Map entry for AskForLeaveFragment through AskForLeaveComponentBuilder.
     */
    public Provider<AskForLeaveFragmentModule.FragmentSubcomponent.Factory> askForLeaveFragmentFactoryProvider = AskForLeaveComponentBuilder::new;
    /**
     * Map entry for TrafficControlSettingActivity, which receives the user repository through two
     * injectors.
     */
    public Provider<TrafficControlSettingModule.TrafficControlSettingSubcomponent.Builder> trafficControlSettingActivityFactoryProvider = TrafficControlSettingSubcomponentBuilder::new;
    /**
     * Map entry for ApplyCompensationFragment.
     */
    public Provider<ApplyCompensationFragmentModule.FragmentSubcomponent.Factory> applyCompensationFragmentFactoryProvider = ApplyCompensationComponentBuilder::new;
    /**
     * Map entry for AppointGrabOrderSettingActivity.
     */
    public Provider<AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.Builder> appointGrabOrderSettingActivityFactoryProvider = AppointGrabOrderSettingSubcomponentBuilder::new;
    /**
     * Map entry for AttendanceHomeFragment through AttendanceHomeComponentBuilder.
     */
    public Provider<AttendanceHomeFragmentModule.FragmentSubcomponent.Factory> calendarHomeFragmentFactoryProvider = AttendanceHomeComponentBuilder::new;
    /**
     * Map entry for SelectAddressFromMapActivity.
     */
    public Provider<SelectAddressFromMapModule.SelectAddressFromMapSubcomponent.Builder> selectAddressFromMapActivityFactoryProvider = SelectAddressFromMapSubcomponentBuilder::new;
    /**
     * Map entry for LeaveSelectFragment through LeaveSelectComponentBuilder.
     */
    public Provider<CalendarLeaveFragmentModule.FragmentSubcomponent.Factory> calendarLeaveFragmentFactoryProvider = LeaveSelectComponentBuilder::new;
    /**
     * Map entry for SelectAddressActivity.
     */
    public Provider<SelectAddressModule.SelectAddressSubcomponent.Builder> selectAddressActivityFactoryProvider = SelectAddressSubcomponentBuilder::new;
    /**
     * Map entry for ResetSettingFragment through ResetSettingComponentBuilder.
     */
    public Provider<CalendarResetFragmentModule.FragmentSubcomponent.Factory> calendarResetFragmentFactoryProvider = ResetSettingComponentBuilder::new;
    /**
     * Map entry for PreOrderMapActivity.
     */
    public Provider<PreOrderMapModule.PreOrderMapSubcomponent.Builder> preOrderMapActivityFactoryProvider = PreOrderMapSubcomponentBuilder::new;
    /**
     * Map entry for LeaveListFragment.
     */
    public Provider<LeaveListFragmentModule.FragmentSubcomponent.Factory> leaveListFragmentFactoryProvider = LeaveListComponentBuilder::new;
    /**
     * Map entry for BillConfirmFragment through BillConfirmSubcomponentBuilder.
     */
    public Provider<BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentBuilder> billConfirmFragmentFactoryProvider = BillConfirmSubcomponentBuilder::new;
    /**
     * Map entry for CompensationFragment through CompensationDetailComponentBuilder.
     */
    public Provider<CompensationFragmentModule.FragmentSubcomponent.Factory> compensationDetailFragmentFactoryProvider = CompensationDetailComponentBuilder::new;
    /**
     * Map entry for AdvanceDutyFragment, whose presenter type is NewAdvanceDutyPresenter.
     */
    public Provider<AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentBuilder> advanceDutyFragmentFactoryProvider = AdvanceDutySubcomponentBuilder::new;
    /**
     * Map entry for LeaveDetailFragment. LeaveDetailActivity is a separate key.
     */
    public Provider<AttendanceDetailLeaveFragmentModule.FragmentSubcomponent.Factory> leaveDetailFragmentFactoryProvider = LeaveDetailComponentBuilder::new;
    /**
     * Map entry for EvaluateFragment through OrderEvaluateSubcomponentBuilder2.
     */
    public Provider<EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentBuilder> orderEvaluateFragmentFactoryProvider = OrderEvaluateSubcomponentBuilder2::new;
    /**
     * Map entry for SupplementDetailFragment.
     */
    public Provider<SupplementFragmentModule.FragmentSubcomponent.Factory> supplementDetailFragmentFactoryProvider = SupplementDetailComponentBuilder::new;
    /**
     * Map entry for OrderDetailFragment through OrderDetailSubcomponentBuilder.
     */
    public Provider<DetailFragmentModule.DetailFragmentSubcomponent.DetailFragmentSubcomponentBuilder> orderDetailFragmentFactoryProvider = OrderDetailSubcomponentBuilder::new;
    /**
     * Map entry for CancelLeaveDetailFragment.
     */
    public Provider<AttendanceDetailCancelModule.FragmentSubcomponent.Factory> cancelDetailFragmentFactoryProvider = CancelLeaveDetailComponentBuilder::new;
    /**
     * Map entry for NearbyGarageDialog through NearbyGarageSubcomponentFactory.
     */
    public Provider<PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentBuilder> selectAddressFragmentFactoryProvider = NearbyGarageSubcomponentFactory::new;

    /** Static access to the component this one depends on, under each name the screens use. */
    public static BaseComponent appComponentOf(AppComponentImpl component) {
        // All six BaseComponent accessors return the same final field, set once in the
        // constructor, so they are interchangeable. The subcomponents below differ only in which
        // name they call.
        return component.baseComponent;
    }

    /**
     * Used by the subcomponents that take a ConstructorToken, such as
     * IndexWorkOffSubcomponentImpl. The value is the same as appComponentOf's.
     */
    public static BaseComponent getCoreComponent(AppComponentImpl component) {
        return component.baseComponent;
    }

    /**
     * Used by the order activities and the maintenance and attendance activities, such as
     * DispatchTaskSubcomponentImpl and MaintenanceHomeSubcomponentImpl.
     */
    public static BaseComponent appComponent(AppComponentImpl component) {
        return component.baseComponent;
    }

    /**
     * Used by SelectFromMapSubcomponentImpl2 and the classes named with an
     * ActivitySubcomponentImpl suffix.
     */
    public static BaseComponent getBaseComponent(AppComponentImpl component) {
        return component.baseComponent;
    }

    /**
     * Used by the attendance and maintenance fragment components, such as
     * AskForLeaveComponentImpl.
     */
    public static BaseComponent getAppComponent(AppComponentImpl component) {
        return component.baseComponent;
    }

    /**
     * Used by the message and login subcomponents, whose constructors also accept an AppModule
     * argument.
     */
    public static BaseComponent coreComponentOf(AppComponentImpl component) {
        return component.baseComponent;
    }

    /** Static access to a fresh dispatching injector of the given component. */
    public static DispatchingAndroidInjector androidInjectorOf(AppComponentImpl component) {
        // Every call builds a new DispatchingAndroidInjector over a newly built map, so two calls
        // never return the same object. This variant returns the raw type, unlike the five below.
        return component.dispatchingAndroidInjector();
    }

    /**
     * Same result as androidInjectorOf, typed as DispatchingAndroidInjector<Object>. The
     * ConstructorToken subcomponents use it.
     */
    public static DispatchingAndroidInjector<Object> getAndroidInjector(AppComponentImpl component) {
        return component.dispatchingAndroidInjector();
    }

    /**
     * Has the same name as the instance method below; the explicit AppComponentImpl argument
     * selects this static form. The order activities call it this way.
     */
    public static DispatchingAndroidInjector<Object> dispatchingAndroidInjector(AppComponentImpl component) {
        return component.dispatchingAndroidInjector();
    }

    /**
     * Called by the maintenance, reset, verification and video activities.
     */
    public static DispatchingAndroidInjector<Object> androidInjector(AppComponentImpl component) {
        return component.dispatchingAndroidInjector();
    }

    /**
     * Called by the attendance and maintenance fragment components.
     */
    public static DispatchingAndroidInjector<Object> getDispatchingAndroidInjector(AppComponentImpl component) {
        return component.dispatchingAndroidInjector();
    }

    /**
     * Called by the message and login subcomponents.
     */
    public static DispatchingAndroidInjector<Object> dispatchingInjectorOf(AppComponentImpl component) {
        return component.dispatchingAndroidInjector();
    }

    /**
     * Returns the nested Builder, not AppComponentBuilder; both produce an AppComponentImpl over
     * the given BaseComponent.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // The second map, keyed by class name, is empty, so only the class-keyed entries take part
        // in lookup. Through Dagger's injector, injecting an instance whose class has no entry
        // throws IllegalArgumentException rather than doing nothing. Each call also rebuilds the
        // whole class map.
        return DispatchingAndroidInjector_Factory.newInstance(mapOfInjectorFactories(), ImmutableMap.of());
    }

    /** Maps every injectable activity and fragment class to the provider of its subcomponent factory. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
        // Each entry pairs a screen class with a provider field from this component. Example: for
        // a LeaveSelectFragment the injector finds calendarLeaveFragmentFactoryProvider. Its get()
        // returns a new LeaveSelectComponentBuilder, and create(fragment) checks for null and
        // returns a LeaveSelectComponentImpl, whose inject sets the injector and a new
        // LeaveSelectPresenter. Guava's build() throws IllegalArgumentException on a repeated key,
        // so listing a class twice would make every injector build fail. The expected size is only
        // a capacity hint. The raw cast means provider types are not checked here at compile time.
        return (Map) ImmutableMap.builderWithExpectedSize(109).put(SimpleFragment.class, contentFragmentFactoryProvider)
                .put(LoginCaptchaFragment.class, loginCaptchaFactoryProvider)
                .put(NotifyListFragment.class, generalNotifyListFragmentFactoryProvider)
                .put(OrderNotifyListView.class, orderNotifyListFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.conversation.ConversationFragment.class, conversationFragmentFactoryProvider)
                .put(ConversationListFragment.class, imNotifyListFragmentFactoryProvider)
                .put(ExclusiveOrderConfirmFragment.class, messagePageFragmentFactoryProvider)
                .put(MsgCenterView.class, msgCenterFragmentFactoryProvider)
                .put(SystemNoticeFragment.class, systemNoticeFragmentFactoryProvider)
                .put(LoginVerifyMobileView.class, loginVerifyMobileFactoryProvider)
                .put(LoginVerifySmsCodeFragment.class, loginVerifySmsCodeFactoryProvider)
                .put(LoginVerifyInfoFragment.class, loginVerifyInfoFactoryProvider)
                .put(MsgCenterActivity.class, msgCenterActivityFactoryProvider)
                .put(ConversationActivity.class, conversationActivityFactoryProvider)
                .put(ExclusiveOrderConfirmActivity.class, exclusiveOrderConfirmActivityFactoryProvider)
                .put(com.briletia.adriver.module.heatmap.HeatMapFragment.class, heatMapFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.leave.AskForLeaveFragment.class, askForLeaveFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment.class, applyCompensationFragmentFactoryProvider)
                .put(AttendanceHomeFragment.class, calendarHomeFragmentFactoryProvider)
                .put(LeaveSelectFragment.class, calendarLeaveFragmentFactoryProvider)
                .put(ResetSettingFragment.class, calendarResetFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.leaveList.LeaveListFragment.class, leaveListFragmentFactoryProvider)
                .put(CompensationFragment.class, compensationDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment.class, leaveDetailFragmentFactoryProvider)
                .put(SupplementDetailFragment.class, supplementDetailFragmentFactoryProvider)
                .put(CancelLeaveDetailFragment.class, cancelDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment.class, maintenanceHomeFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment.class, accidentReportDetailFragmentFactoryProvider)
                .put(AccidentHistoryView.class, accidentHistoryFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment.class, maintenanceDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.fhistory.FixHistoryFragment.class, fixHistoryFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.fix.FixDetailFragment.class, fixDetailFragmentFactoryProvider)
                .put(MaintenanceListFragment.class, maintenanceHistoryFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment.class, appointmentDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.reset.list.ResetApplyListFragment.class, resetApplyListFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.reset.detail.ResetDetailFragment.class, resetDetailFragmentFactoryProvider)
                .put(LaunchActivity.class, launchActivityFactoryProvider)
                .put(WebActivity.class, webActivityFactoryProvider).put(HeatMapActivity.class, heatMapActivityFactoryProvider)
                .put(AskForLeaveActivity.class, askForLeaveActivityFactoryProvider)
                .put(AttendanceCalendarActivity.class, attendanceCalendarActivityFactoryProvider)
                .put(ApplyCompensationActivity.class, applyCompensationActivityFactoryProvider)
                .put(LeaveListActivity.class, leaveListActivityFactoryProvider)
                .put(LeaveDetailActivity.class, leaveDetailActivityFactoryProvider)
                .put(ImageActivity.class, imageActivityFactoryProvider)
                .put(VideoActivity.class, videoActivityFactoryProvider)
                .put(MaintenanceHomeActivity.class, maintenanceHomeActivityFactoryProvider)
                .put(AccidentReportDetailActivity.class, accidentReportDetailActivityFactoryProvider)
                .put(AccidentHistoryActivity.class, accidentHistoryActivityFactoryProvider)
                .put(AppointmentDetailActivity.class, appointmentDetailActivityFactoryProvider)
                .put(MaintenanceDetailActivity.class, maintenanceDetailActivityFactoryProvider)
                .put(FixHistoryActivity.class, fixHistoryActivityFactoryProvider)
                .put(FixDetailActivity.class, fixDetailActivityFactoryProvider)
                .put(MaintenanceHistoryActivity.class, maintenanceHistoryActivityFactoryProvider)
                .put(VideoPlayerActivity.class, videoPlayerActivityFactoryProvider)
                .put(PDFActivity.class, pdfActivityFactoryProvider)
                .put(ResetApplyListActivity.class, resetApplyListActivityFactoryProvider)
                .put(ResetDetailActivity.class, resetDetailActivityFactoryProvider)
                .put(FixChargeListActivity.class, fixChargeListActivityFactoryProvider)
                .put(VerifyingActivity.class, verifyingActivityFactoryProvider)
                .put(VerifiedVideoActivity.class, verifiedVideoActivityFactoryProvider)
                .put(FaceLivenessExpActivity.class, faceLivenessExpActivityFactoryProvider)
                .put(OrderEvaluateActivity.class, orderEvaluateActivityFactoryProvider)
                .put(OrderRouteActivity.class, orderRouteActivityFactoryProvider)
                .put(SelectFromMapActivity.class, selectFromMapActivityFactoryProvider)
                .put(DispatchTaskActivity.class, dispatchTaskActivityFactoryProvider)
                .put(NaviActivity.class, naviActivityFactoryProvider)
                .put(SelectCancelActivity.class, selectCancelActivityFactoryProvider)
                .put(TrafficControlSettingActivity.class, trafficControlSettingActivityFactoryProvider)
                .put(AppointGrabOrderSettingActivity.class, appointGrabOrderSettingActivityFactoryProvider)
                .put(SelectAddressFromMapActivity.class, selectAddressFromMapActivityFactoryProvider)
                .put(SelectAddressActivity.class, selectAddressActivityFactoryProvider)
                .put(PreOrderMapActivity.class, preOrderMapActivityFactoryProvider)
                .put(BillConfirmFragment.class, billConfirmFragmentFactoryProvider)
                .put(AdvanceDutyFragment.class, advanceDutyFragmentFactoryProvider)
                .put(EvaluateFragment.class, orderEvaluateFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.detail.OrderDetailFragment.class, orderDetailFragmentFactoryProvider)
                .put(NearbyGarageDialog.class, selectAddressFragmentFactoryProvider)
                .put(DispatchTaskFragment.class, orderListFragmentFactoryProvider)
                .put(OrderDetectFragment.class, orderInfoFragmentFactoryProvider)
                .put(RouteServiceFragment.class, routeServiceFragmentFactoryProvider)
                .put(SharingRouteServiceFragment.class, sharingRouteServiceFragmentFactoryProvider)
                .put(SafeCenterDialogFragment.class, routeMoreFragmentFactoryProvider)
                .put(OrderSettingDialog.class, orderCardFragmentFactoryProvider)
                .put(SubOrderBillConfirmDialogFragment.class, billConfirmDetailFragmentFactoryProvider)
                .put(VerifyCodeFragment.class, verifyCodeFragmentFactoryProvider)
                .put(SelectFromMapFragment.class, selectPointFragmentFactoryProvider)
                .put(ChangePasNumView.class, routeMoreMenuFragmentFactoryProvider)
                .put(OneReportDialogFragment.class, routeMoreActionFragmentFactoryProvider)
                .put(PreOrderDialogFragment.class, routeMoreDialogFragmentFactoryProvider)
                .put(CancelRelayOrderFragment.class, routeFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment.class, preOrderMapFragmentFactoryProvider)
                .put(com.briletia.car.driver.home.index.fragments.IndexFragment.class, indexFragmentFactoryProvider)
                .put(WorkPanelFragment.class, homePanelFragmentFactoryProvider)
                .put(IndexWorkOnFragment.class, homeStatusFragmentFactoryProvider)
                .put(ApplyFragment.class, indexApplyFragmentFactoryProvider)
                .put(RalvaToTaskFragment.class, smartCruiseFragmentFactoryProvider)
                .put(OfflineDispatchTaskDialogFragment.class, taskListFragmentFactoryProvider)
                .put(RalvaToTaskDetailDialogFragment.class, taskDetailFragmentFactoryProvider)
                .put(IndexWorkOffFragment.class, homeFragmentFactoryProvider)
                .put(WorkOnFragment.class, workOnFragmentFactoryProvider)
                .put(WorkOffFragment.class, workOffFragmentFactoryProvider)
                .put(IndexActivity.class, indexActivityFactoryProvider)
                .put(RalvaToTaskActivity.class, ralvaToTaskActivityFactoryProvider)
                .put(FaceAuthActivity.class, faceAuthActivityFactoryProvider)
                .put(WorkOnVerifyActivity.class, workOnVerifyActivityFactoryProvider)
                .put(SupplyDemandMapActivity.class, supplyDemandMapActivityFactoryProvider)
                .put(RecruitMineActivity.class, recruitMineActivityFactoryProvider)
                .put(HomeActivityNew.class, homeActivityNewFactoryProvider).build();
    }

    /**
     * Assigned in initializeProviders during construction; each get() returns a new
     * WorkOffFragmentSubcomponentFactory bound to this component.
     */
    public Provider<WorkOffFragmentModule.WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder> workOffFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new WorkOnFragmentSubcomponentFactory.
     */
    public Provider<WorkOnFragmentModule.WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder> workOnFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new IndexActivitySubcomponentFactory.
     */
    public Provider<IndexActivityModule.IndexActivitySubcomponent.IndexActivitySubcomponentBuilder> indexActivitySubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * RalvaToTaskActivitySubcomponentFactory.
     */
    public Provider<RalvaToTaskModule.RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder> ralvaToTaskActivitySubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * FaceAuthActivitySubcomponentFactory.
     */
    public Provider<FaceAuthModule.FaceAuthSubcomponent.FaceAuthSubcomponentBuilder> faceAuthActivitySubcomponentFactoryProvider;
    public Provider<MoreFragmentModule.MoreFragmentSubcomponent.MoreFragmentSubcomponentBuilder> moreFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * WorkOnVerifyActivitySubcomponentFactory.
     */
    public Provider<WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder> workOnVerifyActivitySubcomponentFactoryProvider;
    public Provider<MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentBuilder> moreRouteFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * SupplyDemandMapActivitySubcomponentFactory.
     */
    public Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder> supplyDemandMapActivitySubcomponentFactoryProvider;
    public Provider<PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentBuilder> pointFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * RecruitMineActivitySubcomponentFactory.
     */
    public Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder> recruitMineActivitySubcomponentFactoryProvider;
    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory> firstFragmentSubcomponentFactoryProvider;
    /**
     * Assigned in initializeProviders; each get() returns a new
     * HomeActivityNewSubcomponentFactory.
     */
    public Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder> homeActivityNewSubcomponentFactoryProvider;
    public Provider<ThirdFragmentModule.ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory> thirdFragmentSubcomponentFactoryProvider;
    public Provider<FourthFragmentModule.FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory> fourthFragmentSubcomponentFactoryProvider;

    /**
     * Returns ApplyCompensationSubcomponentImpl, the same class that
     * ApplyCompensationSubcomponentBuilder returns, because that class implements both
     * subcomponent interfaces. The map reaches ApplyCompensationActivity through
     * applyCompensationActivityFactoryProvider.
     */
    public final class ApplyCompensationActivitySubcomponentFactory
            implements ApplyCompensationActivityModule.ApplyCompensationActivitySubcomponent.Factory {
        public ApplyCompensationActivitySubcomponentFactory() {}

        @Override
        public ApplyCompensationActivityModule.ApplyCompensationActivitySubcomponent create(ApplyCompensationActivity activity) {
            // A null activity throws NullPointerException before any subcomponent is allocated.
            Preconditions.checkNotNull(activity);
            return new ApplyCompensationSubcomponentImpl(activity);
        }
    }

    /**
     * Assigns nine provider fields, each an anonymous Provider whose get() returns a new inner
     * factory bound to this component. It runs from the constructor after baseComponent is set, so
     * these fields are non-null once construction returns.
     */
    public final void initializeProviders(BaseComponent appComponentParam) {
        // Anonymous classes are used in place of method references. The result is the same: one
        // new factory per get(), with no caching between calls.
        workOffFragmentSubcomponentFactoryProvider = new Provider<WorkOffFragmentModule.WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder>() {
            @Override
            public WorkOffFragmentModule.WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder get() {
                return new WorkOffFragmentSubcomponentFactory();
            }
        };
        workOnFragmentSubcomponentFactoryProvider = new Provider<WorkOnFragmentModule.WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder>() {
            @Override
            public WorkOnFragmentModule.WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder get() {
                return new WorkOnFragmentSubcomponentFactory();
            }
        };
        indexActivitySubcomponentFactoryProvider = new Provider<IndexActivityModule.IndexActivitySubcomponent.IndexActivitySubcomponentBuilder>() {
            @Override
            public IndexActivityModule.IndexActivitySubcomponent.IndexActivitySubcomponentBuilder get() {
                return new IndexActivitySubcomponentFactory();
            }
        };
        ralvaToTaskActivitySubcomponentFactoryProvider = new Provider<RalvaToTaskModule.RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder>() {
            @Override
            public RalvaToTaskModule.RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder get() {
                return new RalvaToTaskActivitySubcomponentFactory();
            }
        };
        faceAuthActivitySubcomponentFactoryProvider = new Provider<FaceAuthModule.FaceAuthSubcomponent.FaceAuthSubcomponentBuilder>() {
            @Override
            public FaceAuthModule.FaceAuthSubcomponent.FaceAuthSubcomponentBuilder get() {
                return new FaceAuthActivitySubcomponentFactory();
            }
        };
        workOnVerifyActivitySubcomponentFactoryProvider = new Provider<WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder>() {
            @Override
            public WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder get() {
                return new WorkOnVerifyActivitySubcomponentFactory();
            }
        };
        supplyDemandMapActivitySubcomponentFactoryProvider = new Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder>() {
            @Override
            public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder get() {
                return new SupplyDemandMapActivitySubcomponentFactory();
            }
        };
        recruitMineActivitySubcomponentFactoryProvider = new Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder>() {
            @Override
            public RecruitMineActivityModule.RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder get() {
                return new RecruitMineActivitySubcomponentFactory();
            }
        };
        homeActivityNewSubcomponentFactoryProvider = new Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder>() {
            @Override
            public HomeActivityNewModule.HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder get() {
                return new HomeActivityNewSubcomponentFactory();
            }
        };
    }

    /**
     * The one injection entry point that takes the application itself; it delegates so the caller
     * gets no return value.
     */
    @Override
    public void inject(T3Application application) {
        injectT3Application(application);
    }

    public final T3Application injectT3Application(T3Application application) {
        // The application receives an injector built from the full map at this moment. Injecting
        // the application again hands it a newly built injector.
        T3Application_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjector());
        return application;
    }

    /**
     * Field initializers for the map providers have already run when this body starts.
     * baseComponent is assigned before initializeProviders, which the final modifier requires
     * before the constructor ends.
     */
    public AppComponentImpl(BaseComponent appComponentParam) {
        baseComponent = appComponentParam;
        initializeProviders(appComponentParam);
    }

    /**
     * Holds no state: the constructor drops the activity, so inject works only on the instance
     * passed to it.
     */
    public final class HomeActivityNewSubcomponentImpl implements HomeActivityNewModule.HomeActivityNewSubcomponent {
        @Override
        public void inject(HomeActivityNew activity) {
            injectHomeActivityNew(activity);
        }

        public final HomeActivityNew injectHomeActivityNew(HomeActivityNew activity) {
            // The dispatching injector is set first. If a later repository lookup throws, the
            // activity keeps this injector but lacks its repository.
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // userRepository() is read and null-checked separately for each of the two injectors.
            // A BaseComponent that returns null makes this line throw NullPointerException with
            // the component-method message.
            ActivityRepositoryInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // The same repository is set a second time through a separate members injector, after
            // the shared activity injector has set it.
            HomeActivityMembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        public HomeActivityNewSubcomponentImpl(HomeActivityNew activity) {}
    }

    /**
     * Each create() returns a new subcomponent. A null activity throws NullPointerException here,
     * before any subcomponent exists.
     */
    public final class HomeActivityNewSubcomponentFactory implements HomeActivityNewModule.HomeActivityNewSubcomponent.HomeActivityNewSubcomponentBuilder {
        public HomeActivityNewSubcomponentFactory() {}

        @Override
        public HomeActivityNewModule.HomeActivityNewSubcomponent create(HomeActivityNew activity) {
            Preconditions.checkNotNull(activity);
            return new HomeActivityNewSubcomponentImpl(activity);
        }
    }

    /**
     * Injection sets two members, the dispatching injector and then the user repository; no
     * presenter is built for this activity.
     */
    public final class RecruitMineActivitySubcomponentImpl implements RecruitMineActivityModule.RecruitMineActivitySubcomponent {
        @Override
        public void inject(RecruitMineActivity activity) {
            injectRecruitMineActivity(activity);
        }

        public final RecruitMineActivity injectRecruitMineActivity(RecruitMineActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        public RecruitMineActivitySubcomponentImpl(RecruitMineActivity activity) {}
    }

    /**
     * Factory with no fields; every create() call returns a new
     * RecruitMineActivitySubcomponentImpl for a non-null activity.
     */
    public final class RecruitMineActivitySubcomponentFactory implements RecruitMineActivityModule.RecruitMineActivitySubcomponent.RecruitMineActivitySubcomponentBuilder {
        public RecruitMineActivitySubcomponentFactory() {}

        @Override
        public RecruitMineActivityModule.RecruitMineActivitySubcomponent create(RecruitMineActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RecruitMineActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps the activity from create() so supplyDemandPresenter() can pass it on. The presenter
     * needs no repository, so injecting this activity never reads BaseComponent.
     */
    public final class SupplyDemandMapActivitySubcomponentImpl implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent {
        public final SupplyDemandMapActivity activity;

        /**
         * Builds a new presenter per call around the activity stored at create() time, not the one
         * later passed to inject. Dagger's dispatching injector calls create(x) and then inject(x)
         * with the same object, so the two match in normal use.
         */
        public final SupplyDemandPresenter supplyDemandPresenter() {
            return new SupplyDemandPresenter(activity);
        }

        @Override
        public void inject(SupplyDemandMapActivity activity) {
            injectSupplyDemandMapActivity(activity);
        }

        public final SupplyDemandMapActivity injectSupplyDemandMapActivity(SupplyDemandMapActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter is built during injection, not during create(), so a subcomponent that
            // is created but never injected constructs no presenter.
            PresenterInjection.injectPresenter(activity, supplyDemandPresenter());
            return activity;
        }

        public SupplyDemandMapActivitySubcomponentImpl(SupplyDemandMapActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Rejects a null activity before the subcomponent stores it, so the stored activity field is
     * never null.
     */
    public final class SupplyDemandMapActivitySubcomponentFactory implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder {
        public SupplyDemandMapActivitySubcomponentFactory() {}

        @Override
        public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent create(SupplyDemandMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SupplyDemandMapActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps the activity so the presenter can be bound to it. The user repository is read twice
     * per injection: once for the presenter and once for the activity field.
     */
    public final class WorkOnVerifyActivitySubcomponentImpl implements WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent {
        public final WorkOnVerifyActivity activity;

        public final WorkOnVerifyPresenter workOnVerifyPresenter() {
            // Arguments are evaluated left to right, so the activity is passed first and the user
            // repository is then read and null-checked before the presenter is constructed.
            return new WorkOnVerifyPresenter(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOnVerifyActivity activity) {
            injectWorkOnVerifyActivity(activity);
        }

        public final WorkOnVerifyActivity injectWorkOnVerifyActivity(WorkOnVerifyActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // If the presenter's repository lookup throws, the activity has its injector but
            // neither presenter nor repository.
            PresenterInjection.injectPresenter(activity, workOnVerifyPresenter());
            WorkOnVerifyActivity_MembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        public WorkOnVerifyActivitySubcomponentImpl(WorkOnVerifyActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * A null activity throws NullPointerException; otherwise a new subcomponent is returned per
     * call.
     */
    public final class WorkOnVerifyActivitySubcomponentFactory implements WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent.WorkOnVerifyActivitySubcomponentBuilder {
        public WorkOnVerifyActivitySubcomponentFactory() {}

        @Override
        public WorkOnVerifyActivityModule.WorkOnVerifyActivitySubcomponent create(WorkOnVerifyActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WorkOnVerifyActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Builds a FaceAuthPresenter from the stored activity and the user repository. The activity
     * itself receives no repository field.
     */
    public final class FaceAuthActivitySubcomponentImpl implements FaceAuthModule.FaceAuthSubcomponent {
        public final FaceAuthActivity activity;

        /**
         * A new presenter per call; a null userRepository() throws before the presenter exists.
         */
        public final FaceAuthPresenter faceAuthPresenter() {
            return new FaceAuthPresenter(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FaceAuthActivity activity) {
            injectFaceAuthActivity(activity);
        }

        public final FaceAuthActivity injectFaceAuthActivity(FaceAuthActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(activity, faceAuthPresenter());
            return activity;
        }

        public FaceAuthActivitySubcomponentImpl(FaceAuthActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new subcomponent for every non-null activity.
     */
    public final class FaceAuthActivitySubcomponentFactory implements FaceAuthModule.FaceAuthSubcomponent.FaceAuthSubcomponentBuilder {
        public FaceAuthActivitySubcomponentFactory() {}

        @Override
        public FaceAuthModule.FaceAuthSubcomponent create(FaceAuthActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FaceAuthActivitySubcomponentImpl(activity);
        }
    }

    /**
     * inject leaves every member of the activity untouched, including the dispatching injector
     * that other activities receive. The factory still rejects a null activity.
     */
    public final class RalvaToTaskActivitySubcomponentImpl implements RalvaToTaskModule.RalvaToTaskSubcomponent {
        @Override
        public void inject(RalvaToTaskActivity activity) {}

        public RalvaToTaskActivitySubcomponentImpl(RalvaToTaskActivity activity) {}
    }

    /**
     * The null check is the only effect of creating this subcomponent; its constructor keeps
     * nothing.
     */
    public final class RalvaToTaskActivitySubcomponentFactory implements RalvaToTaskModule.RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder {
        public RalvaToTaskActivitySubcomponentFactory() {}

        @Override
        public RalvaToTaskModule.RalvaToTaskSubcomponent create(RalvaToTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RalvaToTaskActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Sets the dispatching injector and then the user repository through two injectors, the shared
     * activity one and IndexActivityMembersInjector. No presenter is built.
     */
    public final class IndexActivitySubcomponentImpl implements IndexActivityModule.IndexActivitySubcomponent {
        @Override
        public void inject(IndexActivity activity) {
            injectIndexActivity(activity);
        }

        public final IndexActivity injectIndexActivity(IndexActivity activity) {
            AndroidInjectionSupport.injectAndroidInjector(activity, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // A second read of userRepository() after the first; both reads must return non-null
            // or the injection stops with NullPointerException.
            IndexActivityMembersInjector.injectUserRepository(activity,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        public IndexActivitySubcomponentImpl(IndexActivity activity) {}
    }

    /**
     * Returns a new IndexActivitySubcomponentImpl for any non-null activity.
     */
    public final class IndexActivitySubcomponentFactory implements IndexActivityModule.IndexActivitySubcomponent.IndexActivitySubcomponentBuilder {
        public IndexActivitySubcomponentFactory() {}

        @Override
        public IndexActivityModule.IndexActivitySubcomponent create(IndexActivity activity) {
            Preconditions.checkNotNull(activity);
            return new IndexActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps the fragment for the presenter. The presenter is built from the user and order
     * repositories, and the fragment separately receives the user repository through
     * WorkOnActivityMembersInjector.
     */
    public final class WorkOnFragmentSubcomponentImpl implements WorkOnFragmentModule.WorkOnFragmentSubcomponent {
        public final WorkOnFragment fragment;

        public final WorkOnPresenter workOnPresenter() {
            // The user repository is read and checked before the order repository. If
            // orderRepository() returns null, the user repository has already been fetched but no
            // presenter is built.
            return new WorkOnPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOnFragment fragment) {
            injectWorkOnFragment(fragment);
        }

        public final WorkOnFragment injectWorkOnFragment(WorkOnFragment fragment) {
            AndroidInjectionSupport.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter is set before the user repository, so a failure in the later lookup
            // leaves the presenter in place.
            PresenterInjection.injectPresenter(fragment, workOnPresenter());
            WorkOnActivityMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        public WorkOnFragmentSubcomponentImpl(WorkOnFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * Returns a new WorkOnFragmentSubcomponentImpl for every non-null fragment.
     */
    public final class WorkOnFragmentSubcomponentFactory implements WorkOnFragmentModule.WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder {
        public WorkOnFragmentSubcomponentFactory() {}

        @Override
        public WorkOnFragmentModule.WorkOnFragmentSubcomponent create(WorkOnFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new WorkOnFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Keeps the fragment. Its presenter depends on three things: the user repository, a newly
     * built AgreementRepository and the order repository.
     */
    public final class WorkOffFragmentSubcomponentImpl implements WorkOffFragmentModule.WorkOffFragmentSubcomponent {
        public final WorkOffFragment fragment;

        /**
         * Builds a new AgreementRepository on every call, wrapping preferenceStore, so presenters
         * never share one.
         */
        public final AgreementRepository agreementRepository() {
            return new AgreementRepository(Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).preferenceStore(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        public final WorkOffPresenter workOffPresenter() {
            // Arguments are evaluated in order: user repository, then agreementRepository()
            // reading preferenceStore, then order repository. Any null among them throws before
            // the presenter is constructed.
            return new WorkOffPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    agreementRepository(),
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkOffFragment fragment) {
            injectWorkOffFragment(fragment);
        }

        public final WorkOffFragment injectWorkOffFragment(WorkOffFragment fragment) {
            AndroidInjectionSupport.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, workOffPresenter());
            return fragment;
        }

        public WorkOffFragmentSubcomponentImpl(WorkOffFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * Returns a new WorkOffFragmentSubcomponentImpl for each non-null fragment.
     */
    public final class WorkOffFragmentSubcomponentFactory implements WorkOffFragmentModule.WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder {
        public WorkOffFragmentSubcomponentFactory() {}

        @Override
        public WorkOffFragmentModule.WorkOffFragmentSubcomponent create(WorkOffFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new WorkOffFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Injection sets four members in order: dispatching injector, presenter, user repository and a
     * service taken from preferenceStore. The user repository is therefore read twice.
     */
    public final class WorkPanelFragmentSubcomponentImpl implements WorkPanelFragmentModule.WorkPanelFragmentSubcomponent {
        public final WorkPanelFragment fragment;

        public final WorkPanelPresenter workPanelPresenter() {
            return new WorkPanelPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WorkPanelFragment fragment) {
            injectWorkPanelFragment(fragment);
        }

        public final WorkPanelFragment injectWorkPanelFragment(WorkPanelFragment fragment) {
            AndroidInjectionSupport.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, workPanelPresenter());
            WorkPanelMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // preferenceStore() is read here and not before, so a null preference store fails only
            // after the presenter and user repository are already set.
            WorkPanelMembersInjector.injectService(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        public WorkPanelFragmentSubcomponentImpl(WorkPanelFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * Returns a new WorkPanelFragmentSubcomponentImpl for each non-null fragment.
     */
    public final class WorkPanelFragmentSubcomponentFactory implements WorkPanelFragmentModule.WorkPanelFragmentSubcomponent.WorkPanelFragmentSubcomponentBuilder {
        public WorkPanelFragmentSubcomponentFactory() {}

        @Override
        public WorkPanelFragmentModule.WorkPanelFragmentSubcomponent create(WorkPanelFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new WorkPanelFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Sets members through the dialog's own setAndroidInjector and setPresenter methods rather
     * than the shared injection helpers. The presenter is built from the dialog alone.
     */
    public final class OfflineDispatchTaskDialogFragmentSubcomponentImpl
            implements OfflineDispatchTaskDialogFragmentModule.OfflineDispatchTaskDialogFragmentSubcomponent {
        public final OfflineDispatchTaskDialogFragment dialog;

        public final OfflineDispatchTaskDialogPresenter offlineDispatchTaskDialogPresenter() {
            return new OfflineDispatchTaskDialogPresenter(dialog);
        }

        @Override
        public void inject(OfflineDispatchTaskDialogFragment dialog) {
            injectOfflineDispatchTaskDialogFragment(dialog);
        }

        public final OfflineDispatchTaskDialogFragment injectOfflineDispatchTaskDialogFragment(OfflineDispatchTaskDialogFragment dialog) {
            dialog.setAndroidInjector(AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // The presenter takes no repository, so injecting this dialog never reads
            // BaseComponent.
            dialog.setPresenter(offlineDispatchTaskDialogPresenter());
            return dialog;
        }

        public OfflineDispatchTaskDialogFragmentSubcomponentImpl(OfflineDispatchTaskDialogFragment dialogParam) {
            dialog = dialogParam;
        }
    }

    /**
     * A null dialog is rejected with NullPointerException before the subcomponent stores it.
     */
    public final class OfflineDispatchTaskDialogFragmentSubcomponentFactory
            implements OfflineDispatchTaskDialogFragmentModule.OfflineDispatchTaskDialogFragmentSubcomponent.OfflineDispatchTaskDialogFragmentSubcomponentBuilder {
        public OfflineDispatchTaskDialogFragmentSubcomponentFactory() {}

        @Override
        public OfflineDispatchTaskDialogFragmentModule.OfflineDispatchTaskDialogFragmentSubcomponent create(OfflineDispatchTaskDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new OfflineDispatchTaskDialogFragmentSubcomponentImpl(dialog);
        }
    }

    /**
     * Also uses the dialog's own setters. Unlike the offline dispatch dialog, its presenter needs
     * the user repository.
     */
    public final class RalvaToTaskDetailDialogFragmentSubcomponentImpl
            implements RalvaToTaskDetailDialogFragmentModule.RalvaToTaskDetailDialogFragmentSubcomponent {
        public final RalvaToTaskDetailDialogFragment dialog;

        public final RalvaToTaskDetailDialogPresenter ralvaToTaskDetailDialogPresenter() {
            return new RalvaToTaskDetailDialogPresenter(dialog,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(RalvaToTaskDetailDialogFragment dialog) {
            injectRalvaToTaskDetailDialogFragment(dialog);
        }

        public final RalvaToTaskDetailDialogFragment injectRalvaToTaskDetailDialogFragment(RalvaToTaskDetailDialogFragment dialog) {
            dialog.setAndroidInjector(AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            // If userRepository() returns null, the injector has been set on the dialog but the
            // presenter has not.
            dialog.setPresenter(ralvaToTaskDetailDialogPresenter());
            return dialog;
        }

        public RalvaToTaskDetailDialogFragmentSubcomponentImpl(RalvaToTaskDetailDialogFragment dialogParam) {
            dialog = dialogParam;
        }
    }

    /**
     * Returns a new subcomponent for each non-null dialog.
     */
    public final class RalvaToTaskDetailDialogFragmentSubcomponentFactory
            implements RalvaToTaskDetailDialogFragmentModule.RalvaToTaskDetailDialogFragmentSubcomponent.RalvaToTaskDetailDialogFragmentSubcomponentBuilder {
        public RalvaToTaskDetailDialogFragmentSubcomponentFactory() {}

        @Override
        public RalvaToTaskDetailDialogFragmentModule.RalvaToTaskDetailDialogFragmentSubcomponent create(RalvaToTaskDetailDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new RalvaToTaskDetailDialogFragmentSubcomponentImpl(dialog);
        }
    }

    /**
     * Builds the presenter through RalvaToTaskPresenterFactory and then fills the presenter's own
     * user repository field. The fragment receives the user repository separately.
     */
    public final class RalvaToTaskFragmentSubcomponentImpl implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent {
        public final RalvaToTaskFragment fragment;

        /**
         * Two steps: the factory constructs the presenter around the stored fragment, then
         * injectRalvaToTaskPresenter sets its user repository and returns the same instance.
         */
        public final RalvaToTaskPresenter ralvaToTaskPresenter() {
            return injectRalvaToTaskPresenter(RalvaToTaskPresenterFactory.newInstance(fragment));
        }

        @Override
        public void inject(RalvaToTaskFragment fragment) {
            injectRalvaToTaskFragment(fragment);
        }

        /**
         * Injection order: dispatching injector, presenter with its repository already set, then
         * the fragment's user repository. userRepository() is read twice per injection.
         */
        public final RalvaToTaskFragment injectRalvaToTaskFragment(RalvaToTaskFragment fragment) {
            AndroidInjectionSupport.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, ralvaToTaskPresenter());
            RalvaToTaskMembersInjector.injectUserRepository(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * Sets the user repository on a presenter that already exists. It returns the same
         * instance so ralvaToTaskPresenter() can use it inline.
         */
        public final RalvaToTaskPresenter injectRalvaToTaskPresenter(RalvaToTaskPresenter presenter) {
            RalvaToTaskPresenterMembersInjector.injectUserRepository(presenter,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        public RalvaToTaskFragmentSubcomponentImpl(RalvaToTaskFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * Returns a new RalvaToTaskFragmentSubcomponentImpl per call.
     */
    public final class RalvaToTaskFragmentSubcomponentFactory implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.SmartCruiseFragmentSubcomponentBuilder {
        public RalvaToTaskFragmentSubcomponentFactory() {}

        @Override
        public SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent create(RalvaToTaskFragment fragment) {
            // Rejecting null keeps the fragment passed to RalvaToTaskPresenterFactory non-null.
            Preconditions.checkNotNull(fragment);
            return new RalvaToTaskFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Keeps the fragment for ApplyPresenter, which receives the user repository. The fragment gets
     * no repository field of its own.
     */
    public final class ApplyFragmentSubcomponentImpl implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent {
        public final ApplyFragment fragment;

        public final ApplyPresenter applyPresenter() {
            return new ApplyPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.appComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ApplyFragment fragment) {
            injectApplyFragment(fragment);
        }

        public final ApplyFragment injectApplyFragment(ApplyFragment fragment) {
            AndroidInjectionSupport.injectAndroidInjector(fragment, AppComponentImpl.androidInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(fragment, applyPresenter());
            return fragment;
        }

        public ApplyFragmentSubcomponentImpl(ApplyFragment fragmentParam) {
            fragment = fragmentParam;
        }
    }

    /**
     * Returns a new ApplyFragmentSubcomponentImpl for each non-null fragment.
     */
    public final class ApplyFragmentSubcomponentFactory implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.IndexApplyFragmentSubcomponentBuilder {
        public ApplyFragmentSubcomponentFactory() {}

        @Override
        public IndexApplyFragmentModule.IndexApplyFragmentSubcomponent create(ApplyFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ApplyFragmentSubcomponentImpl(fragment);
        }
    }


    /**
     * One of the subcomponents with two constructors. The factory calls the two-argument form with
     * a null token, which forwards to the one-argument form that stores the fragment.
     */
    public final class IndexWorkOffSubcomponentImpl implements IndexWorkOffFragmentModule.IndexWorkOffFragmentSubcomponent {
        public final IndexWorkOffFragment fragment;

        /**
         * The token is never read, so passing null, as every factory here does, is accepted.
         */
        public IndexWorkOffSubcomponentImpl(IndexWorkOffFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * Builds a new AgreementRepository around preferenceStore on every call; getCoreComponent
         * returns the same BaseComponent as appComponentOf.
         */
        public final AgreementRepository agreementRepository() {
            return new AgreementRepository(Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).preferenceStore(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The user repository is read before agreementRepository() reads preferenceStore, so a
         * null user repository fails first.
         */
        public final IndexWorkOffPresenter indexWorkOffPresenter() {
            return new IndexWorkOffPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    agreementRepository());
        }

        @Override
        public void inject(IndexWorkOffFragment instance) {
            injectIndexWorkOffFragment(instance);
        }

        public final IndexWorkOffFragment injectIndexWorkOffFragment(IndexWorkOffFragment instance) {
            // getAndroidInjector builds a new dispatching injector, the same kind of object as
            // androidInjectorOf returns.
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexWorkOffPresenter());
            return instance;
        }

        public IndexWorkOffSubcomponentImpl(IndexWorkOffFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Factory usable through either constructor; the token-taking one forwards to the no-argument
     * one.
     */
    public final class IndexWorkOffSubcomponentFactory implements IndexWorkOffFragmentModule.IndexWorkOffFragmentSubcomponent.IndexWorkOffFragmentSubcomponentBuilder {
        public IndexWorkOffSubcomponentFactory() {}

        @Override
        public IndexWorkOffFragmentModule.IndexWorkOffFragmentSubcomponent create(IndexWorkOffFragment instance) {
            Preconditions.checkNotNull(instance);
            // Passing null as the token selects the two-argument constructor, which leads to the
            // same fragment assignment.
            return new IndexWorkOffSubcomponentImpl(instance, null);
        }

        public IndexWorkOffSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Builds IndexWorkOnPresenter from the user and order repositories. The fragment receives no
     * separate repository.
     */
    public final class IndexWorkOnSubcomponentImpl implements IndexWorkOnFragmentModule.IndexWorkOnFragmentSubcomponent {
        public final IndexWorkOnFragment fragment;

        public IndexWorkOnSubcomponentImpl(IndexWorkOnFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final IndexWorkOnPresenter indexWorkOnPresenter() {
            // The user repository is checked before the order repository; either returning null
            // stops the injection after the dispatching injector is set.
            return new IndexWorkOnPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(IndexWorkOnFragment instance) {
            injectIndexWorkOnFragment(instance);
        }

        public final IndexWorkOnFragment injectIndexWorkOnFragment(IndexWorkOnFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexWorkOnPresenter());
            return instance;
        }

        public IndexWorkOnSubcomponentImpl(IndexWorkOnFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Factory whose token constructor forwards to the no-argument constructor.
     */
    public final class IndexWorkOnSubcomponentFactory implements IndexWorkOnFragmentModule.IndexWorkOnFragmentSubcomponent.IndexWorkOnFragmentSubcomponentBuilder {
        public IndexWorkOnSubcomponentFactory() {}

        @Override
        public IndexWorkOnFragmentModule.IndexWorkOnFragmentSubcomponent create(IndexWorkOnFragment instance) {
            Preconditions.checkNotNull(instance);
            return new IndexWorkOnSubcomponentImpl(instance, null);
        }

        public IndexWorkOnSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injection sets the dispatching injector, the presenter, the user repository and a navigator
     * built from preferenceStore, in that order.
     */
    public final class IndexSubcomponentImpl implements IndexFragmentsModule.IndexFragmentsSubcomponent {
        public final IndexFragment fragment;

        public IndexSubcomponentImpl(IndexFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final IndexPresenter indexPresenter() {
            return new IndexPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(IndexFragment instance) {
            injectIndexFragment(instance);
        }

        public final IndexFragment injectIndexFragment(IndexFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, indexPresenter());
            IndexFragment_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            // The value set as navigator is preferenceStore() from BaseComponent, read here after
            // the user repository.
            IndexFragment_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public IndexSubcomponentImpl(IndexFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new IndexSubcomponentImpl for each non-null fragment.
     */
    public final class IndexSubcomponentFactory implements IndexFragmentsModule.IndexFragmentsSubcomponent.IndexFragmentsSubcomponentBuilder {
        public IndexSubcomponentFactory() {}

        @Override
        public IndexFragmentsModule.IndexFragmentsSubcomponent create(IndexFragment instance) {
            Preconditions.checkNotNull(instance);
            return new IndexSubcomponentImpl(instance, null);
        }

        public IndexSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * The presenter's arguments put the order repository before the user repository, so a null
     * order repository is reported first.
     */
    public final class PreOrderMapFragmentSubcomponentImpl implements PreOrderMapFragmentModule.PreOrderMapFragmentSubcomponent {
        public final PreOrderMapFragment fragment;

        public PreOrderMapFragmentSubcomponentImpl(PreOrderMapFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        public final PreOrderMapPresenter preOrderMapPresenter() {
            // A new PreOrderMapPresenter per injection, bound to the fragment stored by the
            // constructor.
            return new PreOrderMapPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PreOrderMapFragment instance) {
            injectPreOrderMapFragment(instance);
        }

        public final PreOrderMapFragment injectPreOrderMapFragment(PreOrderMapFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, preOrderMapPresenter());
            return instance;
        }

        public PreOrderMapFragmentSubcomponentImpl(PreOrderMapFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new fragment subcomponent. It is not the PreOrderMapActivity subcomponent, which
     * has its own builder.
     */
    public final class PreOrderMapSubcomponentFactory implements PreOrderMapFragmentModule.PreOrderMapFragmentSubcomponent.PreOrderMapFragmentSubcomponentBuilder {
        public PreOrderMapSubcomponentFactory() {}

        @Override
        public PreOrderMapFragmentModule.PreOrderMapFragmentSubcomponent create(PreOrderMapFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PreOrderMapFragmentSubcomponentImpl(instance, null);
        }

        public PreOrderMapSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for CancelRelayOrderFragment.
     */
    public final class CancelRelayOrderSubcomponentImpl implements RouteFragmentModule.RouteFragmentSubcomponent {
        public final CancelRelayOrderFragment fragment;

        public CancelRelayOrderSubcomponentImpl(CancelRelayOrderFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * The presenter is built from the fragment alone, so injecting this fragment reads nothing
         * from BaseComponent beyond what the dispatching injector build needs.
         */
        public final CancelRelayOrderPresenter cancelRelayOrderPresenter() {
            return new CancelRelayOrderPresenter(fragment);
        }

        @Override
        public void inject(CancelRelayOrderFragment instance) {
            injectCancelRelayOrderFragment(instance);
        }

        public final CancelRelayOrderFragment injectCancelRelayOrderFragment(CancelRelayOrderFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, cancelRelayOrderPresenter());
            return instance;
        }

        public CancelRelayOrderSubcomponentImpl(CancelRelayOrderFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * A null fragment throws NullPointerException; otherwise the two-argument constructor is
     * called with a null token.
     */
    public final class CancelRelayOrderSubcomponentFactory implements RouteFragmentModule.RouteFragmentSubcomponent.RouteFragmentSubcomponentBuilder {
        public CancelRelayOrderSubcomponentFactory() {}

        @Override
        public RouteFragmentModule.RouteFragmentSubcomponent create(CancelRelayOrderFragment instance) {
            Preconditions.checkNotNull(instance);
            return new CancelRelayOrderSubcomponentImpl(instance, null);
        }

        public CancelRelayOrderSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector keyed on ChangePasNumView, not a fragment class.
     */
    public final class ChangePasNumSubcomponentImpl implements MoreRouteFragmentModule.MoreRouteFragmentSubcomponent {
        public final ChangePasNumView view;

        public ChangePasNumSubcomponentImpl(ChangePasNumView view, ConstructorToken token) {
            this(view);
        }

        public final ChangePasNumPresenter changePasNumPresenter() {
            // The presenter receives the order repository only; a null order repository throws
            // before construction.
            return new ChangePasNumPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ChangePasNumView instance) {
            injectChangePasNumView(instance);
        }

        /**
         * The injector and presenter go to the instance passed in; the presenter was built around
         * the instance stored at creation.
         */
        public final ChangePasNumView injectChangePasNumView(ChangePasNumView instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, changePasNumPresenter());
            return instance;
        }

        public ChangePasNumSubcomponentImpl(ChangePasNumView view) {
            this.view = view;
        }
    }

    /**
     * Factory for a view type rather than a fragment class; its null check and token handling are
     * the same as the others.
     */
    public final class ChangePasNumSubcomponentFactory implements MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentBuilder {
        public ChangePasNumSubcomponentFactory() {}

        @Override
        public MoreRouteFragmentModule.MoreRouteFragmentSubcomponent create(ChangePasNumView instance) {
            Preconditions.checkNotNull(instance);
            return new ChangePasNumSubcomponentImpl(instance, null);
        }

        public ChangePasNumSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class OneReportSubcomponentImpl implements MoreFragmentModule.MoreFragmentSubcomponent {
        public final OneReportDialogFragment dialog;

        public OneReportSubcomponentImpl(OneReportDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        public final OneReportPresenter oneReportPresenter() {
            // The presenter is built from the dialog alone; no repository is read.
            return new OneReportPresenter(dialog);
        }

        @Override
        public void inject(OneReportDialogFragment instance) {
            injectOneReportDialogFragment(instance);
        }

        public final OneReportDialogFragment injectOneReportDialogFragment(OneReportDialogFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, oneReportPresenter());
            return instance;
        }

        public OneReportSubcomponentImpl(OneReportDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Returns a new OneReportSubcomponentImpl for each non-null dialog.
     */
    public final class OneReportSubcomponentFactory implements MoreFragmentModule.MoreFragmentSubcomponent.MoreFragmentSubcomponentBuilder {
        public OneReportSubcomponentFactory() {}

        @Override
        public MoreFragmentModule.MoreFragmentSubcomponent create(OneReportDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new OneReportSubcomponentImpl(instance, null);
        }

        public OneReportSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Implements an interface named Injector rather than a subcomponent interface. The injection
     * steps are the same: dispatching injector, then a presenter built from the order repository.
     */
    public final class PreOrderSubcomponentImpl implements PreOrderDialogModule.Injector {
        public final PreOrderDialogFragment dialog;

        public PreOrderSubcomponentImpl(PreOrderDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        public final PreOrderPresenter preOrderPresenter() {
            return new PreOrderPresenter(dialog,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PreOrderDialogFragment instance) {
            injectPreOrderDialogFragment(instance);
        }

        public final PreOrderDialogFragment injectPreOrderDialogFragment(PreOrderDialogFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, preOrderPresenter());
            return instance;
        }

        public PreOrderSubcomponentImpl(PreOrderDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Implements PreOrderDialogModule.Injector.Factory, a differently named factory interface,
     * with the same create contract.
     */
    public final class PreOrderSubcomponentFactory implements PreOrderDialogModule.Injector.Factory {
        public PreOrderSubcomponentFactory() {}

        @Override
        public PreOrderDialogModule.Injector create(PreOrderDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new PreOrderSubcomponentImpl(instance, null);
        }

        public PreOrderSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class NearbyGarageSubcomponentImpl implements PointFragmentModule.PointFragmentSubcomponent {
        public final NearbyGarageDialog dialog;

        public NearbyGarageSubcomponentImpl(NearbyGarageDialog dialog, ConstructorToken token) {
            this(dialog);
        }

        /**
         * The presenter is built from the dialog alone; no repository is read.
         */
        public final NearbyGaragePresenter nearbyGaragePresenter() {
            return new NearbyGaragePresenter(dialog);
        }

        @Override
        public void inject(NearbyGarageDialog instance) {
            injectNearbyGarageDialog(instance);
        }

        public final NearbyGarageDialog injectNearbyGarageDialog(NearbyGarageDialog instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, nearbyGaragePresenter());
            return instance;
        }

        public NearbyGarageSubcomponentImpl(NearbyGarageDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Returns a new NearbyGarageSubcomponentImpl for each non-null dialog.
     */
    public final class NearbyGarageSubcomponentFactory implements PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentBuilder {
        public NearbyGarageSubcomponentFactory() {}

        @Override
        public PointFragmentModule.PointFragmentSubcomponent create(NearbyGarageDialog instance) {
            Preconditions.checkNotNull(instance);
            return new NearbyGarageSubcomponentImpl(instance, null);
        }

        public NearbyGarageSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for VerifyCodeFragment.
     */
    public final class VerifyCodeSubcomponentImpl implements VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent {
        public final VerifyCodeFragment fragment;

        public VerifyCodeSubcomponentImpl(VerifyCodeFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * The presenter receives the order repository; a null order repository throws
         * NullPointerException before construction.
         */
        public final VerifyCodePresenter verifyCodePresenter() {
            return new VerifyCodePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifyCodeFragment instance) {
            injectVerifyCodeFragment(instance);
        }

        public final VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, verifyCodePresenter());
            return instance;
        }

        public VerifyCodeSubcomponentImpl(VerifyCodeFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Implements an interface named Builder, but create() behaves like every other factory here:
     * null check, then a new subcomponent.
     */
    public final class VerifyCodeSubcomponentFactory implements VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.Builder {
        public VerifyCodeSubcomponentFactory() {}

        @Override
        public VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent create(VerifyCodeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VerifyCodeSubcomponentImpl(instance, null);
        }

        public VerifyCodeSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Injector for SubOrderBillConfirmDialogFragment.
     */
    public final class SubOrderBillConfirmSubcomponentImpl implements SubOrderBillConfirmFragmentModule.Injector {
        public final SubOrderBillConfirmDialogFragment fragment;

        public SubOrderBillConfirmSubcomponentImpl(SubOrderBillConfirmDialogFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * A new SubOrderBillConfirmPresenter per injection, built from the order repository.
         */
        public final SubOrderBillConfirmPresenter subOrderBillConfirmPresenter() {
            return new SubOrderBillConfirmPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SubOrderBillConfirmDialogFragment instance) {
            injectSubOrderBillConfirmFragment(instance);
        }

        public final SubOrderBillConfirmDialogFragment injectSubOrderBillConfirmFragment(SubOrderBillConfirmDialogFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, subOrderBillConfirmPresenter());
            return instance;
        }

        public SubOrderBillConfirmSubcomponentImpl(SubOrderBillConfirmDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new SubOrderBillConfirmSubcomponentImpl for each non-null fragment.
     */
    public final class SubOrderBillConfirmSubcomponentFactory implements SubOrderBillConfirmFragmentModule.Injector.Factory {
        public SubOrderBillConfirmSubcomponentFactory() {}

        @Override
        public SubOrderBillConfirmFragmentModule.Injector create(SubOrderBillConfirmDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SubOrderBillConfirmSubcomponentImpl(instance, null);
        }

        public SubOrderBillConfirmSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    /**
     * Holds nothing. Creating it only proves the fragment was non-null, and injection changes
     * nothing on the fragment.
     */
    public final class SimpleFragmentSubcomponentImpl implements SimpleFragmentModule.Injector {
        public SimpleFragmentSubcomponentImpl(SimpleFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        // SimpleFragment has no members to inject.
        @Override
        public void inject(SimpleFragment instance) {}

        public SimpleFragmentSubcomponentImpl(SimpleFragment fragment) {}
    }

    /**
     * The factory is still required so that the dispatching injector has an entry for
     * SimpleFragment.
     */
    public final class SimpleFragmentSubcomponentFactory implements SimpleFragmentModule.Injector.Factory {
        public SimpleFragmentSubcomponentFactory() {}

        @Override
        public SimpleFragmentModule.Injector create(SimpleFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SimpleFragmentSubcomponentImpl(instance, null);
        }

        public SimpleFragmentSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class SafeCenterSubcomponentImpl implements RouteMoreFragmentModule.RouteMoreFragmentSubcomponent {
        public final SafeCenterDialogFragment dialog;

        public SafeCenterSubcomponentImpl(SafeCenterDialogFragment dialog, ConstructorToken token) {
            this(dialog);
        }

        /**
         * The presenter is built from the dialog alone; no repository is read.
         */
        public final SafeCenterPresenter safeCenterPresenter() {
            return new SafeCenterPresenter(dialog);
        }

        @Override
        public void inject(SafeCenterDialogFragment instance) {
            injectSafeCenterDialogFragment(instance);
        }

        public final SafeCenterDialogFragment injectSafeCenterDialogFragment(SafeCenterDialogFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, safeCenterPresenter());
            return instance;
        }

        public SafeCenterSubcomponentImpl(SafeCenterDialogFragment dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Returns a new SafeCenterSubcomponentImpl for each non-null dialog.
     */
    public final class SafeCenterSubcomponentFactory implements RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.Builder {
        public SafeCenterSubcomponentFactory() {}

        @Override
        public RouteMoreFragmentModule.RouteMoreFragmentSubcomponent create(SafeCenterDialogFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SafeCenterSubcomponentImpl(instance, null);
        }

        public SafeCenterSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class DispatchTaskFragmentSubcomponentImpl implements DispatchTaskFragmentModule.DispatchTaskFragmentSubcomponent {
        public final DispatchTaskFragment fragment;

        public DispatchTaskFragmentSubcomponentImpl(DispatchTaskFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * Each call returns a new DispatchSCTXPresenter around the stored fragment and the order
         * repository.
         */
        public final DispatchSCTXPresenter dispatchSCTXPresenter() {
            return new DispatchSCTXPresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(DispatchTaskFragment instance) {
            injectDispatchTaskFragment(instance);
        }

        public final DispatchTaskFragment injectDispatchTaskFragment(DispatchTaskFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, dispatchSCTXPresenter());
            DispatchTaskFragmentMembersInjector.injectPresenter(instance, dispatchSCTXPresenter());
            return instance;
        }

        public DispatchTaskFragmentSubcomponentImpl(DispatchTaskFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new DispatchTaskFragmentSubcomponentImpl for each non-null fragment.
     */
    public final class DispatchTaskSubcomponentFactory implements DispatchTaskFragmentModule.DispatchTaskFragmentSubcomponent.DispatchTaskFragmentSubcomponentBuilder {
        public DispatchTaskSubcomponentFactory() {}

        @Override
        public DispatchTaskFragmentModule.DispatchTaskFragmentSubcomponent create(DispatchTaskFragment instance) {
            Preconditions.checkNotNull(instance);
            return new DispatchTaskFragmentSubcomponentImpl(instance, null);
        }

        public DispatchTaskSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public final class SharingRouteServiceSubcomponentImpl implements SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent {
        public final SharingRouteServiceFragment fragment;

        public SharingRouteServiceSubcomponentImpl(SharingRouteServiceFragment fragment, ConstructorToken token) {
            this(fragment);
        }

        /**
         * The order repository is read before the user repository.
         */
        public final SharingRouteServicePresenter sharingRouteServicePresenter() {
            return new SharingRouteServicePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SharingRouteServiceFragment instance) {
            injectSharingRouteServiceFragment(instance);
        }

        /**
         * The user repository is read twice per injection: for the presenter and again for the
         * fragment's own field.
         */
        public final SharingRouteServiceFragment injectSharingRouteServiceFragment(SharingRouteServiceFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, sharingRouteServicePresenter());
            SharingRouteServiceFragmentMembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.getCoreComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public SharingRouteServiceSubcomponentImpl(SharingRouteServiceFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new SharingRouteServiceSubcomponentImpl for each non-null fragment.
     */
    public final class SharingRouteServiceSubcomponentFactory implements SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.Builder {
        public SharingRouteServiceSubcomponentFactory() {}

        @Override
        public SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent create(SharingRouteServiceFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SharingRouteServiceSubcomponentImpl(instance, null);
        }

        public SharingRouteServiceSubcomponentFactory(ConstructorToken token) {
            this();
        }
    }

    public Provider<FirstFragmentModule.FirstFragmentSubcomponent.FirstFragmentSubcomponentFactory> activityBuilderProvider;


    public Provider<ThirdFragmentModule.ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory> factoryProvider;


    public Provider<FourthFragmentModule.FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory> indexBuilderProvider;


    /**
     * Factory for DispatchTaskActivity; not to be confused with DispatchTaskSubcomponentFactory,
     * which serves the fragment.
     */
    public final class DispatchTaskSubcomponentBuilder implements DispatchTaskModule.DispatchTaskSubcomponent.Builder {
        public DispatchTaskSubcomponentBuilder() {}

        @Override
        public DispatchTaskModule.DispatchTaskSubcomponent create(DispatchTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DispatchTaskSubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing from the activity. Injection sets the dispatching injector and the user
     * repository, with no presenter.
     */
    public final class DispatchTaskSubcomponentImpl implements DispatchTaskModule.DispatchTaskSubcomponent {
        public DispatchTaskSubcomponentImpl(DispatchTaskActivity activity) {

        }

        @Override
        public void inject(DispatchTaskActivity activity) {
            injectMembers(activity);
        }

        public final DispatchTaskActivity injectMembers(DispatchTaskActivity instance) {
            // Calls the static dispatchingAndroidInjector overload, which builds a new injector
            // from the full map.
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }


    /**
     * Returns a new NaviSubcomponentImpl for each non-null activity.
     */
    public final class NaviSubcomponentBuilder implements NaviModule.NaviSubcomponent.Builder {
        public NaviSubcomponentBuilder() {}

        @Override
        public NaviModule.NaviSubcomponent create(NaviActivity activity) {
            Preconditions.checkNotNull(activity);
            return new NaviSubcomponentImpl(activity);
        }
    }

    /**
     * Keeps the activity so createPresenter can bind a NaviPresenter to it; no repository is read.
     */
    public final class NaviSubcomponentImpl implements NaviModule.NaviSubcomponent {
        public final NaviActivity activity;

        public NaviSubcomponentImpl(NaviActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(NaviActivity activity) {
            injectMembers(activity);
        }

        /**
         * Both steps always succeed once the injector is built, since the presenter needs nothing
         * from BaseComponent.
         */
        public final NaviActivity injectMembers(NaviActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final NaviPresenter createPresenter() {
            return new NaviPresenter(activity);
        }
    }


    /**
     * Returns a new SelectCancelSubcomponentImpl for each non-null activity.
     */
    public final class SelectCancelSubcomponentBuilder implements SelectCancelModule.SelectCancelSubcomponent.Builder {
        public SelectCancelSubcomponentBuilder() {}

        @Override
        public SelectCancelModule.SelectCancelSubcomponent create(SelectCancelActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectCancelSubcomponentImpl(activity);
        }
    }

    public final class SelectCancelSubcomponentImpl implements SelectCancelModule.SelectCancelSubcomponent {
        public final SelectCancelActivity activity;

        public SelectCancelSubcomponentImpl(SelectCancelActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(SelectCancelActivity activity) {
            injectMembers(activity);
        }

        /**
         * A null order or app repository makes createPresenter throw after the injector is already
         * set.
         */
        public final SelectCancelActivity injectMembers(SelectCancelActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public final SelectCancelActPresenter createPresenter() {
            // Reads the order repository first and the app repository second, with a null check on
            // each.
            return new SelectCancelActPresenter(activity, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new TrafficControlSettingSubcomponentImpl for each non-null activity.
     */
    public final class TrafficControlSettingSubcomponentBuilder implements TrafficControlSettingModule.TrafficControlSettingSubcomponent.Builder {
        public TrafficControlSettingSubcomponentBuilder() {}

        @Override
        public TrafficControlSettingModule.TrafficControlSettingSubcomponent create(TrafficControlSettingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new TrafficControlSettingSubcomponentImpl(activity);
        }
    }

    public final class TrafficControlSettingSubcomponentImpl implements TrafficControlSettingModule.TrafficControlSettingSubcomponent {
        public TrafficControlSettingSubcomponentImpl(TrafficControlSettingActivity activity) {

        }

        @Override
        public void inject(TrafficControlSettingActivity activity) {
            injectMembers(activity);
        }

        /**
         * The user repository is read and set twice: through the shared activity injector and
         * through TrafficControlSettingInjector.
         */
        public final TrafficControlSettingActivity injectMembers(TrafficControlSettingActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            TrafficControlSettingInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Returns a new AppointGrabOrderSettingSubcomponentImpl for each non-null activity.
     */
    public final class AppointGrabOrderSettingSubcomponentBuilder implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.Builder {
        public AppointGrabOrderSettingSubcomponentBuilder() {}

        @Override
        public AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent create(AppointGrabOrderSettingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppointGrabOrderSettingSubcomponentImpl(activity);
        }
    }

    public final class AppointGrabOrderSettingSubcomponentImpl implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent {
        public final AppointGrabOrderSettingActivity activity;

        public AppointGrabOrderSettingSubcomponentImpl(AppointGrabOrderSettingActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(AppointGrabOrderSettingActivity activity) {
            injectMembers(activity);
        }

        public final AppointGrabOrderSettingActivity injectMembers(AppointGrabOrderSettingActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter is built from the activity alone, so no repository lookup can fail here.
         */
        public final AppointGrabOrderSettingPresenter createPresenter() {
            return new AppointGrabOrderSettingPresenter(activity);
        }
    }

    /**
     * Returns a new SelectAddressFromMapSubcomponentImpl for each non-null activity.
     */
    public final class SelectAddressFromMapSubcomponentBuilder implements SelectAddressFromMapModule.SelectAddressFromMapSubcomponent.Builder {
        public SelectAddressFromMapSubcomponentBuilder() {}

        @Override
        public SelectAddressFromMapModule.SelectAddressFromMapSubcomponent create(SelectAddressFromMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectAddressFromMapSubcomponentImpl(activity);
        }
    }

    public final class SelectAddressFromMapSubcomponentImpl implements SelectAddressFromMapModule.SelectAddressFromMapSubcomponent {
        public final SelectAddressFromMapActivity activity;

        public SelectAddressFromMapSubcomponentImpl(SelectAddressFromMapActivity activity) {
            this.activity = activity;
        }


        @Override
        public void inject(SelectAddressFromMapActivity activity) {
            injectMembers(activity);
        }

        public final SelectAddressFromMapActivity injectMembers(SelectAddressFromMapActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter is built from the stored activity with no repository.
         */
        public final SelectAddressFromMapPresenter createPresenter() {
            return new SelectAddressFromMapPresenter(activity);
        }
    }

    /**
     * Returns a new SelectAddressSubcomponentImpl for each non-null activity.
     */
    public final class SelectAddressSubcomponentBuilder implements SelectAddressModule.SelectAddressSubcomponent.Builder {
        public SelectAddressSubcomponentBuilder() {}

        @Override
        public SelectAddressModule.SelectAddressSubcomponent create(SelectAddressActivity activity) {
            Preconditions.checkNotNull(activity);

            return new SelectAddressSubcomponentImpl(activity);
        }
    }

    public final class SelectAddressSubcomponentImpl implements SelectAddressModule.SelectAddressSubcomponent {
        public final SelectAddressActivity activity;

        public SelectAddressSubcomponentImpl(SelectAddressActivity activity) {
            this.activity = activity;

        }

        @Override
        public void inject(SelectAddressActivity activity) {
            injectMembers(activity);
        }

        public final SelectAddressActivity injectMembers(SelectAddressActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter is built from the stored activity with no repository.
         */
        public final SelectAddressPresenter createPresenter() {
            return new SelectAddressPresenter(activity);
        }
    }


    /**
     * Factory for PreOrderMapActivity. The fragment of that screen has its own
     * PreOrderMapSubcomponentFactory.
     */
    public final class PreOrderMapSubcomponentBuilder implements PreOrderMapModule.PreOrderMapSubcomponent.Builder {
        public PreOrderMapSubcomponentBuilder() {}

        @Override
        public PreOrderMapModule.PreOrderMapSubcomponent create(PreOrderMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PreOrderMapSubcomponentImpl(activity);
        }
    }

    public final class PreOrderMapSubcomponentImpl implements PreOrderMapModule.PreOrderMapSubcomponent {
        public PreOrderMapSubcomponentImpl(PreOrderMapActivity activity) {
        }


        @Override
        public void inject(PreOrderMapActivity activity) {
            injectMembers(activity);
        }

        /**
         * Sets the injector and the user repository only; the activity gets no presenter.
         */
        public final PreOrderMapActivity injectMembers(PreOrderMapActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }


    /**
     * Factory for EvaluateFragment. OrderEvaluateSubcomponentBuilder, without the 2, serves
     * OrderEvaluateActivity.
     */
    public final class OrderEvaluateSubcomponentBuilder2 implements EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentBuilder {
        public OrderEvaluateSubcomponentBuilder2() {}

        @Override
        public EvaluateFragmentModule.EvaluateFragmentSubcomponent create(EvaluateFragment target) {
            Preconditions.checkNotNull(target);
            return new OrderEvaluateSubcomponentImpl2(target);
        }
    }

    public final class OrderEvaluateSubcomponentImpl2 implements EvaluateFragmentModule.EvaluateFragmentSubcomponent {
        public final EvaluateFragment target;

        public OrderEvaluateSubcomponentImpl2(EvaluateFragment target) {
            this.target = target;
        }


        @Override
        public void inject(EvaluateFragment target) {
            injectMembers(target);
        }

        /**
         * Order: injector, presenter, then the fragment's user repository through
         * EvaluateFragmentInjector.
         */
        public final EvaluateFragment injectMembers(EvaluateFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            EvaluateFragmentInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The order repository is read before the user repository; both are checked for null.
         */
        public final OrderEvaluatePresenter createPresenter() {
            return new OrderEvaluatePresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new AdvanceDutySubcomponentImpl for each non-null fragment.
     */
    public final class AdvanceDutySubcomponentBuilder implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentBuilder {
        public AdvanceDutySubcomponentBuilder() {}

        @Override
        public AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent create(AdvanceDutyFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AdvanceDutySubcomponentImpl(fragment);
        }
    }

    public final class AdvanceDutySubcomponentImpl implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent {
        public final AdvanceDutyFragment fragment;

        public AdvanceDutySubcomponentImpl(AdvanceDutyFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(AdvanceDutyFragment target) {
            injectMembers(target);
        }

        public final AdvanceDutyFragment injectMembers(AdvanceDutyFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter type differs from the fragment name. It receives the stored fragment and
         * the order repository.
         */
        public final NewAdvanceDutyPresenter createPresenter() {
            return new NewAdvanceDutyPresenter(fragment, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new BillConfirmSubcomponentImpl for each non-null fragment.
     */
    public final class BillConfirmSubcomponentBuilder implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentBuilder {
        public BillConfirmSubcomponentBuilder() {}

        @Override
        public BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent create(BillConfirmFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BillConfirmSubcomponentImpl(fragment);
        }
    }

    public final class BillConfirmSubcomponentImpl implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent {
        public final BillConfirmFragment fragment;

        public BillConfirmSubcomponentImpl(BillConfirmFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(BillConfirmFragment target) {
            injectMembers(target);
        }

        public final BillConfirmFragment injectMembers(BillConfirmFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * A new BillConfirmPresenter per injection, built from the order repository.
         */
        public final BillConfirmPresenter createPresenter() {
            return new BillConfirmPresenter(fragment, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new OrderDetailSubcomponentImpl for each non-null fragment.
     */
    public final class OrderDetailSubcomponentBuilder implements DetailFragmentModule.DetailFragmentSubcomponent.DetailFragmentSubcomponentBuilder {
        public OrderDetailSubcomponentBuilder() {}

        @Override
        public DetailFragmentModule.DetailFragmentSubcomponent create(OrderDetailFragment target) {
            Preconditions.checkNotNull(target);
            return new OrderDetailSubcomponentImpl(target);
        }
    }

    public final class OrderDetailSubcomponentImpl implements DetailFragmentModule.DetailFragmentSubcomponent {
        public final OrderDetailFragment target;

        public OrderDetailSubcomponentImpl(OrderDetailFragment target) {
            this.target = target;
        }

        @Override
        public void inject(OrderDetailFragment target) {
            injectMembers(target);
        }

        public final OrderDetailFragment injectMembers(OrderDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            // Sets the fragment's user repository through a members injector whose name refers to
            // an activity.
            OrderDetailActivity_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The presenter receives the stored fragment and the order repository.
         */
        public final OrderDetailPresenter createPresenter() {
            return new OrderDetailPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Factory for SelectFromMapFragment, keyed in the map through
     * selectPointFragmentFactoryProvider.
     */
    public final class SelectFromMapSubcomponentBuilder implements SelectPointFragmentModule.SelectPointFragmentSubcomponent.Builder {
        public SelectFromMapSubcomponentBuilder() {}

        @Override
        public SelectPointFragmentModule.SelectPointFragmentSubcomponent create(SelectFromMapFragment target) {
            Preconditions.checkNotNull(target);
            return new SelectFromMapSubcomponentImpl(target);
        }
    }

    public final class SelectFromMapSubcomponentImpl implements SelectPointFragmentModule.SelectPointFragmentSubcomponent {
        public final SelectFromMapFragment target;

        public SelectFromMapSubcomponentImpl(SelectFromMapFragment target) {
            this.target = target;
        }


        @Override
        public void inject(SelectFromMapFragment target) {
            injectMembers(target);
        }

        public final SelectFromMapFragment injectMembers(SelectFromMapFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The user repository is read before the order repository.
         */
        public final SelectFromMapPresenter createPresenter() {
            return new SelectFromMapPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new OrderDetectSubcomponentImpl for each non-null fragment.
     */
    public final class OrderDetectSubcomponentBuilder implements OrderDetectFragmentModule.OrderDetectFragmentSubcomponent.OrderDetectFragmentSubcomponentBuilder {
        public OrderDetectSubcomponentBuilder() {}

        @Override
        public OrderDetectFragmentModule.OrderDetectFragmentSubcomponent create(OrderDetectFragment target) {
            Preconditions.checkNotNull(target);// 自身，即OrderDetectFragment
            return new OrderDetectSubcomponentImpl(target);
        }
    }

    public final class OrderDetectSubcomponentImpl implements OrderDetectFragmentModule.OrderDetectFragmentSubcomponent {
        public final OrderDetectFragment target;

        public OrderDetectSubcomponentImpl(OrderDetectFragment target) {
            this.target = target;
        }


        @Override
        public void inject(OrderDetectFragment target) {
            injectMembers(target);
        }

        public final OrderDetectFragment injectMembers(OrderDetectFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final OrderDetectPresenter createPresenter() {
            return new OrderDetectPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new OrderSettingSubcomponentImpl for each non-null dialog.
     */
    public final class OrderSettingSubcomponentBuilder implements OrderSettingDialogModule.OrderSettingDialogSubcomponent.OrderSettingDialogSubcomponentBuilder {
        public OrderSettingSubcomponentBuilder() {}

        @Override
        public OrderSettingDialogModule.OrderSettingDialogSubcomponent create(OrderSettingDialog target) {
            Preconditions.checkNotNull(target);
            return new OrderSettingSubcomponentImpl(target);
        }
    }

    public final class OrderSettingSubcomponentImpl implements OrderSettingDialogModule.OrderSettingDialogSubcomponent {

        public final OrderSettingDialog target;

        public OrderSettingSubcomponentImpl(OrderSettingDialog target) {
            this.target = target;
        }

        @Override
        public void inject(OrderSettingDialog target) {
            injectMembers(target);
        }

        public final OrderSettingDialog injectMembers(OrderSettingDialog instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * The presenter receives the stored dialog and the user repository.
         */
        public final OrderSettingPresenter createPresenter() {
            return new OrderSettingPresenter(target, Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }


    /**
     * Returns a new RouteServiceSubcomponentImpl for each non-null fragment.
     */
    public final class RouteServiceSubcomponentBuilder implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.Builder {
        public RouteServiceSubcomponentBuilder() {}

        @Override
        public RouteServiceFragmentModule.RouteServiceFragmentSubcomponent create(RouteServiceFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RouteServiceSubcomponentImpl(fragment);
        }
    }

    public final class RouteServiceSubcomponentImpl implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent {
        public final RouteServiceFragment fragment;

        public RouteServiceSubcomponentImpl(RouteServiceFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void inject(RouteServiceFragment fragment) {
            injectMembers(fragment);
        }

        /**
         * Order: injector, presenter, user repository, then the order route helper from
         * preferenceStore. A null preference store fails last, with the other three already set.
         */
        public final RouteServiceFragment injectMembers(RouteServiceFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance,
                    AppComponentImpl.dispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            RouteServiceFragmentMembersInjector.injectUserRepository(
                    instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
            RouteServiceFragmentMembersInjector.injectOrderRouteHelper(
                    instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).preferenceStore(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The order repository is read before the user repository, and the user repository is read
         * again during injection.
         */
        public final CommonRouteServicePresenter createPresenter() {
            return new CommonRouteServicePresenter(fragment,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }
    }

    /**
     * Set once by the constructor and never reassigned. Every repository lookup in this component
     * goes through it via the static accessors.
     */
    public final BaseComponent baseComponent;

    /**
     * Serves SelectFromMapActivity. It keeps nothing from the activity and sets only the injector
     * and the user repository.
     */
    public final class SelectFromMapSubcomponentImpl2 implements SelectFromMapModule.SelectFromMapSubcomponent {
        @Override
        public void inject(SelectFromMapActivity activity) {
            injectSelectFromMapActivity(activity);
        }

        public final SelectFromMapActivity injectSelectFromMapActivity(SelectFromMapActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public SelectFromMapSubcomponentImpl2(SelectFromMapActivity activityParam) {
        }
    }

    /**
     * Factory for the activity of the select-from-map screen; SelectFromMapSubcomponentBuilder
     * serves the fragment.
     */
    public final class SelectFromMapSubcomponentBuilder2 implements SelectFromMapModule.SelectFromMapSubcomponent.Builder {
        public SelectFromMapSubcomponentBuilder2() {
        }

        @Override
        public SelectFromMapModule.SelectFromMapSubcomponent create(SelectFromMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectFromMapSubcomponentImpl2(activity);
        }
    }

    /**
     * Keeps the activity so createPresenter can bind an OrderRoutePresenter to it; no repository
     * is read.
     */
    public final class OrderRouteSubcomponentImpl implements OrderRouteModule.OrderRouteSubcomponent {
        public final OrderRouteActivity activity;

        public final OrderRoutePresenter createPresenter() {
            return new OrderRoutePresenter(activity);
        }

        @Override
        public void inject(OrderRouteActivity activity) {
            injectOrderRouteActivity(activity);
        }

        public final OrderRouteActivity injectOrderRouteActivity(OrderRouteActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public OrderRouteSubcomponentImpl(OrderRouteActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new OrderRouteSubcomponentImpl for each non-null activity.
     */
    public final class OrderRouteSubcomponentBuilder implements OrderRouteModule.OrderRouteSubcomponent.Builder {
        public OrderRouteSubcomponentBuilder() {
        }

        @Override
        public OrderRouteModule.OrderRouteSubcomponent create(OrderRouteActivity activity) {
            Preconditions.checkNotNull(activity);
            return new OrderRouteSubcomponentImpl(activity);
        }
    }

    /**
     * Serves OrderEvaluateActivity. It sets only the injector and the user repository; the
     * fragment of that screen has its own presenter.
     */
    public final class OrderEvaluateSubcomponentImpl implements OrderEvaluateModule.OrderEvaluateSubcomponent {
        @Override
        public void inject(OrderEvaluateActivity activity) {
            injectOrderEvaluateActivity(activity);
        }

        public final OrderEvaluateActivity injectOrderEvaluateActivity(OrderEvaluateActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public OrderEvaluateSubcomponentImpl(OrderEvaluateActivity activityParam) {
        }
    }

    /**
     * Returns a new OrderEvaluateSubcomponentImpl for each non-null activity.
     */
    public final class OrderEvaluateSubcomponentBuilder implements OrderEvaluateModule.OrderEvaluateSubcomponent.Builder {
        public OrderEvaluateSubcomponentBuilder() {
        }

        @Override
        public OrderEvaluateModule.OrderEvaluateSubcomponent create(OrderEvaluateActivity activity) {
            Preconditions.checkNotNull(activity);
            return new OrderEvaluateSubcomponentImpl(activity);
        }
    }

    public final class FaceLivenessExpActivityModule_ActivitySubcomponentImpl implements FaceLivenessExpActivityModule.ActivitySubcomponent {
        public final FaceLivenessExpActivity activity;

        /**
         * Reads three repositories in order: user, app, then common utils. The first one that is
         * null throws.
         */
        public final BdFacePresenter createPresenter() {
            return new BdFacePresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FaceLivenessExpActivity activity) {
            injectFaceLivenessExpActivity(activity);
        }

        public final FaceLivenessExpActivity injectFaceLivenessExpActivity(FaceLivenessExpActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public FaceLivenessExpActivityModule_ActivitySubcomponentImpl(FaceLivenessExpActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new subcomponent for each non-null FaceLivenessExpActivity.
     */
    public final class FaceLivenessExpActivityModule_ActivitySubcomponentBuilder implements FaceLivenessExpActivityModule.ActivitySubcomponent.Factory {
        public FaceLivenessExpActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FaceLivenessExpActivityModule.ActivitySubcomponent create(FaceLivenessExpActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FaceLivenessExpActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    public final class VerifiedVideoActivityModule_ActivitySubcomponentImpl implements VerifiedVideoActivityModule.ActivitySubcomponent {
        public final VerifiedVideoActivity activity;

        /**
         * The presenter receives the stored activity and the user repository.
         */
        public final VerifiedVideoPresenter createPresenter() {
            return new VerifiedVideoPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifiedVideoActivity activity) {
            injectVerifiedVideoActivity(activity);
        }

        public final VerifiedVideoActivity injectVerifiedVideoActivity(VerifiedVideoActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public VerifiedVideoActivityModule_ActivitySubcomponentImpl(VerifiedVideoActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new VerifiedVideo subcomponent for each non-null activity.
     */
    public final class VerifiedVideoActivityModule_ActivitySubcomponentBuilder implements VerifiedVideoActivityModule.ActivitySubcomponent.Factory {
        public VerifiedVideoActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public VerifiedVideoActivityModule.ActivitySubcomponent create(VerifiedVideoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerifiedVideoActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    public final class VerifyingSubcomponentImpl implements VerifyingActivityModule.ActivitySubcomponent {
        public final VerifyingActivity activity;

        /**
         * The presenter type is spelled VerifingPresenter. It receives the user repository, then
         * the app repository.
         */
        public final VerifingPresenter createPresenter() {
            return new VerifingPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VerifyingActivity activity) {
            injectVerifyingActivity(activity);
        }

        public final VerifyingActivity injectVerifyingActivity(VerifyingActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public VerifyingSubcomponentImpl(VerifyingActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new VerifyingSubcomponentImpl for each non-null activity.
     */
    public final class VerifyingSubcomponentBuilder implements VerifyingActivityModule.ActivitySubcomponent.Factory {
        public VerifyingSubcomponentBuilder() {
        }

        @Override
        public VerifyingActivityModule.ActivitySubcomponent create(VerifyingActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VerifyingSubcomponentImpl(activity);
        }
    }

    public final class FixChargeListActivityModule_ActivitySubcomponentImpl implements FixChargeListActivityModule.ActivitySubcomponent {
        public final FixChargeListActivity activity;

        /**
         * The presenter receives the stored activity and the user repository.
         */
        public final FixChargeListPresenter createPresenter() {
            return new FixChargeListPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixChargeListActivity activity) {
            injectFixChargeListActivity(activity);
        }

        public final FixChargeListActivity injectFixChargeListActivity(FixChargeListActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public FixChargeListActivityModule_ActivitySubcomponentImpl(FixChargeListActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new FixChargeList subcomponent for each non-null activity.
     */
    public final class FixChargeListActivityModule_ActivitySubcomponentBuilder implements FixChargeListActivityModule.ActivitySubcomponent.Factory {
        public FixChargeListActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FixChargeListActivityModule.ActivitySubcomponent create(FixChargeListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixChargeListActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing from the activity; injection sets the injector and user repository.
     */
    public final class ResetDetailActivityModule_ActivitySubcomponentImpl implements ResetDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(ResetDetailActivity activity) {
            injectResetDetailActivity(activity);
        }

        public final ResetDetailActivity injectResetDetailActivity(ResetDetailActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public ResetDetailActivityModule_ActivitySubcomponentImpl(ResetDetailActivity activityParam) {
        }
    }

    /**
     * Returns a new ResetDetail activity subcomponent per call. ResetDetailSubcomponentBuilder2
     * serves the fragment.
     */
    public final class ResetDetailActivityModule_ActivitySubcomponentBuilder implements ResetDetailActivityModule.ActivitySubcomponent.Factory {
        public ResetDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public ResetDetailActivityModule.ActivitySubcomponent create(ResetDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ResetDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository on the activity it is given.
     */
    public final class ResetApplyListActivityModule_ActivitySubcomponentImpl implements ResetApplyListActivityModule.ActivitySubcomponent {
        @Override
        public void inject(ResetApplyListActivity activity) {
            injectResetApplyListActivity(activity);
        }

        public final ResetApplyListActivity injectResetApplyListActivity(ResetApplyListActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public ResetApplyListActivityModule_ActivitySubcomponentImpl(ResetApplyListActivity activityParam) {
        }
    }

    /**
     * Returns a new ResetApplyList activity subcomponent per call.
     * ResetApplyListSubcomponentBuilder2 serves the fragment.
     */
    public final class ResetApplyListActivityModule_ActivitySubcomponentBuilder implements ResetApplyListActivityModule.ActivitySubcomponent.Factory {
        public ResetApplyListActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public ResetApplyListActivityModule.ActivitySubcomponent create(ResetApplyListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ResetApplyListActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Builds a PDFPresenter from the user and app repositories, then sets the user repository on
     * the activity again through PDFActivityMembersInjector.
     */
    public final class PDFActivityModule_ActivitySubcomponent implements PDFActivityModule.ActivitySubcomponent {
        public final PDFActivity activity;

        public final PDFPresenter createPresenter() {
            return new PDFPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(PDFActivity activity) {
            injectPDFActivity(activity);
        }

        /**
         * userRepository() is read twice: inside createPresenter and again for the activity field.
         */
        public final PDFActivity injectPDFActivity(PDFActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            PDFActivityMembersInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public PDFActivityModule_ActivitySubcomponent(PDFActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new PDFActivityModule_ActivitySubcomponent for each non-null activity.
     */
    public final class PDFActivityModule_ActivitySubcomponentBuilder implements PDFActivityModule.ActivitySubcomponent.Factory {
        public PDFActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public PDFActivityModule.ActivitySubcomponent create(PDFActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PDFActivityModule_ActivitySubcomponent(activity);
        }
    }

    public final class VideoPlayerActivityModule_ActivitySubcomponentImpl implements VideoPlayerActivityModule.ActivitySubcomponent {
        public final VideoPlayerActivity activity;

        /**
         * The presenter type is VideoPresenter, built from the user and app repositories.
         */
        public final VideoPresenter createPresenter() {
            return new VideoPresenter(activity, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(VideoPlayerActivity activity) {
            injectVideoPlayerActivity(activity);
        }

        public final VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(i, createPresenter());
            return i;
        }

        public VideoPlayerActivityModule_ActivitySubcomponentImpl(VideoPlayerActivity activityParam) {
            activity = activityParam;
        }
    }

    /**
     * Returns a new VideoPlayer subcomponent for each non-null activity.
     */
    public final class VideoPlayerActivityModule_ActivitySubcomponentBuilder implements VideoPlayerActivityModule.ActivitySubcomponent.Factory {
        public VideoPlayerActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public VideoPlayerActivityModule.ActivitySubcomponent create(VideoPlayerActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VideoPlayerActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing from the activity; injection sets the injector and user repository.
     */
    public final class MaintenanceHistoryActivityModule_ActivitySubcomponentImpl implements MaintenanceHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(MaintenanceHistoryActivity activity) {
            injectMaintenanceHistoryActivity(activity);
        }

        public final MaintenanceHistoryActivity injectMaintenanceHistoryActivity(MaintenanceHistoryActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public MaintenanceHistoryActivityModule_ActivitySubcomponentImpl(MaintenanceHistoryActivity activityParam) {
        }
    }

    /**
     * Returns a new MaintenanceHistory activity subcomponent per non-null activity.
     */
    public final class MaintenanceHistoryActivityModule_ActivitySubcomponentBuilder implements MaintenanceHistoryActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceHistoryActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public MaintenanceHistoryActivityModule.ActivitySubcomponent create(MaintenanceHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceHistoryActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository on the given
     * FixDetailActivity.
     */
    public final class FixDetailActivityModule_ActivitySubcomponentImpl implements FixDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(FixDetailActivity activity) {
            injectFixDetailActivity(activity);
        }

        public final FixDetailActivity injectFixDetailActivity(FixDetailActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public FixDetailActivityModule_ActivitySubcomponentImpl(FixDetailActivity activityParam) {
        }
    }

    /**
     * Returns a new FixDetail activity subcomponent per call. FixDetailSubcomponentBuilder2 serves
     * the fragment.
     */
    public final class FixDetailActivityModule_ActivitySubcomponentBuilder implements FixDetailActivityModule.ActivitySubcomponent.Factory {
        public FixDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public FixDetailActivityModule.ActivitySubcomponent create(FixDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Serves FixHistoryActivity despite its numbered name; injection sets the injector and user
     * repository only.
     */
    public final class FixHistorySubcomponentImpl2 implements FixHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(FixHistoryActivity activity) {
            injectFixHistoryActivity(activity);
        }

        public final FixHistoryActivity injectFixHistoryActivity(FixHistoryActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public FixHistorySubcomponentImpl2(FixHistoryActivity activityParam) {
        }
    }

    /**
     * Factory for FixHistoryActivity. FixHistorySubcomponentBuilder, without the 2, serves the
     * fragment.
     */
    public final class FixHistorySubcomponentBuilder2 implements FixHistoryActivityModule.ActivitySubcomponent.Factory {
        public FixHistorySubcomponentBuilder2() {
        }

        @Override
        public FixHistoryActivityModule.ActivitySubcomponent create(FixHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new FixHistorySubcomponentImpl2(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class MaintenanceDetailActivityModule_ActivitySubcomponentImpl implements MaintenanceDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(MaintenanceDetailActivity activity) {
            injectMaintenanceDetailActivity(activity);
        }

        public final MaintenanceDetailActivity injectMaintenanceDetailActivity(MaintenanceDetailActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public MaintenanceDetailActivityModule_ActivitySubcomponentImpl(MaintenanceDetailActivity activityParam) {
        }
    }

    /**
     * Returns a new MaintenanceDetail activity subcomponent per non-null activity.
     */
    public final class MaintenanceDetailActivityModule_ActivitySubcomponentBuilder implements MaintenanceDetailActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public MaintenanceDetailActivityModule.ActivitySubcomponent create(MaintenanceDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class AppointmentDetailActivityModule_ActivitySubcomponentImpl implements AppointmentDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AppointmentDetailActivity activity) {
            injectAppointmentDetailActivity(activity);
        }

        public final AppointmentDetailActivity injectAppointmentDetailActivity(AppointmentDetailActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AppointmentDetailActivityModule_ActivitySubcomponentImpl(AppointmentDetailActivity activityParam) {
        }
    }

    /**
     * Returns a new AppointmentDetail activity subcomponent per non-null activity.
     */
    public final class AppointmentDetailActivityModule_ActivitySubcomponentBuilder implements AppointmentDetailActivityModule.ActivitySubcomponent.Factory {
        public AppointmentDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AppointmentDetailActivityModule.ActivitySubcomponent create(AppointmentDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AppointmentDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class AccidentHistoryActivityModule_ActivitySubcomponentImpl implements AccidentHistoryActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AccidentHistoryActivity activity) {
            injectAccidentHistoryActivity(activity);
        }

        public final AccidentHistoryActivity injectAccidentHistoryActivity(AccidentHistoryActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AccidentHistoryActivityModule_ActivitySubcomponentImpl(AccidentHistoryActivity activityParam) {
        }
    }

    /**
     * Returns a new AccidentHistory activity subcomponent per non-null activity.
     */
    public final class AccidentHistoryActivityModule_ActivitySubcomponentBuilder implements AccidentHistoryActivityModule.ActivitySubcomponent.Factory {
        public AccidentHistoryActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AccidentHistoryActivityModule.ActivitySubcomponent create(AccidentHistoryActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AccidentHistoryActivityModule_ActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class AccidentReportDetailActivityModule_ActivitySubcomponentImpl implements AccidentReportDetailActivityModule.ActivitySubcomponent {
        @Override
        public void inject(AccidentReportDetailActivity activity) {
            injectAccidentReportDetailActivity(activity);
        }

        public final AccidentReportDetailActivity injectAccidentReportDetailActivity(AccidentReportDetailActivity i) {
            AndroidInjectionSupport.injectAndroidInjector(i, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(i, Preconditions.checkNotNull(getBaseComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return i;
        }

        public AccidentReportDetailActivityModule_ActivitySubcomponentImpl(AccidentReportDetailActivity activityParam) {
        }
    }

    /**
     * Returns a new AccidentReportDetail activity subcomponent per non-null activity.
     */
    public final class AccidentReportDetailActivityModule_ActivitySubcomponentBuilder implements AccidentReportDetailActivityModule.ActivitySubcomponent.Factory {
        public AccidentReportDetailActivityModule_ActivitySubcomponentBuilder() {
        }

        @Override
        public AccidentReportDetailActivityModule.ActivitySubcomponent create(AccidentReportDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AccidentReportDetailActivityModule_ActivitySubcomponentImpl(activity);
        }
    }


    /**
     * Serves FixDetailFragment. It has a single constructor, unlike the ConstructorToken
     * subcomponents, and stores the fragment for the presenter.
     */
    public final class FixDetailSubcomponentImpl2 implements MaintenanceFixFragmentModule.FragmentSubcomponent {
        public final FixDetailFragment fixDetailHolder;

        public FixDetailSubcomponentImpl2(FixDetailFragment fixDetailFragment) {
            fixDetailHolder = fixDetailFragment;
        }

        public final FixDetailPresenter createFixDetailPresenter() {
            return new FixDetailPresenter(fixDetailHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixDetailFragment fragment) {
            injectFixDetail(fragment);
        }

        /**
         * Order: injector, presenter, then a navigator built from preferenceStore; a null
         * preference store fails last.
         */
        public final FixDetailFragment injectFixDetail(FixDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createFixDetailPresenter());
            FixDetailFragment_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Returns a new FixDetailSubcomponentImpl2 for each non-null fragment.
     */
    public final class FixDetailSubcomponentBuilder2 implements MaintenanceFixFragmentModule.FragmentSubcomponent.Factory {
        public FixDetailSubcomponentBuilder2() {
        }

        @Override
        public MaintenanceFixFragmentModule.FragmentSubcomponent create(FixDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FixDetailSubcomponentImpl2(fragment);
        }
    }

    public final class FixHistorySubcomponentImpl implements FixHistoryFragmentModule.FragmentSubcomponent {
        public final FixHistoryFragment fixHistoryHolder;

        public FixHistorySubcomponentImpl(FixHistoryFragment fixHistoryFragment) {
            fixHistoryHolder = fixHistoryFragment;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final FixHistoryPresenter createFixHistoryPresenter() {
            return new FixHistoryPresenter(fixHistoryHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(FixHistoryFragment fragment) {
            injectFixHistory(fragment);
        }

        public final FixHistoryFragment injectFixHistory(FixHistoryFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createFixHistoryPresenter());
            return instance;
        }
    }

    /**
     * Returns a new FixHistorySubcomponentImpl for each non-null fragment.
     */
    public final class FixHistorySubcomponentBuilder implements FixHistoryFragmentModule.FragmentSubcomponent.Factory {
        public FixHistorySubcomponentBuilder() {
        }

        @Override
        public FixHistoryFragmentModule.FragmentSubcomponent create(FixHistoryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FixHistorySubcomponentImpl(fragment);
        }
    }

    public final class ResetDetailSubcomponentImpl2 implements ResetDetailFragmentModule.FragmentSubcomponent {
        public final ResetDetailFragment resetDetailHolder;

        public ResetDetailSubcomponentImpl2(ResetDetailFragment resetDetailFragment) {
            resetDetailHolder = resetDetailFragment;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final ResetDetailPresenter createResetDetailPresenter() {
            return new ResetDetailPresenter(resetDetailHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetDetailFragment fragment) {
            injectResetDetail(fragment);
        }

        public final ResetDetailFragment injectResetDetail(ResetDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createResetDetailPresenter());
            return instance;
        }
    }

    /**
     * Returns a new ResetDetailSubcomponentImpl2 for each non-null fragment.
     */
    public final class ResetDetailSubcomponentBuilder2 implements ResetDetailFragmentModule.FragmentSubcomponent.Factory {
        public ResetDetailSubcomponentBuilder2() {
        }

        @Override
        public ResetDetailFragmentModule.FragmentSubcomponent create(ResetDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ResetDetailSubcomponentImpl2(fragment);
        }
    }

    public final class ResetApplyListSubcomponentImpl2 implements ResetListFragmentModule.FragmentSubcomponent {
        public final ResetApplyListFragment resetListHolder;

        public ResetApplyListSubcomponentImpl2(ResetApplyListFragment resetApplyListFragment) {
            resetListHolder = resetApplyListFragment;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final ResetApplyListPresenter createResetApplyListPresenter() {
            return new ResetApplyListPresenter(resetListHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetApplyListFragment fragment) {
            injectResetApplyList(fragment);
        }

        public final ResetApplyListFragment injectResetApplyList(ResetApplyListFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createResetApplyListPresenter());
            return instance;
        }
    }

    /**
     * Returns a new ResetApplyListSubcomponentImpl2 for each non-null fragment.
     */
    public final class ResetApplyListSubcomponentBuilder2 implements ResetListFragmentModule.FragmentSubcomponent.Factory {
        public ResetApplyListSubcomponentBuilder2() {
        }

        @Override
        public ResetListFragmentModule.FragmentSubcomponent create(ResetApplyListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ResetApplyListSubcomponentImpl2(fragment);
        }
    }

    public final class AppointmentDetailSubcomponentImpl2 implements AppointmentDetailFragmentModule.FragmentSubcomponent {
        public final AppointmentDetailFragment appointmentHolder;

        public AppointmentDetailSubcomponentImpl2(AppointmentDetailFragment appointmentDetailFragment) {
            appointmentHolder = appointmentDetailFragment;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final AppointmentDetailPresenter createAppointmentDetailPresenter() {
            return new AppointmentDetailPresenter(appointmentHolder,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AppointmentDetailFragment fragment) {
            injectAppointmentDetail(fragment);
        }

        /**
         * Order: injector, presenter, then a navigator from preferenceStore.
         */
        public final AppointmentDetailFragment injectAppointmentDetail(AppointmentDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createAppointmentDetailPresenter());
            AppointmentDetailFragment_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Returns a new AppointmentDetailSubcomponentImpl2 for each non-null fragment.
     */
    public final class AppointmentDetailSubcomponentBuilder2 implements AppointmentDetailFragmentModule.FragmentSubcomponent.Factory {
        public AppointmentDetailSubcomponentBuilder2() {
        }

        @Override
        public AppointmentDetailFragmentModule.FragmentSubcomponent create(AppointmentDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AppointmentDetailSubcomponentImpl2(fragment);
        }
    }

    /**
     * Serves MaintenanceListFragment and builds a MaintenanceHistoryPresenter for it from the user
     * repository.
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

        public final MaintenanceListFragment injectMaintenanceHistory(MaintenanceListFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createMaintenanceHistoryPresenter());
            return instance;
        }
    }

    /**
     * Returns a new MaintenanceHistorySubcomponentImpl2 for each non-null fragment.
     */
    public final class MaintenanceHistorySubcomponentBuilder2 implements ScopedFragmentModule.FragmentSubcomponent.Factory {
        public MaintenanceHistorySubcomponentBuilder2() {
        }

        @Override
        public ScopedFragmentModule.FragmentSubcomponent create(MaintenanceListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MaintenanceHistorySubcomponentImpl2(fragment);
        }
    }

    /**
     * Factory for MaintenanceHomeActivity. MaintenanceHomeComponentBuilder serves the fragment.
     */
    public final class MaintenanceHomeSubcomponentBuilder implements MaintenanceHomeActivityModule.ActivitySubcomponent.Factory {
        public MaintenanceHomeSubcomponentBuilder() {
        }

        @Override
        public MaintenanceHomeActivityModule.ActivitySubcomponent create(MaintenanceHomeActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MaintenanceHomeSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new VideoSubcomponentImpl for each non-null VideoActivity.
     */
    public final class VideoSubcomponentBuilder implements VideoActivityModule.ActivitySubcomponent.Factory {
        public VideoSubcomponentBuilder() {
        }

        @Override
        public VideoActivityModule.ActivitySubcomponent create(VideoActivity activity) {
            Preconditions.checkNotNull(activity);
            return new VideoSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new ImageSubcomponentImpl for each non-null activity.
     */
    public final class ImageSubcomponentBuilder implements ImageActivityModule.ActivitySubcomponent.Factory {
        public ImageSubcomponentBuilder() {
        }

        @Override
        public ImageActivityModule.ActivitySubcomponent create(ImageActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ImageSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new LeaveDetailSubcomponentImpl for each non-null activity.
     */
    public final class LeaveDetailSubcomponentBuilder implements LeaveDetailActivityModule.ActivitySubcomponent.Factory {
        public LeaveDetailSubcomponentBuilder() {
        }

        @Override
        public LeaveDetailActivityModule.ActivitySubcomponent create(LeaveDetailActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LeaveDetailSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new LeaveListSubcomponentImpl for each non-null activity.
     */
    public final class LeaveListSubcomponentBuilder implements LeaveListActivityModule.ActivitySubcomponent.Factory {
        public LeaveListSubcomponentBuilder() {
        }

        @Override
        public LeaveListActivityModule.ActivitySubcomponent create(LeaveListActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LeaveListSubcomponentImpl(activity);
        }
    }

    /**
     * The map's factory for ApplyCompensationActivity; it returns the same impl class as
     * ApplyCompensationActivitySubcomponentFactory.
     */
    public final class ApplyCompensationSubcomponentBuilder implements ApplyCompensationActivityModule.ActivitySubcomponent.Factory {
        public ApplyCompensationSubcomponentBuilder() {
        }

        @Override
        public ApplyCompensationActivityModule.ActivitySubcomponent create(ApplyCompensationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ApplyCompensationSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new AttendanceCalendarSubcomponentImpl for each non-null activity.
     */
    public final class AttendanceCalendarSubcomponentBuilder implements AttendanceCalendarActivityModule.ActivitySubcomponent.Factory {
        public AttendanceCalendarSubcomponentBuilder() {
        }

        @Override
        public AttendanceCalendarActivityModule.ActivitySubcomponent create(AttendanceCalendarActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AttendanceCalendarSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new AskForLeaveSubcomponentImpl for each non-null activity.
     */
    public final class AskForLeaveSubcomponentBuilder implements AskForLeaveActivityModule.ActivitySubcomponent.Factory {
        public AskForLeaveSubcomponentBuilder() {
        }

        @Override
        public AskForLeaveActivityModule.ActivitySubcomponent create(AskForLeaveActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AskForLeaveSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new HeatMapSubcomponentImpl for each non-null activity.
     */
    public final class HeatMapSubcomponentBuilder implements HeatMapActivityModule.ActivitySubcomponent.Factory {
        public HeatMapSubcomponentBuilder() {
        }

        @Override
        public HeatMapActivityModule.ActivitySubcomponent create(HeatMapActivity activity) {
            Preconditions.checkNotNull(activity);
            return new HeatMapSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new WebSubcomponentImpl for each non-null activity.
     */
    public final class WebSubcomponentBuilder implements WebActivityModule.ActivitySubcomponent.Factory {
        public WebSubcomponentBuilder() {
        }

        @Override
        public WebActivityModule.ActivitySubcomponent create(WebActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WebSubcomponentImpl(activity);
        }
    }

    /**
     * Returns a new LaunchSubcomponentImpl for each non-null activity.
     */
    public final class LaunchSubcomponentBuilder implements LaunchActivityModule.ActivitySubcomponent.Factory {
        public LaunchSubcomponentBuilder() {
        }

        @Override
        public LaunchActivityModule.ActivitySubcomponent create(LaunchActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LaunchSubcomponentImpl(activity);
        }
    }

    /**
     * Keeps nothing from the activity; injection sets the injector and user repository.
     */
    public final class MaintenanceHomeSubcomponentImpl implements MaintenanceHomeActivityModule.ActivitySubcomponent {
        public MaintenanceHomeSubcomponentImpl(MaintenanceHomeActivity activity) {
        }

        @Override
        public void inject(MaintenanceHomeActivity activity) {
            injectMaintenanceHome(activity);
        }

        public final MaintenanceHomeActivity injectMaintenanceHome(MaintenanceHomeActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository on the given VideoActivity.
     */
    public final class VideoSubcomponentImpl implements VideoActivityModule.ActivitySubcomponent {
        public VideoSubcomponentImpl(VideoActivity activity) {
        }

        @Override
        public void inject(VideoActivity activity) {
            injectVideo(activity);
        }

        public final VideoActivity injectVideo(VideoActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class ImageSubcomponentImpl implements ImageActivityModule.ActivitySubcomponent {
        public ImageSubcomponentImpl(ImageActivity activity) {
        }

        @Override
        public void inject(ImageActivity activity) {
            injectImage(activity);
        }

        public final ImageActivity injectImage(ImageActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class LeaveDetailSubcomponentImpl implements LeaveDetailActivityModule.ActivitySubcomponent {
        public LeaveDetailSubcomponentImpl(LeaveDetailActivity activity) {
        }

        @Override
        public void inject(LeaveDetailActivity activity) {
            injectLeaveDetail(activity);
        }

        public final LeaveDetailActivity injectLeaveDetail(LeaveDetailActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class LeaveListSubcomponentImpl implements LeaveListActivityModule.ActivitySubcomponent {
        public LeaveListSubcomponentImpl(LeaveListActivity activity) {
        }

        @Override
        public void inject(LeaveListActivity activity) {
            injectLeaveList(activity);
        }

        public final LeaveListActivity injectLeaveList(LeaveListActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Implements two subcomponent interfaces, so both ApplyCompensation factories can return it.
     * Its injection is the same in both cases.
     */
    public final class ApplyCompensationSubcomponentImpl implements ApplyCompensationActivityModule.ActivitySubcomponent,
            ApplyCompensationActivityModule.ApplyCompensationActivitySubcomponent {
        public ApplyCompensationSubcomponentImpl(ApplyCompensationActivity activity) {
        }

        @Override
        public void inject(ApplyCompensationActivity activity) {
            injectApplyCompensation(activity);
        }

        public final ApplyCompensationActivity injectApplyCompensation(ApplyCompensationActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Unlike the other activities here, injection sets nothing, not even the dispatching injector.
     */
    public final class AttendanceCalendarSubcomponentImpl implements AttendanceCalendarActivityModule.ActivitySubcomponent {
        public AttendanceCalendarSubcomponentImpl(AttendanceCalendarActivity activity) {
        }

        @Override
        public void inject(AttendanceCalendarActivity activity) {
            injectAttendanceCalendar(activity);
        }

        public final AttendanceCalendarActivity injectAttendanceCalendar(AttendanceCalendarActivity instance) {
            // The calendar activity is a plain BaseActivity with no injected members.
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class AskForLeaveSubcomponentImpl implements AskForLeaveActivityModule.ActivitySubcomponent {
        public AskForLeaveSubcomponentImpl(AskForLeaveActivity activity) {
        }

        @Override
        public void inject(AskForLeaveActivity activity) {
            injectAskForLeave(activity);
        }

        public final AskForLeaveActivity injectAskForLeave(AskForLeaveActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository on the HeatMapActivity.
     */
    public final class HeatMapSubcomponentImpl implements HeatMapActivityModule.ActivitySubcomponent {
        public HeatMapSubcomponentImpl(HeatMapActivity activity) {
        }

        @Override
        public void inject(HeatMapActivity activity) {
            injectHeatMap(activity);
        }

        public final HeatMapActivity injectHeatMap(HeatMapActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps the activity for the presenter. Injection sets the injector, the presenter, and the
     * user repository through WebActivityMembersInjector.
     */
    public final class WebSubcomponentImpl implements WebActivityModule.ActivitySubcomponent {
        public final WebActivity activity;

        public WebSubcomponentImpl(WebActivity activity) {
            this.activity = activity;
        }

        /**
         * The user and file repositories are null-checked in argument order; the first null throws
         * before the presenter is constructed. The deposit repository needs nothing.
         */
        public final WebPresenter createWebPresenter() {
            return new WebPresenter(activity,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    new PayDepositRepository(),
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(WebActivity activity) {
            injectWeb(activity);
        }

        public final WebActivity injectWeb(WebActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createWebPresenter());
            // A second read of userRepository() after the one in createWebPresenter.
            WebActivityMembersInjector.injectMUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Keeps the activity for LaunchPresenter. Injection sets four members: injector, presenter,
     * navigator from preferenceStore, and user repository.
     */
    public final class LaunchSubcomponentImpl implements LaunchActivityModule.ActivitySubcomponent {
        public final LaunchActivity activity;

        public LaunchSubcomponentImpl(LaunchActivity activity) {
            this.activity = activity;
        }

        public final LaunchPresenter createLaunchPresenter() {
            return new LaunchPresenter(activity,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LaunchActivity activity) {
            injectLaunch(activity);
        }

        public final LaunchActivity injectLaunch(LaunchActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, androidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createLaunchPresenter());
            // preferenceStore() is read before the second userRepository() read, so a null
            // preference store leaves the activity without its repository field.
            LaunchActivity_MembersInjector.injectNavigator(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            LaunchActivity_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(appComponent(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }


    /**
     * Returns a new AskForLeaveComponentImpl for each non-null fragment.
     */
    public final class AskForLeaveComponentBuilder
            implements AskForLeaveFragmentModule.FragmentSubcomponent.Factory {
        public AskForLeaveComponentBuilder() {}

        @Override
        public AskForLeaveFragmentModule.FragmentSubcomponent create(
                AskForLeaveFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AskForLeaveComponentImpl(instance);
        }
    }

    public final class AskForLeaveComponentImpl
            implements AskForLeaveFragmentModule.FragmentSubcomponent {
        public final AskForLeaveFragment askForLeaveModule;

        public AskForLeaveComponentImpl(AskForLeaveFragment askForLeaveModuleParam) {
            this.askForLeaveModule = askForLeaveModuleParam;
        }

        /**
         * The user repository is read before the app repository; either being null stops
         * construction.
         */
        public final AskForLeavePresenter createPresenter() {
            return new AskForLeavePresenter(askForLeaveModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AskForLeaveFragment arg0) {
            injectAskForLeave(arg0);
        }

        public final AskForLeaveFragment injectAskForLeave(AskForLeaveFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new ApplyCompensationComponentImpl for each non-null fragment.
     */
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

    public final class ApplyCompensationComponentImpl
            implements ApplyCompensationFragmentModule.FragmentSubcomponent {
        public final ApplyCompensationFragment applyModule;

        public ApplyCompensationComponentImpl(ApplyCompensationFragment applyModuleParam) {
            this.applyModule = applyModuleParam;
        }

        /**
         * The user repository is read before the app repository.
         */
        public final ApplyCompensationPresenter createPresenter() {
            return new ApplyCompensationPresenter(applyModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).appRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ApplyCompensationFragment arg0) {
            injectApplyCompensation(arg0);
        }

        public final ApplyCompensationFragment injectApplyCompensation(
                ApplyCompensationFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new AttendanceHomeComponentImpl for each non-null fragment.
     */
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

    public final class AttendanceHomeComponentImpl
            implements AttendanceHomeFragmentModule.FragmentSubcomponent {
        public final AttendanceHomeFragment attendanceHomeModule;

        public AttendanceHomeComponentImpl(AttendanceHomeFragment attendanceHomeModuleParam) {
            this.attendanceHomeModule = attendanceHomeModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final AttendanceHomePresenter createPresenter() {
            return new AttendanceHomePresenter(attendanceHomeModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AttendanceHomeFragment arg0) {
            injectAttendanceHome(arg0);
        }

        public final AttendanceHomeFragment injectAttendanceHome(AttendanceHomeFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new LeaveSelectComponentImpl for each non-null fragment.
     */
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

    public final class LeaveSelectComponentImpl
            implements CalendarLeaveFragmentModule.FragmentSubcomponent {
        public final LeaveSelectFragment leaveSelectModule;

        public LeaveSelectComponentImpl(LeaveSelectFragment leaveSelectModuleParam) {
            this.leaveSelectModule = leaveSelectModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LeaveSelectPresenter createPresenter() {
            return new LeaveSelectPresenter(leaveSelectModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveSelectFragment arg0) {
            injectLeaveSelect(arg0);
        }

        public final LeaveSelectFragment injectLeaveSelect(LeaveSelectFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new ResetSettingComponentImpl for each non-null fragment.
     */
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

    public final class ResetSettingComponentImpl
            implements CalendarResetFragmentModule.FragmentSubcomponent {
        public final ResetSettingFragment resetModule;

        public ResetSettingComponentImpl(ResetSettingFragment resetModuleParam) {
            this.resetModule = resetModuleParam;
        }

        /**
         * The presenter type is spelled ResetSetingPresenter. It receives the stored fragment and
         * the user repository.
         */
        public final ResetSetingPresenter createPresenter() {
            return new ResetSetingPresenter(resetModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ResetSettingFragment arg0) {
            injectResetSetting(arg0);
        }

        public final ResetSettingFragment injectResetSetting(ResetSettingFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new LeaveListComponentImpl for each non-null fragment.
     */
    public final class LeaveListComponentBuilder
            implements LeaveListFragmentModule.FragmentSubcomponent.Factory {
        public LeaveListComponentBuilder() {}

        @Override
        public LeaveListFragmentModule.FragmentSubcomponent create(LeaveListFragment instance) {
            Preconditions.checkNotNull(instance);
            return new LeaveListComponentImpl(instance);
        }
    }

    public final class LeaveListComponentImpl
            implements LeaveListFragmentModule.FragmentSubcomponent {
        public final LeaveListFragment leaveListModule;

        public LeaveListComponentImpl(LeaveListFragment leaveListModuleParam) {
            this.leaveListModule = leaveListModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LeaveListPresenter createPresenter() {
            return new LeaveListPresenter(leaveListModule, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveListFragment arg0) {
            injectLeaveList(arg0);
        }

        public final LeaveListFragment injectLeaveList(LeaveListFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new CompensationDetailComponentImpl for each non-null fragment.
     */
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

    public final class CompensationDetailComponentImpl
            implements CompensationFragmentModule.FragmentSubcomponent {
        public final CompensationFragment compensationModule;

        public CompensationDetailComponentImpl(CompensationFragment compensationModuleParam) {
            this.compensationModule = compensationModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final CompensationPresenter createPresenter() {
            return new CompensationPresenter(compensationModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(CompensationFragment arg0) {
            injectCompensation(arg0);
        }

        public final CompensationFragment injectCompensation(CompensationFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new LeaveDetailComponentImpl for each non-null fragment.
     */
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

    public final class LeaveDetailComponentImpl
            implements AttendanceDetailLeaveFragmentModule.FragmentSubcomponent {
        public final LeaveDetailFragment leaveDetailModule;

        public LeaveDetailComponentImpl(LeaveDetailFragment leaveDetailModuleParam) {
            this.leaveDetailModule = leaveDetailModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LeaveDetailPresenter createPresenter() {
            return new LeaveDetailPresenter(leaveDetailModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LeaveDetailFragment arg0) {
            injectLeaveDetail(arg0);
        }

        public final LeaveDetailFragment injectLeaveDetail(LeaveDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new SupplementDetailComponentImpl for each non-null fragment.
     */
    public final class SupplementDetailComponentBuilder
            implements SupplementFragmentModule.FragmentSubcomponent.Factory {
        public SupplementDetailComponentBuilder() {}

        @Override
        public SupplementFragmentModule.FragmentSubcomponent create(SupplementDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SupplementDetailComponentImpl(instance);
        }
    }

    /**
     * Binds SupplementDetailFragment to SupplementDetailPresenter.
     */
    public final class SupplementDetailComponentImpl
            implements SupplementFragmentModule.FragmentSubcomponent {
        public final SupplementDetailFragment supplementModule;

        public SupplementDetailComponentImpl(SupplementDetailFragment supplementModuleParam) {
            this.supplementModule = supplementModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final SupplementDetailPresenter createPresenter() {
            return new SupplementDetailPresenter(supplementModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SupplementDetailFragment arg0) {
            injectSupplement(arg0);
        }

        public final SupplementDetailFragment injectSupplement(SupplementDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new CancelLeaveDetailComponentImpl for each non-null fragment.
     */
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

    public final class CancelLeaveDetailComponentImpl
            implements AttendanceDetailCancelModule.FragmentSubcomponent {
        public final CancelLeaveDetailFragment cancelModule;

        public CancelLeaveDetailComponentImpl(CancelLeaveDetailFragment cancelModuleParam) {
            this.cancelModule = cancelModuleParam;
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final CancelLeaveDetailPresenter createPresenter() {
            return new CancelLeaveDetailPresenter(cancelModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(CancelLeaveDetailFragment arg0) {
            injectCancelLeave(arg0);
        }

        public final CancelLeaveDetailFragment injectCancelLeave(CancelLeaveDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new MaintenanceHomeComponentImpl for each non-null fragment.
     */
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

    public final class MaintenanceHomeComponentImpl
            implements MaintenanceHomeFragmentModule.FragmentSubcomponent {
        public final MaintenanceHomeFragment homeModule;

        public MaintenanceHomeComponentImpl(MaintenanceHomeFragment homeModuleParam) {
            this.homeModule = homeModuleParam;
        }

        public final MaintenanceHomePresenter createPresenter() {
            return new MaintenanceHomePresenter(homeModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MaintenanceHomeFragment arg0) {
            injectHome(arg0);
        }

        /**
         * Order: injector, presenter, then the fragment's own user repository; userRepository() is
         * read twice.
         */
        public final MaintenanceHomeFragment injectHome(MaintenanceHomeFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            MaintenanceHomeFragment_MembersInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Returns a new AccidentReportDetailComponentImpl for each non-null fragment.
     */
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

    public final class AccidentReportDetailComponentImpl
            implements AccidentReportDetailFragmentModule.FragmentSubcomponent {
        public final AccidentReportDetailFragment reportModule;

        public AccidentReportDetailComponentImpl(
                AccidentReportDetailFragment reportModuleParam) {
            this.reportModule = reportModuleParam;
        }

        /**
         * The user repository is read before the app repository.
         */
        public final AccidentReportDetailPresenter createPresenter() {
            return new AccidentReportDetailPresenter(reportModule,
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).appRepository(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AccidentReportDetailFragment arg0) {
            injectReport(arg0);
        }

        public final AccidentReportDetailFragment injectReport(AccidentReportDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new AccidentHistoryComponentImpl for each non-null view.
     */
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

    public final class AccidentHistoryComponentImpl
            implements AccidentHistoryFragmentModule.FragmentSubcomponent {
        public final AccidentHistoryView view;

        public AccidentHistoryComponentImpl(AccidentHistoryView viewParam) {
            this.view = viewParam;
        }

        /**
         * The presenter receives the stored view and the user repository.
         */
        public final AccidentHistoryPresenter createPresenter() {
            return new AccidentHistoryPresenter(view, Preconditions.checkNotNull(getAppComponent(AppComponentImpl.this).userRepository(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(AccidentHistoryView arg0) {
            injectHistory(arg0);
        }

        public final AccidentHistoryView injectHistory(AccidentHistoryView instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }
    }

    /**
     * Returns a new MaintenanceDetailComponentImpl for each non-null fragment.
     */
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

    public final class MaintenanceDetailComponentImpl
            implements MaintenanceDetailFragmentModule.FragmentSubcomponent {
        public final MaintenanceDetailFragment detailModule;

        public MaintenanceDetailComponentImpl(MaintenanceDetailFragment detailModuleParam) {
            this.detailModule = detailModuleParam;
        }

        public final MaintenanceDetailPresenter createPresenter() {
            return new MaintenanceDetailPresenter(detailModule, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MaintenanceDetailFragment arg0) {
            injectDetail(arg0);
        }

        /**
         * After the presenter, the fragment receives userManager() from BaseComponent, the only
         * use of that accessor here. A null value throws after the presenter is set.
         */
        public final MaintenanceDetailFragment injectDetail(MaintenanceDetailFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, getDispatchingAndroidInjector(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            MaintenanceDetailPageMembersInjector.injectField(instance, Preconditions.checkNotNull(getAppComponent(
                    AppComponentImpl.this).userManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Map entry for LoginCaptchaFragment. These four login providers are declared after the map
     * method, but field initializers still run before the constructor body, so they are set before
     * any map is built.
     */
    public Provider<LoginCaptchaFragmentModule.FragmentSubcomponent.Factory> loginCaptchaFactoryProvider = LoginCaptchaSubcomponentBuilder::new;
    /**
     * Map entry for LoginVerifyInfoFragment, typed by the Fourth subcomponent factory interface.
     */
    public Provider<FourthFragmentModule.FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory> loginVerifyInfoFactoryProvider = LoginVerifyInfoSubcomponentBuilder::new;
    /**
     * Map entry for LoginVerifySmsCodeFragment, typed by the Third subcomponent factory interface.
     */
    public Provider<ThirdFragmentModule.ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory> loginVerifySmsCodeFactoryProvider = LoginVerifySmsCodeSubcomponentBuilder::new;
    /**
     * Map entry for LoginVerifyMobileView, typed by the Second subcomponent factory interface.
     */
    public Provider<SecondFragmentModule.SecondFragmentSubcomponent.SecondFragmentSubcomponentFactory> loginVerifyMobileFactoryProvider = LoginVerifyMobileSubcomponentBuilder::new;

    /**
     * Takes an AppModule in its second constructor, and the factory passes null for it. The
     * presenter receives the user and order repositories.
     */
    public final class HeatMapFragmentSubcomponentImpl implements HeatMapFragmentModule.FragmentSubcomponent {
        public final HeatMapFragment heatMapView;

        /**
         * The AppModule argument is not kept; the constructor forwards to the one-argument form.
         */
        public HeatMapFragmentSubcomponentImpl(HeatMapFragment heatMapView, AppModule appModuleParam) {
            this(heatMapView);
        }

        public final HeatMapPresenter createPresenter() {
            return new HeatMapPresenter(heatMapView,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(HeatMapFragment fragment) {
            injectHeatMapFragment(fragment);
        }

        public final HeatMapFragment injectHeatMapFragment(HeatMapFragment instance) {
            // dispatchingInjectorOf builds a new injector, the same as every other injector
            // accessor.
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public HeatMapFragmentSubcomponentImpl(HeatMapFragment heatMapView) {
            this.heatMapView = heatMapView;
        }
    }

    /**
     * Returns a new HeatMapFragmentSubcomponentImpl for each non-null fragment.
     */
    public final class HeatMapFragmentSubcomponentBuilder implements HeatMapFragmentModule.FragmentSubcomponent.Factory {
        public HeatMapFragmentSubcomponentBuilder() {}

        @Override
        public HeatMapFragmentModule.FragmentSubcomponent create(HeatMapFragment heatMapView) {
            Preconditions.checkNotNull(heatMapView);
            return new HeatMapFragmentSubcomponentImpl(heatMapView, null);
        }

        public HeatMapFragmentSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Keeps nothing from the activity; injection sets the injector and user repository.
     */
    public final class ExclusiveOrderConfirmSubcomponentImpl implements ExclusiveOrderConfirmActivityModule.ActivitySubcomponent {
        public ExclusiveOrderConfirmSubcomponentImpl(ExclusiveOrderConfirmActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(ExclusiveOrderConfirmActivity activity) {
            injectExclusiveOrderConfirmActivity(activity);
        }

        public final ExclusiveOrderConfirmActivity injectExclusiveOrderConfirmActivity(ExclusiveOrderConfirmActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public ExclusiveOrderConfirmSubcomponentImpl(ExclusiveOrderConfirmActivity activity) {}
    }

    /**
     * A null activity throws NullPointerException; otherwise the AppModule-taking constructor is
     * called with null.
     */
    public final class ExclusiveOrderConfirmSubcomponentBuilder implements ExclusiveOrderConfirmActivityModule.ActivitySubcomponent.Factory {
        public ExclusiveOrderConfirmSubcomponentBuilder() {}

        @Override
        public ExclusiveOrderConfirmActivityModule.ActivitySubcomponent create(ExclusiveOrderConfirmActivity exclusiveOrderConfirmActivity) {
            Preconditions.checkNotNull(exclusiveOrderConfirmActivity);
            return new ExclusiveOrderConfirmSubcomponentImpl(exclusiveOrderConfirmActivity, null);
        }

        public ExclusiveOrderConfirmSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository on the ConversationActivity.
     */
    public final class ConversationSubcomponentImpl implements ConversationActivityModule.ActivitySubcomponent {
        public ConversationSubcomponentImpl(ConversationActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(ConversationActivity activity) {
            injectConversationActivity(activity);
        }

        public final ConversationActivity injectConversationActivity(ConversationActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public ConversationSubcomponentImpl(ConversationActivity activity) {}
    }

    /**
     * Returns a new ConversationSubcomponentImpl for each non-null activity.
     */
    public final class ConversationSubcomponentBuilder implements ConversationActivityModule.ActivitySubcomponent.Factory {
        public ConversationSubcomponentBuilder() {}

        @Override
        public ConversationActivityModule.ActivitySubcomponent create(ConversationActivity conversationActivity) {
            Preconditions.checkNotNull(conversationActivity);
            return new ConversationSubcomponentImpl(conversationActivity, null);
        }

        public ConversationSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * Keeps nothing; injection sets the injector and user repository.
     */
    public final class MsgCenterSubcomponentImpl implements MsgCenterActivityModule.ActivitySubcomponent {
        public MsgCenterSubcomponentImpl(MsgCenterActivity activity, AppModule appModuleParam) {
            this(activity);
        }

        @Override
        public void inject(MsgCenterActivity activity) {
            injectMsgCenterActivity(activity);
        }

        public final MsgCenterActivity injectMsgCenterActivity(MsgCenterActivity instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            ActivityRepositoryInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public MsgCenterSubcomponentImpl(MsgCenterActivity activity) {}
    }

    /**
     * Returns a new MsgCenterSubcomponentImpl for each non-null activity.
     */
    public final class MsgCenterSubcomponentBuilder implements MsgCenterActivityModule.ActivitySubcomponent.Factory {
        public MsgCenterSubcomponentBuilder() {}

        @Override
        public MsgCenterActivityModule.ActivitySubcomponent create(MsgCenterActivity msgCenterActivity) {
            Preconditions.checkNotNull(msgCenterActivity);
            return new MsgCenterSubcomponentImpl(msgCenterActivity, null);
        }

        public MsgCenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class SystemNoticeSubcomponentImpl implements SystemNoticeFragmentModule.FragmentSubcomponent {
        public final SystemNoticeFragment fragment;

        public SystemNoticeSubcomponentImpl(SystemNoticeFragment fragment, AppModule appModuleParam) {
            this(fragment);
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final SystemNoticePresenter createPresenter() {
            return new SystemNoticePresenter(fragment,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(SystemNoticeFragment injectFragment) {
            injectSystemNoticeFragment(injectFragment);
        }

        public final SystemNoticeFragment injectSystemNoticeFragment(SystemNoticeFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public SystemNoticeSubcomponentImpl(SystemNoticeFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns a new SystemNoticeSubcomponentImpl for each non-null fragment.
     */
    public final class SystemNoticeSubcomponentBuilder implements SystemNoticeFragmentModule.FragmentSubcomponent.Factory {
        public SystemNoticeSubcomponentBuilder() {}

        @Override
        public SystemNoticeFragmentModule.FragmentSubcomponent create(SystemNoticeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SystemNoticeSubcomponentImpl(fragment, null);
        }

        public SystemNoticeSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class MsgCenterPresenterSubcomponentImpl implements MsgCenterViewModule.FragmentSubcomponent {
        public final MsgCenterView view;

        public MsgCenterPresenterSubcomponentImpl(MsgCenterView view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored view and the user repository.
         */
        public final MsgCenterPresenter createPresenter() {
            return new MsgCenterPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(MsgCenterView fragment) {
            injectMsgCenterView(fragment);
        }

        public final MsgCenterView injectMsgCenterView(MsgCenterView instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public MsgCenterPresenterSubcomponentImpl(MsgCenterView view) {
            this.view = view;
        }
    }

    /**
     * Returns a new MsgCenterPresenterSubcomponentImpl for each non-null view.
     */
    public final class MsgCenterPresenterSubcomponentBuilder implements MsgCenterViewModule.FragmentSubcomponent.Factory {
        public MsgCenterPresenterSubcomponentBuilder() {}

        @Override
        public MsgCenterViewModule.FragmentSubcomponent create(MsgCenterView view) {
            Preconditions.checkNotNull(view);
            return new MsgCenterPresenterSubcomponentImpl(view, null);
        }

        public MsgCenterPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class ExclusiveOrderConfirmPresenterSubcomponentImpl implements ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent {
        public final ExclusiveOrderConfirmFragment view;

        public ExclusiveOrderConfirmPresenterSubcomponentImpl(ExclusiveOrderConfirmFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored fragment and the order repository.
         */
        public final ExclusiveOrderConfirmPresenter createPresenter() {
            return new ExclusiveOrderConfirmPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ExclusiveOrderConfirmFragment fragment) {
            injectView(fragment);
        }

        public final ExclusiveOrderConfirmFragment injectView(ExclusiveOrderConfirmFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ExclusiveOrderConfirmPresenterSubcomponentImpl(ExclusiveOrderConfirmFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new ExclusiveOrderConfirmPresenterSubcomponentImpl for each non-null fragment.
     */
    public final class ExclusiveOrderConfirmPresenterSubcomponentBuilder implements ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent.Factory {
        public ExclusiveOrderConfirmPresenterSubcomponentBuilder() {}

        @Override
        public ExclusiveOrderConfirmFragmentModule.FragmentSubcomponent create(ExclusiveOrderConfirmFragment view) {
            Preconditions.checkNotNull(view);
            return new ExclusiveOrderConfirmPresenterSubcomponentImpl(view, null);
        }

        public ExclusiveOrderConfirmPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class ConversationListSubcomponentImpl implements ConversationListFragmentModule.FragmentSubcomponent {
        public final ConversationListFragment view;

        public ConversationListSubcomponentImpl(ConversationListFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives only the common utils repository, not the user repository.
         */
        public final ConversationListPresenter createPresenter() {
            return new ConversationListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ConversationListFragment fragment) {
            injectView(fragment);
        }

        public final ConversationListFragment injectView(ConversationListFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ConversationListSubcomponentImpl(ConversationListFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new ConversationListSubcomponentImpl for each non-null fragment.
     */
    public final class ConversationListSubcomponentBuilder implements ConversationListFragmentModule.FragmentSubcomponent.Factory {
        public ConversationListSubcomponentBuilder() {}

        @Override
        public ConversationListFragmentModule.FragmentSubcomponent create(ConversationListFragment view) {
            Preconditions.checkNotNull(view);
            return new ConversationListSubcomponentImpl(view, null);
        }

        public ConversationListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class ConversationPresenterSubcomponentImpl implements ConversationFragmentModule.FragmentSubcomponent {
        public final ConversationFragment view;

        public ConversationPresenterSubcomponentImpl(ConversationFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The user repository is read before the common utils repository.
         */
        public final ConversationPresenter createPresenter() {
            return new ConversationPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(ConversationFragment fragment) {
            injectView(fragment);
        }

        public final ConversationFragment injectView(ConversationFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public ConversationPresenterSubcomponentImpl(ConversationFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new ConversationPresenterSubcomponentImpl for each non-null fragment.
     */
    public final class ConversationPresenterSubcomponentBuilder implements ConversationFragmentModule.FragmentSubcomponent.Factory {
        public ConversationPresenterSubcomponentBuilder() {}

        @Override
        public ConversationFragmentModule.FragmentSubcomponent create(ConversationFragment view) {
            Preconditions.checkNotNull(view);
            return new ConversationPresenterSubcomponentImpl(view, null);
        }

        public ConversationPresenterSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class OrderNotifyListSubcomponentImpl implements OrderNotifyListViewModule.FragmentSubcomponent {
        public final OrderNotifyListView view;

        public OrderNotifyListSubcomponentImpl(OrderNotifyListView view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * Reads three repositories in order: user, common utils, order. The first null throws
         * before construction.
         */
        public final OrderNotifyListPresenter createPresenter() {
            return new OrderNotifyListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).orderRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(OrderNotifyListView fragment) {
            injectOrderNotifyListView(fragment);
        }

        public final OrderNotifyListView injectOrderNotifyListView(OrderNotifyListView instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public OrderNotifyListSubcomponentImpl(OrderNotifyListView view) {
            this.view = view;
        }
    }

    /**
     * Returns a new OrderNotifyListSubcomponentImpl for each non-null view.
     */
    public final class OrderNotifyListSubcomponentBuilder implements OrderNotifyListViewModule.FragmentSubcomponent.Factory {
        public OrderNotifyListSubcomponentBuilder() {}

        @Override
        public OrderNotifyListViewModule.FragmentSubcomponent create(OrderNotifyListView view) {
            Preconditions.checkNotNull(view);
            return new OrderNotifyListSubcomponentImpl(view, null);
        }

        public OrderNotifyListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class NotifyListSubcomponentImpl implements NotifyListFragmentModule.FragmentSubcomponent {
        public final NotifyListFragment view;

        public NotifyListSubcomponentImpl(NotifyListFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The user repository is read before the common utils repository.
         */
        public final NotifyListPresenter createPresenter() {
            return new NotifyListPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).commonUtilsRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(NotifyListFragment fragment) {
            injectNotifyListView(fragment);
        }

        public final NotifyListFragment injectNotifyListView(NotifyListFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public NotifyListSubcomponentImpl(NotifyListFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new NotifyListSubcomponentImpl for each non-null fragment.
     */
    public final class NotifyListSubcomponentBuilder implements NotifyListFragmentModule.FragmentSubcomponent.Factory {
        public NotifyListSubcomponentBuilder() {}

        @Override
        public NotifyListFragmentModule.FragmentSubcomponent create(NotifyListFragment view) {
            Preconditions.checkNotNull(view);
            return new NotifyListSubcomponentImpl(view, null);
        }

        public NotifyListSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class LoginVerifyInfoSubcomponentImpl implements FourthFragmentModule.FourthFragmentSubcomponent {
        public final LoginVerifyInfoFragment view;

        public LoginVerifyInfoSubcomponentImpl(LoginVerifyInfoFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LoginVerifyInfoPresenter createPresenter() {
            return new LoginVerifyInfoPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifyInfoFragment fragment) {
            injectLoginVerifyInfoView(fragment);
        }

        public final LoginVerifyInfoFragment injectLoginVerifyInfoView(LoginVerifyInfoFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public LoginVerifyInfoSubcomponentImpl(LoginVerifyInfoFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new LoginVerifyInfoSubcomponentImpl for each non-null fragment.
     */
    public final class LoginVerifyInfoSubcomponentBuilder implements FourthFragmentModule.FourthFragmentSubcomponent.FourthFragmentSubcomponentFactory {
        public LoginVerifyInfoSubcomponentBuilder() {}

        @Override
        public FourthFragmentModule.FourthFragmentSubcomponent create(LoginVerifyInfoFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifyInfoSubcomponentImpl(view, null);
        }

        public LoginVerifyInfoSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class LoginVerifySmsCodeSubcomponentImpl implements ThirdFragmentModule.ThirdFragmentSubcomponent {
        public final LoginVerifySmsCodeFragment view;

        public LoginVerifySmsCodeSubcomponentImpl(LoginVerifySmsCodeFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LoginVerifySmsCodePresenter createPresenter() {
            return new LoginVerifySmsCodePresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifySmsCodeFragment fragment) {
            injectLoginView(fragment);
        }

        /**
         * Steps run in this order: dispatching injector, presenter, token store, user
         * repository. A null from a later lookup throws after the earlier fields have already been
         * set, so the fragment can be left partly injected.
         */
        public final LoginVerifySmsCodeFragment injectLoginView(LoginVerifySmsCodeFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            LoginVerifySmsCodeFragmentInjector.injectTokenHolder(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).preferenceStore(), "Cannot return null from a non-@Nullable component method"));
            LoginVerifySmsCodeFragmentInjector.injectUserRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public LoginVerifySmsCodeSubcomponentImpl(LoginVerifySmsCodeFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new LoginVerifySmsCodeSubcomponentImpl for each non-null fragment.
     */
    public final class LoginVerifySmsCodeSubcomponentBuilder implements ThirdFragmentModule.ThirdFragmentSubcomponent.ThirdFragmentSubcomponentFactory {
        public LoginVerifySmsCodeSubcomponentBuilder() {}

        @Override
        public ThirdFragmentModule.ThirdFragmentSubcomponent create(LoginVerifySmsCodeFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifySmsCodeSubcomponentImpl(view, null);
        }

        public LoginVerifySmsCodeSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class LoginCaptchaSubcomponentImpl implements LoginCaptchaFragmentModule.FragmentSubcomponent {
        public final LoginCaptchaFragment view;

        public LoginCaptchaSubcomponentImpl(LoginCaptchaFragment view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored fragment and the user repository.
         */
        public final LoginCaptchaPresenter createPresenter() {
            return new LoginCaptchaPresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginCaptchaFragment fragment) {
            injectLoginCaptchaFragment(fragment);
        }

        public final LoginCaptchaFragment injectLoginCaptchaFragment(LoginCaptchaFragment instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            // The member set here is named a common repository, but the value passed is
            // userRepository().
            LoginCaptchaFragmentInjector.injectCommonRepository(instance,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        public LoginCaptchaSubcomponentImpl(LoginCaptchaFragment view) {
            this.view = view;
        }
    }

    /**
     * Returns a new LoginCaptchaSubcomponentImpl for each non-null fragment.
     */
    public final class LoginCaptchaSubcomponentBuilder implements LoginCaptchaFragmentModule.FragmentSubcomponent.Factory {
        public LoginCaptchaSubcomponentBuilder() {}

        @Override
        public LoginCaptchaFragmentModule.FragmentSubcomponent create(LoginCaptchaFragment view) {
            Preconditions.checkNotNull(view);
            return new LoginCaptchaSubcomponentImpl(view, null);
        }

        public LoginCaptchaSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    public final class LoginVerifyMobileSubcomponentImpl implements SecondFragmentModule.SecondFragmentSubcomponent {
        public final LoginVerifyMobileView view;

        public LoginVerifyMobileSubcomponentImpl(LoginVerifyMobileView view, AppModule appModuleParam) {
            this(view);
        }

        /**
         * The presenter receives the stored view and the user repository.
         */
        public final LoginVerifyMobilePresenter createPresenter() {
            return new LoginVerifyMobilePresenter(view,
                    Preconditions.checkNotNull(AppComponentImpl.coreComponentOf(AppComponentImpl.this).userRepository(), "Cannot return null from a non-@Nullable component method"));
        }

        @Override
        public void inject(LoginVerifyMobileView fragment) {
            injectLoginVerifyMobileView(fragment);
        }

        public final LoginVerifyMobileView injectLoginVerifyMobileView(LoginVerifyMobileView instance) {
            AndroidInjectionSupport.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjectorOf(AppComponentImpl.this));
            PresenterInjection.injectPresenter(instance, createPresenter());
            return instance;
        }

        public LoginVerifyMobileSubcomponentImpl(LoginVerifyMobileView view) {
            this.view = view;
        }
    }

    /**
     * Returns a new LoginVerifyMobileSubcomponentImpl for each non-null view.
     */
    public final class LoginVerifyMobileSubcomponentBuilder implements SecondFragmentModule.SecondFragmentSubcomponent.SecondFragmentSubcomponentFactory {
        public LoginVerifyMobileSubcomponentBuilder() {}

        @Override
        public SecondFragmentModule.SecondFragmentSubcomponent create(LoginVerifyMobileView view) {
            Preconditions.checkNotNull(view);
            return new LoginVerifyMobileSubcomponentImpl(view, null);
        }

        public LoginVerifyMobileSubcomponentBuilder(AppModule appModuleParam) {
            this();
        }
    }

    /**
     * A second builder with the same contract as Builder: the dependency must be set before
     * build(), and a missing one throws IllegalStateException. builder() returns the other class,
     * so this one is only reached by direct construction.
     */
    public static final class AppComponentBuilder implements AppComponent.Builder {
        public BaseComponent coreComponent;

        public AppComponentBuilder() {}

        @Override
        public AppComponentBuilder setDependencies(BaseComponent coreComponent) {
            // Rejects null with NullPointerException and keeps only the most recent value.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(coreComponent, BaseComponent.class);
            return new AppComponentImpl(coreComponent);
        }

        /**
         * The AppModule argument is not kept; the constructor forwards to the no-argument form.
         */
        public AppComponentBuilder(AppModule appModuleParam) {
            this();
        }
    }
}
