package appointment;

import app.storage.SharedPrefsHelper;

import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment;

/**
 * Sets the appointment detail fragment's preference store (its storage field).
 */
public final class AppointmentDetailFragment_MembersInjector {
    private AppointmentDetailFragment_MembersInjector() {
    }

    public static void injectNavigator(AppointmentDetailFragment instance, SharedPrefsHelper navigator) {
        instance.storage = navigator;
    }
}
