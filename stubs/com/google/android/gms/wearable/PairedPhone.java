// Stand-in for the wearable data layer of Google Play services together with the paired phone,
// which cannot run here. The phone side lives in memory: a run or test connects nodes (nearby or
// not, with the capabilities they advertise) and reads back the messages the watch sent them.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PairedPhone {
  /** A message that a node received from the watch. */
  public static final class Message {
    public final String nodeId;
    public final String path;
    public final byte[] data;

    Message(String nodeId, String path, byte[] data) {
      this.nodeId = nodeId;
      this.path = path;
      this.data = data;
    }
  }

  private static final class PhoneNode implements Node {
    private final String id;
    private final boolean nearby;
    private final Set<String> capabilities;

    PhoneNode(String id, boolean nearby, Set<String> capabilities) {
      this.id = id;
      this.nearby = nearby;
      this.capabilities = capabilities;
    }

    @Override
    public String getId() {
      return id;
    }

    @Override
    public boolean isNearby() {
      return nearby;
    }

    @Override
    public String toString() {
      return "Node{" + id + (nearby ? ", nearby}" : "}");
    }
  }

  private static final List<PhoneNode> nodes = new CopyOnWriteArrayList<>();
  private static final List<Message> messages = new CopyOnWriteArrayList<>();
  static volatile boolean available = true;

  private PairedPhone() {
  }

  /** Connects a node that advertises the given capabilities. */
  public static Node connect(String id, boolean nearby, String... capabilities) {
    PhoneNode node = new PhoneNode(id, nearby, new LinkedHashSet<>(List.of(capabilities)));
    nodes.add(node);
    return node;
  }

  /** Disconnects every node, forgets the messages received and makes the data layer available. */
  public static void reset() {
    nodes.clear();
    messages.clear();
    available = true;
  }

  /** While the data layer is unavailable, node queries fail as they do when its service is away. */
  public static void setAvailable(boolean isAvailable) {
    available = isAvailable;
  }

  public static List<Message> receivedMessages() {
    return new ArrayList<>(messages);
  }

  static List<Node> connectedNodes() {
    return new ArrayList<>(nodes);
  }

  static Set<Node> nodesWithCapability(String capability) {
    Set<Node> result = new LinkedHashSet<>();
    for (PhoneNode node : nodes) {
      if (node.capabilities.contains(capability)) {
        result.add(node);
      }
    }
    return result;
  }

  /** Stores a message for a connected node and returns its request id. */
  static int receive(String nodeId, String path, byte[] data) {
    for (PhoneNode node : nodes) {
      if (node.id.equals(nodeId)) {
        messages.add(new Message(nodeId, path, data));
        return messages.size();
      }
    }
    throw new IllegalStateException("No connected node " + nodeId);
  }
}
