/*
 * Builds both wheel columns once, in the constructor: seven date strings starting from the current
 * day, and one begin-end label per shop time, in list order. It then fills a two-column
 * TimeSelectDialog and selects the first item of each column. On confirm, the selected indexes map
 * back into these lists. The slot index also picks the shop time whose timeType is returned, so
 * slots and shopTimes must stay in the same order.
 */
package selector;

import android.content.Context;

import com.briletia.adriver.module.attendance.compensation.TimeSelectDialog;
import com.briletia.lib.data.entity.MaintainShopTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Two-column picker of a shop's service time: a day (today and the six days after it) and one of
 * the shop's time slots. Confirming hands back the shown text "yyyy-MM-dd HH:mm-HH:mm" and the
 * slot's time type.
 */
public class ShopTimeSelector {

    public static final int DAYS = 7;

    public interface Callback {
        void onTimeSelected(String[] times);
    }

    public final List<MaintainShopTime> shopTimes;
    public final List<String> days = new ArrayList<>();
    public final List<String> slots = new ArrayList<>();
    public final TimeSelectDialog dialog;

    public ShopTimeSelector(Context context, List<MaintainShopTime> shopTimes, String title, Callback callback) {
        this.shopTimes = shopTimes;
        // The pattern uses only digits, so the locale does not change the text produced.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            days.add(format.format(day.getTime()));
            // Adding to DAY_OF_MONTH carries into the next month and year at a month's end, so the
            // seven days are always consecutive.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (MaintainShopTime time : shopTimes) {
            // Label i here belongs to shopTimes entry i, and onSelectionConfirmed relies on that
            // match.
            slots.add(time.beginTime + "-" + time.endTime);
        }
        TimeSelectDialog.WheelConfig config = new TimeSelectDialog.WheelConfig.WheelConfigBuilder(2, title)
                .setWeights(new int[]{1, 1})
                .build();
        dialog = new TimeSelectDialog(context, config, new TimeSelectDialog.SelectListener() {
            @Override
            public void onColumnSelected(int columnIndex, int newValue, TimeSelectDialog dialog) {
            }

            @Override
            public void onSelectionConfirmed(int[] selectedIndexes) {
                // With no shop times there is no slot to return, so the callback is skipped.
                if (callback == null || slots.isEmpty()) {
                    return;
                }
                int slot = selectedIndexes[1];
                // Example: indexes {2, 0} give the third day joined to the first slot's label, and
                // shopTimes[0].timeType as the second element.
                callback.onTimeSelected(new String[]{
                        days.get(selectedIndexes[0]) + " " + slots.get(slot),
                        shopTimes.get(slot).timeType});
            }

            @Override
            public void onCancel() {
            }
        });
        // Column 0 gets the days and column 1 the slots, both starting on their first item.
        dialog.updateWheelItemsAndSelect(0, days, 0);
        dialog.updateWheelItemsAndSelect(1, slots, 0);
    }

    public void show() {
        dialog.show();
    }
}
