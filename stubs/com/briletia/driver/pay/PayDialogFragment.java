// Stand-in for the cashier (payment service) SDK's dialog, which cannot be had here. There is no
// payment channel behind it, so no order is ever paid: the dialog says so, and closing it (or
// confirming) reports an unpaid order through onError.
package com.briletia.driver.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class PayDialogFragment extends DialogFragment {
    private static final String ARG_ORDER_ID = "orderId";
    private static final String ARG_MONEY = "money";
    private static final String ARG_BIZ_TYPE = "bizType";
    private static final String ARG_TITLE = "title";

    private PayResultListener resultListener;
    private boolean reported;

    public static PayDialogFragment create(String orderId, String money, int bizType, String title) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_MONEY, money);
        args.putInt(ARG_BIZ_TYPE, bizType);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResultListener(PayResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String title = args.getString(ARG_TITLE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title == null ? "收银台" : title)
                .setMessage("¥" + args.getString(ARG_MONEY) + "\n支付服务不可用，订单未支付")
                .setPositiveButton("知道了", (dialog, which) -> reportUnpaid())
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        reportUnpaid();
    }

    private void reportUnpaid() {
        if (reported) {
            return;
        }
        reported = true;
        if (resultListener != null) {
            resultListener.onError();
        }
    }
}
