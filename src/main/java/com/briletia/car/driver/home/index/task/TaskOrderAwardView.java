/*
 * Renders one task card: a title and an optional subtitle, each with an orange highlighted part,
 * and an icon loaded from a URL or a default drawable. bind fills the views from a
 * DriverTaskEntity and wires the card click. The click records analytics events and then opens a
 * task detail page through the /web/common route. setHighlightText builds the colored text as
 * HTML, so both the full text and the highlight go through Html.fromHtml. The constructor runs
 * initViews before bind can be called, which matters because bind writes to the views it finds.
 */
package com.briletia.car.driver.home.index.task;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.regex.Pattern;

import analytics.SensorsTracker;

import app.storage.CollectionUtils;
import app.storage.ImageLoader;

import app.url.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

public class TaskOrderAwardView extends RelativeLayout {

    // 任务类型
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_TWELVE = 12;
    public static final int TYPE_THIRTEEN = 13;
    public static final int TYPE_FOURTEEN = 14;
    public static final int TYPE_FIFTEEN = 15;


    public RelativeLayout commonLayout;
    public TextView titleText;
    public TextView contentText;
    public ImageView iconImage;
    /**
     * Used by bind as the context for ImageLoader.
     */
    public Context context;

    public TaskOrderAwardView(Context context) {
        this(context, null);
    }


    public TaskOrderAwardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TaskOrderAwardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = View.inflate(getContext(), R.layout.index_task_order_award, this);
        initViews(view);
    }

    public final void initViews(View view) {
        commonLayout = view.findViewById(R.id.index_task_common);
        titleText = view.findViewById(R.id.index_task_title);
        contentText = view.findViewById(R.id.index_task_content);
        iconImage = view.findViewById(R.id.index_task_icon);
    }

    // 将 highlightText 以橙色高亮显示在 totalText 中
    public final void setHighlightText(TextView view, String totalText, String highlightText) {
        // An empty or null text returns before any setText, so the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(totalText)) {
            return;
        }

        String[] splitLs;
        if (TextUtils.isEmpty(highlightText)) {
            splitLs = new String[]{totalText};
            highlightText = "";
        } else {
            // highlightText is matched as literal text and trailing empty pieces are kept. So "Earn 50
            // yuan" on "50" gives ["Earn ", " yuan"], and "Earn 50" gives ["Earn ", ""].
            splitLs = totalText.split(Pattern.quote(highlightText), -1);
        }
        // One piece covers an empty highlight and a highlight that is not found. In each case the
        // text is shown without color.
        if (splitLs.length == 1) {
            view.setText(Html.fromHtml(splitLs[0]));
        }
        if (splitLs.length == 2) {
            // The highlight is wrapped in a font tag with one space added on each side inside the
            // tag. The surrounding text is passed as HTML too, so any markup in it is rendered.
            view.setText(Html.fromHtml(splitLs[0] + "<font color= \"#ff8533\"> " + highlightText + " </font>" + splitLs[1]));
        }
        // Three pieces means the highlight appears twice. Only the first one is colored. With more
        // pieces the text is not set.
        if (splitLs.length == 3) {
            view.setText(Html.fromHtml(splitLs[0] + "<font color= \"#ff8533\"> " + highlightText + " </font>" + splitLs[1] + highlightText + splitLs[2]));
        }
    }

    /**
     * A null entity leaves the card as it was. Each bind replaces the click listener, so the card
     * opens the last bound entity.
     */
    public void bind(DriverTaskEntity data) {
        if (data == null) {
            return;
        }
        setHighlightText(titleText, data.getTitle(), data.getTitleHighlight());
        //  subtitle不为空时显示副标题
        if (data.getSubtitle() != null) {
            // An empty but non-null subtitle still makes the view visible, while setHighlightText
            // then leaves its old text in place.
            contentText.setVisibility(View.VISIBLE);
            //如果副标题内容包括/，以/前的内容作为高亮部分
            if (data.getSubtitle().contains("/")) {
                // Only the text before the first slash is highlighted, so "3/5 orders" highlights
                // "3". A subtitle that starts with a slash, such as "/5", gives an empty
                // highlight, and the text is shown without color.
                setHighlightText(contentText, data.getSubtitle(), data.getSubtitle().split("/")[0]);
            } else {
                setHighlightText(contentText, data.getSubtitle(), data.getSubTitleHighlight());
            }
        } else {
            contentText.setVisibility(View.GONE);
        }
        // The default drawable is set directly when CollectionUtils reports no icon URL. Otherwise
        // it is also handed to ImageLoader along with the URL.
        if (CollectionUtils.isEmpty(data.getIconUrl())) {
            iconImage.setImageResource(R.drawable.ic_task_default_icon);
        } else {
            ImageLoader.load(context, data.getIconUrl(), ResourcesCompat.getDrawable(getResources(), R.drawable.ic_task_default_icon, null), iconImage);
        }
        commonLayout.setOnClickListener(v -> onItemClick(data, v));
    }

    @SensorsDataInstrumented
    private void onItemClick(DriverTaskEntity driverTaskEntity, View view) {
        // This event is recorded before jumpToDetail, which records a second one of its own.
        SensorsTracker.INSTANCE.trackEvent("B_109901400200802");
        jumpToDetail(driverTaskEntity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转到详情页
     */
    public final void jumpToDetail(DriverTaskEntity driverTaskEntity) {

        // Recorded even when the entity is null, since it comes before the null check.
        SensorsTracker.INSTANCE.trackEvent("B_109901000000101");
        if (driverTaskEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(driverTaskEntity.getDetailUrl())) {
            // A detail URL supplied by the task takes priority over the URL built below.
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", driverTaskEntity.getDetailUrl())
                    .navigation();
        } else {
            StringBuilder builder = new StringBuilder();
            // The three parameters are appended directly to UrlConfig.getTaskDetailUrl(), with no
            // separator added here. For example, the result is base +
            // "instanceUuid=a1&taskType=2&indexType=1". A null value is appended as the text null.
            builder.append(UrlConfig.getTaskDetailUrl())
                    .append("instanceUuid=")
                    .append(driverTaskEntity.getInstanceUuid())
                    .append("&taskType=")
                    .append(driverTaskEntity.getTaskType())
                    .append("&indexType=")
                    .append(driverTaskEntity.getIndexType());
            String query = builder.toString();
            if (!TextUtils.isEmpty(query)) {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", query)
                        .navigation();
            }
        }

    }

}
