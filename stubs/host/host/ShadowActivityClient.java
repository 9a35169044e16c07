/*
 * The phone's system side of the back key: Android's activity manager answers an activity's back
 * press by asking it to finish (Robolectric leaves that call unanswered). Registered in
 * robolectric.properties.
 */
package host;

import android.app.ActivityClient;
import android.app.IRequestFinishCallback;
import android.os.IBinder;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ActivityClient.class, isInAndroidSdk = false, minSdk = 31)
public class ShadowActivityClient {

    @Implementation
    protected void onBackPressed(IBinder token, IRequestFinishCallback callback) throws RemoteException {
        callback.requestFinish();
    }
}
