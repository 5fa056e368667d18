// Stand-in for the wearable data layer of Google Play services (see PairedPhone): the service that
// the data layer calls with messages and capability changes. Runs and tests call it as that host
// would, on a worker thread.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(MessageEvent messageEvent) {
  }

  public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
  }
}
