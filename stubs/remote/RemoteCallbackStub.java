// Stand-in for the payment TSM service's AIDL callback stub: a local Binder that implements the
// callback, so the project's handlers can be handed to the service.
package remote;

import android.os.Binder;

public abstract class RemoteCallbackStub extends Binder implements RemoteCallback {
}
