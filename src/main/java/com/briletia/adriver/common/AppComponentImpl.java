package com.briletia.adriver.common;

import adriverdi.AccidentHistoryActivityInjector;
import adriverdi.AccidentHistoryFragmentInjector;
import adriverdi.AccidentReportDetailActivityInjector;
import adriverdi.AccidentReportDetailFragmentInjector;
import adriverdi.ApplyCompensationActivityInjector;
import adriverdi.ApplyCompensationFragmentInjector;
import adriverdi.AppointmentDetailActivityInjector;
import adriverdi.AppointmentDetailFragmentInjector;
import adriverdi.AskForLeaveActivityInjector;
import adriverdi.AskForLeaveFragmentInjector;
import adriverdi.AttendanceCalendarActivityInjector;
import adriverdi.CalendarHomeFragmentInjector;
import adriverdi.CalendarLeaveFragmentInjector;
import adriverdi.CalendarResetFragmentInjector;
import adriverdi.CancelDetailFragmentInjector;
import adriverdi.CompensationDetailFragmentInjector;
import adriverdi.FaceLivenessExpActivityInjector;
import adriverdi.FixChargeListActivityInjector;
import adriverdi.FixDetailActivityInjector;
import adriverdi.FixDetailFragmentInjector;
import adriverdi.FixHistoryActivityInjector;
import adriverdi.FixHistoryFragmentInjector;
import adriverdi.HeatMapActivityInjector;
import adriverdi.HeatMapFragmentInjector;
import adriverdi.ImageActivityInjector;
import adriverdi.LaunchActivityInjector;
import adriverdi.LeaveDetailActivityInjector;
import adriverdi.LeaveDetailFragmentInjector;
import adriverdi.LeaveListActivityInjector;
import adriverdi.LeaveListFragmentInjector;
import adriverdi.MaintenanceDetailActivityInjector;
import adriverdi.MaintenanceDetailFragmentInjector;
import adriverdi.MaintenanceHistoryActivityInjector;
import adriverdi.MaintenanceHistoryFragmentInjector;
import adriverdi.MaintenanceHomeActivityInjector;
import adriverdi.MaintenanceHomeFragmentInjector;
import adriverdi.PDFActivityInjector;
import adriverdi.ResetApplyListActivityInjector;
import adriverdi.ResetApplyListFragmentInjector;
import adriverdi.ResetDetailActivityInjector;
import adriverdi.ResetDetailFragmentInjector;
import adriverdi.SupplementDetailFragmentInjector;
import adriverdi.VerifiedVideoActivityInjector;
import adriverdi.VerifyingActivityInjector;
import adriverdi.VideoActivityInjector;
import adriverdi.VideoPlayerActivityInjector;
import adriverdi.WebActivityInjector;

import appdi.AppModule;

import appuidi.BannerFragmentInjector;
import appuidi.ContentFragmentInjector;
import appuidi.PanelFragmentInjector;
import appuidi.PopupFragmentInjector;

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

import homedi.RalvaToTaskActivityInjector;
import homedi.FaceAuthActivityInjector;
import homedi.HomeActivityNewInjector;
import homedi.HomeFragmentInjector;
import homedi.HomePanelFragmentInjector;
import homedi.HomeStatusFragmentInjector;
import homedi.IndexActivityInjector;
import homedi.IndexApplyFragmentInjector;
import homedi.IndexFragmentInjector;
import homedi.RecruitMineActivityInjector;
import homedi.SmartCruiseFragmentInjector;
import homedi.SupplyDemandMapActivityInjector;
import homedi.TaskDetailFragmentInjector;
import homedi.TaskListFragmentInjector;
import homedi.WorkOffFragmentInjector;
import homedi.WorkOnFragmentInjector;
import homedi.WorkOnVerifyActivityInjector;

import java.util.Map;

import javax.inject.Provider;

