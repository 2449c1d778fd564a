package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.t3.socket.model.T3SocketOptions;

/**
 * What T3SocketService offers through its binder: prepare with a device and options, connect,
 * send, disconnect, and one listener for what the socket hears.
 */
public interface SocketService extends IInterface {

    void registerListener(SocketListener listener) throws RemoteException;

    String sendMessage(String message, String messageType) throws RemoteException;

    void disconnect() throws RemoteException;

    void connect() throws RemoteException;

    boolean isConnected() throws RemoteException;

    void prepare(String device, T3SocketOptions options) throws RemoteException;

    /** The service's side: the binder handed out by onBind, called in the service's process. */
    abstract class Stub extends Binder implements SocketService {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
