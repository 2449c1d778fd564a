// Stand-in for the payment TSM service's remote callback interface (an AIDL interface on a device):
// only the members the project calls.
package remote;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteCallback {
    void onResult(Bundle result) throws RemoteException;

    void onError(String errorCode, String errorDesc) throws RemoteException;
}
