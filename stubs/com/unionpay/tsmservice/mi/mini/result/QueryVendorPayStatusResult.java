// Stand-in for the payment TSM service's vendor-pay status result: a Parcelable that keeps the
// status bundle it was read from or given. Only the members the project calls.
package com.unionpay.tsmservice.mi.mini.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class QueryVendorPayStatusResult implements Parcelable {

    private Bundle status = new Bundle();

    public QueryVendorPayStatusResult() {
    }

    protected QueryVendorPayStatusResult(Parcel in) {
        Bundle b = in.readBundle(QueryVendorPayStatusResult.class.getClassLoader());
        if (b != null) status = b;
    }

    /** Takes the status values from the given bundle. */
    public void d(Bundle bundle) {
        if (bundle != null) status = new Bundle(bundle);
    }

    public Bundle getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(status);
    }

    public static final Creator<QueryVendorPayStatusResult> CREATOR = new Creator<QueryVendorPayStatusResult>() {
        @Override
        public QueryVendorPayStatusResult createFromParcel(Parcel in) {
            return new QueryVendorPayStatusResult(in);
        }

        @Override
        public QueryVendorPayStatusResult[] newArray(int size) {
            return new QueryVendorPayStatusResult[size];
        }
    };
}
