package detect;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.setting.detect.OrderDetectPresenter;
import com.briletia.lib.data.entity.OrderDetectionEntity;

import java.util.Calendar;
import java.util.List;

import base.BaseMvpDialogFragment;
import databinding.DialogOrderDetectBinding;

/**
 * 听单检测: where the phone is now, where the server last heard from it, and the server's checks
 * of the driver's listening state. In the morning and evening peaks (7-9, 17-19) the texts say so.
 */
public class OrderDetectFragment extends BaseMvpDialogFragment<OrderDetectPresenter, DialogOrderDetectBinding> {
    public static final String TAG = "OrderDetectFragment";

    public static OrderDetectFragment newInstance() {
        return new OrderDetectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_detect;
    }

    @Override
    public DialogOrderDetectBinding createBinding(@NonNull View view) {
        return DialogOrderDetectBinding.bind(view);
    }

    @Override
    public void initView() {
        getBinding().tvDetectClose.setOnClickListener(v -> dismissAllowingStateLoss());
        boolean isPeak = isPeakTime();
        Location location = CommonDataCenter.INSTANCE.getLocation();
        if (location != null) {
            getPresenter().detectCurrentAddress(location.getLatitude(), location.getLongitude(), isPeak);
        } else {
            getBinding().tvCurrentAddress.setText("暂未获取到位置，请检查定位权限" + peakNote(isPeak));
        }
        getPresenter().detectFromServerLocation(isPeak);
        getPresenter().loadOrderDetection();
    }

    private static boolean isPeakTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (hour >= 7 && hour < 9) || (hour >= 17 && hour < 19);
    }

    private static String peakNote(boolean isPeak) {
        return isPeak ? "（高峰时段）" : "";
    }

    public void showCurrentAddress(String address, boolean isPeak) {
        getBinding().tvCurrentAddress.setText("当前位置：" + address + peakNote(isPeak));
    }

    public void showReportedAddress(String address, String datetime, boolean isPeak) {
        getBinding().tvReportedAddress.setText("上报位置：" + address + peakNote(isPeak));
        getBinding().tvReportTime.setText("上报时间：" + datetime);
    }

    public void onLocationUnavailable(boolean isPeak) {
        getBinding().tvReportedAddress.setText("暂未获取到位置，请检查定位权限" + peakNote(isPeak));
    }

    public void showOrderDetection(List<OrderDetectionEntity> items) {
        getBinding().tvDetectionFailed.setVisibility(View.GONE);
        getBinding().llDetectionItems.removeAllViews();
        for (OrderDetectionEntity item : items) {
            TextView row = new TextView(requireContext());
            row.setText((item.status == 1 ? "✓ " : "! ") + item.title + "：" + item.content);
            getBinding().llDetectionItems.addView(row);
        }
    }

    public void onOrderDetectionFailed() {
        getBinding().tvDetectionFailed.setVisibility(View.VISIBLE);
    }
}
