/*
 * Runs an Android service that keeps an io.github.sac websocket to the authoring server. It
 * authenticates the device and exchanges selection, offer and metadata messages over named
 * channels. connect(String) builds the socket and its listener. When the server reports the socket
 * as unauthenticated, authenticate or authenticateWithDeeplink emits credentials, and a successful
 * ack calls subscribeToChannels, which creates the client, tenant, presence and web-client
 * channels. Client-channel messages drive a select/deselect handshake, keep its state in the
 * shared TargetPreferences singleton, and forward offers and metadata requests to
 * MessageListeners, while StateListeners get each state change. shutdown tears down the channels,
 * socket, listeners and timer, then stops the service.
 */
package com.adobe.target.mobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.neovisionaries.ws.client.WebSocketException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.target.AppInfoLoader;
import app.target.Logger;
import app.target.TargetException;

import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import io.github.sac.Ack;
import io.github.sac.BasicListener;
import io.github.sac.Emitter;
import io.github.sac.ReconnectStrategy;
import io.github.sac.Socket;

/**
 * Manages the web socket connection to the Narada server, which is used to exchange messages
 * between the mobile application and the Authoring Server web client.
 */
public class NaradaClientService extends Service implements OfferCallback {

    /**
     * Shared singleton holding the client ID, web client ID and selected flag; nearly every branch
     * below reads or writes it, and other classes see the same values.
     */
    private static final TargetPreferences session = TargetPreferences.getInstance();
    /**
     * Single background thread on which socket.connect runs, so connecting never blocks the
     * caller; it is static, so every instance queues onto the same thread.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static boolean foregroundStarted = false;
    private static TargetJsonFactory messageFactory = new OrgJsonConverter();

    /**
     * Returned from onBind so a bound component can reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder binder = new LocalBinder();
    private String clientCode;
    private AuthData authData;
    /**
     * Replaced with a fresh DeviceData after each successful authentication; sendAuth serializes
     * it onto the tenant channel.
     */
    private DeviceData credentials;
    private Socket socket;
    /**
     * Reconnection policy built in connect(String) and reapplied by connect(); onConnectError
     * shuts the service down once its attempts are used up.
     */
    private ReconnectStrategy backoff;
    private Socket.Channel clientChannel;
    private Socket.Channel tenantChannel;
    private Socket.Channel presenceChannel;
    private Socket.Channel webClientChannel;
    /**
     * One-shot timeout started by checkSelected; a SELECTED reply cancels it, otherwise its expiry
     * treats the device as deselected.
     */
    private CountDownTimer selectionTimer;
    /**
     * True only after the client channel's subscribe ack succeeds; reset when that channel is
     * closed, so the next subscribeToChannels subscribes again.
     */
    private boolean clientSubscribed;
    private boolean presenceSubscribed;
    private ArrayList<StateListener> stateListeners;
    private ArrayList<MessageListener> messageListeners;
    /**
     * Notification channel ID taken from this instance's toString; createNotificationChannel and
     * buildNotification must use the same value or the notification would point at a channel that
     * does not exist.
     */
    private String channelId;

    public NaradaClientService() {
        super();
        stateListeners = new ArrayList<>();
        messageListeners = new ArrayList<>();
        // Duration and interval are both 2000 ms; only onFinish does any work, so this acts as a
        // plain 2-second timeout.
        selectionTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // not used
            }

