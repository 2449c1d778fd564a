package app.di.binding;

import dagger.Module;

/**
 * Installs the attendance, maintenance, heat map, launch and agreement screens' injector modules
 * of this package.
 */
@Module(includes = {
        AttendanceDetailCancelModule.class,
        AttendanceDetailLeaveFragmentModule.class,
        CalendarLeaveFragmentModule.class,
        CalendarResetFragmentModule.class,
        CompensationFragmentModule.class,
        FixChargeListActivityModule.class,
        FixDetailActivityModule.class,
        FixHistoryActivityModule.class,
        FixHistoryFragmentModule.class,
        HeatMapActivityModule.class,
        HeatMapFragmentModule.class,
        ImageActivityModule.class,
        LaunchActivityModule.class,
        LeaveDetailActivityModule.class,
        LeaveListActivityModule.class,
        LeaveListFragmentModule.class,
        MaintenanceDetailActivityModule.class,
        MaintenanceDetailFragmentModule.class,
        MaintenanceFixFragmentModule.class,
        MaintenanceHistoryActivityModule.class,
        MaintenanceHomeActivityModule.class,
        MaintenanceHomeFragmentModule.class,
        PDFActivityModule.class,
        ResetApplyListActivityModule.class,
        ResetDetailActivityModule.class,
        ResetDetailFragmentModule.class,
        ResetListFragmentModule.class,
        ScopedFragmentModule.class,
        SupplementFragmentModule.class
})
public abstract class BindingModule {
}
