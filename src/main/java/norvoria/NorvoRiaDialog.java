/*
 * Shows a centered gift dialog with a background image, a title, a list of gift rows and one
 * button. Builder.build writes the values into the argument bundle and shows the dialog at once.
 * onCreateView then finds the views, wires the clicks and reads the bundle back. The button either
 * opens jumpUrl through UriRouter or, when no URL is set, calls OnButtonClickListener; the button
 * and the close icon both dismiss the dialog.
 */
package norvoria;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.DensityUtils;

import com.bumptech.glide.Glide;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.base.BaseDialogFragment;
import com.briletia.lib.socket.SocketPopEntity;
import com.briletia.lib.view.SpacingItemDecoration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import deeplink.UriRouter;

/**
 * 新人有礼弹窗
 */
public class NorvoRiaDialog extends BaseDialogFragment implements View.OnClickListener {
    public final static String TAG = "NorvoRiaDialog";
    /**
     * Bundle keys written by newInstance and read back in bindData; both sides must use the same
     * constant.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_BUTTON_TEXT = "buttonText";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_JUMP_URL = "jumpUrl";

    /**
     * Views and adapter are assigned in initView and stay null until onCreateView runs.
     */
    public ImageView backgroundView;
    public TextView titleView;
    public RecyclerView contentView;
    public TextView buttonView;
    public ImageView closeView;
    public NorvoRiaAdapter adapter;

    public String title;
    public List<SocketPopEntity.ContentItem> contentItems;
    public String buttonText;
    public String imageUrl;
    public String jumpUrl;

    /**
     * The listener is kept only in this field and not in the bundle, so a dialog recreated by the
     * framework has no listener.
     */
    public OnButtonClickListener listener;

    public static NorvoRiaDialog create(
            String title,
            List<SocketPopEntity.ContentItem> contentItems,
            String buttonText,
            String imageUrl,
            String jumpUrl) {
        return newInstance(title,  contentItems, buttonText,imageUrl,jumpUrl);
    }

    public static NorvoRiaDialog newInstance(
            String title,
            List<SocketPopEntity.ContentItem> contentItems,
            String buttonText,
            String imageUrl,
            String jumpUrl) {
        NorvoRiaDialog fragment = new NorvoRiaDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable(KEY_CONTENT, (Serializable) contentItems);
        args.putString(KEY_BUTTON_TEXT, buttonText);
        args.putString(KEY_IMAGE_URL, imageUrl);
        args.putString(KEY_JUMP_URL, jumpUrl);
        // Arguments, unlike plain fields, survive recreation of the fragment, and bindData reads
        // them back from here.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置弹窗窗口样式
     */
    @Override
    public void setupWindow() {
        // Runs from onStart, once the dialog window exists. The transparent drawable removes the
        // default window background and 0.7 dims the screen behind.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.7f);

        // 设置屏占比
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        // The width is 80% of the screen, so a 1080 px wide screen gives 864 px; the height keeps
        // the window's current value.
        window.setLayout((int) (dm.widthPixels * 0.80), getDialog().getWindow().getAttributes().height);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public final void bindData() {
        imageUrl = getArguments().getString(KEY_IMAGE_URL);
        // When the URL is empty, the layout's own image stays; otherwise Glide shows
        // ic_default_icon while loading and on failure.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.ic_default_icon)
                    .error(R.drawable.ic_default_icon)
                    .into(backgroundView);
        }

        contentItems = (List<SocketPopEntity.ContentItem>) getArguments().getSerializable(KEY_CONTENT);
        adapter.setData(contentItems);

        title = getArguments().getString(KEY_TITLE);
        // The title and button text replace the layout's text only when they are non-empty.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        buttonText = getArguments().getString(KEY_BUTTON_TEXT);
        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
        }
        jumpUrl = getArguments().getString(KEY_JUMP_URL);
    }

    public final void bindListeners() {
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public final void initView(View view) {
        backgroundView = view.findViewById(R.id.iv_background);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.rv_content);
        buttonView = view.findViewById(R.id.tv_button);
        closeView = view.findViewById(R.id.iv_gift_close);

        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
        HashMap<String, Integer> map = new HashMap<>();
        // SpacingItemDecoration reads this pixel value under the key "bottom_decoration", giving
        // 8dp below each row.
        int bottom_decoration = DensityUtils.dp2px(getContext(), 8f);
        // 将间隔设置为8dp
        map.put("bottom_decoration", bottom_decoration);
        contentView.addItemDecoration(new SpacingItemDecoration(map));
        adapter = new NorvoRiaAdapter(getContext());
        contentView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog, the fragment is switched to behave as a plain fragment.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    public void onClick(View view) {
        // isFastClick drops rapid repeat taps so one gesture cannot open the target twice.
        if (AppExtKt.isFastClick(view)) return;
        int id = view.getId();
        if (id == R.id.tv_button) {
            // 点击按钮
            if (!TextUtils.isEmpty(jumpUrl)) {   // 如果配置了跳转地址
                // 打开配置的地址
                UriRouter.INSTANCE.open(Uri.parse(jumpUrl));
            } else {
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
            // dismissAllowingStateLoss also works after the activity has saved its state, where
            // dismiss would throw.
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_gift_close) {   // 点击关闭
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title bar must be removed before any content is set, so this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_novice_gift, container, false);
        // Order matters: initView creates the views and adapter that bindListeners and bindData
        // use next.
        initView(view);
        bindListeners();
        bindData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Every show, including the one in Builder.build, goes through safeShow.
        safeShow(manager, tag);
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    /**
     * Collects values through chained setters; any that are never set reach the dialog as null.
     */
    public static class Builder {
        public String title;
        public List<SocketPopEntity.ContentItem> contentItems;
        public String buttonText;
        public String imageUrl;
        public String jumpUrl;
        public FragmentActivity activity;
        public OnButtonClickListener listener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Creates, wires and immediately shows the dialog under TAG on the activity's support
         * FragmentManager, so activity must be non-null.
         */
        public NorvoRiaDialog build() {
            NorvoRiaDialog dialog = NorvoRiaDialog.create(title ,contentItems, buttonText,imageUrl,jumpUrl);

            dialog.setListener(listener);
            dialog.show(activity.getSupportFragmentManager(), TAG);

            return dialog;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setContentItems(List<SocketPopEntity.ContentItem> contentItems) {
            this.contentItems = contentItems;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
