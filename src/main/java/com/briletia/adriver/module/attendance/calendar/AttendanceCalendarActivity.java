/*
 * Hosts one of two attendance fragments in a single container, chosen by the ATTENDANCE_TYPE
 * extra: the monthly attendance home with an attendance-rules link in the header, or the leave
 * date picker. Callers use the start helpers. These open the picker for a result under request
 * code LEAVE_RESULT_CODE and open the home screen without one. The picker returns the chosen dates
 * through the KEY_START_TIME, KEY_END_TIME, KEY_ATTENDANCE_DAYS and KEY_ATTENDANCE_LIST extras.
 */
package com.briletia.adriver.module.attendance.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.url.UrlConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomeFragment;
import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectFragment;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.base.BaseActivity;

import app.databinding.AttendanceHomeBinding;

import statusbar.StatusBarUtils;

@Route(path = "/app/attendance")
@Deprecated
public class AttendanceCalendarActivity extends BaseActivity {

    /**
     * Intent extra holding the screen mode; ATTENDANCE_HOME (0) is also the default when the extra
     * is missing.
     */
    public static final String KEY_ATTENDANCE_TYPE = "ATTENDANCE_TYPE";
    public static final int ATTENDANCE_HOME = 0;
    public static final int LEAVE_TIME_SELECT = 1;

    public static final String KEY_DATE_TYPE = "date_type";
    /**
     * Used as the request code when opening the picker, and LeaveSelectFragment sets the same
     * number as its result code before finishing.
     */
    public static final int LEAVE_RESULT_CODE = 10010;

    /**
     * Result extras filled by LeaveSelectFragment: the first and last selected date, the day count
     * and the full date list.
     */
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_ATTENDANCE_DAYS = "attendance_days";
    public static final String KEY_ATTENDANCE_LIST = "attendance_list_days";

    public AttendanceHomeBinding binding;
    public static final String KEY_IS_LEAVE = "is_leave";

    /**
     * Opens the attendance rules web page, titled 考勤规则 (attendance rules), when the header's right
     * text is tapped.
     */
    private void onRuleClick(View v) {
        WebActivity.start(this, UrlConfig.getAttendanceRuleUrl(), "考勤规则");
    }

    /**
     * Activity variant: it never sets KEY_IS_LEAVE, so the picker it opens falls back to the
     * make-up leave mode; dateType is forwarded only in picker mode.
     */
    public static void start(Activity mContext, int type, String dateType) {
        Intent intent = new Intent(mContext, AttendanceCalendarActivity.class);
        intent.putExtra(KEY_ATTENDANCE_TYPE, type);
        if (type == LEAVE_TIME_SELECT) {
            intent.putExtra(KEY_DATE_TYPE, dateType);
            mContext.startActivityForResult(intent, LEAVE_RESULT_CODE);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Fragment variant: the result comes back to mFragment's onActivityResult under
     * LEAVE_RESULT_CODE; isLeave selects the leave (true) or make-up leave (false) wording and
     * calendar.
     */
    public static void start(Fragment mFragment, int type, String dateType, boolean isLeave) {
        Intent intent = new Intent(mFragment.getActivity(), AttendanceCalendarActivity.class);
        intent.putExtra(KEY_ATTENDANCE_TYPE, type);
        if (type == LEAVE_TIME_SELECT) {
            intent.putExtra(KEY_DATE_TYPE, dateType);
            intent.putExtra(KEY_IS_LEAVE, isLeave);
            mFragment.startActivityForResult(intent, LEAVE_RESULT_CODE);
        } else {
            mFragment.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle onSaveInstance) {
        super.onCreate(onSaveInstance);
        binding = AttendanceHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.header_view_color));

        // Home mode shows the rules link; any other type value falls through to the picker branch.
        if (getIntent().getIntExtra(KEY_ATTENDANCE_TYPE, ATTENDANCE_HOME) == ATTENDANCE_HOME) {
            binding.headView.setRightTxtVisibility(true);
            binding.headView.setRightTxt("考勤规则");
            replaceFragment(R.id.fragment_container, AttendanceHomeFragment.newInstance());
        } else {
            String dateType = getIntent().getStringExtra(KEY_DATE_TYPE);
            // Chooses the title 请假时间选择 (leave time selection) or 补假时间选择 (make-up leave time
            // selection), and also selects which calendar the picker uses.
            boolean islRavle = getIntent().getBooleanExtra(KEY_IS_LEAVE, false);
            if (islRavle) {
                binding.headView.setTitle("请假时间选择");
            } else {
                binding.headView.setTitle("补假时间选择");
            }
            replaceFragment(R.id.fragment_container, LeaveSelectFragment.newInstance(dateType, islRavle));
        }

        // The listener is set in both modes, but the right text is made visible only in home mode.
        binding.headView.setOnRightClickListener(v -> onRuleClick(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
