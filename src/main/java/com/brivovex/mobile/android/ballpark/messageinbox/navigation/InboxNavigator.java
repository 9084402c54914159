package com.brivovex.mobile.android.ballpark.messageinbox.navigation;

import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;

import java.util.Map;

/**
 * What the inbox screens ask of the fragment that hosts them (InboxParentFragment): show a message, open a
 * message's web page, ticket list or check-in, and go back to the list.
 */
public interface InboxNavigator {

    void showMessage(Message message);

    void openWebPage(String link, Map<String, String> headers);

    void openTicketList(Event event);

    void openCheckin(String checkinId);

    /** The message shown last. */
    Message getMessage();

    /** Back to the message list (the details leave the back stack). */
    void popInboxBackStack();
}
