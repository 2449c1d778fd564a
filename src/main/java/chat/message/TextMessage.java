/*
 * Shows text and emoticon messages, whose content is a chain of elements linked by getNextElem.
 * getSummary flattens the chain into plain text, with face elements contributing their data bytes
 * read as UTF-8. render collects the same chain into a list and passes it to buildText. buildText
 * appends text, and for each face appends its index digits covered by an image span holding the
 * matching emoticon asset scaled to twice its size. The result fills a TextView added to the
 * bubble, and the send status is bound last.
 */
package chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.ServiceLocator;
import app.storage.Logger;

import com.t3.car.driver.base.lib.R;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Module:   文字消息
 */
public class TextMessage extends BaseMessage {
    public static final String TAG4 = "<TIM>TextMessage";

    public TextMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        // The revoke text wins over the message content.
        String revokeText = getRevokeText();
        if (revokeText != null) {
            return revokeText;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                && message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            return stringBuilder.toString();
        }

        // The walk starts at the face element for face messages and at the text element otherwise;
        // the do-while assumes the first element is non-null.
        V2TIMElem elem = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE
                ? message.getFaceElem() : message.getTextElem();
        do {
            if (elem instanceof V2TIMTextElem) {
                stringBuilder.append(((V2TIMTextElem) elem).getText());
            } else if (elem instanceof V2TIMFaceElem) {
                byte[] faceData = ((V2TIMFaceElem) elem).getData();
                // Faces without data add nothing to the summary, so an emoticon-only message with
                // no face data summarises as an empty string.
                if (faceData != null) {
                    stringBuilder.append(new String(faceData, StandardCharsets.UTF_8));
                }
            }
            elem = elem.getNextElem();
        } while (elem != null);
        return stringBuilder.toString();
    }


    @Override
    public void recycle() {

    }

    @Override
    public void render(MessageHolder holder, Context context) {
        // Same order as the other types: prepare and clear the bubble, then stop if revoked.
        ViewGroup container = super.prepareBubble(holder);
        clearContainer(container);
        if (showRevoked(holder)) {
            return;
        }
        TextView contentView = new TextView(ServiceLocator.getAppContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // White text on own bubbles and black on peer bubbles.
        contentView.setTextColor(ServiceLocator.getAppContext().getResources().getColor(isSelfMessage() ? R.color.white : R.color.black));

        List<V2TIMElem> v2TIMElemList = new ArrayList<>();
        V2TIMElem elem = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE
                ? message.getFaceElem() : message.getTextElem();
        boolean hasText = false;
        // Unlike getSummary, this loop tolerates a null first element and then renders an empty
        // text.
        while (elem != null) {
            v2TIMElemList.add(elem);
            if (elem instanceof V2TIMTextElem){
                hasText = true;
            }
            elem = elem.getNextElem();
        }

        SpannableStringBuilder stringBuilder = buildText(v2TIMElemList, context);
        // Applied when the chain has no text element, e.g. a single face. The space goes before
        // everything, and SpannableStringBuilder shifts existing image spans one position to the
        // right.
        if (!hasText) {
            stringBuilder.insert(0, " ");
        }
        contentView.setText(stringBuilder);

        Logger.debug(TAG4, "消息内容："+stringBuilder);
        container.addView(contentView);
        bindSendStatus(holder);
    }

    //把消息内容分成一段一段，循环遍历在一个ui中展示（并且，每一段，可能内容类型不同）
    public static SpannableStringBuilder buildText(List<V2TIMElem> elems, Context context) {
        // Elements other than faces and text are skipped and add nothing to the result.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (V2TIMElem elem : elems) {
            if (elem instanceof V2TIMFaceElem) {

                InputStream stream = null;
                try {
                    int startLength = builder.length();
                    // The asset name is the face index, e.g. index 7 opens emoticon/7.gif.
                    stream = context.getAssets().open(String.format("emoticon/%d.gif", ((V2TIMFaceElem) elem).getIndex()));
                    if (stream == null) {
                        continue;
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    Matrix matrix = new Matrix();
                    int imageW = bitmap.getWidth();
                    int imageH = bitmap.getHeight();
                    // Doubles both dimensions, e.g. a 24x24 emoticon becomes 48x48.
                    matrix.postScale(2.0f,2.0f);
                    bitmap = Bitmap.createBitmap(bitmap,0, 0, imageW, imageH, matrix, true);
                    ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                    // The index digits act as placeholder characters under the image span; for
                    // index 12, "12" is appended and the span covers two characters from
                    // startLength.
                    builder.append(String.valueOf(((V2TIMFaceElem) elem).getIndex()));
                    int endLength = startLength + digitCount(((V2TIMFaceElem) elem).getIndex());
                    builder.setSpan(span, startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (elem instanceof V2TIMTextElem) {
                builder.append(((V2TIMTextElem) elem).getText());
            }
        }
        return builder;
    }
    /**
     * Counts characters of the decimal form so it matches exactly what was appended, e.g. 105
     * gives 3.
     */
    public static int digitCount(int number) {
        return String.valueOf(number).length();
    }


    /**
     * Returns the given spans in a new list ordered by their start offset in the editable.
     */
    public final List<ImageSpan> sortSpans(Editable editable, ImageSpan[] spans) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan span : spans) {
            spanList.add(span);
        }
        Collections.sort(spanList, (x, y) -> compareSpanStart(editable, x, y));
        return spanList;
    }
    /**
     * Subtraction is safe here because span offsets are non-negative text positions; spans sharing
     * a start compare as equal.
     */
    public static int compareSpanStart(Editable editable, ImageSpan x, ImageSpan y) {
        return editable.getSpanStart(x) - editable.getSpanStart(y);
    }
}
