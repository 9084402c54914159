/*
 * Shows one ticket of a season-pass bundle: a barcode, team colors and logo, event details and
 * card fields, inside a swipe-to-refresh layout with a "more info" panel. onCreateView looks up
 * views, several of them by resource names built from field keys. onActivityCreated reads the
 * bundle, slot position and game flags from the arguments, resolves the ticket, holder and entry,
 * and calls updateUi to bind everything. On resume, and on a refresh click or pull,
 * fetchProgramDetails requests program details; the callback stores the passes, rematches this
 * program, ticket and entry, then posts the listener call and a redraw to the handler. The panel
 * is opened by a button and closed by the done menu item or back, and the options menu swaps done
 * and close to match it.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.model.CardDetail;
import com.brivovex.mobile.android.ballpark.model.PassEntry;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassHolder;
import com.brivovex.mobile.android.ballpark.model.PassTicket;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.pass.models.PassBundle;
import com.brivovex.mobile.android.ballpark.pass.models.PassSlot;
import com.brivovex.mobile.android.ballpark.pass.views.BarcodeImageView;
import com.brivovex.mobile.android.ballpark.pass.views.PassKeyValue;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PassUtils;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

import timber.log.Timber;

public class FragmentPass extends BallparkFragment implements BackHandler {
    private static final String logTag = FragmentPass.class.getSimpleName();

    /**
     * These keys serve two purposes: onCreateView resolves each as a view id name, and updateUi
     * uses it as a key into the ticket's card-detail maps. Subclasses can swap the sets by
     * overriding the protected getters.
     */
    private static final String[] headerFieldKeys = { "cardDetailEventName", "cardDetailField1", "cardDetailField2", "cardDetailField8", "cardDetailField4" };
    private static final String[] termsKeys = { "terms" };
    private static final String[] detailFieldKeys = { "cardDetailSeatingLocation", "cardDetailSection", "cardDetailRow", "cardDetailSeat", "cardDetailField3", "cardDetailField5", "cardDetailField6", "cardDetailField7" };
    /**
     * Empty, so the label/value loops for extra fields do nothing unless a subclass overrides
     * getExtraFieldKeys.
     */
    private static final String[] extraFieldKeys = {};

	/**
	 * Static, so all instances share it; formatEventDate sets the home team's time zone just
	 * before each use. The pattern stops at the minutes, and the caller appends the AM/PM suffix
	 * and zone abbreviation.
	 */
	private static SimpleDateFormat eventDateFormat = new SimpleDateFormat("EEEE MMM d yyyy '\u2022' h:mm", Locale.US);
    /**
     * The TBD variant prints the literal bullet and "TBD" in place of a time.
     */
    private static SimpleDateFormat eventDateTbdFormat = new SimpleDateFormat("EEEE MMM d yyyy '\u2022 TBD'", Locale.US);
	/**
	 * Used for the "Updated:" line; updateUi lowercases its output and appends the time suffix.
	 */
	private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("M/d h:mm", Locale.US);

    PassBundle passBundle;
    PassEntry2 seasonPass;
    PassHolder passOwner;
    PassEntry passEntry;
    PassTicket passTicket;

    TeamModel homeTeam;
    LookupGameFlags gameFlags;

    BarcodeImageView barcodeView;
    TextView barcodeText;
    View noEntryContainer;
    View entryContainer;
    ImageView teamLogo;
    View moreView;
    View moreInfoButton;
    Handler handler = new Handler();
    Toast toast;
    View refreshButton;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Future of the last program-details request. It is cancelled before a new one starts and in
     * onDestroy, so this fragment leaves at most one outstanding.
     */
    Future<?> pendingRequest;
    PassListener listener;
    /**
     * Layout weight of the "cardDetailRow" view, captured once on the first bindDetailRows call
     * before any override, so later redraws can restore it.
     */
    Float passRowWeight;

    TextView noEventTimeText;
    TextView updatedAtText;
    TextView refreshedText;

    /**
     * Keyed by field key, or by key plus "Label"/"Value" for extra fields. A key missing from the
     * layout can map to null, which is why updateUi checks most views before use.
     */
    Map<String, TextView> textViews = new HashMap<String, TextView>();
    Map<String, PassKeyValue> keyValueViews = new HashMap<String, PassKeyValue>();
    TextView eventTimeText;
    TextView field9Text;
    TextView balanceText;
    TextView pointsText;
    TextView memberIdText;
    TextView cardNumberText;
    View passContainer;
    View refreshContainer;

    /**
     * Index into passBundle's slots for this page. It and totalPasses are passed back to the
     * listener on panel open and close.
     */
    int position;
    int totalPasses;

    /**
     * Returns this, so it can be chained after newInstance. The listener lives only in this field
     * and is not part of the arguments.
     */
    public FragmentPass setListener(PassListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Cancels any earlier request, then builds a "program_details" request from the session's
     * identity point and fingerprint plus the current program id. With refresh true it bypasses
     * the cache and starts the spinner. Any exception while building or executing is logged and
     * swallowed, and then no callback runs.
     */
    private void fetchProgramDetails(boolean refresh) {
        if(pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        try {
            DataRequest request = DataRequestFactory.create("program_details");
            AccountInfo info = SessionManager.getInstance().getAccountInfo((AccountSession)null);
            request.addParam("identityPoint", info.getIdentityPoint());
            request.addParam("fingerprint", info.getFingerprint());
            request.addParam("programId", seasonPass.getProgramId());
            request.setCallback(requestCallback);
            // Boxed only so it can be sent as the text "true" or "false".
            Boolean refreshValue = (refresh ? true : false);
            if(refresh){
                request.skipCache();
                swipeRefresh.setRefreshing(true);
            }
            request.addParam("refresh", refreshValue.toString());
            pendingRequest = request.execute();
        } catch (Exception e) {
            Logger.error(logTag, "DataRequest", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_done exists only while the panel is open (see onCreateOptionsMenu); it hides the
        // panel, rebuilds the menu and tells the listener. menu_close finishes the host activity.
        if(item.getItemId() == R.id.menu_done){
            moreView.setVisibility(View.GONE);
            invalidateOptionsMenu();
            if(listener != null){
                listener.onMoreInfoClosed(passTicket, passEntry, passOwner, position, totalPasses);
            }
        }else if(item.getItemId() == R.id.menu_close){
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by every fetchProgramDetails call. Each UI change it makes through handler is posted
     * to the looper of the thread that created this fragment.
     */
    ResponseCallback requestCallback = new ResponseCallback() {

        @Override
        public void onFailure(Exception e, Map<?, ?> params) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if(toast != null){
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), LocalizedStrings.getString("passFailure"), Toast.LENGTH_LONG);
                    // Anchors the toast at the bottom center, 50 pixels up.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,  0,  50);
                    toast.show();
                    swipeRefresh.setRefreshing(false);
                }
            });
        }

        @Override
        public void onSuccess(Object response, Map<?, ?> params) {
            try {
                // Rewraps the JSON response as a Highlight from its string form so PassEntry2 can
                // read the status and the list.
                Highlight updatedSeasonPass = new Highlight(((JSONObject) response).toString());
                // Only status 200 is parsed. Any other code picks a localized message by name; for
                // example, 404 looks up "passProblem404".
                if(PassEntry2.parseStatusCode(updatedSeasonPass) == 200){
                    List<PassEntry2> passDataList = PassEntry2.parseList(updatedSeasonPass);
                    // Stores every returned pass before matching, so saved data is updated even
                    // when this fragment's program is absent.
                    PassUtils.storePasses(getActivity(), passDataList);
                    PassEntry2 updatedProgram = null;
                    // The first pass whose program id equals the current one wins.
                    for (PassEntry2 passData : passDataList) {
                        if(seasonPass.getProgramId().equals(passData.getProgramId())){
                            updatedProgram = passData;
                            break;
                        }
                    }

                    // Only update when this fragment's program is part of the response
                    if (updatedProgram != null) {
                        seasonPass = updatedProgram;

                        // Rematches the ticket whose holder id equals the current holder's; if
                        // several match, the last one wins. The entry is rematched by id only when
                        // one was set, and the old entry object is kept if none matches.
                        for (PassTicket p : seasonPass.getTickets()) {
                            if(p.getHolder().getId().equals(passOwner.getId())) {
                                passTicket = p;
                                passOwner = p.getHolder();
                                for (PassEntry entry : passOwner.getEntries()) {
                                    if(passEntry != null && entry.getId().equals(passEntry.getId())) {
                                        passEntry = entry;
                                    }
                                }
                            }
                        }

                        // Listener notification and redraw run together on the handler, so the
                        // listener sees the same objects the UI shows.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if(listener != null){
                                    listener.onPassUpdated(seasonPass, passTicket, passEntry, passOwner);
                                }
                                updateUi();
                            }
                        });
                    }
                }else{
                    if(toast != null){
                        toast.cancel();
                    }
                    toast = Toast.makeText(getActivity(), LocalizedStrings.getString("passProblem" + PassEntry2.parseStatusCode(updatedSeasonPass)), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,  0,  50);
                    toast.show();
                }
            } catch (Exception e) {
                Logger.error(logTag, "Exception occurred", e);
            }
            // Outside the try, so the spinner stops after success, a non-200 status or a parse
            // exception alike.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    };

    /**
     * The layout id and the four key getters are protected hooks; a subclass can use another
     * layout as long as it has the ids this class looks up.
     */
    protected int getLayoutId() {
        return R.layout.fragment_pass;
    }

    protected String[] getHeaderFieldKeys() {
        return headerFieldKeys;
    }

    protected String[] getTermsKeys() {
        return termsKeys;
    }

    protected String[] getDetailFieldKeys() {
        return detailFieldKeys;
    }

    protected String[] getExtraFieldKeys() {
        return extraFieldKeys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields set here are used later, many without null checks (barcode, barcode_text,
        // swipe_refresh_layout, refresh, more, pass_container), so the layout must contain those
        // ids.
        View root = inflater.inflate(getLayoutId(), container, false);

        barcodeView = (BarcodeImageView)root.findViewById(R.id.barcode);
        barcodeView.setAllowBarcodePadding( true );

        barcodeText = (TextView)root.findViewById( R.id.barcode_text );
        noEntryContainer = root.findViewById(R.id.noentry_card_container);
        entryContainer = root.findViewById(R.id.entry_card_container);

        TextView textView;
        PassKeyValue keyValueView;

        for(String key : getHeaderFieldKeys()){
            // Turns the key text into a view id; for example, "cardDetailSection" resolves to the
            // id of that name. getIdentifier returns 0 when no such id exists.
            int resid = getResources().getIdentifier(key, "id", getActivity().getPackageName());
            textView = (TextView)root.findViewById(resid);
            textViews.put(key, textView);
        }

        for(String key : getTermsKeys()){
            int resid = getResources().getIdentifier(key, "id", getActivity().getPackageName());
            textView = (TextView)root.findViewById(resid);
            textViews.put(key, textView);
        }

        for(String key : getDetailFieldKeys()){
            int resid = getResources().getIdentifier(key, "id", getActivity().getPackageName());
            keyValueView = (PassKeyValue)root.findViewById(resid);
            keyValueViews.put(key, keyValueView);
        }

        for(String key : getExtraFieldKeys()){
            // Each extra key needs two ids; a key "x" looks up "xLabel" and "xValue", stored under
            // those same names.
            String labelKey = String.format("%sLabel", key);
            int resid = getResources().getIdentifier(labelKey, "id", getActivity().getPackageName());
            textView = (TextView)root.findViewById(resid);
            textViews.put(labelKey, textView);

            String valueKey = String.format("%sValue", key);
            resid = getResources().getIdentifier(valueKey, "id", getActivity().getPackageName());
            textView = (TextView)root.findViewById(resid);
            textViews.put(valueKey, textView);
        }

        updatedAtText = (TextView) root.findViewById(R.id.updatedAt);
        refreshedText = (TextView) root.findViewById(R.id.refreshed);

        refreshButton = root.findViewById(R.id.refresh);
        moreInfoButton = root.findViewById(R.id.more_info);
        moreView = root.findViewById(R.id.more);
        swipeRefresh = (SwipeRefreshLayout)root.findViewById(R.id.swipe_refresh_layout);

        eventTimeText = (TextView)root.findViewById(R.id.cardDetailEventTime);
        noEventTimeText = (TextView)root.findViewById(R.id.noCardDetailEventTime);
        field9Text = (TextView)root.findViewById(R.id.cardDetailField9);
        balanceText = (TextView)root.findViewById(R.id.balance);
        pointsText = (TextView)root.findViewById(R.id.points);
        memberIdText = (TextView)root.findViewById(R.id.member_id);
        cardNumberText = (TextView)root.findViewById(R.id.card_number);
        passContainer = root.findViewById(R.id.pass_container);
        refreshContainer = root.findViewById(R.id.refresh_container);
        teamLogo = (ImageView)root.findViewById(R.id.team_logo);

        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Listeners are attached here because the views exist only after onCreateView. They read
        // seasonPass, which is set in onActivityCreated.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics action names the activity class, this fragment's runtime class,
                // the program id and the team id.
                AnalyticsTracker.trackAction(getActivity().getClass().getSimpleName(), FragmentPass.this.getClass().getSimpleName(), "refresh-click", seasonPass.getProgramId(), seasonPass.getTeamId());
                // A button refresh forces a network fetch that skips the cache.
                fetchProgramDetails(true);
            }
        });

        moreInfoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the panel is shown, invalidateOptionsMenu makes onCreateOptionsMenu swap
                // close for done.
                moreView.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
                if(listener != null){
                    listener.onMoreInfoOpened(passTicket, passEntry, passOwner, position, totalPasses);
                }
                AnalyticsTracker.trackAction(getActivity().getClass().getSimpleName(), FragmentPass.this.getClass().getSimpleName(), "more", seasonPass.getProgramId(), seasonPass.getTeamId());
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                AnalyticsTracker.trackAction(getActivity().getClass().getSimpleName(), FragmentPass.this.getClass().getSimpleName(), "refresh-pull", seasonPass.getProgramId(), seasonPass.getTeamId());
                fetchProgramDetails(true);
            }
        });
    }

    /**
     * Returns null without flags or a game calendar. Otherwise it converts the game time to the
     * home team's zone and formats it as weekday, month, day, year, a bullet and the time. The TBD
     * pattern replaces the time; the normal one gets " " plus the AM/PM suffix and " " plus the
     * zone abbreviation.
     */
    String formatEventDate() {
        if (gameFlags != null && gameFlags.getGameCalendar() != null) {
            Calendar gameCal = DateFormats.toTeamTimeZone(gameFlags.getGameCalendar(),homeTeam);
            if (gameFlags.isTimeTbd()) {
                eventDateTbdFormat.setTimeZone(homeTeam.timeZone);
                return eventDateTbdFormat.format(gameCal.getTime());
            } else {
                eventDateFormat.setTimeZone(homeTeam.timeZone);
                return eventDateFormat.format(gameCal.getTime()) + " " + DateFormats.getTimeSuffix(gameCal) + " " + DateFormats.getTimeZoneAbbreviation(gameCal);
            }
        }
        return null;
    }

    protected void updateUi(){
        // Guarded because it also runs from a posted runnable after a response, when the fragment
        // may no longer be attached.
        if(isAdded()){
            String awayTeamId = gameFlags != null ? gameFlags.getAwayTeamId() : null;
            // awayTeam is used only further down, when game flags and a non-empty entry both
            // exist.
            TeamModel awayTeam = getTeamModelHelper().getTeamModelByTeamId(awayTeamId);

            // 4dp converted to pixels, passed as the third and fourth radius arguments of the
            // rounded background.
            float rounding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            passContainer.setBackgroundColor(passTicket.getPrimaryColor());
            refreshContainer.setBackgroundDrawable(ImageLoader.createRoundedDrawable(0, 0, rounding, rounding, passTicket.getSecondaryColor(), passTicket.getPrimaryColor()));

            ImageLoader.loadImage(teamLogo, seasonPass.getImageUrl(), handler);
            if(gameFlags != null && noEventTimeText != null) {
                noEventTimeText.setText(formatEventDate());
            }
            // Both branches set the same barcode value. The container visibility set here is
            // always overridden by the isEntryCard check below.
            if(passEntry == null || passEntry.getItems().isEmpty()){
                barcodeView.setData(passTicket.getBarcode().getValue());
                barcodeText.setText(passTicket.getBarcode().getValue());
                if(noEntryContainer != null){
                    noEntryContainer.setVisibility(View.VISIBLE);
                }
                if(entryContainer != null){
                    entryContainer.setVisibility(View.GONE);
                }
            }else{
                barcodeView.setData(passTicket.getBarcode().getValue());
                barcodeText.setText( passTicket.getBarcode().getValue() );
            }
            // The bundle's entry-card flag makes the final choice between the entry and no-entry
            // containers.
            if(passBundle.isEntryCard()){
                if(entryContainer != null){
                    entryContainer.setVisibility(View.VISIBLE);
                }
                if(noEntryContainer != null){
                    noEntryContainer.setVisibility(View.GONE);
                }
            }else{
                if(entryContainer != null){
                    entryContainer.setVisibility(View.GONE);
                }
                if(noEntryContainer != null){
                    noEntryContainer.setVisibility(View.VISIBLE);
                }
            }

            PassTicket.CardDetails fields = passTicket.getCardDetails();
            // Event time is set only when there is both an entry and game flags; otherwise the
            // view keeps its previous text.
            if(passEntry == null || gameFlags == null){
            }else{
                eventTimeText.setText(formatEventDate());
            }

            {
                // Field 9 is in none of the key arrays, so it is bound here alone, and left
                // unchanged when the field is absent.
                final CardDetail cardDetail = (CardDetail) fields.getFields().get("cardDetailField9");
                if (cardDetail != null) {
                    field9Text.setText(cardDetail.getValue());
                }
            }

            // Now for the header fields
            for(String key : getHeaderFieldKeys()){
                final CardDetail cardDetail = (CardDetail) fields.getFields().get(key);
                TextView view = textViews.get(key);
                int visibility = View.VISIBLE;
                // A missing or empty header value hides both the field view and its optional
                // "Label" view.
                if(cardDetail != null && !TextUtils.isEmpty(cardDetail.getValue())){
                    if(view != null){
                        view.setText(cardDetail.getValue());
                    }
                }else{
                    visibility = View.GONE;
                }
                if(view != null){
                    view.setVisibility(visibility);
                }
                view = textViews.get(key+"Label");
                if(view != null){
                    view.setVisibility(visibility);
                }
            }

            // And now for the terms fields
            for(String key : getTermsKeys()){
                final CardDetail cardDetail = (CardDetail) fields.getTerms().get(key);
                TextView view = textViews.get(key);
                int visibility = View.VISIBLE;
                // Unlike headers, terms are hidden only when the detail is missing; an empty value
                // is still shown.
                if(cardDetail != null){
                    if(view != null){
                        view.setText(cardDetail.getValue());
                    }
                }else{
                    visibility = View.GONE;
                }
                if(view != null){
                    view.setVisibility(visibility);
                }
            }

            CardDetail cardDetail;
            // Field 3, 5, 6 and 7 also fill summary views: points, member id, card number and
            // balance (with "$" added). Each view keeps its old text when its value is missing or
            // empty.
            cardDetail = (CardDetail) fields.getFields().get("cardDetailField3");
            final CardDetail cardDetailField5 = (CardDetail) fields.getFields().get("cardDetailField5");
            final CardDetail cardDetailField6 = (CardDetail) fields.getFields().get("cardDetailField6");
            final CardDetail cardDetailField7 = (CardDetail) fields.getFields().get("cardDetailField7");

            TextView textView;
            if(cardDetailField7 != null && !TextUtils.isEmpty(cardDetailField7.getValue()) && balanceText != null) {
                String balance = cardDetailField7.getValue();
                balanceText.setText("$" + balance);
            }

            if(cardDetail != null && !TextUtils.isEmpty(cardDetail.getValue()) && pointsText != null) {
                pointsText.setText(cardDetail.getValue());
            }

            if(cardDetailField5 != null && !TextUtils.isEmpty(cardDetailField5.getValue()) && memberIdText != null) {
                memberIdText.setText(cardDetailField5.getValue());
            }
            if(cardDetailField6 != null && !TextUtils.isEmpty(cardDetailField6.getValue()) && cardNumberText != null) {
                cardNumberText.setText(cardDetailField6.getValue());
            }

            bindDetailRows(fields);

            // With a game and a non-empty entry, the event name header is replaced by "AWAY @
            // HOME" built from the teams' short names.
            boolean hasEntry = (passEntry != null && !passEntry.getItems().isEmpty());
            if(gameFlags != null && hasEntry){
                textView = textViews.get("cardDetailEventName");
                textView.setText(awayTeam.teamShortname + " @ " + homeTeam.teamShortname);
            }
            if(seasonPass.getUpdatedAt() != null){
                // Formats the update time as month/day and hour:minutes, lowercased, followed by
                // the AM/PM suffix.
                updatedAtText.setText("Updated: " + shortDateFormat.format(seasonPass.getUpdatedAt().getTime()).toLowerCase() + " " + DateFormats.getTimeSuffix(seasonPass.getUpdatedAt()));
            }

            updateDisplayedAt();
            // The pull gesture is turned off after every redraw; the refresh button still fetches,
            // and setRefreshing still drives the spinner.
            swipeRefresh.setEnabled(false);
            swipeRefresh.setColorScheme(R.color.white, R.color.black,
                    R.color.white, R.color.black);
        }
    }

    /**
     * Sets the label and value of each detail key that has both a card detail and a view,
     * prefixing "$" for field 7. A non-empty field 3 is shown and sets showSection; an empty one
     * is hidden. An empty seating location is hidden too. It then sizes the row view from
     * showSection and binds the extra label/value pairs.
     */
    private void bindDetailRows(PassTicket.CardDetails fields) {
        // Bind the detail key/value fields
        boolean showSection = false;

        PassKeyValue passRow = keyValueViews.get("cardDetailRow");
        // Captured only once, before this method first changes the weight, so it holds the
        // layout's own value.
        if( null != passRow && null == passRowWeight ) {
            passRowWeight = ((LinearLayout.LayoutParams)passRow.getLayoutParams()).weight;
        }

        for(String key : getDetailFieldKeys()) {
            final CardDetail cardDetail = (CardDetail) fields.getFields().get(key);
            if (cardDetail != null) {
                PassKeyValue view = keyValueViews.get(key);
                if (view != null) {
                    StringBuilder stringBuilder = new StringBuilder();

                    // The currency sign is not part of the data, it is added in the UI
                    if( cardDetail.getKey().equals( "cardDetailField7" ) ) {
                        stringBuilder.append( "$" );
                    }

                    stringBuilder.append(cardDetail.getValue());
                    view.setLabelValue(cardDetail.getLabel(), stringBuilder.toString());
                    if (cardDetail.getKey().equals("cardDetailField3")) {
                        // Hide the field when it has no value
                        if (TextUtils.isEmpty(cardDetail.getValue())) {
                            view.setVisibility(View.GONE);
                            showSection = false;
                        } else {
                            view.setVisibility(View.VISIBLE);
                            showSection = true;
                        }
                    }

                    if (cardDetail.getKey().equals("cardDetailSeatingLocation")) {
                        // Hide the seating location when it has no value
                        if (TextUtils.isEmpty(cardDetail.getValue())) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Without a section, the row takes the remaining space; otherwise it keeps its layout weight
        if( null != passRow ) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)passRow.getLayoutParams();
            // Example: with a saved weight of 0.5, the row keeps 0.5 when field 3 has a value and
            // gets 1 when field 3 is missing or empty. passRowWeight is non-null here because it
            // was captured above whenever passRow exists.
            linearLayoutParams.weight = showSection ? passRowWeight : 1;
            passRow.setLayoutParams( linearLayoutParams );
        }

        for(String key : getExtraFieldKeys()){
            final CardDetail cardDetail = (CardDetail) fields.getFields().get(key);
            if (cardDetail != null) {
                TextView labelView = textViews.get(key+"Label");
                TextView valueView = textViews.get(key+"Value");
                if(labelView != null){
                    // The label gets ": " appended, so the label and value views read as one line.
                    labelView.setText(cardDetail.getLabel() + ": ");
                }
                if(valueView != null){
                    valueView.setText(cardDetail.getValue());
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Argument keys must match those written by newInstance.
        passBundle = (PassBundle)getArguments().getSerializable("passModel");
        position = getArguments().getInt("position");
        // The slot at this position supplies the ticket, and through it the holder, plus an entry
        // that may be null; updateUi handles a null entry.
        PassSlot slot = (PassSlot) passBundle.getSlots().get(position);
        totalPasses = getArguments().getInt("totalPasses");
        gameFlags = getArguments().getParcelable("gameFlags");

        passOwner = ((PassTicket)slot.ticket).getHolder();
        passEntry = ((PassEntry)slot.entry);

        seasonPass = passBundle.getPassEntry();
        // The home team supplies the time zone for event dates and the right side of the event
        // name.
        homeTeam = getTeamModelHelper().getTeamModelByTeamId(seasonPass.getTeamId());


        passTicket = ((PassTicket)slot.ticket);
        // Safe to bind here because onCreateView has already filled the view fields.
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches again with the cache allowed, then stamps the display time.
        fetchProgramDetails(false);
        updateDisplayedAt();
    }

    /**
     * Per instance and never re-zoned, so it prints device-local time.
     */
    SimpleDateFormat displayedAtFormat = new SimpleDateFormat("h:mm:ss '\u2022' M/d/yy", Locale.US);

    private void updateDisplayedAt() {
        Calendar now = Calendar.getInstance();
        // Shows when the screen was last drawn or resumed, as hour:minutes:seconds, a bullet and a
        // short date, plus the AM/PM suffix.
        refreshedText.setText("DISPLAYED AT " + displayedAtFormat.format(now.getTime()) + " " + DateFormats.getTimeSuffix(now));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight request and any toast, so neither outlives the fragment.
        if(pendingRequest != null){
            pendingRequest.cancel(true);
        }
        if(toast != null){
            toast.cancel();
        }
    }

    @Override
    public boolean onBack() {
        // Consumes the back press only to close an open panel, notifying the listener as menu_done
        // does; otherwise it returns false so the host handles back.
        if(moreView.getVisibility() == View.VISIBLE){
            moreView.setVisibility(View.GONE);
            if(listener != null){
                listener.onMoreInfoClosed(passTicket, passEntry, passOwner, position, totalPasses);
            }
            invalidateOptionsMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Rebuilt on every invalidateOptionsMenu. Done is kept while the panel is visible, and
        // close otherwise. Before moreView exists, the else branch keeps done.
        menu.clear();
        inflater.inflate(R.menu.fragment_pass, menu);
        if(moreView != null && moreView.getVisibility() != View.VISIBLE) {
            menu.removeItem(R.id.menu_done);
        }else{
            menu.removeItem(R.id.menu_close);
        }
    }

    /**
     * Packs the arguments that onActivityCreated reads; the keys must stay in step with it.
     */
    public static FragmentPass newInstance(int position, int totalPasses, PassBundle passBundle,  LookupGameFlags gameFlags) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("totalPasses", totalPasses);
        args.putSerializable("passModel", passBundle);
        args.putParcelable("gameFlags", gameFlags);
        FragmentPass fragment = new FragmentPass();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * Injects this fragment through its dagger component
     */
    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build()
                .inject(this);

    }

    /**
     * Receives the ticket, entry and holder with the page position and count when the panel opens
     * or closes, and the rematched objects after a successful refresh.
     */
    public interface PassListener {
        void onMoreInfoClosed(PassTicket passTicket, PassEntry passEntry, PassHolder passHolder, int position, int totalPasses);
        void onPassUpdated(PassEntry2 seasonPass, PassTicket passTicket, PassEntry passEntry, PassHolder passHolder);
        void onMoreInfoOpened(PassTicket passTicket, PassEntry passEntry, PassHolder passHolder, int position, int totalPasses);
    }
}
