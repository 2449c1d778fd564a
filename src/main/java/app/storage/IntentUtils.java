/*
 * Starts the dialer, a direct call or an SMS composer for a number, and saves a bitmap to the
 * media store. Each launch first checks that some activity resolves the intent, so none throws for
 * a missing handler. Each also adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can start it.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class IntentUtils {
  
  public static boolean dial(Context context, String phone) {
    // Empty or null numbers return false without building an intent.
    if (!TextUtils.isEmpty(phone)) {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
      if (canResolve(context, intent)) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
      }
    }
    return false;
  }
  
  public static boolean call(Context context, String phone) {
    if (!TextUtils.isEmpty(phone)) {
      // ACTION_CALL places the call directly, and startActivity throws SecurityException without
      // the CALL_PHONE permission.
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
      if (canResolve(context, intent)) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
      }
    }
    return false;
  }
  
  public static boolean canResolve(Context context,Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null;
  }
  
  public static boolean saveImage(Context context,Bitmap bitmap,String name) {
    if (bitmap == null) {
      return false;
    }
    // The result is false when insertImage returns null.
    if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "sampleCoupon") == null) {
      return false;
    }
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
    return true;
  }
  
  public static void sendSms(Context context,String telePhone,String content) {
    // Numbers shorter than four characters are ignored, as is an intent that no activity
    // handles.
    if (telePhone == null || telePhone.length() < 4) {
      return;
    }
    Uri smsToUri = Uri.parse("smsto:" + telePhone);
    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
    if (!TextUtils.isEmpty(content)) {
      // The body rides in the "sms_body" extra, which is left out for empty content.
      intent.putExtra("sms_body", content);
    }
    if (canResolve(context, intent)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }
}