            @Override
            public void onFinish() {
                // No SELECTED reply came within 2 s: clear the selected flag and drop the
                // web-client channel, notifying DESELECTED.
                session.setNaradaSelected(false);
                disconnectWithState(ServiceState.DESELECTED);
            }
        };
        channelId = this.toString();
    }

    /**
     * Called after a successful auth ack. The first time, it subscribes the client channel and
     * installs the message handler, and the auth/check step runs inside the subscribe ack. Later
     * calls run that step at once. Both paths end by joining the presence channel.
     */
    private void subscribeToChannels() {
        createChannels();

        if (!clientSubscribed) {
            clientChannel.subscribe(new Ack() {
                @Override
                public void call(String channelName, Object error, Object data) {
                    if (error != null) {
                        Logger.logError(TargetConstants.TAG, "Error subscribing to client channel: " + error);
                        return;
                    }

                    clientSubscribed = true;

                    // A stored web client ID means an earlier selection exists, so ask that web
                    // client whether it still holds; otherwise announce this device on the tenant
                    // channel so a web client can select it.
                    if (session.getNaradaWebClientId() != null) {
                        checkSelected();
                    } else {
                        sendAuth();
                    }
                }
            });

            clientChannel.onMessage(new Emitter.Listener() {
                @Override
                public void call(String eventName, Object data) {
                    // The payload's string form is parsed as JSON; "type" must equal a MessageType
                    // constant name exactly, or valueOf throws and the catch below logs it.
                    TargetJsonFactory.JsonObjectWrapper message = messageFactory.parseObject(data.toString());

                    try {
                        MessageType messageType = MessageType.valueOf(message.getString("type"));

                        switch (messageType) {
                            case SELECT:
                                // The sender's ID must be stored before ensureWebClientChannel,
                                // which builds the channel from the stored ID; the ack then goes
                                // out on that channel. An already existing channel is reused as
                                // is.
                                session.setNaradaWebClientId(message.getString("clientId"));
                                session.setNaradaSelected(true);
                                ensureWebClientChannel();
                                sendSelectAck();
                                break;
                            case SELECTED:
                                // SELECTED answers an earlier CHECK_SELECTED, so the timeout is
                                // cancelled before acting on the answer.
                                selectionTimer.cancel();

                                if (message.getBoolean("selected")) {
                                    session.setNaradaSelected(true);
                                    notifyStateListeners(ServiceState.SELECTED);
                                } else {
                                    session.setNaradaSelected(false);
                                    // A negative answer is acknowledged; the ack callback in
                                    // sendDeselectAck clears the web client ID and drops the
                                    // channel.
                                    sendDeselectAck();
                                }

                                break;
                            case DESELECT:
                                session.setNaradaSelected(false);
                                sendDeselectAck();
                                break;
                            case OFFER:
                                // experienceIndex and the offer array are passed unchanged to
                                // every registered MessageListener.
                                notifyOffer(message.getInt("experienceIndex"), message.getArray("offer"));
                                break;
                            case METADATA_REQUEST:
                                notifyMetadataRequest();
                                break;
                            default:
                                // Reached only by names that are valid constants but unhandled
                                // here, such as AD or METADATA.
                                Logger.logWarning(TargetConstants.TAG, "Unknown message type");
                        }
                    } catch (Exception e) {
                        Logger.logError(TargetConstants.TAG, "Error decoding received message: " + e.getMessage());
                    }
                }
            });
        } else {
            if (session.getNaradaWebClientId() != null) {
                checkSelected();
            } else {
                sendAuth();
            }
        }

        subscribePresence();
    }

    /**
     * Publishes the device data on the channel named by the client code; does nothing when that
     * channel was never created.
     */
    private void sendAuth() {
        if (tenantChannel != null) {
            tenantChannel.publish(new DeviceData().toJsonObject(credentials));
        }
    }

    /**
     * Subscribes the presence channel at most once. The flag is set only on a successful ack, so
     * after a failed subscribe the next call tries again. It relies on createChannels having run
     * first.
     */
    private void subscribePresence() {
        if (!presenceSubscribed) {
            presenceChannel.subscribe(new Ack() {
                @Override
                public void call(String channelName, Object error, Object data) {
                    if (error == null) {
                        presenceSubscribed = true;

                    } else {
                        Logger.logError(TargetConstants.TAG, "Error subscribing to presence channel: " + error);
                    }
                }
            });
        }
    }

    /**
     * Publishes CHECK_SELECTED to the web client and starts the 2 s timeout whether or not
     * anything was published; with no web-client channel no reply can come, so the timer ends in
     * DESELECTED.
     */
    private void checkSelected() {
        TargetJsonFactory.JsonObjectWrapper message = messageFactory.parseObject("{}");
        try {
            message.putString("type", MessageType.CHECK_SELECTED.name());
            message.putString("clientId", session.getNaradaClientId());
        } catch (TargetException e) {
            // A failed put is only logged; whatever fields were set are still published.
            Logger.logDebug(TargetConstants.TAG, "Unable to generate message");
        }

        if (webClientChannel != null) {
            webClientChannel.publish(message, new Ack() {
                @Override
                public void call(String channelName, Object error, Object data) {
                    if (error != null) {
                        Logger.logWarning(TargetConstants.TAG, "Error sending selection check: " + error);
                    }
                }
            });
        } else {
            Logger.logWarning(TargetConstants.TAG, "webClientChannel is null");
        }

        selectionTimer.start();
    }

    /**
     * TargetException from building the message propagates to the onMessage catch. SELECT is
     * reported to state listeners only after the publish ack returns without error; without a
     * web-client channel nothing is sent.
     */
    private void sendSelectAck() throws TargetException {
        TargetJsonFactory.JsonObjectWrapper message = messageFactory.parseObject("{}");
        message.putString("type", MessageType.SELECT_ACK.name());
        message.putString("clientId", session.getNaradaClientId());

        if (webClientChannel != null) {
            webClientChannel.publish(message, new Ack() {
                @Override
                public void call(String channelName, Object error, Object data) {
                    if (error == null) {
                        notifyStateListeners(ServiceState.SELECT);
                    } else {
                        Logger.logError(TargetConstants.TAG, "Error sending selection ack: " + error);
                    }
                }
            });
        }
    }

    /**
     * The ack callback clears the web client ID and drops the channel even when the publish
     * failed, so a deselection always completes locally once acked. Without a web-client channel
     * nothing is sent and the ID stays stored.
     */
    private void sendDeselectAck() throws TargetException {
        TargetJsonFactory.JsonObjectWrapper message = messageFactory.parseObject("{}");
        message.putString("type", MessageType.DESELECT_ACK.name());
        message.putString("clientId", session.getNaradaClientId());

        if (webClientChannel != null) {
            webClientChannel.publish(message, new Ack() {
                @Override
                public void call(String channelName, Object error, Object data) {
                    session.setNaradaWebClientId(null);
                    disconnectWithState(ServiceState.DESELECTED);

                    if (error != null) {
                        Logger.logWarning(TargetConstants.TAG, "Error sending deselection ack: " + error);
                    }
                }
            });
        }
    }

    /**
     * Lazily creates the channel named by the stored web client ID; it does nothing without an ID
     * or when a channel already exists.
     */
    private void ensureWebClientChannel() {
        if (webClientChannel == null) {
            if (session.getNaradaWebClientId() != null) {
                webClientChannel = socket.createChannel(session.getNaradaWebClientId());
            }
        }
    }

    /**
     * Idempotent. The client channel is named by the client ID and is created only once that ID is
     * known. The tenant channel is named by the client code, and the presence channel by the
     * client code plus "_PR" (code "abc" gives "abc_PR").
     */
    private void createChannels() {
        if (clientChannel == null) {
            if (session.getNaradaClientId() != null) {
                clientChannel = socket.createChannel(session.getNaradaClientId());
            }
        }

        if (tenantChannel == null) {
            tenantChannel = socket.createChannel(clientCode);
            Logger.logDebug(TargetConstants.TAG, "Tenant channel created: " + clientCode);
        }

        if (presenceChannel == null) {
            presenceChannel = socket.createChannel(clientCode + "_PR");
            Logger.logDebug(TargetConstants.TAG, "Presence channel created: " + clientCode + "_PR");
        }

        ensureWebClientChannel();
    }

    /**
     * Unsubscribes the client and presence channels and drops the tenant reference, which is only
     * published to here and never subscribed. disconnectWithState then closes the web-client
     * channel and reports DISCONNECTED.
     */
    private void disconnect() {
        closeClientChannel();

        if (tenantChannel != null) {
            tenantChannel = null;
        }

        if (presenceChannel != null) {
            presenceChannel.unsubscribe();
            presenceChannel = null;
            presenceSubscribed = false;
        }

        disconnectWithState(ServiceState.DISCONNECTED);
    }

    private void closeClientChannel() {
        if (clientChannel != null) {
            clientChannel.unsubscribe();
            clientChannel = null;
            clientSubscribed = false;
        }
    }

    private void clearStateListeners() {
        stateListeners.clear();
    }

    private void clearMessageListeners() {
        messageListeners.clear();
    }

    private void notifyMetadataRequest() {
        for (MessageListener listener : messageListeners) {
            listener.onMetadataRequest();
        }
    }

    /**
     * Sends the deeplink token; the ack's data is the client ID assigned by the server, stored by
     * setClientId before subscribeToChannels so the client channel can be named from it. An error
     * or null data shuts the service down.
     */
    private void authenticateWithDeeplink() {
        socket.emit("authMobileDeeplink", new AuthData().toAuthJson(authData), new Ack() {
            @Override
            public void call(String eventName, Object error, Object data) {
                // Only the ack for this event name is handled.
                if (eventName.equals("authMobileDeeplink")) {
                    if (error == null && data != null) {
                        setClientId((String) data);
                        subscribeToChannels();
                        notifyStateListeners(ServiceState.CONNECTED);
                    } else {
                        Logger.logError(TargetConstants.TAG, "Deeplink auth error: " + error);
                        shutdown();
                    }
                }
            }
        });
    }

    /**
     * Used when there is no deeplink token; authData carries the stored client ID, and the ack's
     * data is ignored.
     */
    private void authenticate() {
        socket.emit("authMobile", new AuthData().toAuthJson(authData), new Ack() {
            @Override
            public void call(String eventName, Object error, Object authToken) {
                if (eventName.equals("authMobile")) {
                    if (error == null) {
                        credentials = new DeviceData();
                        subscribeToChannels();
                        notifyStateListeners(ServiceState.CONNECTED);
                    } else {
                        Logger.logError(TargetConstants.TAG, "Returning auth error: " + error);
                        shutdown();
                    }
                }
            }
        });
    }

    /**
     * Does nothing until connect(String) has built the socket; it reapplies the backoff and runs
     * the blocking connect on the executor.
     */
    @Override
    public void connect() {
        if (socket != null) {
            socket.setReconnection(backoff);

            executor.submit(new Runnable() {
                @Override
                public void run() {
                    socket.connect();
                }
            });
        }
    }

    /**
     * Builds the socket only once. A later call while a socket exists returns early, so a new
     * token is ignored until shutdown clears the socket. Config data must provide the client code
     * and organization.
     */
    @Override
    public void connect(String deeplinkToken) {
        // The deeplink token is a credential, so only its presence is logged
        Logger.logDebug(TargetConstants.TAG, "Connecting, deeplink: " + (deeplinkToken != null));

        if (socket != null) {
            return;
        }

        Map<String, String> configData = session.getConfigData();

        if (TargetUtils.isMapEmpty(configData)) {
            Logger.logError(TargetConstants.TAG, "Cannot connect to Narada, as config data is null");
            return;
        }

        clientCode = configData.get("target.clientCode");
        authData = new AuthData(
                session.getNaradaClientId(),
                deeplinkToken,
                clientCode,
                configData.get("experienceCloud.org")
        );

        socket = new Socket(TargetUtils.getAuthoringServerUrl());
        // Retries every 2000 ms, at most 30 times.
        backoff = new ReconnectStrategy().setDelay(2000).setMaxAttempts(30);

        socket.setListener(new BasicListener() {
            @Override
            public void onConnectError(Socket websocket, WebSocketException cause) {
                Logger.logError(TargetConstants.TAG, "Connect error: " + cause.getMessage());
                // Earlier failures are left to the reconnection strategy; the service shuts down
                // only after the last attempt.
                if (backoff.areAttemptsComplete()) {
                    shutdown();
                }
            }

            @Override
            public void onSetAuthToken(String text, Socket websocket) {
                websocket.setAuthToken(text);
            }

            @Override
            public void onConnected(Socket websocket, Map<String, List<String>> headers) {
                Logger.logDebug(TargetConstants.TAG, "Connected to Authoring Server");
            }

            @Override
            public void onDisconnected(Socket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                Logger.logDebug(TargetConstants.TAG, "Disconnected to Authoring Server");
                // Only the selected flag is cleared; the web client ID survives, so checkSelected
                // can confirm the selection after re-authentication.
                session.setNaradaSelected(false);
                notifyStateListeners(ServiceState.DISCONNECTED);
            }

            @Override
            public void onAuthentication(Socket websocket, Boolean authenticated) {
                // The server wants credentials: use the deeplink path when a token was supplied,
                // otherwise the stored-client-ID path.
                if (!authenticated) {
                    Logger.logDebug(TargetConstants.TAG, "Authentication required for Authoring Server");

                    // shutdown may have cleared the socket before this callback ran.
                    if (socket == null) {
                        return;
                    }

                    if (authData.getAuthToken() != null) {
                        authenticateWithDeeplink();
                    } else {
                        authenticate();
                    }
                } else {
                    Logger.logDebug(TargetConstants.TAG, "Socket authenticated for Authoring Server");
                    // This branch does not call subscribeToChannels; it only re-checks the
                    // selection when a web client ID is known.
                    notifyStateListeners(ServiceState.CONNECTED);

                    if (session.getNaradaWebClientId() != null) {
                        checkSelected();
                    }
                }
            }
        });

        connect();
    }

    @Override
    public void close() {
        if (socket != null) {
            socket.disconnect();
        }
    }

    /**
     * Sends only while selected. The data is wrapped in a METADATA message carrying the client ID,
     * and it is dropped without error when the socket is not open or there is no web-client
     * channel.
     */
    @Override
    public void sendMetadata(TargetJsonFactory.JsonObjectWrapper data) throws TargetException {
        if (session.isNaradaSelected()) {
            TargetJsonFactory.JsonObjectWrapper metadata = messageFactory.parseObject("{}");
            metadata.putString("type", MessageType.METADATA.name());
            metadata.putString("clientId", session.getNaradaClientId());
            metadata.putObject("data", data);

            if (isSocketOpen() && webClientChannel != null) {
                webClientChannel.publish(metadata);
            }
        }
    }

    /**
     * In the background the device leaves the presence channel; onResume joins it again.
     */
    @Override
    public void onPause() {
        // Clearing the channel and flag lets onResume's createChannels build and subscribe a fresh
        // presence channel.
        if (presenceChannel != null) {
            presenceChannel.unsubscribe();
            presenceChannel = null;
            presenceSubscribed = false;
        }
    }

    @Override
    public void onResume() {
        // When the socket is closed, presence is joined again by subscribeToChannels after the
        // next authentication.
        if (isSocketOpen()) {
            createChannels();
            subscribePresence();
        }
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        // contains uses equals, so a repeated add is ignored and each listener is notified once
        // per event.
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    private void notifyOffer(int experienceIndex, TargetJsonFactory.JsonArrayWrapper offer) {
        for (MessageListener listener : messageListeners) {
            listener.onOffer(experienceIndex, offer);
        }
    }

    private void disconnectWithState(ServiceState state) {
        if (webClientChannel != null) {
            webClientChannel.unsubscribe();
            webClientChannel = null;
        }

        notifyStateListeners(state);
    }

    private void notifyStateListeners(ServiceState state) {
        for (StateListener listener : stateListeners) {
            // Null entries are skipped, since addStateListener does not reject null.
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Creates or updates the notification channel on every start, then enters the foreground with
     * notification ID 1555; START_STICKY asks the system to restart the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();

        if (!foregroundStarted) {
            startForeground(1555, buildNotification());
        }

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding ends the whole session: channels, socket and listeners are torn down and the
        // service stops.
        shutdown();
        return super.onUnbind(intent);
    }

    /**
     * Stores the server-assigned ID only when it differs from the saved one, and resets the device
     * data sent by sendAuth.
     */
    private void setClientId(String clientId) {
        if (!clientId.equals(session.getNaradaClientId())) {
            session.setNaradaClientId(clientId);
        }

        credentials = new DeviceData();
    }

    private Notification buildNotification() {
        String channelId = this.channelId;
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setContentTitle("Adobe Target Authoring")
                .setContentText("Authoring In Progress");
        return builder.build();
    }

    public boolean isSocketOpen() {
        return socket != null && socket.getCurrentState() == WebSocketState.OPEN;
    }

    /**
     * The order matters: channels close first so listeners still registered hear DISCONNECTED,
     * then the socket is dropped so connect(String) can rebuild it, and the timer is cancelled so
     * a late DESELECTED cannot fire after stopSelf.
     */
    public void shutdown() {
        disconnect();

        if (socket != null) {
            socket.disconnect();
            socket = null;
        }

        clearStateListeners();
        clearMessageListeners();
        selectionTimer.cancel();
        stopSelf();
    }

    private void createNotificationChannel() {
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        CharSequence name = AppInfoLoader.readAppName(getApplicationContext());
        String description = "Target Mobile notifications";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);

        channel.setDescription(description);
        manager.createNotificationChannel(channel);
    }

    /**
     * Lets a component bound in the same process get this service instance directly.
     */
    public class LocalBinder extends Binder {
        public NaradaClientService getService() {
            return NaradaClientService.this;
        }
    }

    public interface StateListener {
        void onStateChanged(ServiceState state);
    }

    public interface MessageListener {
        void onOffer(int experienceIndex, TargetJsonFactory.JsonArrayWrapper offer);
        void onMetadataRequest();
    }

    /**
     * The constant names are the wire values: outgoing messages use name(), and incoming ones are
     * parsed with valueOf.
     */
    public enum MessageType {
        AD,
        SELECT,
        SELECT_ACK,
        CHECK_SELECTED,
        SELECTED,
        DESELECT,
        DESELECT_ACK,
        OFFER,
        METADATA,
        METADATA_REQUEST
    }

    /**
     * States sent to StateListeners through notifyStateListeners.
     */
    public enum ServiceState {
        CONNECTED,
        DISCONNECTED,
        SELECT,
        SELECTED,
        DESELECTED
    }

}
