// Stand-in for the wearable data layer of Google Play services (see PairedPhone): sends a message
// to a connected node.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
  /** Completes with the request id, or fails when no connected node has that id. */
  public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
    try {
      return Tasks.forResult(PairedPhone.receive(nodeId, path, data));
    } catch (IllegalStateException e) {
      return Tasks.forException(e);
    }
  }
}
