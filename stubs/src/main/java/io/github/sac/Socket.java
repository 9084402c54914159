// Stand-in for io.github.sac.Socket (SocketCluster Java client, io.github.sac:SocketclusterClientJava, not served by
// the registry), built on the served nv-websocket-client: the SocketCluster protocol (JSON {event, data, cid}
// messages, {rid, error, data} replies, #handshake, #subscribe/#unsubscribe/#publish, #setAuthToken, "#1"/"#2"
// pings), with the members the app calls.
package io.github.sac;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Socket {
    private final String url;
    private final AtomicInteger counter = new AtomicInteger(0);
    private final Map<Integer, Object[]> acks = new ConcurrentHashMap<>();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private WebSocket ws;
    private BasicListener listener;
    private ReconnectStrategy strategy;
    private String authToken;
    private volatile boolean closedByUser;

    public Socket(String url) {
        this.url = url;
    }

    public void setListener(BasicListener listener) {
        this.listener = listener;
    }

    public void setReconnection(ReconnectStrategy strategy) {
        this.strategy = strategy;
    }

    public void setAuthToken(String token) {
        authToken = token;
    }

    public Channel createChannel(String name) {
        Channel channel = new Channel(name);
        channels.put(name, channel);
        return channel;
    }

    public WebSocketState getCurrentState() {
        return ws == null ? WebSocketState.CLOSED : ws.getState();
    }

    public void connect() {
        closedByUser = false;
        try {
            ws = new WebSocketFactory().createSocket(url);
        } catch (IOException e) {
            if (listener != null) {
                listener.onConnectError(this, new WebSocketException(
                        com.neovisionaries.ws.client.WebSocketError.SOCKET_CONNECT_ERROR, e.getMessage(), e));
            }
            return;
        }
        ws.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                counter.set(0);
                if (strategy != null) {
                    strategy.reset();
                }
                JSONObject data = new JSONObject();
                putQuietly(data, "authToken", authToken);
                emit("#handshake", data, new Ack() {
                    @Override
                    public void call(String name, Object error, Object reply) {
                        boolean authenticated = reply instanceof JSONObject
                                && ((JSONObject) reply).optBoolean("isAuthenticated", false);
                        if (listener != null) {
                            listener.onAuthentication(Socket.this, authenticated);
                        }
                        for (Channel channel : channels.values()) {
                            if (channel.subscribed) {
                                channel.subscribe(null);
                            }
                        }
                    }
                });
                if (listener != null) {
                    listener.onConnected(Socket.this, headers);
                }
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) {
                if (listener != null) {
                    listener.onConnectError(Socket.this, exception);
                }
                reconnect();
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                       WebSocketFrame clientCloseFrame, boolean closedByServer) {
                if (listener != null) {
                    listener.onDisconnected(Socket.this, serverCloseFrame, clientCloseFrame, closedByServer);
                }
                reconnect();
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) {
                handleMessage(text);
            }
        });
        ws.connectAsynchronously();
    }

    public void disconnect() {
        closedByUser = true;
        if (ws != null) {
            ws.disconnect();
        }
    }

    public Socket emit(String event, Object data) {
        return emit(event, data, null);
    }

    public Socket emit(String event, Object data, Ack ack) {
        JSONObject message = new JSONObject();
        putQuietly(message, "event", event);
        putQuietly(message, "data", toJson(data));
        if (ack != null) {
            int cid = counter.incrementAndGet();
            putQuietly(message, "cid", cid);
            acks.put(cid, new Object[]{event, ack});
        }
        if (ws != null) {
            ws.sendText(message.toString());
        }
        return this;
    }

    private void reconnect() {
        if (closedByUser || strategy == null || strategy.areAttemptsComplete()) {
            return;
        }
        strategy.processValues();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (!closedByUser) {
                    connect();
                }
            }
        }, strategy.getReconnectInterval());
    }

    private void handleMessage(String text) {
        if ("#1".equals(text)) {
            ws.sendText("#2");
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        if (message.has("rid")) {
            Object[] pending = acks.remove(message.optInt("rid"));
            if (pending != null) {
                ((Ack) pending[1]).call((String) pending[0], message.opt("error"), message.opt("data"));
            }
            return;
        }
        String event = message.optString("event", null);
        Object data = message.opt("data");
        if ("#publish".equals(event) && data instanceof JSONObject) {
            Channel channel = channels.get(((JSONObject) data).optString("channel"));
            if (channel != null && channel.listener != null) {
                channel.listener.call(channel.name, ((JSONObject) data).opt("data"));
            }
        } else if ("#setAuthToken".equals(event) && data instanceof JSONObject) {
            String token = ((JSONObject) data).optString("token", null);
            if (listener != null) {
                listener.onSetAuthToken(token, this);
            }
        } else if ("#removeAuthToken".equals(event)) {
            authToken = null;
        }
    }

    private static void putQuietly(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // keys are never null here
        }
    }

    /** JSON values as they are; maps, lists and other objects through their JSON text (their toString). */
    private static Object toJson(Object data) {
        if (data == null || data instanceof JSONObject || data instanceof JSONArray || data instanceof String
                || data instanceof Number || data instanceof Boolean) {
            return data;
        }
        if (data instanceof Map || data instanceof Collection) {
            return JSONObject.wrap(data);
        }
        String text = data.toString();
        try {
            return new JSONObject(text);
        } catch (JSONException notAnObject) {
            try {
                return new JSONArray(text);
            } catch (JSONException notAnArray) {
                return text;
            }
        }
    }

    public class Channel {
        private final String name;
        private volatile boolean subscribed;
        private Emitter.Listener listener;

        Channel(String name) {
            this.name = name;
        }

        public String getChannelName() {
            return name;
        }

        public void subscribe(final Ack ack) {
            JSONObject data = new JSONObject();
            putQuietly(data, "channel", name);
            emit("#subscribe", data, new Ack() {
                @Override
                public void call(String event, Object error, Object reply) {
                    if (error == null) {
                        subscribed = true;
                    }
                    if (ack != null) {
                        ack.call(name, error, reply);
                    }
                }
            });
        }

        public void onMessage(Emitter.Listener listener) {
            this.listener = listener;
        }

        public void publish(Object data) {
            publish(data, null);
        }

        public void publish(Object data, final Ack ack) {
            JSONObject message = new JSONObject();
            putQuietly(message, "channel", name);
            putQuietly(message, "data", toJson(data));
            emit("#publish", message, ack == null ? null : new Ack() {
                @Override
                public void call(String event, Object error, Object reply) {
                    ack.call(name, error, reply);
                }
            });
        }

        public void unsubscribe() {
            JSONObject data = new JSONObject();
            putQuietly(data, "channel", name);
            emit("#unsubscribe", data);
            subscribed = false;
            channels.remove(name);
        }
    }
}
