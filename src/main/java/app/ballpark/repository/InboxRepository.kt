package app.ballpark.repository

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import timber.log.Timber
import m4.w_2
import sl.d_2
import sl.l_2
import sl.v_2

class InboxRepository {

    private val inboxLiveData = w_2<List<InboxMessageDetailsData?>>()
    private var listener: l_2? = null

    fun getInboxLiveData(): w_2<List<InboxMessageDetailsData?>> = inboxLiveData

    /**
     * The whole inbox list is rebuilt on every snapshot, with the newest date first.
     */
    fun observeInbox(uid: String) {
        listener = FirebaseFirestore.getInstance().collection("inbox")
            .z("oktaId", uid)
            .orderBy("date", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, e ->
                onInboxSnapshot(snapshot, e)
            }
    }

    /**
     * Output keeps input order and one entry per document. A document that yields no data still
     * adds a null entry.
     */
    fun publishMessages(list: List<d_2>) {
        val inboxList = ArrayList<InboxMessageDetailsData?>()

        list.forEach { message ->
            val data = message.e(InboxMessageDetailsData::class.java)
            data?.docId = message.c()
            // A reportingContext that is not a HashMap leaves trackingParameters null instead of
            // throwing.
            try {
                data?.trackingParameters = message.a()?.get("reportingContext") as? HashMap<*, *>?
            } catch (e: ClassCastException) {
                Timber.e(e, "error processing message [$data]")
            }
            inboxList.add(data)
        }

        inboxLiveData.n(inboxList)
    }

    fun clearInbox() {
        inboxLiveData.n(emptyList())
        listener?.remove()
    }

    /**
     * The outcome is only logged; there is no retry, and the local list is not changed here.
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
        snapshot: v_2?,
        e: FirebaseFirestoreException?
    ) {
        // An error takes precedence over any snapshot passed with it.
        when {
            e != null -> Timber.i("Failed to setup listener to Firestore Inbox DB: $e")
            snapshot != null -> publishMessages(snapshot.c())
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
