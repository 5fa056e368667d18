// Stand-in for the wearable data layer of Google Play services (see PairedPhone): a device in the network.
package com.google.android.gms.wearable;

public interface Node {
  String getId();

  boolean isNearby();
}
