// Stand-in for io.github.sac.ReconnectStrategy (SocketCluster Java client, not served): how often and how many times
// a dropped socket reconnects.
package io.github.sac;

public class ReconnectStrategy {
    private int reconnectInterval = 2000;
    private Integer maxAttempts;
    private int attemptsMade;

    public ReconnectStrategy setDelay(int delay) {
        reconnectInterval = delay;
        return this;
    }

    public ReconnectStrategy setMaxAttempts(Integer attempts) {
        maxAttempts = attempts;
        return this;
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    void processValues() {
        attemptsMade++;
    }

    void reset() {
        attemptsMade = 0;
    }

    public boolean areAttemptsComplete() {
        return maxAttempts != null && attemptsMade >= maxAttempts;
    }
}
