// Stand-in for the wearable data layer of Google Play services (see PairedPhone): which connected
// nodes advertise a capability.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public class CapabilityClient {
  /** Only nodes that can be reached now; the in-memory phone holds no others. */
  public static final int FILTER_REACHABLE = 1;

  public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
    Set<Node> nodes = PairedPhone.nodesWithCapability(name);
    return Tasks.forResult(new CapabilityInfo() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public Set<Node> getNodes() {
        return nodes;
      }
    });
  }
}
