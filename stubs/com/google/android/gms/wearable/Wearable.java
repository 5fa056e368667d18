// Stand-in for the wearable data layer of Google Play services (see PairedPhone): the entry point
// that hands out its clients.
package com.google.android.gms.wearable;

import android.content.Context;

public final class Wearable {
  private Wearable() {
  }

  public static CapabilityClient getCapabilityClient(Context context) {
    return new CapabilityClient();
  }

  public static NodeClient getNodeClient(Context context) {
    return new NodeClient();
  }

  public static MessageClient getMessageClient(Context context) {
    return new MessageClient();
  }
}
