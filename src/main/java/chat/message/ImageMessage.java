/*
 * Shows an image message as a rounded, centre-cropped ImageView inside the message bubble.
 * resolveImagePath prefers a local file path and otherwise takes the URL of the list's type-0
 * image. Glide loads it, and once the bitmap arrives computeLayoutParams resizes the view to fit
 * the image's aspect ratio within a fixed edge length. Tapping the image opens a preview route
 * carrying the same path or URL.
 */
package chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cl.ServiceLocator;
import app.storage.DensityUtils;
import app.storage.Logger;
import app.storage.ResourceUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Module:   图片消息
 */
public class ImageMessage extends BaseMessage {
    public static final String TAG3 = "<TIM>ImageMessage";
    /**
     * Pixel radius passed to Glide's RoundedCorners.
     */
    public static final int CORNER_RADIUS = 20;
    /**
     * 188 dp converted to pixels once, when the class is first loaded, using the application
     * context.
     */
    public static final int IMAGE_SIZE = DensityUtils.dp2px(ServiceLocator.getAppContext(), 188);

    public ImageMessage(V2TIMMessage msg) {
        this.message = msg;
    }

    @Override
    public String getSummary() {
        String revokeText = getRevokeText();
        if (revokeText != null) {
            return revokeText;
        }
        // The revoke text wins; otherwise a fixed image placeholder string is shown in summaries.
        return ServiceLocator.getAppContext().getString(com.t3.car.driver.base.lib.R.string.chat_summary_image);
    }

    @Override
    public String getSpeechText() {
        return ResourceUtils.getString(com.briletia.car.driver.pushlib.R.string.img_msg_tts_content);
    }

    @Override
    public void recycle() {

    }

    @Override
    public void render(MessageHolder holder, Context context) {
        ViewGroup container = prepareBubble(holder);
        clearContainer(container);
        if (showRevoked(holder)) {
            return;
        }

        V2TIMImageElem imageElem = message.getImageElem();
        // The same string is used both for loading and for the preview tap, so a local path goes
        // to the preview when the file exists.
        final String imageUrl = resolveImagePath(imageElem);
        ImageView imageView = new ImageView(ServiceLocator.getAppContext());
        // The view starts square at IMAGE_SIZE and is resized only after the bitmap has been
        // decoded.
        ViewGroup.LayoutParams imageViewParams = new ViewGroup.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        // The image hugs the right edge for own messages and the left edge for peer messages.
        imageView.setScaleType(message.isSelf() ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_START);
        imageView.setOnClickListener(v -> onImageClick(imageUrl,v));
        Logger.info(TAG3, "showMessage, imageUrl:" + imageUrl);
        container.addView(imageView, imageViewParams);

        final RoundedCorners roundedTransform = new RoundedCorners(CORNER_RADIUS);

        RequestOptions options = new RequestOptions().centerCrop()
                .transform(roundedTransform);

        // Loads into a custom target rather than straight into the view so the bitmap size can
        // drive the layout before it is shown.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable d, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                        int imageW = bitmap.getWidth();
                        int imageH = bitmap.getHeight();
                        Logger.info(TAG3, "showMessage, bitmap W*H:" + imageW + "*" + imageH);
                        // The received drawable is cast to BitmapDrawable to read its pixel size
                        // for the layout calculation.
                        ViewGroup.LayoutParams params = layoutParamsOf(ImageMessage.this, imageView, imageW, imageH);
                        Logger.info(TAG3, "showMessage, image params W*H:" + params.width + "*" + params.height);
                        imageView.setImageBitmap(bitmap);
                        imageView.setLayoutParams(params);
                    }
                });

        bindSendStatus(holder);
    }
    @SensorsDataInstrumented
    public static void onImageClick(String url, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ARouter.getInstance().build("/app/preview_image")
                    .withString("url", url)
                    .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static ViewGroup.LayoutParams layoutParamsOf(ImageMessage imageMessage, ImageView imageView, int imageW, int imageH) {
        // Static bridge to the instance method, used from the anonymous Glide target.
        return imageMessage.computeLayoutParams(imageView, imageW, imageH);
    }

    public final String resolveImagePath(@NonNull V2TIMImageElem elem) {
        // A path naming an existing file is used as is. Otherwise the URL of the last type-0 entry
        // in the image list is used, and if there is none the original path is returned unchanged.
        String path = elem.getPath();
        if (new File(path).exists())
            return path;

        for (V2TIMImageElem.V2TIMImage img : elem.getImageList()) {
            if (img.getType() == 0) {
                path = img.getUrl();
            }
        }
        return path;
    }

    //计算图片尺寸
    public final ViewGroup.LayoutParams computeLayoutParams(ImageView imageView, int imageW, int imageH) {
        // The longer side is fixed to IMAGE_SIZE and the other is scaled by integer arithmetic.
        // With IMAGE_SIZE 564, a 400x200 image gives width 564 and height 564*200/400 = 282. A
        // 200x400 image gives height 564 and width 282. A square falls into the upright branch and
        // gives 564x564, and a zero dimension also gives a square.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        }
        if (imageW == 0 || imageH == 0) {
            params.width = IMAGE_SIZE; // 正方形
            params.height = params.width;
        } else {
            if (imageW > imageH) { // 宽图
                params.width = IMAGE_SIZE; // 固定宽度
                params.height = params.width * imageH / imageW;
            } else { // 竖图
                params.height = IMAGE_SIZE; // 固定高度
                params.width = imageW * params.height / imageH;
            }
        }
        return params;
    }
}