import msgdi.ConversationActivityInjector;
import msgdi.ConversationFragmentInjector;
import msgdi.ExclusiveOrderConfirmActivityInjector;
import msgdi.GeneralNotifyListFragmentInjector;
import msgdi.ImNotifyListFragmentInjector;
import msgdi.MessagePageFragmentInjector;
import msgdi.MsgCenterActivityInjector;
import msgdi.MsgCenterFragmentInjector;
import msgdi.OrderNotifyListFragmentInjector;
import msgdi.SystemNoticeFragmentInjector;

import orderdi.AdvanceDutyFragmentInjector;
import orderdi.AppointGrabOrderSettingActivityInjector;
import orderdi.BillConfirmDetailFragmentInjector;
import orderdi.BillConfirmFragmentInjector;
import orderdi.DispatchTaskActivityInjector;
import orderdi.NaviActivityInjector;
import orderdi.OrderCardFragmentInjector;
import orderdi.OrderDetailFragmentInjector;
import orderdi.OrderEvaluateActivityInjector;
import orderdi.OrderEvaluateFragmentInjector;
import orderdi.OrderInfoFragmentInjector;
import orderdi.OrderListFragmentInjector;
import orderdi.OrderPanelFragmentInjector;
import orderdi.OrderRouteActivityInjector;
import orderdi.PreOrderMapActivityInjector;
import orderdi.PreOrderMapFragmentInjector;
import orderdi.RouteFragmentInjector;
import orderdi.RouteMoreActionFragmentInjector;
import orderdi.RouteMoreDialogFragmentInjector;
import orderdi.RouteMoreFragmentInjector;
import orderdi.RouteMoreMenuFragmentInjector;
import orderdi.RouteServiceFragmentInjector;
import orderdi.SelectAddressActivityInjector;
import orderdi.SelectAddressFragmentInjector;
import orderdi.SelectAddressFromMapActivityInjector;
import orderdi.SelectCancelActivityInjector;
import orderdi.SelectFromMapActivityInjector;
import orderdi.SelectPointFragmentInjector;
import orderdi.SharingRouteServiceFragmentInjector;
import orderdi.TrafficControlSettingActivityInjector;
import orderdi.VerifyCodeFragmentInjector;

