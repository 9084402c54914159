/*
 * Keeps server data in a local database and hands it to callers as LiveData, so screens read the
 * cache and are updated when a download lands. Public getters load a key from a DAO, start a
 * download through the shared executor, and map each cached row through a parse helper. Downloads
 * write their result, or an error row, back under the same key, and that write is what reaches the
 * getter's LiveData. Most rows are ResponseJson records of key, raw JSON, fetch time and
 * expiration in the secondary DAO; ballparks go to the primary DAO and single tickets to the
 * tertiary DAO. Map data combines six layer sources into one shared IMDFGeoJson, while
 * ticket-forward and check-in calls skip the cache and return a one-shot MutableLiveData.
 */
package app.ballpark.repository;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.api.CheckInApi;
import com.brivovex.mobile.android.ballpark.retrofitservices.services.ContentService;
import com.brivovex.mobile.android.ballpark.mashup.MashupService;
import app.api.ProgramsConfigApi;
import app.api.TeamPageApi;
import app.api.TicketForwardApi;
import app.api.TicketPromotionApi;
import app.api.VenueMapApi;
import app.api.VenuePoiApi;

import app.network.ApiServiceFactory;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb;
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInRequest;
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.LoyaltyProgramsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.MAPPoi;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.imdf.IMDFGeoJson;
import com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts.TicketAccountsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardHistoryResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardAcceptBody;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardEmailRequest;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardRequest;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.concurrent.Executor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

/**
 * Every field is final, so each call builds its own LiveData. Downloads reach callers either
 * through the database rows they write or through the MediatorLiveData handed to them.
 */
public class BallparkRepository {

    /**
     * Used here through three DAOs: primary for Ballpark rows, secondary for keyed ResponseJson
     * rows, and tertiary for single Ticket rows.
     */
    public final BallparkDb ballparkDb;
    /**
     * Runs the background helpers (fetch, refresh, load, clear), so their call setup and DAO
     * writes happen off the caller's thread.
     */
    public final Executor executor;
    /**
     * Supplies the ticketing and box-office client keys that are sent with the ticket requests.
     */
    public final AppConfig appConfig;
    public final VenuePoiApi venuePoiApi;
    public final ContentService contentService;
    public final TeamPageApi teamPageApi;
    public final CheckInApi checkInApi;
    public final ProgramsConfigApi programsConfigApi;
    public final VenueMapApi venueMapApi;
    public final MashupService mashupService;
    public final TicketPromotionApi ticketPromotionApi;
    public final TicketForwardApi ticketForwardApi;
    public final ApiServiceFactory apiServiceFactory;

    /**
     * Taken from apiServiceFactory in the constructor, so cached JSON is parsed with the same Gson
     * instance the factory provides.
     */
    public final Gson gson;

    /**
     * Only stores the dependencies; no request or database access starts until a getter or
     * background method is called.
     */
    public BallparkRepository(final BallparkDb ballparkDb,
                              final Executor executor,
                              final AppConfig appConfig,
                              final VenuePoiApi venuePoiApi,
                              final ContentService contentService,
                              final TeamPageApi teamPageApi,
                              final CheckInApi checkInApi,
                              final ProgramsConfigApi programsConfigApi,
                              final VenueMapApi venueMapApi,
                              final MashupService mashupService,
                              final TicketPromotionApi ticketPromotionApi,
                              final TicketForwardApi ticketForwardApi,
                              final ApiServiceFactory apiServiceFactory) {
        this.ballparkDb = ballparkDb;
        this.executor = executor;
        this.appConfig = appConfig;
        this.venuePoiApi = venuePoiApi;
        this.contentService = contentService;
        this.teamPageApi = teamPageApi;
        this.checkInApi = checkInApi;
        this.programsConfigApi = programsConfigApi;
        this.venueMapApi = venueMapApi;
        this.mashupService = mashupService;
        this.ticketPromotionApi = ticketPromotionApi;
        this.ticketForwardApi = ticketForwardApi;
        this.apiServiceFactory = apiServiceFactory;
        this.gson = apiServiceFactory.getGson();
    }

    /**
     * Turns a cached check-in row into a BuyTicketsResponse. A missing row gives null, so the
     * mapped LiveData emits null.
     */
    private BuyTicketsResponse parseBuyTicketsResponse(final ResponseJson responseJson) {
        if(responseJson == null) {
            return null;
        }

        final String json = responseJson.getJsonString();
        BuyTicketsResponse response;

        try {
            response = gson.fromJson(json, BuyTicketsResponse.class);
        } catch (Exception e) {
            // Any exception, not only a JSON syntax error, becomes an empty response flagged as a
            // misc error, so nothing propagates out of the LiveData transformation.
            response = new BuyTicketsResponse();
            response.setMiscError(true);
        }

        return response;
    }

    /**
     * Observer body for one map layer. Each of the six database sources calls this with its own
     * layer type and writes that layer's JSON into the one shared geoJson. After each write,
     * publishIfComplete decides whether the model can be published or must be downloaded again.
     */
    private void applyLayerResponse(final IMDFGeoJson geoJson, final IMDFGeoJson.LayerType layerType, final String venueId, final MediatorLiveData<IMDFGeoJson> liveDataState, final ResponseJson responseJson) {
        // Once geoJson reports loading complete, later emissions leave the model untouched,
        // including those caused by cacheMapLayers writing fresh rows.
        if (!geoJson.isLoadingComplete()) {
            // A missing row becomes an empty string, which publishIfComplete then treats as a
            // missing layer. For example, on a first run with no cached map, each source emits
            // null, every layer is set to "", and the completed model is reset and downloaded.
            String json = responseJson != null ? responseJson.getJsonString() : "";

            switch (layerType) {
                case units: geoJson.setUnits(json); break;
                case fixtures: geoJson.setFixtures(json); break;
                case openings: geoJson.setOpenings(json); break;
                case venue: geoJson.setVenue(json); break;
                case levels: geoJson.setLevels(json); break;
                case field: geoJson.setField(json); break;
                case error: geoJson.setError(json); break;
            }

            publishIfComplete(geoJson, venueId, liveDataState);
        }
    }

