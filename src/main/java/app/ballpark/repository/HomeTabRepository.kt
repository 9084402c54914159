/*
 * Keeps the home tab's content fed from two sources. observeHome attaches a Firestore snapshot
 * listener that turns the user's newest "hometab" document into a HomeServiceModel, saves each
 * card's ticketing JSON to the local database and posts the model to homeLiveData. fetchHome and
 * fetchHomeAt go through a separate path: they hand the home service call to the
 * JsonResponseLiveData loader, which is typed for GenerateHomeResponse. clear removes the listener
 * and posts an empty model, so observeHome must run again before updates resume.
 */
package app.ballpark.repository

import androidx.lifecycle.LiveData
import app.api.FirestoreApi
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson
import androidx.lifecycle.MutableLiveData
import com.brivovex.mobile.android.ballpark.retrofit.services.models.GenerateHomeResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.HomeServiceRequestBody
import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import timber.log.Timber
import org.joda.time.DateTime
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors

class HomeTabRepository(
    private val homeService: FirestoreApi,
    gson: Gson,
    private val ballparkDb: BallparkDb
) {
    /**
     * Holds live updates and exposes them as livedata (as opposed to directly retrieving
     * a model)
     */

    private val homeLiveData = MutableLiveData<HomeServiceModel>()

    /**
     * Loads responses of the home service as the [GenerateHomeResponse] data model
     */

    private val homeResponseLoader =
        JsonResponseLiveData(gson, GenerateHomeResponse::class.java)
    /**
     * Registration from the most recent observeHome call; clear uses it to stop snapshot updates.
     */
    private var listener: ListenerRegistration? = null
    /**
     * One worker thread, so ticket inserts run one at a time, in the order the cards were walked.
     */
    private val dbExecutor = Executors.newSingleThreadExecutor()

    fun getHomeLoader(): JsonResponseLiveData<GenerateHomeResponse> {
        return homeResponseLoader
    }

    fun getHomeLiveData(): LiveData<HomeServiceModel> {
        return homeLiveData
    }

    /**
     * Returns null when the document is null or does not map to a model, otherwise Unit after
     * caching and posting. postValue lets the Firestore callback thread publish without being on
     * the main thread.
     */
    fun publishModel(document: DocumentSnapshot?): Unit? {
        val model = document?.toObject(HomeServiceModel::class.java)
        return model?.let {
            cacheTickets(it)
            homeLiveData.postValue(it)
        }
    }

    /**
     * Cards without nextTicketedEventV1 or ticketingJSON are skipped. Each row's key joins the
     * prefix and the event id, e.g. eventID "123" gives "ticket_response123", and its timestamp is
     * the time of caching.
     */
    fun cacheTickets(model: HomeServiceModel?) {
        model?.sections?.forEach { section ->
            section.cards?.forEach { it ->
                it.nextTicketedEventV1?.ticketingJSON?.let { ticketJson ->
                    // Insert this data into the database
                    val jsonObject = ResponseJson(
                        "ticket_response" + it.nextTicketedEventV1.eventID,
                        ticketJson,
                        System.currentTimeMillis(),
                        -1
                    )
                    // Inserts share the repository's single-thread executor, so the database write
                    // never runs on the caller's thread.
                    dbExecutor.execute {
                        ballparkDb.secondaryDao().insert(jsonObject)
                    }
                }
            }
        }
    }

    /**
     * Passes the loader a call to postFirestoreEvent, along with the scope and dispatcher (IO by
     * default). Its response goes to the loader from getHomeLoader, not to homeLiveData.
     */
    fun fetchHome(
        homeRequestBody: HomeServiceRequestBody,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        homeResponseLoader.refresh(
            {
                homeService
                    .postFirestoreEvent(homeRequestBody)
            },
            coroutineScope,
            dispatcher
        )
    }

    /**
     * Same as fetchHome, but the service call also carries datetime as a time override.
     */
    fun fetchHomeAt(
        datetime: DateTime,
        homeRequestBody: HomeServiceRequestBody,
        coroutineScope: CoroutineScope,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        homeResponseLoader.refresh(
            {
                homeService
                    .postFirestoreEventWithTimeOverride(datetime, homeRequestBody)
            },
            coroutineScope,
            dispatcher
        )
    }

    fun observeHome(uid: String) {
        val sortBy = Query.Direction.DESCENDING

        // Filters on oktaID, sorts by createdAt newest first and limits to 1, so each snapshot
        // holds at most the user's latest document.
        listener = FirebaseFirestore.getInstance().collection(tabName)
            .whereEqualTo("oktaID", uid)
            .limit(1L)
            .orderBy("createdAt", sortBy)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    // On an error the update is logged and dropped, and observers keep the last
                    // published model.
                    Timber.i("Failed to setup listener to Firestore HomeTab: $e")
                    return@addSnapshotListener
                }

                if (snapshot == null) {
                    Timber.w("Snapshot data is null, check connection to Firestore")
                    return@addSnapshotListener
                }

                // publish data from document
                if (snapshot.documents.isNotEmpty()) {
                    // An empty result posts nothing and leaves the previous model in place.
                    publishModel(snapshot.documents.first())
                }
            }
    }

    fun clear() {
        listener?.remove()
        // Posting an empty model makes observers drop the content they showed last.
        homeLiveData.postValue(HomeServiceModel())
    }

    companion object {
        /**
         * Firestore collection that observeHome queries.
         */
        private const val tabName = "hometab"
    }
}
