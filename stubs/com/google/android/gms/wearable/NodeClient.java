// Stand-in for the wearable data layer of Google Play services (see PairedPhone): the nodes
// connected to this device.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class NodeClient {
  public Task<List<Node>> getConnectedNodes() {
    if (!PairedPhone.available) {
      return Tasks.forException(new IllegalStateException("The wearable data layer is unavailable"));
    }
    return Tasks.forResult(PairedPhone.connectedNodes());
  }
}
