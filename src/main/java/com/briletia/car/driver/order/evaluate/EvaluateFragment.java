/*
 * Builds the page where the driver rates the passenger. afterViewCreate reads the order uuid
 * argument, wires the two rating views and the submit button, and asks the presenter for tags,
 * which come back through showTags. The rating and the chosen tags are kept in property and
 * selectedTags. submit passes them to the presenter, which calls onEvaluateSubmitted on success so
 * that the host activity closes.
 */
package com.briletia.car.driver.order.evaluate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briletia.car.driver.gallenex.R;
import com.briletia.lib.data.entity.OrderEvaluateTagEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.List;

import base.BaseMvpFragment;
import toast.ToastUtils;

/**
 * The driver rates the passenger (满意 1 / 不满意 2) and may pick tags; submitting closes the page.
 */
public class EvaluateFragment extends BaseMvpFragment<OrderEvaluatePresenter> {
    public static final String KEY_ORDER_UUID = "orderUuid";

    public UserRepository userRepository;

    private String orderUuid;
    /**
     * The rating is 0 until one is chosen, and 1 or 2 after that.
     */
    private int property;
    /**
     * Tag names are kept in the order they were tapped and are joined with commas on submit.
     */
    private final List<String> selectedTags = new ArrayList<>();
    private TextView goodView;
    private TextView badView;
    private LinearLayout tagsLayout;

    public static EvaluateFragment newInstance(String orderUuid) {
        Bundle args = new Bundle();
        args.putString(KEY_ORDER_UUID, orderUuid);
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_evaluate;
    }

    @Override
    public void afterViewCreate(@NonNull View rootView, Bundle savedInstanceState) {
        // Missing arguments leave the uuid null, and it is passed on unchanged.
        orderUuid = getArguments() != null ? getArguments().getString(KEY_ORDER_UUID) : null;
        goodView = rootView.findViewById(R.id.tv_evaluate_good);
        badView = rootView.findViewById(R.id.tv_evaluate_bad);
        tagsLayout = rootView.findViewById(R.id.ll_evaluate_tags);
        goodView.setOnClickListener(v -> selectProperty(1));
        badView.setOnClickListener(v -> selectProperty(2));
        rootView.findViewById(R.id.tv_evaluate_submit).setOnClickListener(v -> submit());
        getPresenter().loadTags();
    }

    private void selectProperty(int value) {
        property = value;
        // The chosen rating is highlighted and the other one is greyed.
        goodView.setTextColor(value == 1 ? Color.parseColor("#FF8533") : Color.parseColor("#4A4E5B"));
        badView.setTextColor(value == 2 ? Color.parseColor("#FF8533") : Color.parseColor("#4A4E5B"));
    }

    private void submit() {
        // Submitting is refused with a toast until a rating has been picked.
        if (property == 0) {
            ToastUtils.show("请选择评价");
            return;
        }
        // For example, tapping tags A and then B sends "A,B", and no tags sends an empty string.
        getPresenter().submitEvaluate(orderUuid, property, String.join(",", selectedTags));
    }

    public void showTags(List<OrderEvaluateTagEntity> tags) {
        // Old tag views are cleared so that a repeated load does not duplicate them, though
        // selectedTags keeps its names.
        tagsLayout.removeAllViews();
        for (OrderEvaluateTagEntity tag : tags) {
            TextView tagView = new TextView(requireContext());
            tagView.setText(tag.getTagName());
            tagView.setOnClickListener(v -> toggleTag(tagView, tag.getTagName()));
            tagsLayout.addView(tagView);
        }
    }

    private void toggleTag(TextView tagView, String tagName) {
        // remove reports whether the name was selected, so a second tap unselects the tag. With
        // duplicate tag names, one tap removes a single entry.
        if (selectedTags.remove(tagName)) {
            tagView.setTextColor(Color.parseColor("#4A4E5B"));
        } else {
            selectedTags.add(tagName);
            tagView.setTextColor(Color.parseColor("#FF8533"));
        }
    }

    public void onEvaluateSubmitted() {
        ToastUtils.show("评价成功");
        // Finishing the host activity ends the evaluation, and this step is skipped when the
        // fragment is no longer attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
