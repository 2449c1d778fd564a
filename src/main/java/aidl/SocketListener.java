package aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The socket service's caller, across the binder: gives the login body and client id, and hears
 * state changes, messages and the kick-out.
 */
public interface SocketListener extends IInterface {

    String getLoginBody() throws RemoteException;

    String getClientId() throws RemoteException;

    void onStateChanged(String state, int code, String message) throws RemoteException;

    void onMessage(String messageId, String data, String messageType, String ext) throws RemoteException;

    void onKickOut() throws RemoteException;
}
