// Stand-in for io.github.sac.Ack (SocketCluster Java client, io.github.sac:SocketclusterClientJava, not served by
// the registry): the reply to an emit, subscribe or publish.
package io.github.sac;

public interface Ack {
    void call(String name, Object error, Object data);
}
