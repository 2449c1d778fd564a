package app.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import cl.ServiceLocator
import com.briletia.lib.data.OnLineStatus
import com.t3.adriver.R

/**
 * Shows the driver's work state (listening for orders or not, with the car's VIN once on work) in
 * an ongoing notification while the home page runs, and keeps it in step with each change.
 */
object WorkStatusNotifier {

    private const val CHANNEL_ID = "work_status"
    private const val NOTIFICATION_ID = 0x5752

    @Volatile
    private var started = false

    @Volatile
    private var vin: String? = null

    private fun manager(): NotificationManager =
        ServiceLocator.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Makes the notification channel (Android O and later). */
    fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = ServiceLocator.getAppContext()
            manager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.work_status_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    fun start() {
        started = true
        notifyStatusChanged()
    }

    fun stop() {
        started = false
        manager().cancel(NOTIFICATION_ID)
    }

    /** Forgets the car and takes the notification away, as on logout or exit. */
    fun reset() {
        vin = null
        stop()
    }

    fun onWorkOn(vin: String?) {
        this.vin = vin
        notifyStatusChanged()
    }

    /** Shows the current state, while started. */
    fun notifyStatusChanged() {
        if (!started) {
            return
        }
        val context = ServiceLocator.getAppContext()
        val online = ServiceLocator.getOnLineStatus() == OnLineStatus.ONLINE
        val text = when {
            !online -> context.getString(R.string.work_status_offline)
            vin.isNullOrEmpty() -> context.getString(R.string.work_status_online)
            else -> context.getString(R.string.work_status_online_vin, vin)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        manager().notify(NOTIFICATION_ID, notification)
    }
}
