package co.mobiwise.fastgcm;

import android.os.Bundle;

/**
 * Stand-in for fastgcm's GCMListener: told the device's registration id and the pushes it receives.
 */
public interface GCMListener {

    void onDeviceRegisted(String deviceId);

    /**
     * Called on the thread that delivers the push (not the main thread).
     */
    void onMessage(String from, Bundle data);

    void onPlayServiceError();
}
