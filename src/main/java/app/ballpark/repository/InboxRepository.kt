/*
 * Mirrors one user's Firestore "inbox" messages into a LiveData list, newest first. observeInbox's
 * snapshot listener sends each snapshot through onInboxSnapshot to publishMessages, which replaces
 * the whole list every time. markAsRead writes a "read" status to one document and only logs
 * whether the write succeeded. clearInbox posts an empty list and detaches the listener.
 */
package app.ballpark.repository

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot

class InboxRepository {

    private val inboxLiveData = MutableLiveData<List<InboxMessageDetailsData?>>()
    private var listener: ListenerRegistration? = null

    /**
     * Returns the mutable object itself, so callers can post into it too.
     */
    fun getInboxLiveData(): MutableLiveData<List<InboxMessageDetailsData?>> = inboxLiveData

    fun observeInbox(uid: String) {
        listener = FirebaseFirestore.getInstance().collection("inbox")
            .whereEqualTo("oktaId", uid)
            .orderBy("date", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, e ->
                onInboxSnapshot(snapshot, e)
            }
    }

    /**
     * The output keeps the input's order and size. A document that does not map still adds a null
     * entry.
     */
    fun publishMessages(list: List<DocumentSnapshot>) {
        val inboxList = ArrayList<InboxMessageDetailsData?>()

        list.forEach { message ->
            val data = message.toObject(InboxMessageDetailsData::class.java)
            data?.docId = message.id
            try {
                // If reportingContext is missing or is not a HashMap, trackingParameters becomes
                // null. This cast does not check the key and value types.
                data?.trackingParameters = message.data?.get("reportingContext") as? HashMap<String, String>?
            } catch (e: ClassCastException) {
                Timber.e(e, "error processing message [$data]")
            }
            inboxList.add(data)
        }

        // Each call replaces the previous list rather than merging with it.
        inboxLiveData.postValue(inboxList)
    }

    fun clearInbox() {
        inboxLiveData.postValue(emptyList())
        listener?.remove()
    }

    /**
     * Changes only the status field. Failures are logged but neither retried nor passed back to
     * the caller.
     */
    fun markAsRead(docId: String) {
        FirebaseFirestore
            .getInstance()
            .collection("inbox")
            .document(docId)
            .update("status", "read")
            .addOnCompleteListener { onMarkReadComplete(docId, it) }
    }

    private fun onInboxSnapshot(
        snapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {
        // An error takes priority even if a snapshot is also present.
        when {
            e != null -> Timber.i("Failed to setup listener to Firestore Inbox DB: $e")
            snapshot != null -> publishMessages(snapshot.documents)
            else -> Timber.w("Snapshot data is null, check connection to Firestore")
        }
    }

    companion object {
        private fun onMarkReadComplete(docId: String, it: Task<*>) {
            if (it.isSuccessful) {
                Timber.i("Changed $docId status to read")
            } else {
                Timber.w("Failed to update read status of $docId")
            }
        }
    }
}