    /**
     * Parses the cached loyalty-programs row, or returns null when nothing is stored yet. Unlike
     * parseBuyTicketsResponse, a parse exception is not caught here.
     */
    private LoyaltyProgramsResponse parseLoyaltyPrograms(final ResponseJson responseJson) {
        if(responseJson == null) {
            return null;
        }

        final String json = responseJson.getJsonString();
        return gson.fromJson(json, LoyaltyProgramsResponse.class);
    }

    /**
     * Map function for getMapPois. Besides returning the parsed POI, it sets the POI on
     * liveDataState directly, because the mediator's own observer for this source ignores the
     * value.
     */
    private MAPPoi parseMapPoi(final MediatorLiveData<MAPPoi> liveDataState, final ResponseJson responseJson) {
        if(responseJson == null) { return null; }

        final String json = responseJson.getJsonString();
        MAPPoi mapPoi = gson.fromJson(json, MAPPoi.class);

        // setValue is allowed here because Transformations.map runs its function on the main
        // thread.
        liveDataState.setValue(mapPoi);

        return mapPoi;
    }

    /**
     * Parses the cached ticket-accounts row, or returns null when the row is absent; parse errors
     * are not caught.
     */
    private TicketAccountsResponse parseTicketAccounts(final ResponseJson responseJson) {
        if(responseJson == null) { return null; }

        final String json = responseJson.getJsonString();
        return gson.fromJson(json, TicketAccountsResponse.class);
    }

    /**
     * Map function for getTickets. It returns null and publishes nothing for an absent row, an
     * error-flagged row, or JSON that Gson rejects. Otherwise it stamps the fetch time and pushes
     * the result to liveDataState.
     */
    private TicketResponse parseTicketResponse(final LiveData<ResponseJson> liveData, final MediatorLiveData<TicketResponse> liveDataState, final ResponseJson responseJson) {
        // Error-flagged rows are skipped here; on failure, the download's error path posts its own
        // misc-error TicketResponse straight to liveDataState.
        if (responseJson == null || responseJson.isMiscError()) {
            return null;
        }

        final String ticketResponse = responseJson.getJsonString();
        TicketResponse response;

        try {
            response = gson.fromJson(ticketResponse, TicketResponse.class);
        } catch (IllegalStateException | JsonSyntaxException exc) {
            Timber.e(exc, "Problem with Json response: %s", ticketResponse);
            return null;
        }

        // The fetch time comes from the source LiveData's current value, which is the row being
        // mapped, so the response shows when storeTicketResponse wrote it.
        response.setLastUpdated(liveData.getValue().getLastUpdated());
        Timber.v("TicketResponse: %s", response);
        liveDataState.setValue(response);

        return response;
    }

    /**
     * Parses the cached forward history for one order. It returns null both when no row exists and
     * when Gson rejects the JSON; in the second case the raw text is logged.
     */
    private TicketForwardHistoryResponse parseTicketForwardHistory(final ResponseJson responseJson) {
        TicketForwardHistoryResponse ticketForwardHistoryResponse = null;

        if (responseJson == null) {
            Timber.w("No cache data found");
            return null;
        }

        final String ticketForwardHistoryJson = responseJson.getJsonString();

        try {
            ticketForwardHistoryResponse = gson.fromJson(ticketForwardHistoryJson, TicketForwardHistoryResponse.class);
        } catch (IllegalStateException | JsonSyntaxException exc) {
            Timber.e(exc, "Problem with Json response: %s", ticketForwardHistoryJson);
        }

        return ticketForwardHistoryResponse;
    }

