/*
 * Turns a pushed order into the text of the dialogs in this package: its kind and time, its origin
 * and destination, and its fare. A null order gives an empty string.
 */
package com.briletia.car.driver.order.dialog;

import com.briletia.lib.data.push.OrderDetailPushEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lines a pushed order is shown with in its dialogs: kind and time, route, fare.
 */
final class OrderInfoText {

    private OrderInfoText() {
    }

    static String of(OrderDetailPushEntity order) {
        if (order == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Only type 2 with a positive departTime is shown as 预约单, with the time formatted in the
        // default time zone, for example "预约单 03-05 14:30". Any other order is shown as 实时单.
        if (order.typeTimeNew == 2 && order.departTime > 0) {
            text.append("预约单 ")
                    .append(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(order.departTime)))
                    .append('\n');
        } else {
            text.append("实时单\n");
        }
        // The origin line is always present and is left empty when the address is null.
        text.append("起点：").append(order.originAddress == null ? "" : order.originAddress).append('\n');
        // A null destination leaves out the whole destination line.
        if (order.destAddress != null) {
            text.append("终点：").append(order.destAddress).append('\n');
        }
        // The fare is shown only when it is positive, with two decimals and no trailing newline,
        // for example 36.5 becomes "预估 36.50元".
        if (order.planFare > 0) {
            text.append(String.format(Locale.getDefault(), "预估 %.2f元", order.planFare));
        }
        return text.toString();
    }
}
