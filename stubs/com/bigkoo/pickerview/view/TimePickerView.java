/*
 * Stand-in for Android-PickerView's TimePickerView (the library is not served by Maven Central):
 * a dialog with a title bar (btnCancel, tvTitle, btnSubmit) over the platform DatePicker and
 * TimePicker, limited to the builder's range; confirming reports the picked date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public final TimePickerBuilder options;
    public final LinearLayout contentView;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public Dialog dialog;
    public View clickView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(options.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = newText(context, "btnCancel", "取消", options.cancelColor, 0);
        TextView title = newText(context, null, options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = newText(context, "btnSubmit", "确定", options.submitColor, 0);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        contentView.addView(titleBar);

        boolean[] type = options.type;
        // Platform pickers stand in for the library's wheels, so no seconds can be picked.
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        contentView.addView(datePicker);
        contentView.addView(timePicker);
        setDate(options.date != null ? options.date : Calendar.getInstance());

        datePicker.setOnDateChangedListener((view, year, month, day) -> notifyChanged());
        timePicker.setOnTimeChangedListener((view, hour, minute) -> notifyChanged());
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.selectListener != null) {
                options.selectListener.onTimeSelect(getDate(), clickView);
            }
            dismiss();
        });
    }

    private static TextView newText(Context context, String idName, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        if (idName != null) {
            // The id is looked up by name in the app's resources, so findViewById finds these
            // buttons only if the app declares ids with these names. Otherwise the lookup gives 0.
            view.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        }
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        if (color != 0) {
            view.setTextColor(color);
        }
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
        return view;
    }

    private void notifyChanged() {
        if (options.changeListener != null) {
            options.changeListener.onTimeSelectChanged(getDate());
        }
    }

    /** The date and time the pickers show, seconds dropped. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        // The stub always shows a Dialog at the bottom of the screen, whereas the library by
        // default adds its view to the activity's decor view or to the builder's decorView.
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.setContentView(contentView);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