    // Buy tickets network calls ************************************ START
    private void downloadBuyTicketsData(final boolean isFromTeamSchedule, final String teamId, final String seasonId, final String gameDate) {
        // Downloads the buy-tickets promotion data and stores it under the same key getBuyTickets
        // loads. Retrofit's enqueue makes the call asynchronous, so this method returns at once.
        final String clientApiKey = appConfig.getTicketingClientApiKey();
        // The two key shapes keep schedule data and tab data apart; for teamId "147" they are
        // "buy_tickets_from_team_schedule_147" and "buy_tickets_team_147". This format must match
        // getBuyTickets exactly, or the getter never sees the download.
        final String dbKey = isFromTeamSchedule ? String.format("buy_tickets_from_team_schedule_%s", teamId) : String.format("buy_tickets_team_%s", teamId);

        final Call<String> call = ticketPromotionApi.getGameTicketPromotion(clientApiKey, teamId, seasonId, gameDate);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e("Failed to download ticketing client data for Buy Tickets Tab ");
                storeBuyTicketsError(dbKey);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx reply and a transport failure both end as the same error row, so
                // resolveBuyTickets cannot tell them apart.
                if (response.isSuccessful()) {
                    Timber.d("got response from ticketing client");
                    final String jsonResponse = response.body();
                    long lastUpdated = System.currentTimeMillis();
                    // cached until the start of the next day
                    long expirationTime = new DateTime().withTimeAtStartOfDay().getMillis() + 86400000L;
                    // A download at 15:00 gets an expiration at the next midnight, nine hours
                    // later. resolveBuyTickets compares this value with the current time and
                    // starts a refresh once it has passed.
                    final ResponseJson buyTicketsJson = new ResponseJson(dbKey, jsonResponse, lastUpdated, expirationTime);
                    // The write is what delivers the result: getBuyTickets maps the DAO's LiveData
                    // for dbKey, and nothing in this callback reaches the caller directly.
                    ballparkDb.secondaryDao().insert(buyTicketsJson);
                } else {
                    Timber.e("Non-sucessful download of ticketing client data for Buy Tickets Tab ");
                    storeBuyTicketsError(dbKey);
                }
            }
        });
    }

    /**
     * Asks the ticketing client whether check-in is enabled for a team and caches the raw reply
     * under "checkin_team" plus teamId, the key getTeamCheckin loads.
     */
    private void downloadTeamCheckinEnabled(final String teamId, final String date, final String accountId) {
        final String clientApiKey = appConfig.getTicketingClientApiKey();

        final Call<String> call = ticketPromotionApi.getEventTicketPromotion(clientApiKey, teamId, teamId, date, accountId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w("Failed to download team checkin enabled data");
                storeCheckinTeamError(teamId);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    final String jsonResponse = response.body();
                    long lastUpdated = System.currentTimeMillis();
                    // The key has no separator, so teamId "147" is stored as "checkin_team147". It
                    // must stay in step with getTeamCheckin and storeCheckinTeamError.
                    final ResponseJson checkinTeamJson = new ResponseJson("checkin_team" + teamId, jsonResponse, lastUpdated, -1L);

                    ballparkDb.secondaryDao().insert(checkinTeamJson);
                } else {
                    Timber.w("Non-successful download team checkin enabled data");
                    storeCheckinTeamError(teamId);
                }
            }
        });
    }
    // Buy tickets network calls ************************************ END

    // Maps network calls ******************************************* START
    private void cacheMapLayers(final String venueLayerKey,
                                final String fixturesLayerKey,
                                final String openingsLayerKey,
                                final String unitsLayerKey,
                                final String levelsLayerKey,
                                final String fieldLayerKey,
                                final MediatorLiveData<IMDFGeoJson> liveDataState,
                                final IMDFGeoJson geoJson,
                                final IMDFGeoJson res) throws Exception {

        // Stores each of the six layers as its own row under the keys getMapImdf loads. All six
        // share one fetch time and an expiration 86,400,000 ms (24 hours) later. The throws clause
        // lets this run inside an RxJava success consumer, whose accept method may throw.
        long firstSuccessfulResponsebaseTime = System.currentTimeMillis();
        long expirationTimeMsFromBase = firstSuccessfulResponsebaseTime + 86400000L;
        ResponseJson responseJson = new ResponseJson(venueLayerKey, res.getVenue(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        responseJson = new ResponseJson(fixturesLayerKey, res.getFixtures(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        responseJson = new ResponseJson(openingsLayerKey, res.getOpenings(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        responseJson = new ResponseJson(unitsLayerKey, res.getUnits(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        responseJson = new ResponseJson(levelsLayerKey, res.getLevels(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        responseJson = new ResponseJson(fieldLayerKey, res.getField(), firstSuccessfulResponsebaseTime, expirationTimeMsFromBase);
        ballparkDb.secondaryDao().insert(responseJson);

        // LiveData.setValue must run on the main thread, and this code runs on an RxJava io
        // thread, so the publish is posted to the main looper. res and geoJson are the same
        // object, because the zip combiner in loadMapLayers fills and returns geoJson.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> liveDataState.setValue(geoJson));
    }

    /**
     * Subscribes to the zipped layer download. The success path caches the layers and publishes
     * the model; the error path publishes a new error-only model, so observers get a value either
     * way.
     */
    private void loadMapImdf(final Single<IMDFGeoJson> result,
                             final String venueLayerKey,
                             final String fixturesLayerKey,
                             final String openingsLayerKey,
                             final String unitsLayerKey,
                             final String levelsLayerKey,
                             final String fieldLayerKey,
                             final MediatorLiveData<IMDFGeoJson> liveDataState,
                             final IMDFGeoJson geoJson) {

        // subscribeOn(io) runs the six requests and the database writes on an io thread, not on
        // the executor thread that calls this method.
        result
            .subscribeOn(Schedulers.io())
            .subscribe(res -> {
                    cacheMapLayers(venueLayerKey,
                        fixturesLayerKey,
                        openingsLayerKey,
                        unitsLayerKey,
                        levelsLayerKey,
                        fieldLayerKey,
                        liveDataState,
                        geoJson,
                        res);
                },
                err -> {
                    Timber.e(err, "Failed to download MAPS IMDF data.");
                    // On failure a fresh model carrying only the error message is published, not
                    // the shared geoJson.
                    IMDFGeoJson ret = new IMDFGeoJson();
                    ret.setError(err.getMessage());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> liveDataState.setValue(ret));
                });
    }
    // Maps network calls ******************************************* END

    // Loyalty programs network calls *************************************** START
    private void storeLoyaltyPrograms(final String response) throws Exception {
        // Caches the programs-config reply under "loyalty_program_response", the key
        // getLoyaltyPrograms loads and clearCaches deletes.
        long firstSuccessfulResponsebaseTime = System.currentTimeMillis();
        ResponseJson responseJson = new ResponseJson("loyalty_program_response", response, firstSuccessfulResponsebaseTime, -1L);
        ballparkDb.secondaryDao().insert(responseJson);
    }

    /**
     * Success reaches callers only through the cached row. A failure is logged and nothing is
     * written, so the getter keeps showing the previous row or null.
     */
    private void fetchLoyaltyPrograms() {
        programsConfigApi.getProgramsConfig()
            .subscribeOn(Schedulers.io())
            .subscribe(res ->  storeLoyaltyPrograms(res),
                err -> Timber.i(err, "Failed to download loyalty programs."));
    }
    // Loyalty programs network calls *************************************** END

    // Map POI network calls ************************************************* START
    private void storeMapPoi(final String poiId, final String response) throws Exception {
        Timber.w(response);

        long firstSuccessfulResponsebaseTime = System.currentTimeMillis();
        // The row key is built from the value passed as poiId. loadMapPoi passes venueId there,
        // which makes the key match the "map_pois_response" plus venueId key that getMapPois
        // loads.
        ResponseJson responseJson = new ResponseJson("map_pois_response" + poiId, response, firstSuccessfulResponsebaseTime, -1L);
        ballparkDb.secondaryDao().insert(responseJson);
    }

    /**
     * Downloads one POI. Success goes to the cache only. On failure, a misc-error MAPPoi is posted
     * straight to liveDataState on the main thread, because no row is written for the database
     * source of getMapPois to pick up.
     */
    private void loadMapPoi(final String venueId, final String poiId, final MediatorLiveData<MAPPoi> liveDataState) {
        venuePoiApi.getPoi(venueId, poiId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> storeMapPoi(venueId, res),
                err -> {
                    Timber.i(err,"Failed to download MAPS POI data.");
                    MAPPoi ret = new MAPPoi();
                    ret.setMiscError(true);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> liveDataState.setValue(ret));
                });
    }
    // Map POI network calls ************************************************* END

    // Ticket Accounts network calls *************************** START
    private void storeTicketAccounts(final String response) throws Exception {
        // The key carries neither accountId nor seasonId, so every account and season share this
        // one row key.
        long firstSuccessfulResponsebaseTime = System.currentTimeMillis();
        ResponseJson responseJson = new ResponseJson("ticket_accounts_response", response, firstSuccessfulResponsebaseTime, -1L);
        ballparkDb.secondaryDao().insert(responseJson);
    }

    /**
     * A failure is only logged, and callers keep whatever row is cached.
     */
    private void fetchTicketAccounts(final String accountId, final String seasonId) {
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        ticketForwardApi.getAccounts(accountId, clientApiKey, seasonId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> storeTicketAccounts(res),
                err -> Timber.i(err, "Failed to download ticket accounts"));
    }

    // Ticket Accounts network calls *************************** END

    // Ticket forward history network calls ********************* START
    private void storeTicketForwardHistory(final String forwardId, final String response) throws Exception {
        long lastUpdated = System.currentTimeMillis();
        // The key is "ticket_forward_history_" plus forwardId. getTicketForwardHistory passes its
        // orderId as forwardId, which matches the key it loads.
        ResponseJson responseJson = new ResponseJson(String.format("ticket_forward_history_%s", forwardId), response, lastUpdated, -1L);
        ballparkDb.secondaryDao().insert(responseJson);
    }

    // Ticket forward network calls ********************* END

    // Tickets network calls ***************************************** START
    private void storeTicketResponse(final String accountId, final String response) throws Exception {
        // Writes the ticket reply in two forms: each Ticket as its own row in the tertiary DAO,
        // then the raw JSON under "ticket_response" plus the value passed as accountId.
        // fetchTicketResponse fills that value with gameId, which matches the key getTickets
        // loads.
        long lastUpdated = System.currentTimeMillis();
        ResponseJson responseJson = new ResponseJson("ticket_response" + accountId, response, lastUpdated, -1L);
        TicketResponse ticketResponse;

        // Parsing comes first and any failure is rethrown, so a reply that does not parse writes
        // neither the tickets nor the raw row.
        try {
            ticketResponse = gson.fromJson(response, TicketResponse.class);
        } catch (Exception e) {
            Timber.e(e, "Problem with json response: %s", (Object) null);
            throw e;
        }

        for (Ticket t : ticketResponse.getTicketsList()) {
            ballparkDb.tertiaryDao().insert(t);
        }

        // The raw row goes in last, so by the time getTickets' LiveData emits, the single tickets
        // can already be read through getTicketsByIds.
        ballparkDb.secondaryDao().insert(responseJson);
    }

    private void fetchTicketResponse(final boolean includeHandoff,
                                    final String accountId,
                                    final String seasonId,
                                    final String gameDate,
                                    final String gameId,
                                    final MediatorLiveData<TicketResponse> liveDataState) {
        // Requests the tickets for one game. Both wallet flags are always sent as "true", and the
        // media-offer flag follows includeHandoff.
        String hasGoogleWallet = "true";
        String hasAppleWallet = "true";
        String mediaOffer = includeHandoff ? "true" : "false";
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        // Success reaches the caller through storeTicketResponse's database write; only the error
        // path touches liveDataState directly.
        ticketForwardApi.getTickets(accountId, clientApiKey, seasonId, gameDate, gameId, hasGoogleWallet, hasAppleWallet, mediaOffer)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> storeTicketResponse(gameId, res),
                err -> {
                    Timber.e(err, "Failed to download ticket data");
                    // The error response is stamped with the current time, as cached responses are
                    // in parseTicketResponse. It is posted to the main looper because setValue
                    // must run on the main thread.
                    TicketResponse ticketResponse = new TicketResponse(null, null);
                    ticketResponse.setMiscError(true);
                    ticketResponse.setLastUpdated(System.currentTimeMillis());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> liveDataState.setValue(ticketResponse));
                });
    }
    // Tickets network calls ***************************************** END

    // Ballpark Network Calls START
    private void fetchBallpark(final String venueId, final String userId) {
        // An id of "0" or "" means there is no venue, so nothing is requested and no error row is
        // written.
        if(venueId.equals("0") || venueId.isEmpty()) { return; } // Don't try to fetch if we don't have an id.

        // The third argument is the fixed platform string "android".
        final Call<Ballpark> ballparkCall = teamPageApi.getTeamPage(venueId, userId, "android");
        ballparkCall.enqueue(new Callback<Ballpark>() {
            @Override
            public void onFailure(Call<Ballpark> call, Throwable t) {
                Timber.e("failed to download venue json for id%s", venueId);
                storeBallparkError(venueId);
            }

            @Override
            public void onResponse(Call<Ballpark> call, Response<Ballpark> response) {
                Timber.d("got response from venue");
                // Retrofit returns a null body for non-2xx replies, so that case and an empty body
                // both fall to the error row below, just like a transport failure.
                final Ballpark ballpark = response.body();
                long firstSuccessfulResponsebaseTime = System.currentTimeMillis();
                if(ballpark != null) {
                    // The ballpark is stamped with the fetch time and an expiration of -1, then
                    // inserted into the primary DAO, the same store getBallpark reads from.
                    ballpark.setLastUpdated(firstSuccessfulResponsebaseTime);
                    ballpark.setExpirationTime(-1L);
                    ballparkDb.primaryDao().insert(ballpark);
                } else {
                    storeBallparkError(venueId);
                }
            }
        });
    }

    /**
     * Writes a placeholder Ballpark flagged as a misc error into the table getBallpark reads. Team
     * id is 0, and the venue id is parsed from the string. If the string is not a number, such as
     * "abc", Long.valueOf throws, the failure is logged and the venue id stays 0.
     */
    public final void storeBallparkError(String venueId) {
        Ballpark ballparkError = new Ballpark();

        ballparkError.setTeamId(0L);
        long venueIdLong = 0L;

        try {
            venueIdLong = Long.valueOf(venueId);
        } catch (Exception e) {
            Timber.e(e, "Problem with venue id: %s", venueId);
        }

        ballparkError.setVenueId(venueIdLong);
        ballparkError.setMiscError(true);

        ballparkDb.primaryDao().insert(ballparkError);
    }

    // Ballpark Network Calls END

    private BuyTicketsResponse resolveBuyTickets(final boolean now, final String teamId, final String seasonId, final String gameId, final boolean fromSchedule, final LiveData json, final ResponseJson responseJson) {
        // Map function behind getBuyTickets, with four outcomes. It returns null and starts a
        // refresh when there is no data yet, a misc-error response for a stored error, an empty
        // response for an empty event list, or a parsed response that may also start a refresh
        // when its row has expired.
        if (responseJson == null || responseJson.getJsonString() == null) {
            Timber.w("No Buy Ticketing client response in database");
            // When now is true, getBuyTickets has already started a refresh, so this branch skips
            // a second one.
            if (!now) {
                refreshBuyTickets(teamId, seasonId, gameId, fromSchedule);
            }
            return null;
        }

        // Error rows from storeBuyTicketsError hold the text "error", and this check returns
        // before that text reaches Gson. Their -1 expiration also never reaches the expiry check
        // below, where -1 would always count as past.
        if (responseJson.isMiscError()) {
            return buildBuyTicketsResponse(true, responseJson.getLastUpdated(), teamId);
        }

        BuyTicketsResponse buyTicketsResponse = null;
        String buyTicketsJsonString = responseJson.getJsonString();
        boolean expired = false;

        if (buyTicketsJsonString != null) {
            try {
                buyTicketsResponse = gson.fromJson(buyTicketsJsonString, BuyTicketsResponse.class);
                buyTicketsResponse.setUpdatedTimeMS(responseJson.getLastUpdated());
                buyTicketsResponse.setTeamId(teamId);

                // The expiration is read from the source LiveData's current value, the same row
                // being mapped. For example, a row fetched at 15:00 expires at the next midnight;
                // the first emission after that still shows the stale data but starts a refresh,
                // and the refresh's write causes a new emission.
                if (json.getValue() != null && ((ResponseJson)json.getValue()).getExpirationTime() < System.currentTimeMillis()) {
                    expired = true;
                }
            } catch (IllegalStateException | JsonSyntaxException exc) {
                // A reply whose events field is an empty string fails to parse; it is treated as
                // an empty result, not as an error.
                if (isEventsEmpty(buyTicketsJsonString)) {
                    return buildBuyTicketsResponse(false, responseJson.getLastUpdated(), teamId);
                }
                Timber.e(exc,"Problem with Json response: %s", buyTicketsJsonString);
                return buildBuyTicketsResponse(true, responseJson.getLastUpdated(), teamId);
            }
        }

        // The refresh starts only after parsing, so the caller still gets the cached response for
        // this emission.
        if (expired) {
            refreshBuyTickets(teamId, seasonId, gameId, fromSchedule);
        }

        return buyTicketsResponse;
    }

    /**
     * Runs clearCaches on the executor, so the deletes happen off the calling thread.
     */
    public void clearCachesInBackground() {
        executor.execute(() -> clearCaches());
    }

    /**
     * Deletes rows from the secondary DAO by key string, each exactly as written here. Ballpark
     * rows and single-ticket rows in the other DAOs are not touched.
     */
    private void clearCaches() {
        ballparkDb.secondaryDao().delete("today_response");
        ballparkDb.secondaryDao().delete("wallet_response");
        ballparkDb.secondaryDao().delete("ticket_response");
        ballparkDb.secondaryDao().delete("offers_response");
        ballparkDb.secondaryDao().delete("ticket_forward_history_%s");
        ballparkDb.secondaryDao().delete("ticket_accounts_response");
        ballparkDb.secondaryDao().delete("today_checkin_response");
        ballparkDb.secondaryDao().delete("loyalty_program_response");
        ballparkDb.secondaryDao().delete("history_stats_respoone");
        ballparkDb.secondaryDao().delete("history_checkins_respoone");
        ballparkDb.secondaryDao().delete("ticket_forward_history_%s");
    }

    /**
     * Use this to update cached team pages behind the scenes. This will result in changes to the
     * LiveData from your call to getBallpark, so subscribe to the live data.
     */
    public void fetchBallparkInBackground(String venueId, String userId) {
        executor.execute(() -> fetchBallpark(venueId, userId));
    }

    /**
     * Get the ballpark for the given venue.
     */
    public LiveData<Ballpark> getBallpark(final String venueId, final String userId) {
        // Starts the download first, then returns the DAO's LiveData. Observers get whatever is
        // cached, and later the fresh or error row that fetchBallpark writes.
        fetchBallparkInBackground(venueId, userId);
        return ballparkDb.primaryDao().loadBallpark(venueId);
    }

    /**
     * Buy Tickets
     */
    public LiveData<BuyTicketsResponse> getBuyTickets(final String teamId, final String seasonId, final String gameDate, final boolean isFromTeamSchedule, final boolean force) {
        // if we are forcing a refresh, then fetch data in background from api
        if(force) {
            refreshBuyTickets(teamId, seasonId, gameDate, isFromTeamSchedule);
        }
        // Same key formula as downloadBuyTicketsData; the two must change together.
        final String dbKey = isFromTeamSchedule ? String.format("buy_tickets_from_team_schedule_%s", teamId) : String.format("buy_tickets_team_%s", teamId);
        final LiveData<ResponseJson> buyTicketsResponseJson = ballparkDb.secondaryDao().load(dbKey);

        // force is passed as resolveBuyTickets' now flag, which stops a second refresh when no row
        // exists yet. The source LiveData itself is also passed, for the expiry check.
        return Transformations.map(buyTicketsResponseJson, buyTicketsResponseJsonInner -> resolveBuyTickets(force, teamId, seasonId, gameDate, isFromTeamSchedule, buyTicketsResponseJson, buyTicketsResponseJsonInner));
    }
    /**
     * Team check-in
     */
    public LiveData<BuyTicketsResponse> getTeamCheckin(final String teamId, final String date, final String accountId) {
        // Unlike getBuyTickets, this starts a new download on every call, whatever the cached row
        // holds, including an error row.
        refreshTeamCheckin(teamId, date, accountId);
        return Transformations.map(ballparkDb.secondaryDao().load("checkin_team" + teamId), buyTicketsResponseJsonInner -> parseBuyTicketsResponse(buyTicketsResponseJsonInner));
    }
    /**
     * Map
     */
    public final Observer<ResponseJson> layerObserver(final IMDFGeoJson geoJson, final IMDFGeoJson.LayerType layerType, final String venueId, final MediatorLiveData<IMDFGeoJson> mdLiveData) {
        // The observer closes over the shared geoJson and liveDataState, so all six layer sources
        // fill one model.
        return (ResponseJson res) ->
            applyLayerResponse(geoJson,layerType, venueId, mdLiveData, res);
    }

    public LiveData<LoyaltyProgramsResponse> getLoyaltyPrograms() {
        fetchLoyaltyProgramsInBackground();
        // Starts a background download and returns the cached row mapped through
        // parseLoyaltyPrograms; the fresh reply arrives as a later emission.
        return Transformations.map(ballparkDb.secondaryDao().load("loyalty_program_response"), responseJson -> parseLoyaltyPrograms(responseJson));
    }

    /**
     * Two paths fill one new IMDFGeoJson. With force, the six layers are downloaded, and the
     * mediator gets its value only from that network path. Otherwise six database sources are
     * attached, and publishIfComplete either publishes the cached layers or, when a required layer
     * is empty, falls back to the same download.
     */
    public LiveData<IMDFGeoJson> getMapImdf(final String venueId, final boolean force) {
        // These six keys must match the ones loadMapLayers builds, because cacheMapLayers writes
        // under those and this method reads them.
        final String venueLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.venue);
        final String fixtureLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.fixtures);
        final String openingLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.openings);
        final String unitLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.units);
        final String levelLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.levels);
        final String fieldLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.field);

        final LiveData<ResponseJson> venueLiveData = ballparkDb.secondaryDao().load(venueLayerKey);
        final LiveData<ResponseJson> fixturesLiveData = ballparkDb.secondaryDao().load(fixtureLayerKey);
        final LiveData<ResponseJson> openingsLiveData = ballparkDb.secondaryDao().load(openingLayerKey);
        final LiveData<ResponseJson> unitsLiveData = ballparkDb.secondaryDao().load(unitLayerKey);
        final LiveData<ResponseJson> levelsLiveData = ballparkDb.secondaryDao().load(levelLayerKey);
        final LiveData<ResponseJson> fieldLiveData = ballparkDb.secondaryDao().load(fieldLayerKey);

        // One model per call: the layer observers, loadMapLayers and the zip combiner all write
        // into this instance.
        final IMDFGeoJson geoJson = new IMDFGeoJson();
        MediatorLiveData<IMDFGeoJson> liveDataState = new MediatorLiveData<>();

        if(force) {
            loadMapLayers(venueId, liveDataState, geoJson);
        }
        else {
            // call this and keep checking until all layers are done
            liveDataState.addSource(unitsLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.units, venueId, liveDataState));
            liveDataState.addSource(fixturesLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.fixtures, venueId, liveDataState));
            liveDataState.addSource(openingsLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.openings, venueId, liveDataState));
            liveDataState.addSource(venueLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.venue, venueId, liveDataState));
            liveDataState.addSource(levelsLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.levels, venueId, liveDataState));
            liveDataState.addSource(fieldLiveData, layerObserver(geoJson, IMDFGeoJson.LayerType.field, venueId, liveDataState));
        }

        return liveDataState;
    }

    public LiveData<MAPPoi> getMapPois(final String venueId, final String poiId) {
        // Starts the POI download and returns a mediator fed by the cached row. parseMapPoi sets
        // each parsed value, and the download's error path sets a misc-error POI.
        MediatorLiveData<MAPPoi> liveDataState = new MediatorLiveData<>();

        loadMapPoiInBackground(venueId, poiId, liveDataState);

        // The cache key uses venueId, not poiId, to match storeMapPoi's row. The empty observer
        // exists only to keep the mapped source active, so parseMapPoi runs only while the
        // mediator is observed.
        liveDataState.addSource(Transformations.map(ballparkDb.secondaryDao().load("map_pois_response" + venueId), res -> parseMapPoi(liveDataState, res)),
            res -> { });

        return liveDataState;
    }

    public LiveData<TicketAccountsResponse> getTicketAccounts(final String accountId, final String seasonId) {
        fetchTicketAccountsInBackground(accountId, seasonId);
        // Returns the single shared accounts row, mapped through parseTicketAccounts, after
        // starting a download for it.
        return Transformations.map(ballparkDb.secondaryDao().load("ticket_accounts_response"), res -> parseTicketAccounts(res));
    }

    public LiveData<TicketResponse> getTickets(final String accountId,
                                               final String seasonId,
                                               final String gameDate,
                                               final String gameId,
                                               final boolean force,
                                               final boolean includeHandoff) {
        final MediatorLiveData<TicketResponse> liveDataState = new MediatorLiveData<>();

        // Without force or includeHandoff, no request is made and the caller sees only the cached
        // row. includeHandoff forces a request because it sets the media-offer flag sent to the
        // server.
        if(force || includeHandoff) {
            fetchTicketsInBackground(accountId, seasonId, gameDate, gameId, includeHandoff, liveDataState);
        }

        // Keyed by gameId, the same suffix fetchTicketResponse uses when it stores the reply.
        final LiveData<ResponseJson> liveData = ballparkDb.secondaryDao().load("ticket_response" + gameId);
        final LiveData<TicketResponse> transformLiveData = Transformations.map(liveData, res -> parseTicketResponse(liveData, liveDataState, res));

        // The empty lambda does nothing with the values. parseTicketResponse itself passes each
        // parsed result to liveDataState.
        liveDataState.addSource(transformLiveData, res -> { });

        return liveDataState;
    }

    public LiveData<TicketForwardHistoryResponse> getTicketForwardHistory(final String ticketId, final String orderId, final String handoffStatus) {
        // Calls fetchTicketForwardHistory directly, not through the executor; that method is
        // already asynchronous through subscribeOn(io).
        fetchTicketForwardHistory(ticketId, orderId, handoffStatus);

        // orderId is the key suffix here and the forwardId argument above, so the download and
        // this read use the same row.
        return Transformations.map(ballparkDb.secondaryDao().load(String.format("ticket_forward_history_%s", orderId)), res -> parseTicketForwardHistory(res));
    }

    /**
     * Use this to update cached buy tickets in the background. This will result in changes to the
     * LiveData from your call to getBuyTickets, so subscribe to the live data.
     */
    public void refreshBuyTickets(final String teamId, final String seasonId, final String gameDate, final boolean fromSchedule) {
        // Reorders the arguments for downloadBuyTicketsData and moves the call setup onto the
        // executor.
        executor.execute(() -> downloadBuyTicketsData(fromSchedule, teamId, seasonId, gameDate));
    }

    public final void refreshTeamCheckin(final String teamId, final String date, final String accountId) {
        // Same pattern for the check-in data; getTeamCheckin calls this on every request.
        executor.execute(() -> downloadTeamCheckinEnabled(teamId, date, accountId));
    }

    public LiveData<List<Ticket>> getTicketsByIds(final List<String> ids) {
        // Reads the single tickets that storeTicketResponse wrote into the tertiary DAO.
        return ballparkDb.tertiaryDao().loadTickets(ids);
    }

    public LiveData<TicketForward> inviteForward(final String rxforwardId,
                                                 final String ticketId,
                                                 final TicketForwardRequest ticketForwardRequest) {
        // Returns a new LiveData that gets one value: the server's TicketForward, or an empty one
        // with hasError set. postValue is used because both callbacks run on an io thread.
        final MutableLiveData<TicketForward> liveData = new MutableLiveData<>();
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        ticketForwardApi.inviteForward(rxforwardId, clientApiKey, ticketId, ticketForwardRequest)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> liveData.postValue(res),
                err -> {
                    TicketForward ticketForward = new TicketForward();
                    ticketForward.setHasError(true);

                    liveData.postValue(ticketForward);
                });

        return liveData;
    }

    public LiveData<TicketForward> inviteForwardByEmail(final String accountId,
                                                        final String ticketId,
                                                        final TicketForwardEmailRequest ticketForwardEmailRequest) {
        // Same one-shot pattern as inviteForward, used for an invitation sent by email.
        final MutableLiveData<TicketForward> liveData = new MutableLiveData<>();
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        ticketForwardApi.inviteForwardByEmail(accountId, clientApiKey, ticketId, ticketForwardEmailRequest)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> liveData.postValue(res),
                err -> {
                    TicketForward ticketForward = new TicketForward();
                    ticketForward.setHasError(true);
                    liveData.postValue(ticketForward);
                });

        return liveData;
    }

    public LiveData<TicketForward> revokeForward(final String rxForwardId, final String ticketId, final String transferId, final String orderId) {
        // Same one-shot pattern. Note that orderId goes third in the API call, ahead of ticketId
        // and transferId, unlike this method's parameter order.
        final MutableLiveData<TicketForward> liveData = new MutableLiveData<>();
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        ticketForwardApi.revokeForward(rxForwardId, clientApiKey, orderId, ticketId, transferId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> {
                    Timber.d("Ticket forward revoked successfully");
                    liveData.postValue(res);
                },
                err -> {
                    Timber.e(err);
                    TicketForward ticketForward = new TicketForward();
                    ticketForward.setHasError(true);
                    liveData.postValue(ticketForward);
                });

        return liveData;
    }

    public LiveData<TicketForward> completeForward(final String orderId, final TicketForwardAcceptBody ticketForwardAcceptBody, final String acceptToken) {
        // One-shot acceptance of a forward; the accept token is sent along with the body, and a
        // failure yields a TicketForward with hasError set.
        final MutableLiveData<TicketForward> liveData = new MutableLiveData<>();
        
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();
        
        ticketForwardApi.completeForward(orderId, clientApiKey, acceptToken, ticketForwardAcceptBody)
            .subscribeOn(Schedulers.io())
            .subscribe( res -> liveData.postValue(res),
                err -> {
                    TicketForward ticketForward = new TicketForward();
                    ticketForward.setHasError(true);

                    liveData.postValue(ticketForward);
                });

        return liveData;
    }

    public LiveData<CheckInResponse> postCheckIn(final String ticketId, final CheckInRequest checkInRequest) {
        // One-shot check-in post. Nothing is cached, and a failure yields a CheckInResponse
        // flagged as a misc error.
        final MutableLiveData<CheckInResponse> liveData = new MutableLiveData<>();

        checkInApi.postCheckIn(checkInRequest, ticketId)
            .subscribeOn(Schedulers.io())
            .subscribe( res -> liveData.postValue(res),
                err -> {
                    CheckInResponse ticketForward = new CheckInResponse();
                    ticketForward.setMiscError(true);

                    liveData.postValue(ticketForward);
                });

        return liveData;
    }

    public final BuyTicketsResponse buildBuyTicketsResponse(boolean miscError, long updateTimeMS, String teamId) {
        // Builds the body-less BuyTicketsResponse that resolveBuyTickets returns for stored errors
        // (miscError true) and for empty event lists (miscError false). It carries the row's fetch
        // time and the team id.
        BuyTicketsResponse buyTicketsResponse = new BuyTicketsResponse();

        buyTicketsResponse.setMiscError(miscError);
        buyTicketsResponse.setUpdatedTimeMS(updateTimeMS);
        buyTicketsResponse.setTeamId(teamId);

        return buyTicketsResponse;
    }

    public final void publishIfComplete(final IMDFGeoJson geoJson, final String venueId, final MediatorLiveData<IMDFGeoJson> liveDataState) {
        // Runs after each layer is applied, and nothing happens until geoJson reports loading
        // complete. Then venue, openings, units and levels must all be non-empty for the model to
        // be published, while fixtures and field may be empty.
        if (geoJson.isLoadingComplete()) {
            if (geoJson.getVenue().length() < 1
                || geoJson.getOpenings().length() < 1
                || geoJson.getUnits().length() < 1
                || geoJson.getLevels().length() < 1) {
                // The reset must come before loadMapLayers, because the combiner there fills this
                // same geoJson object again.
                geoJson.reset();

                loadMapLayers(venueId, liveDataState, geoJson);
            } else {
                // The publish goes through the main looper because LiveData.setValue must run on
                // the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> liveDataState.setValue(geoJson));
            }
        }
    }

    /**
     * Use this to update cached tickets in the background. This will result in changes to the
     * LiveData from your call to getTickets, so subscribe to the live data.
     */
    public final void fetchTicketsInBackground(final String accountId,
                                          final String seasonId,
                                          final String gameDate,
                                          final String gameId,
                                          final boolean includeHandoff,
                                          final MediatorLiveData<TicketResponse> liveDataState) {
        // The executor only starts the request; the io subscription inside does the network work,
        // and success reaches getTickets through the database.
        executor.execute(() -> fetchTicketResponse(includeHandoff, accountId, seasonId, gameDate, gameId, liveDataState));
    }

    /**
     * Use this to update cached ticket accounts in the background. This will result in changes to the
     * LiveData from your call to getTicketAccounts, so subscribe to the live data.
     */
    public final void fetchTicketAccountsInBackground(final String accountId, final String seasonId) {
        // The result arrives as a new emission of the shared accounts row, not through a return
        // value.
        executor.execute(() -> fetchTicketAccounts(accountId, seasonId));
    }

    /**
     * Use this to update cached map poi in the background. This will result in changes to the
     * LiveData from your call to getMapPois, so subscribe to the live data.
     */
    public final void loadMapPoiInBackground(final String venueId, final String poiId, final MediatorLiveData<MAPPoi> liveDataState) {
        // liveDataState is passed along so the error path can post a misc-error POI into it.
        executor.execute(() -> loadMapPoi(venueId, poiId, liveDataState));
    }

    /**
     * Use this to update cached map layers in the background. This will result in changes to the
     * LiveData from your call to getMapImdf, so subscribe to the live data.
     */
    public final void loadMapLayers(final String venueId, final MediatorLiveData<IMDFGeoJson> liveDataState, final IMDFGeoJson geoJson) {
        // Keys are built the same way as in getMapImdf, and cacheMapLayers stores the six layers
        // under them. If the venue, units, levels or openings request fails, the whole zip fails
        // and loadMapImdf publishes an error-only model.
        final String venueLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.venue);
        final String fixtureLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.fixtures);
        final String openingLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.openings);
        final String unitLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.units);
        final String levelLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.levels);
        final String fieldLayerKey = String.format("map_imdf_response_%s_%s", venueId, IMDFGeoJson.LayerType.field);

        // Only fixtures and field are chained with .onErrorReturnItem("{}"), in line with publishIfComplete, which
        // does not require those two layers.
        Single<IMDFGeoJson> mult = Single.zip(
            venueMapApi.getVenue(venueId),
            venueMapApi.getUnits(venueId),
            venueMapApi.getFixtures(venueId).onErrorReturnItem("{}"),
            venueMapApi.getLevels(venueId),
            venueMapApi.getField(venueId).onErrorReturnItem("{}"),
            venueMapApi.getOpenings(venueId),
            (venue,
             units,
             fixtures,
             levels,
             field,
             openings) -> {
                // The combiner fills the caller's geoJson object rather than a new one, so the
                // instance held by getMapImdf is the one that gets filled and published.
                geoJson.setVenue(venue);
                geoJson.setFixtures(fixtures);
                geoJson.setOpenings(openings);
                geoJson.setUnits(units);
                geoJson.setLevels(levels);
                geoJson.setField(field);
                return geoJson;
            }
        );

        // Single.zip is lazy, so building it above sends no requests; they start when loadMapImdf
        // subscribes, after this task reaches the executor.
        executor.execute(
            () -> loadMapImdf(mult,
            venueLayerKey,
            fixtureLayerKey,
            openingLayerKey,
            unitLayerKey,
            levelLayerKey,
            fieldLayerKey,
            liveDataState,
            geoJson));
    }

    /**
     * Use this to update cached loyalty programs in the background. This will result in changes to the
     * LiveData from your call to get loyalty programs, so subscribe to the live data.
     */
    public final void fetchLoyaltyProgramsInBackground() {
        // Success reaches getLoyaltyPrograms only through the cached row that storeLoyaltyPrograms
        // writes.
        executor.execute(() -> fetchLoyaltyPrograms());
    }

    /**
     * Use this to update cached ticket forward history in the background. This will result in changes to the
     * LiveData from your call to getTicketForwardHistory, so subscribe to the live data.
     */
    public void fetchTicketForwardHistory(final String ticketId, final String forwardId, final String handoffStatus) {
        // Requests the forward status for one ticket and stores the reply through
        // storeTicketForwardHistory. Failures are only logged, so the cached history stays as it
        // was.
        final String clientApiKey = appConfig.getBoxOfficeClientApiKey();

        ticketForwardApi.getForwardsWithTicketStatus(ticketId, clientApiKey, handoffStatus, forwardId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                res -> storeTicketForwardHistory(forwardId, res),
                err -> Timber.e(err, "Failed to download wallet data"));
    }

    public final void storeBuyTicketsError(String dbKey) {
        long lastUpdated = System.currentTimeMillis();
        // The error row holds the text "error", the misc flag and an expiration of -1.
        // resolveBuyTickets turns it into a misc-error response before any parsing or expiry
        // check.
        ResponseJson errorJson = new ResponseJson(dbKey, "error", lastUpdated, -1L);
        errorJson.setMiscError(true);
        ballparkDb.secondaryDao().insert(errorJson);
    }

    public final void storeCheckinTeamError(String teamId) {
        // Writes under the same "checkin_team" key a successful download uses, so getTeamCheckin
        // shows the failure until the next download writes again. parseBuyTicketsResponse does not
        // read the expiration.
        long lastUpdated = System.currentTimeMillis();
        // error entry expires after 8 hours
        ResponseJson errorJson = new ResponseJson("checkin_team" + teamId, "error", lastUpdated,
                lastUpdated + 28800000L);
        errorJson.setMiscError(true);
        ballparkDb.secondaryDao().insert(errorJson);
    }

    public final boolean isEventsEmpty(final String jsonString) {
        // Checks the raw text for an events field holding an empty string, with no space or
        // exactly one space after the colon. Any other spacing, or null, returns false.
        return jsonString != null && (jsonString.contains("events\":\"\"") || jsonString.contains("events\": \"\""));
    }
}
