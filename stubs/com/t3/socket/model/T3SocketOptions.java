// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Where and how the client connects; times are in seconds. */
public class T3SocketOptions implements Parcelable {
    public String serverUrl;
    public int port;
    public int connectTimeout;
    public int heartbeatInterval;
    public int maxRetryCount;
    public boolean https;
    public int readTimeout;
    public int writeTimeout;
    /** Run the socket in this process rather than in the socket service's own process. */
    public boolean inProcess;

    public T3SocketOptions(String serverUrl, int port, int connectTimeout, int heartbeatInterval,
                           int maxRetryCount, boolean https, int readTimeout, int writeTimeout) {
        this.serverUrl = serverUrl;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.heartbeatInterval = heartbeatInterval;
        this.maxRetryCount = maxRetryCount;
        this.https = https;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    protected T3SocketOptions(Parcel in) {
        serverUrl = in.readString();
        port = in.readInt();
        connectTimeout = in.readInt();
        heartbeatInterval = in.readInt();
        maxRetryCount = in.readInt();
        https = in.readInt() != 0;
        readTimeout = in.readInt();
        writeTimeout = in.readInt();
        inProcess = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverUrl);
        dest.writeInt(port);
        dest.writeInt(connectTimeout);
        dest.writeInt(heartbeatInterval);
        dest.writeInt(maxRetryCount);
        dest.writeInt(https ? 1 : 0);
        dest.writeInt(readTimeout);
        dest.writeInt(writeTimeout);
        dest.writeInt(inProcess ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<T3SocketOptions> CREATOR = new Creator<T3SocketOptions>() {
        @Override
        public T3SocketOptions createFromParcel(Parcel in) {
            return new T3SocketOptions(in);
        }

        @Override
        public T3SocketOptions[] newArray(int size) {
            return new T3SocketOptions[size];
        }
    };
}
