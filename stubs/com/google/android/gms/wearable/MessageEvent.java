// Stand-in for the wearable data layer of Google Play services (see PairedPhone): a message that a
// node sent to this device.
package com.google.android.gms.wearable;

public interface MessageEvent {
  String getPath();

  byte[] getData();
}
