// Stand-in for the wearable data layer of Google Play services (see PairedPhone): a capability and
// the nodes that advertise it.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
  String getName();

  Set<Node> getNodes();
}
