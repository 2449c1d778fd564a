package ih;

import dagger.Module;

/**
 * Installs the feature screens' injector modules: attendance and maintenance forms, face and
 * video checks, web, messages, and the order and login screens bound outside the order and
 * login modules.
 */
@Module(includes = {
        binding.AccidentHistoryActivityModule.class,
        binding.AccidentHistoryFragmentModule.class,
        binding.AccidentReportDetailActivityModule.class,
        binding.AccidentReportDetailFragmentModule.class,
        binding.ApplyCompensationActivityModule.class,
        binding.ApplyCompensationFragmentModule.class,
        binding.AppointmentDetailActivityModule.class,
        binding.AppointmentDetailFragmentModule.class,
        binding.AskForLeaveActivityModule.class,
        binding.AskForLeaveFragmentModule.class,
        binding.AttendanceCalendarActivityModule.class,
        binding.AttendanceHomeFragmentModule.class,
        binding.FaceLivenessExpActivityModule.class,
        binding.VerifiedVideoActivityModule.class,
        binding.VerifyingActivityModule.class,
        binding.VideoActivityModule.class,
        binding.VideoPlayerActivityModule.class,
        binding.WebActivityModule.class,
        messagebinding.ConversationActivityModule.class,
        messagebinding.ConversationFragmentModule.class,
        messagebinding.ConversationListFragmentModule.class,
        messagebinding.ExclusiveOrderConfirmActivityModule.class,
        messagebinding.ExclusiveOrderConfirmFragmentModule.class,
        messagebinding.MsgCenterActivityModule.class,
        messagebinding.MsgCenterViewModule.class,
        messagebinding.NotifyListFragmentModule.class,
        messagebinding.OrderNotifyListViewModule.class,
        messagebinding.SystemNoticeFragmentModule.class,
        orderbinding.PreOrderDialogModule.class,
        orderbinding.SimpleFragmentModule.class,
        orderbinding.SubOrderBillConfirmFragmentModule.class,
        orderdi.OrderDetectFragmentModule.class,
        loginbinding.LoginCaptchaFragmentModule.class
})
public abstract class FeatureModule {
}
