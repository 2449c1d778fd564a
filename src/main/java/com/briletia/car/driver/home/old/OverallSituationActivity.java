/*
 * Dialog-styled activity, reached by the "/home/overall_situation" route or by start, that shows a
 * title, message and one or two buttons taken from intent extras. start writes extras under the
 * same keys that initViews reads, so the two must change together. onCreate drops the title bar,
 * inflates the layout, blocks dismissal by outside taps, sizes the window, and then binds the
 * views. Cancel closes the dialog. Confirm opens the URL extra in the common web page and then
 * closes. A code of 22 leaves only the cancel button.
 */
package com.briletia.car.driver.home.old;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.storage.PreferenceStore;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.home.R;

import org.jetbrains.annotations.Nullable;

@Route(path = "/home/overall_situation")
@SuppressLint("AvoidUsage")
public class OverallSituationActivity extends Activity {

    /**
     * Created in initViews with this activity as its context.
     */
    public PreferenceStore helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first;
        // Android rejects feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.overall_situation_layout);
        // Outside taps do not close the dialog, so it is left through a button or the back key.
        setFinishOnTouchOutside(false);
        setupWindow();
        initViews();
    }


    public final void initViews() {
        helper = new PreferenceStore(this);

        String title = getIntent().getStringExtra("common_key_title");
        String dialogData = getIntent().getStringExtra("common_key_data");
        String dialogUrl = getIntent().getStringExtra("common_key_url");
        String dialogCancel = getIntent().getStringExtra("common_key_extra_data");
        String dialogButton = getIntent().getStringExtra("common_first_dialog");
        // A missing code extra defaults to 0, which shows both buttons.
        int dialogCode = getIntent().getIntExtra("extra_is_listening_order", 0);

        TextView dialogTitle = findViewById(R.id.dialog_title);
        TextView dialogContent = findViewById(R.id.dialog_content);
        TextView dialogCancelButton = findViewById(R.id.dialog_cancel_button);
        TextView dialogConfirmButton = findViewById(R.id.dialog_confirm_button);
        View viewLine = findViewById(R.id.view_line);

        dialogTitle.setText(title);
        dialogContent.setText(dialogData);
        dialogCancelButton.setText(dialogCancel);
        dialogConfirmButton.setText(dialogButton);

        // Code 22 gives a cancel-only dialog with the divider hidden too; every other value, 0
        // included, shows the confirm button.
        if(dialogCode == 22){
            viewLine.setVisibility(View.GONE);
            dialogConfirmButton.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
            dialogConfirmButton.setVisibility(View.VISIBLE);
        }

        dialogCancelButton.setOnClickListener(v -> onCancelClicked(v));

        // The URL is captured when the views are bound; onNewIntent does not rebind them, so a
        // later intent does not change it.
        dialogConfirmButton.setOnClickListener(v -> onConfirmClicked(dialogUrl, v));
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(String url, View v) {
        // Rapid repeat taps are dropped, but every path still ends with trackViewOnClick, so each
        // tap is reported once.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_title", getString(R.string.str_late_night_service_card))
                .withString("common_key_url", url)
                .navigation();
        // Finishing after navigating keeps the dialog from staying under the web page.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The code argument is stored under "extra_is_listening_order", and 22 hides the confirm
     * button; the extra keys here must match those read in initViews.
     */
    public static void start(Context context, String dialogTitle, String dialogData, String dialogUrl, String dialogCancel, String dialogButton, int code) {
        Intent intent = new Intent(context, OverallSituationActivity.class);
        intent.putExtra("common_key_title", dialogTitle);
        intent.putExtra("common_key_data", dialogData);
        intent.putExtra("common_key_url", dialogUrl);
        intent.putExtra("common_key_extra_data", dialogCancel);
        intent.putExtra("common_first_dialog", dialogButton);
        intent.putExtra("extra_is_listening_order", code);

        context.startActivity(intent);
    }

    public final void setupWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the display width, for example 1080 px gives (int) 864.0 = 864 px;
        // the height keeps its layout value.
        params.width = (int) (display.getWidth() * 0.8);
        getWindow()
                .setAttributes(params);
        getWindow()
                .setGravity(Gravity.CENTER);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to push tracking; the dialog text stays as first bound.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
