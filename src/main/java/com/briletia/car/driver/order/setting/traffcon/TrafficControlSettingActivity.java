/*
 * Lets the driver set a traffic-control period for today with two time pickers and returns it to
 * the activity that started it. The caller starts it through newInstance with the current start
 * and end in milliseconds, where 0 means unset. Each tap on a time row opens a picker that
 * overwrites one field and redraws both rows. confirm validates the pair and finishes with
 * RESULT_OK, using result extras keyed by string resources rather than by the request keys.
 */
package com.briletia.car.driver.order.setting.traffcon;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.user.UserRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import toast.ToastUtils;

/**
 * 限行时段: the driver picks the start and end of today's traffic-control period; both go back
 * to the caller as milliseconds.
 */
public class TrafficControlSettingActivity extends BaseDaggerV1Activity {
    private static final String KEY_START = "limit_start_time";
    private static final String KEY_END = "limit_end_time";

    public UserRepository userRepository;

    private long startTime;
    private long endTime;
    private TextView startText;
    private TextView endText;

    public static void newInstance(Activity activity, long startTime, long endTime, int requestCode) {
        Intent intent = new Intent(activity, TrafficControlSettingActivity.class);
        intent.putExtra(KEY_START, startTime);
        intent.putExtra(KEY_END, endTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_control_setting);
        // A missing extra reads as 0, which every later check treats as unset.
        startTime = getIntent().getLongExtra(KEY_START, 0);
        endTime = getIntent().getLongExtra(KEY_END, 0);
        startText = findViewById(R.id.tv_traffic_start);
        endText = findViewById(R.id.tv_traffic_end);
        startText.setOnClickListener(v -> pickTime(true));
        endText.setOnClickListener(v -> pickTime(false));
        findViewById(R.id.tv_traffic_confirm).setOnClickListener(v -> confirm());
        showTimes();
    }

    private void showTimes() {
        // The pattern comes from a resource and is built on each call; a value of 0 or less shows
        // as 未设置 instead of being formatted.
        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.traffic_control_order_setting_show), Locale.getDefault());
        startText.setText("开始时间：" + (startTime > 0 ? format.format(startTime) : "未设置"));
        endText.setText("结束时间：" + (endTime > 0 ? format.format(endTime) : "未设置"));
    }

    private void pickTime(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the stored time, or at the current time while that end is unset.
        long current = isStart ? startTime : endTime;
        if (current > 0) {
            calendar.setTimeInMillis(current);
        }
        new TimePickerDialog(this, (view, hour, minute) -> {
            // The chosen hour and minute are put on today's date with seconds and milliseconds
            // cleared, whatever date the stored value had; e.g. picking 08:30 gives today
            // 08:30:00.000.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (isStart) {
                startTime = picked.getTimeInMillis();
            } else {
                endTime = picked.getTimeInMillis();
            }
            showTimes();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private void confirm() {
        // Both ends must be set and the end must be strictly later: start 22:00 and end 06:00 both
        // fall on today, so end <= start and the pair is refused with a toast while the screen
        // stays open.
        if (startTime <= 0 || endTime <= 0 || endTime <= startTime) {
            ToastUtils.show("请选择正确的限行时段");
            return;
        }
        Intent data = new Intent();
        data.putExtra(getString(R.string.traffic_control_intent_param_start), startTime);
        data.putExtra(getString(R.string.traffic_control_intent_param_end), endTime);
        setResult(RESULT_OK, data);
        finish();
    }
}
