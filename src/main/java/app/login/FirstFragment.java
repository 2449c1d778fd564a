/*
 * Shows a known account's mobile number in display form and offers two ways on: the SMS code
 * screen for that number, or the mobile entry screen for another account. newInstance packs the
 * number and type index into the arguments that onViewCreated reads back. Both clicks cast the
 * host to T3LoginActivity and hand it the next fragment, so the host must be that activity.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.melberen.common.utils.AppExtKt;

import app.format.MobileFormatter;

/**
 * The step for a known account that has a password. The app signs in with SMS codes only, so
 * this step shows the number and goes on to its code (keeping the type index), or to another
 * account.
 */
public class FirstFragment extends Fragment {

    /**
     * The values travel in the argument Bundle rather than in fields, so they are still there when
     * the fragment is re-created.
     */
    public static FirstFragment newInstance(String mobile, int typeIndex) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putInt("typeIndex", typeIndex);
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_com_fragment_verify_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String mobile = requireArguments().getString("mobile", "");
        // Falls back to 0 when the key is absent, which is the same index the mobile screen passes
        // for a new login.
        int typeIndex = requireArguments().getInt("typeIndex");
        ((TextView) view.findViewById(R.id.user_mobile)).setText(MobileFormatter.forDisplay(mobile));
        view.findViewById(R.id.id_top_back).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.login_with_verify_code).setOnClickListener(v -> {
            if (!AppExtKt.isFastClick(v)) {
                ((T3LoginActivity) requireActivity())
                        .switchFragment(LoginVerifySmsCodeFragment.newInstance(mobile, "", typeIndex));
            }
        });
        view.findViewById(R.id.login_with_other_account).setOnClickListener(v -> {
            // The mobile screen is opened with an empty number, so the field starts blank for the
            // other account.
            if (!AppExtKt.isFastClick(v)) {
                ((T3LoginActivity) requireActivity()).switchFragment(LoginVerifyMobileView.newInstance(""));
            }
        });
    }
}