/**
 * Dagger component implementation that hands out injectors for the app's activities and fragments.
 * It is made only through Builder, which requires an AppModule. The module is fixed for the life
 * of the component, while the screen-to-factory map is rebuilt each time an injector is requested.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Collects the single required dependency, the AppModule, before a component can be created.
     * Its field is public, so code holding the builder can also see or replace the module between
     * calls.
     */
    public static final class Builder implements AppComponent.Builder {
        public AppModule appModule;

        public Builder() {}

        @Override
        public Builder appModule(AppModule appModule) {
            // A null module is rejected here with NullPointerException, at the call that passed
            // it, rather than later inside build(). Calling this again replaces the module set
            // before, and only the last one reaches the component.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming AppModule when
            // appModule(...) was never called. build() can be called more than once. Each call
            // returns a new component, and all of them share the same AppModule instance held by
            // this builder.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new AppComponentImpl(appModule);
        }
    }
    /**
     * Each provider below backs exactly one entry in mapOfInjectorFactories, 109 in all. Adding a
     * screen means adding both a field here and a matching put call there. The fields are public
     * and not final, so the map reads whatever they hold when it is built. A field still null at
     * that point makes the map build fail rather than yield an injector without that screen.
     */
    public Provider<MaintenanceHomeFragmentInjector.Subcomponent.Factory> maintenanceHomeFragmentFactoryProvider;
    public Provider<OrderListFragmentInjector.Subcomponent.Factory> orderListFragmentFactoryProvider;
    public Provider<AccidentReportDetailFragmentInjector.Subcomponent.Factory> accidentReportDetailFragmentFactoryProvider;
    public Provider<OrderInfoFragmentInjector.Subcomponent.Factory> orderInfoFragmentFactoryProvider;
    public Provider<AccidentHistoryFragmentInjector.Subcomponent.Factory> accidentHistoryFragmentFactoryProvider;
    public Provider<RouteServiceFragmentInjector.Subcomponent.Factory> routeServiceFragmentFactoryProvider;
    public Provider<MaintenanceDetailFragmentInjector.Subcomponent.Factory> maintenanceDetailFragmentFactoryProvider;
    public Provider<SharingRouteServiceFragmentInjector.Subcomponent.Factory> sharingRouteServiceFragmentFactoryProvider;
    public Provider<FixHistoryFragmentInjector.Subcomponent.Factory> fixHistoryFragmentFactoryProvider;
    public Provider<OrderPanelFragmentInjector.Subcomponent.Factory> orderPanelFragmentFactoryProvider;
    public Provider<FixDetailFragmentInjector.Subcomponent.Factory> fixDetailFragmentFactoryProvider;
    public Provider<RouteMoreFragmentInjector.Subcomponent.Factory> routeMoreFragmentFactoryProvider;
    public Provider<MaintenanceHistoryFragmentInjector.Subcomponent.Factory> maintenanceHistoryFragmentFactoryProvider;
    public Provider<OrderCardFragmentInjector.Subcomponent.Factory> orderCardFragmentFactoryProvider;
    public Provider<AppointmentDetailFragmentInjector.Subcomponent.Factory> appointmentDetailFragmentFactoryProvider;
    public Provider<BillConfirmDetailFragmentInjector.Subcomponent.Factory> billConfirmDetailFragmentFactoryProvider;
    public Provider<ResetApplyListFragmentInjector.Subcomponent.Factory> resetApplyListFragmentFactoryProvider;
    public Provider<VerifyCodeFragmentInjector.Subcomponent.Factory> verifyCodeFragmentFactoryProvider;
    public Provider<ResetDetailFragmentInjector.Subcomponent.Factory> resetDetailFragmentFactoryProvider;
    public Provider<SelectPointFragmentInjector.Subcomponent.Factory> selectPointFragmentFactoryProvider;
    public Provider<LaunchActivityInjector.Subcomponent.Factory> launchActivityFactoryProvider;
    public Provider<RouteMoreMenuFragmentInjector.Subcomponent.Factory> routeMoreMenuFragmentFactoryProvider;
    public Provider<WebActivityInjector.Subcomponent.Factory> webActivityFactoryProvider;
    public Provider<RouteMoreActionFragmentInjector.Subcomponent.Factory> routeMoreActionFragmentFactoryProvider;
    public Provider<HeatMapActivityInjector.Subcomponent.Factory> heatMapActivityFactoryProvider;
    public Provider<RouteMoreDialogFragmentInjector.Subcomponent.Factory> routeMoreDialogFragmentFactoryProvider;
    public Provider<AskForLeaveActivityInjector.Subcomponent.Factory> askForLeaveActivityFactoryProvider;
    public Provider<RouteFragmentInjector.Subcomponent.Factory> routeFragmentFactoryProvider;
    public Provider<AttendanceCalendarActivityInjector.Subcomponent.Factory> attendanceCalendarActivityFactoryProvider;
    public Provider<PreOrderMapFragmentInjector.Subcomponent.Factory> preOrderMapFragmentFactoryProvider;
    public Provider<ApplyCompensationActivityInjector.Subcomponent.Factory> applyCompensationActivityFactoryProvider;
    public Provider<IndexFragmentInjector.Subcomponent.Factory> indexFragmentFactoryProvider;
    public Provider<LeaveListActivityInjector.Subcomponent.Factory> leaveListActivityFactoryProvider;
    public Provider<HomePanelFragmentInjector.Subcomponent.Factory> homePanelFragmentFactoryProvider;
    public Provider<LeaveDetailActivityInjector.Subcomponent.Factory> leaveDetailActivityFactoryProvider;
    public Provider<HomeStatusFragmentInjector.Subcomponent.Factory> homeStatusFragmentFactoryProvider;
    public Provider<ImageActivityInjector.Subcomponent.Factory> imageActivityFactoryProvider;
    public Provider<IndexApplyFragmentInjector.Subcomponent.Factory> indexApplyFragmentFactoryProvider;
    public Provider<VideoActivityInjector.Subcomponent.Factory> videoActivityFactoryProvider;
    public Provider<SmartCruiseFragmentInjector.Subcomponent.Factory> smartCruiseFragmentFactoryProvider;
    public Provider<MaintenanceHomeActivityInjector.Subcomponent.Factory> maintenanceHomeActivityFactoryProvider;
    public Provider<TaskListFragmentInjector.Subcomponent.Factory> taskListFragmentFactoryProvider;
    public Provider<AccidentReportDetailActivityInjector.Subcomponent.Factory> accidentReportDetailActivityFactoryProvider;
    public Provider<TaskDetailFragmentInjector.Subcomponent.Factory> taskDetailFragmentFactoryProvider;
    public Provider<AccidentHistoryActivityInjector.Subcomponent.Factory> accidentHistoryActivityFactoryProvider;
    public Provider<HomeFragmentInjector.Subcomponent.Factory> homeFragmentFactoryProvider;
    public Provider<AppointmentDetailActivityInjector.Subcomponent.Factory> appointmentDetailActivityFactoryProvider;
    public Provider<WorkOnFragmentInjector.Subcomponent.Factory> workOnFragmentFactoryProvider;
    public Provider<MaintenanceDetailActivityInjector.Subcomponent.Factory> maintenanceDetailActivityFactoryProvider;
    public Provider<WorkOffFragmentInjector.Subcomponent.Factory> workOffFragmentFactoryProvider;
    public Provider<FixHistoryActivityInjector.Subcomponent.Factory> fixHistoryActivityFactoryProvider;
    public Provider<IndexActivityInjector.Subcomponent.Factory> indexActivityFactoryProvider;
    public Provider<FixDetailActivityInjector.Subcomponent.Factory> fixDetailActivityFactoryProvider;
    public Provider<RalvaToTaskActivityInjector.Subcomponent.Factory> ralvaToTaskActivityFactoryProvider;
    public Provider<ContentFragmentInjector.Subcomponent.Factory> contentFragmentFactoryProvider;
    public Provider<MaintenanceHistoryActivityInjector.Subcomponent.Factory> maintenanceHistoryActivityFactoryProvider;
    public Provider<FaceAuthActivityInjector.Subcomponent.Factory> faceAuthActivityFactoryProvider;
    public Provider<PanelFragmentInjector.Subcomponent.Factory> panelFragmentFactoryProvider;
    public Provider<VideoPlayerActivityInjector.Subcomponent.Factory> videoPlayerActivityFactoryProvider;
    public Provider<WorkOnVerifyActivityInjector.Subcomponent.Factory> workOnVerifyActivityFactoryProvider;
    public Provider<BannerFragmentInjector.Subcomponent.Factory> bannerFragmentFactoryProvider;
    public Provider<PDFActivityInjector.Subcomponent.Factory> pdfActivityFactoryProvider;
    public Provider<SupplyDemandMapActivityInjector.Subcomponent.Factory> supplyDemandMapActivityFactoryProvider;
    public Provider<PopupFragmentInjector.Subcomponent.Factory> popupFragmentFactoryProvider;
    public Provider<ResetApplyListActivityInjector.Subcomponent.Factory> resetApplyListActivityFactoryProvider;
    public Provider<RecruitMineActivityInjector.Subcomponent.Factory> recruitMineActivityFactoryProvider;
    public Provider<GeneralNotifyListFragmentInjector.Subcomponent.Factory> generalNotifyListFragmentFactoryProvider;
    public Provider<ResetDetailActivityInjector.Subcomponent.Factory> resetDetailActivityFactoryProvider;
    public Provider<HomeActivityNewInjector.Subcomponent.Factory> homeActivityNewFactoryProvider;
    public Provider<OrderNotifyListFragmentInjector.Subcomponent.Factory> orderNotifyListFragmentFactoryProvider;
    public Provider<FixChargeListActivityInjector.Subcomponent.Factory> fixChargeListActivityFactoryProvider;
    public Provider<ConversationFragmentInjector.Subcomponent.Factory> conversationFragmentFactoryProvider;
    public Provider<VerifyingActivityInjector.Subcomponent.Factory> verifyingActivityFactoryProvider;
    public Provider<ImNotifyListFragmentInjector.Subcomponent.Factory> imNotifyListFragmentFactoryProvider;
    public Provider<VerifiedVideoActivityInjector.Subcomponent.Factory> verifiedVideoActivityFactoryProvider;
    public Provider<MessagePageFragmentInjector.Subcomponent.Factory> messagePageFragmentFactoryProvider;
    public Provider<FaceLivenessExpActivityInjector.Subcomponent.Factory> faceLivenessExpActivityFactoryProvider;
    public Provider<MsgCenterFragmentInjector.Subcomponent.Factory> msgCenterFragmentFactoryProvider;
    public Provider<OrderEvaluateActivityInjector.Subcomponent.Factory> orderEvaluateActivityFactoryProvider;
    public Provider<SystemNoticeFragmentInjector.Subcomponent.Factory> systemNoticeFragmentFactoryProvider;
    public Provider<OrderRouteActivityInjector.Subcomponent.Factory> orderRouteActivityFactoryProvider;
    public Provider<MsgCenterActivityInjector.Subcomponent.Factory> msgCenterActivityFactoryProvider;
    public Provider<SelectFromMapActivityInjector.Subcomponent.Factory> selectFromMapActivityFactoryProvider;
    public Provider<ConversationActivityInjector.Subcomponent.Factory> conversationActivityFactoryProvider;
    public Provider<DispatchTaskActivityInjector.Subcomponent.Factory> dispatchTaskActivityFactoryProvider;
    public Provider<ExclusiveOrderConfirmActivityInjector.Subcomponent.Factory> exclusiveOrderConfirmActivityFactoryProvider;
    public Provider<NaviActivityInjector.Subcomponent.Factory> naviActivityFactoryProvider;
    public Provider<HeatMapFragmentInjector.Subcomponent.Factory> heatMapFragmentFactoryProvider;
    public Provider<SelectCancelActivityInjector.Subcomponent.Factory> selectCancelActivityFactoryProvider;
    public Provider<AskForLeaveFragmentInjector.Subcomponent.Factory> askForLeaveFragmentFactoryProvider;
    public Provider<TrafficControlSettingActivityInjector.Subcomponent.Factory> trafficControlSettingActivityFactoryProvider;
    public Provider<ApplyCompensationFragmentInjector.Subcomponent.Factory> applyCompensationFragmentFactoryProvider;
    public Provider<AppointGrabOrderSettingActivityInjector.Subcomponent.Factory> appointGrabOrderSettingActivityFactoryProvider;
    public Provider<CalendarHomeFragmentInjector.Subcomponent.Factory> calendarHomeFragmentFactoryProvider;
    public Provider<SelectAddressFromMapActivityInjector.Subcomponent.Factory> selectAddressFromMapActivityFactoryProvider;
    public Provider<CalendarLeaveFragmentInjector.Subcomponent.Factory> calendarLeaveFragmentFactoryProvider;
    public Provider<SelectAddressActivityInjector.Subcomponent.Factory> selectAddressActivityFactoryProvider;
    public Provider<CalendarResetFragmentInjector.Subcomponent.Factory> calendarResetFragmentFactoryProvider;
    public Provider<PreOrderMapActivityInjector.Subcomponent.Factory> preOrderMapActivityFactoryProvider;
    public Provider<LeaveListFragmentInjector.Subcomponent.Factory> leaveListFragmentFactoryProvider;
    public Provider<BillConfirmFragmentInjector.Subcomponent.Factory> billConfirmFragmentFactoryProvider;
    public Provider<CompensationDetailFragmentInjector.Subcomponent.Factory> compensationDetailFragmentFactoryProvider;
    public Provider<AdvanceDutyFragmentInjector.Subcomponent.Factory> advanceDutyFragmentFactoryProvider;
    public Provider<LeaveDetailFragmentInjector.Subcomponent.Factory> leaveDetailFragmentFactoryProvider;
    public Provider<OrderEvaluateFragmentInjector.Subcomponent.Factory> orderEvaluateFragmentFactoryProvider;
    public Provider<SupplementDetailFragmentInjector.Subcomponent.Factory> supplementDetailFragmentFactoryProvider;
    public Provider<OrderDetailFragmentInjector.Subcomponent.Factory> orderDetailFragmentFactoryProvider;
    public Provider<CancelDetailFragmentInjector.Subcomponent.Factory> cancelDetailFragmentFactoryProvider;
    public Provider<SelectAddressFragmentInjector.Subcomponent.Factory> selectAddressFragmentFactoryProvider;
    /**
     * Set once when the component is constructed and never reassigned. Every use of the module
     * through this component therefore sees the same instance.
     */
    public final AppModule appModule;

    /** Static access to the module this component was built with. */
    public static AppModule appModuleOf(AppComponentImpl component) {
        // Reads the field directly, with no check of its own, so passing a null component throws
        // NullPointerException here.
        return component.appModule;
    }

    /** Static access to a fresh dispatching injector of the given component. */
    public static DispatchingAndroidInjector androidInjectorOf(AppComponentImpl component) {
        // Unlike the typed instance method, this returns the raw DispatchingAndroidInjector type,
        // so callers lose the element type and get an unchecked conversion if they assign it to a
        // typed variable.
        return component.dispatchingAndroidInjector();
    }

    /**
     * Returns a new Builder on every call, so builders share no state. Two components built from
     * separate builders get whatever modules were passed to each.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds the dispatcher that routes an activity or fragment to the subcomponent factory
     * registered for its class. Dagger's DispatchingAndroidInjector fails with
     * IllegalArgumentException when asked to inject a type that has no entry in the map.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // The second argument is the map keyed by class name as a string. It is passed empty, so
        // every injectable type must be registered by Class in mapOfInjectorFactories. Because
        // that map is rebuilt on each call, the injector returned here captures the provider
        // fields as they are at this moment. Reassigning a field affects injectors made afterwards
        // but not ones already handed out. No injector is cached, so each call allocates a new map
        // and a new dispatcher.
        return DispatchingAndroidInjector_Factory.newInstance(mapOfInjectorFactories(), ImmutableMap.of());
    }

    /** Maps every injectable activity and fragment class to the provider of its subcomponent factory. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfInjectorFactories() {
        // The raw cast to Map is what lets each Provider of an injector-specific
        // Subcomponent.Factory sit under the common Provider<AndroidInjector.Factory<?>> value
        // type. The compiler therefore checks neither the provider types nor whether a key is
        // paired with the matching factory. A class wired to another screen's provider still
        // compiles, and the mistake only shows when that screen is injected. Guava's ImmutableMap
        // rejects null keys and values, so every provider field must be assigned before this runs,
        // or put throws NullPointerException. build() throws IllegalArgumentException if the same
        // class is put twice, so each activity or fragment may appear once only. The expected size
        // of 109 equals the 109 provider fields and the 109 put calls below. It is only a sizing
        // hint, so adding an entry without raising it costs a resize, not an error. The lookup is
        // by the exact runtime class of the injected object, so a subclass of a listed activity or
        // fragment needs its own entry.
        return (Map) ImmutableMap.builderWithExpectedSize(109).put(appui.ContentFragment.class, contentFragmentFactoryProvider)
                .put(appui.PanelFragment.class, panelFragmentFactoryProvider)
                .put(appui.BannerFragment.class, bannerFragmentFactoryProvider)
                .put(appui.PopupFragment.class, popupFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.generalnotifylist.GeneralNotifyListFragment.class, generalNotifyListFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListFragment.class, orderNotifyListFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.conversation.ConversationFragment.class, conversationFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.imnotifylist.ImNotifyListFragment.class, imNotifyListFragmentFactoryProvider)
                .put(msgui.MessagePageFragment.class, messagePageFragmentFactoryProvider)
                .put(com.briletia.car.driver.msglib.center.MsgCenterFragment.class, msgCenterFragmentFactoryProvider)
                .put(SystemNoticeFragment.class, systemNoticeFragmentFactoryProvider)
                .put(MsgCenterActivity.class, msgCenterActivityFactoryProvider)
                .put(ConversationActivity.class, conversationActivityFactoryProvider)
                .put(ExclusiveOrderConfirmActivity.class, exclusiveOrderConfirmActivityFactoryProvider)
                .put(com.briletia.adriver.module.heatmap.HeatMapFragment.class, heatMapFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.leave.AskForLeaveFragment.class, askForLeaveFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment.class, applyCompensationFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.calendar.home.CalendarHomeFragment.class, calendarHomeFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.calendar.leave.CalendarLeaveFragment.class, calendarLeaveFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.calendar.reset.CalendarResetFragment.class, calendarResetFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.leaveList.LeaveListFragment.class, leaveListFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.detail.compensation.CompensationDetailFragment.class, compensationDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment.class, leaveDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailFragment.class, supplementDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.attendance.detail.cancel.CancelDetailFragment.class, cancelDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment.class, maintenanceHomeFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment.class, accidentReportDetailFragmentFactoryProvider)
                .put(accidenthistory.AccidentHistoryFragment.class, accidentHistoryFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment.class, maintenanceDetailFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.fhistory.FixHistoryFragment.class, fixHistoryFragmentFactoryProvider)
                .put(com.briletia.adriver.module.maintenance.fix.FixDetailFragment.class, fixDetailFragmentFactoryProvider)
                .put(maintenancehistory.MaintenanceHistoryFragment.class, maintenanceHistoryFragmentFactoryProvider)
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
                .put(com.briletia.car.driver.order.evaluate.OrderEvaluateFragment.class, orderEvaluateFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.detail.OrderDetailFragment.class, orderDetailFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.point.SelectAddressFragment.class, selectAddressFragmentFactoryProvider)
                .put(orderlist.OrderListFragment.class, orderListFragmentFactoryProvider)
                .put(orderinfo.OrderInfoFragment.class, orderInfoFragmentFactoryProvider)
                .put(RouteServiceFragment.class, routeServiceFragmentFactoryProvider)
                .put(SharingRouteServiceFragment.class, sharingRouteServiceFragmentFactoryProvider)
                .put(orderpanel.OrderPanelFragment.class, orderPanelFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.route.more.RouteMoreFragment.class, routeMoreFragmentFactoryProvider)
                .put(ordercard.OrderCardFragment.class, orderCardFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.bill.confirm.BillConfirmDetailFragment.class, billConfirmDetailFragmentFactoryProvider)
                .put(VerifyCodeFragment.class, verifyCodeFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.point.SelectPointFragment.class, selectPointFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.route.more.RouteMoreMenuFragment.class, routeMoreMenuFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.route.more.RouteMoreActionFragment.class, routeMoreActionFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.route.more.RouteMoreDialogFragment.class, routeMoreDialogFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.route.RouteFragment.class, routeFragmentFactoryProvider)
                .put(com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment.class, preOrderMapFragmentFactoryProvider)
                .put(com.briletia.car.driver.home.index.fragments.IndexFragment.class, indexFragmentFactoryProvider)
                .put(homepanel.HomePanelFragment.class, homePanelFragmentFactoryProvider)
                .put(homepanel.HomeStatusFragment.class, homeStatusFragmentFactoryProvider)
                .put(com.briletia.car.driver.home.index.apply.IndexApplyFragment.class, indexApplyFragmentFactoryProvider)
                .put(com.briletia.car.driver.home.smartcruise.SmartCruiseFragment.class, smartCruiseFragmentFactoryProvider)
                .put(hometask.TaskListFragment.class, taskListFragmentFactoryProvider)
                .put(hometask.TaskDetailFragment.class, taskDetailFragmentFactoryProvider)
                .put(com.briletia.car.driver.home.old.HomeFragment.class, homeFragmentFactoryProvider)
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
}
