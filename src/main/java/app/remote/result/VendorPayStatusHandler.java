/*
 * Parses a pay-status reply. The Bundle's "result" string is Base64-decoded and unmarshalled into
 * a Parcel, and the Parcelable read from it replaces the string. "errorCode" is also set, so the
 * base handler reports success or error.
 */
package app.remote.result;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.mini.result.QueryVendorPayStatusResult;

import remote.RemoteCallback;

/**
 * The type Vendor pay status handler.
 *
 */
public class VendorPayStatusHandler extends RemoteResultHandler {
    /**
     * Instantiates a new Vendor pay status handler.
     *
     * @param errorPrefix the error prefix
     * @param callback    the callback
     */
    public VendorPayStatusHandler(int errorPrefix, RemoteCallback callback) {
        super(errorPrefix, callback);
    }


    @Override
    public Bundle parseResult(Bundle result) {
        new QueryVendorPayStatusResult().d(result);

        readResultParcel(result);
        return result;
    }


    public final void readResultParcel(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        String resultStr = bundle
                .getString("result");
        // A missing or empty "result" leaves the Bundle as received, so the remote side's own
        // errorCode decides the outcome.
        if (!TextUtils.isEmpty(resultStr)) {

            byte[] bytes = Base64.decode(resultStr, 0);
            if (bytes != null && bytes.length != 0) {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
            }
            // Empty decoded bytes leave the Parcel with no data, and the reply is marked failed
            // with a code other than "10000".
            if (parcel.dataSize() == 0) {
                bundle.putString("errorCode", "010001");

            } else {
                QueryVendorPayStatusResult queryStatusResult = parcel
                        .readParcelable(QueryVendorPayStatusResult.class
                                .getClassLoader());


                bundle.putString("errorCode", "10000");
                bundle.putParcelable("result", queryStatusResult);
            }

        }
        // Returns the pooled Parcel once reading is done.
        parcel.recycle();
    }


}
