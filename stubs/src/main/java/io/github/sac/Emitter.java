// Stand-in for io.github.sac.Emitter (SocketCluster Java client, not served): its Listener, called with each message
// published on a channel.
package io.github.sac;

public class Emitter {
    public interface Listener {
        void call(String name, Object data);
    }
}
