/*
 * Shows the repository's inbox in a RecyclerView. An observer on the repository's live data turns
 * each new list of InboxMessageDetailsData into Message objects in the messages field, which the
 * inline adapter reads, then refreshes the rows and the empty view. The observer is registered
 * with observeForever in onCreateView, so it is not tied to the view's lifecycle and onDestroyView
 * must remove it. A row tap hands its message to the parent fragment when that parent is an
 * InboxNavigator.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.messageinbox.adapters.viewholders.MessageViewHolder;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Action;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.ballpark.messageinbox.navigation.InboxNavigator;
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData;

import org.joda.time.DateTime;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import app.ballpark.repository.InboxRepository;
import butterknife.Unbinder;

/**
 * The older inbox list: the signed-in user's messages as the app's inbox repository holds them (newest first).
 * Tapping a message shows it through the hosting InboxNavigator (InboxParentFragment).
 */
public class InboxFragment extends BallparkFragment {

    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView noMessagesText;
    View noMessagesView;
    TextView checkInOfferLine1;

    private Unbinder unbinder;
    /**
     * The adapter's backing list; showMessages clears and refills it in place, so the adapter
     * always reads this same instance.
     */
    private final List<Message> messages = new ArrayList<>();
    private InboxRepository inboxRepository;

    private final Observer<List<InboxMessageDetailsData>> inboxObserver = new Observer<List<InboxMessageDetailsData>>() {
        @Override
        public void onChanged(List<InboxMessageDetailsData> list) {
            showMessages(list);
        }
    };

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        unbinder = new InboxFragment_ViewBinding(this, view);
        toolbar.setTitle(R.string.inbox);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<MessageViewHolder>() {
            @Override
            public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_inbox_message, parent, false));
            }

            @Override
            public void onBindViewHolder(MessageViewHolder holder, int position) {
                // The message is captured at bind time, so the click opens the message the row was
                // bound with.
                final Message message = messages.get(position);
                holder.bind(message, null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the parent is not an InboxNavigator, the tap does nothing.
                        if (getParentFragment() instanceof InboxNavigator) {
                            ((InboxNavigator) getParentFragment()).showMessage(message);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });

        // The repository keeps the inbox current by itself: a pull only shows its latest list again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showMessages(inboxRepository.getInboxLiveData().getValue());
            }
        });

        // The repository is set before anything can call showMessages through a pull, since a
        // refresh can only come after this method returns.
        inboxRepository = KoinJavaComponent.get(InboxRepository.class);
        // observeForever delivers the current value at once if there is one, and by then the views
        // above are bound.
        inboxRepository.getInboxLiveData().observeForever(inboxObserver);
        return view;
    }

    void showMessages(List<InboxMessageDetailsData> list) {
        messages.clear();
        if (list != null) {
            for (InboxMessageDetailsData data : list) {
                // Null entries are skipped, so adapter positions count only the messages kept.
                if (data != null) {
                    messages.add(toMessage(data));
                }
            }
        }
        // The message list is still updated while the views are unbound (fields null), but the
        // screen is left alone.
        if (recyclerView == null) {
            return;
        }
        // This ends the spinner that a pull started.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
        noMessagesView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static Message toMessage(InboxMessageDetailsData data) {
        // An empty action URL gives a message with no action. The date goes through Joda's
        // DateTime.toString as an ISO 8601 string. Only the status "unread" marks a message
        // unread; "read", any other text or null count as read.
        Action action = data.getActionUrl().isEmpty() ? null : new Action.Builder().setLinkURL(data.getActionUrl()).build();
        return new Message.Builder()
                .subject(data.getSubject())
                .body(data.getMessage())
                .name(data.getSender())
                .senderImage(data.getIconUrl())
                .receivedAt(new DateTime(data.getDate().toDate()).toString())
                .read(!"unread".equals(data.getStatus()))
                .action(action)
                .build();
    }

    @Override
    public void onDestroyView() {
        // Removal is required, because an observer added with observeForever stays until removed
        // and would keep calling into this fragment.
        inboxRepository.getInboxLiveData().removeObserver(inboxObserver);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
