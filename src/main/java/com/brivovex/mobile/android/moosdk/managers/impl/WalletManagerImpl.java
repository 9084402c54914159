/*
 * Keeps the user's payment methods for the SDK: cards stored by the bypass service, cached in a
 * map keyed by uuid, plus balance-based methods built from a Fortress program detail. Adding a
 * card first gets a token from the Zuul service and then registers the tokenized card with the
 * bypass service. Fetching replaces the cached map with the server list, filtered by the card
 * types the customizations accept, and refreshes Fortress in parallel when it is linked. Results
 * and errors reach registered listeners through a WalletManagerNotifier, and every subscription
 * goes into one CompositeDisposable that destroy clears. The Fortress program detail, the default
 * payment uuid and a phone number are kept in SharedPreferences.
 */
package com.brivovex.mobile.android.moosdk.managers.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManagerNotifier;
import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletDeleteResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;
import com.brivovex.mobile.android.moosdk.model.configurable.PaymentMethodsGlobal;
import com.brivovex.mobile.android.moosdk.model.fortress.Balance;
import com.brivovex.mobile.android.moosdk.model.fortress.DetailsResponse;
import com.brivovex.mobile.android.moosdk.model.fortress.ListResponse;
import com.brivovex.mobile.android.moosdk.model.fortress.Pass;
import com.brivovex.mobile.android.moosdk.model.fortress.Program;
import com.brivovex.mobile.android.moosdk.model.fortress.ProgramDetail;
import com.brivovex.mobile.android.moosdk.model.fortress.UserInfo;
import com.brivovex.mobile.android.moosdk.model.helpers.card.CardDisplayHelper;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCard;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCardResponse;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCardTokenRequest;
import com.brivovex.mobile.android.moosdk.services.BypassService;
import com.brivovex.mobile.android.moosdk.services.FortressService;
import com.brivovex.mobile.android.moosdk.services.ZuulService;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.brivovex.mobile.android.moosdk.util.ZuulErrorMessageHelper;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Manages interactions with wallet manager.
 *
 *
 */

public class WalletManagerImpl implements WalletManager {

    /**
     * Prefix of the preference key that holds the default payment uuid; getDefaultPaymentKey
     * appends the venue id and guid, so each venue and user pair keeps its own default.
     */
    private static final String DEFAULT_PAYMENT = "default_payment";
    /**
     * Prefix of the preference key that holds the cached Fortress program detail as JSON;
     * getFortressLinkKey appends the ipid, so each user keeps a separate entry.
     */
    private static final String FORTRESS_PROGRAM_DETAIL = "fortress_program_detail";




    /**
     * Holds every subscription this manager starts, so destroy can dispose of them together.
     */
    private final CompositeDisposable disposables;
    private final BypassService bypassService;
    private final ZuulService zuulService;
    private final FortressService fortressService;
    private final MooSdkApplication mooSdkApplication;
    /**
     * Cards from the bypass service keyed by uuid. The map is replaced as a whole on each
     * successful fetch, added to after a successful send and pruned after a delete, always from
     * main-thread callbacks. Fortress methods never enter it.
     */
    private Map<String, PaymentMethod> wallets = new HashMap<>();
    /**
     * Balance-based methods built from the Fortress program detail. The field is non-null once the
     * constructor finishes, because both the constructor and updateFortressAccount assign a fresh
     * list, and updateFortressAccount only assigns a non-empty one.
     */
    private List<PaymentMethod> fortressPaymentMethods;
    private CustomizationsHelper customizationsHelper;
    private SharedPreferences sharedPreferences;
    /**
     * Last program detail read from or saved to preferences; it stays null until one is found.
     */
    private ProgramDetail fortressProgramDetail;
    private WalletManagerNotifier walletManagerNotifier;

    public WalletManagerImpl(BypassService bypassService,
                             ZuulService zuulService,
                             MooSdkApplication mooSdkApplication,
                             CommonErrorManager commonErrorManager,
                             SharedPreferences sharedPreferences,
                             ZuulErrorMessageHelper zuulErrorMessageHelper,
                             FortressService fortressService,
                             CustomizationsHelper customizationsHelper) {
        this.bypassService = bypassService;
        this.zuulService = zuulService;
        this.mooSdkApplication = mooSdkApplication;
        this.fortressService = fortressService;
        walletManagerNotifier = new WalletManagerNotifier(commonErrorManager, zuulErrorMessageHelper);

        this.customizationsHelper = customizationsHelper;
        this.sharedPreferences = sharedPreferences;

        disposables = new CompositeDisposable();
        // Order matters: the cached detail must be read before filtering, because
        // filterFortressPaymentMethods builds the list from that field. With nothing cached the
        // list starts empty, so isFortressLinked is false.
        loadFortressProgramDetail();
        filterFortressPaymentMethods();
    }

    /**
     * Builds a new list on each call: Fortress methods first when linked, then the cached cards in
     * the map's order. For example, two currency balances and three cards give five items. Callers
     * can change the result without touching the cache.
     */
    @Override
    public List<PaymentMethod> getWalletItems() {
        List<PaymentMethod> paymentMethods = new ArrayList<>();

        if (isFortressLinked()) {
            paymentMethods.addAll(fortressPaymentMethods);
        }

        paymentMethods.addAll(wallets.values());

        return paymentMethods;
    }

    /**
     * A method for take the rest of fields that the managaer will need to call zuul for making a token.
     *
     * @param creditCard Put the users data in the credit card model.
     * @return Credit card response with the token.
     */
    private Single<CreditCardResponse> getZuulToken(CreditCard creditCard) {
        final MooConfiguration mooConfiguration = mooSdkApplication.getMooConfiguration();
        // Sets the venue id from the context response on the caller's card object. sendWallet has
        // already checked that the context response is non-null.
        creditCard.setVenueId(String.valueOf(mooConfiguration.getContextResponse().getVenueId()));

        final CreditCardTokenRequest tokenRequest = new CreditCardTokenRequest();
        tokenRequest.setCreditCard(creditCard);
        tokenRequest.setGatewayAccountLogin(mooConfiguration.getZuulGatewayLogin());

        // The request is built on the calling thread when this method runs; only the network call
        // waits until subscription.
        return zuulService.getWalletToken(tokenRequest);
    }


    @Override
    public void sendWallet(final CreditCard creditCard) {
        final ContextResponse contextResponse = mooSdkApplication
                .getMooConfiguration()
                .getContextResponse();

        // Without a context there is no venue id for the token request or the bypass item, so
        // listeners get the failure and the chain never starts.
        if (contextResponse == null) {
            walletManagerNotifier.notifyError(new NullPointerException("ContextResponse is null"));
            return;
        }

        sendWalletWithContextData(contextResponse, creditCard);
    }

    private void sendWalletWithContextData(final ContextResponse contextResponse, final CreditCard creditCard) {

        // Two steps in sequence: Zuul turns the raw card into a token, then the bypass service
        // stores the tokenized card. A failure in either step ends in onError below.
        disposables.add(getZuulToken(creditCard)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<CreditCardResponse, Single<WalletItemBypass>>() {
                    @Override
                    public Single<WalletItemBypass> apply(CreditCardResponse creditCardResponse) throws Exception {

                        // A response with any error entries, or with a null or empty token,
                        // becomes an exception, so the bypass call is never made.
                        if (creditCardResponse.getErrors() != null && !creditCardResponse.getErrors().isEmpty()) {
                            throw new Exception("Error from Zuul API");
                        } else if (TextUtils.isEmpty(creditCardResponse.getToken())) {
                            throw new Exception("No Token Came From The Api");
                        }

                        WalletItemBypass walletItemBypass = new WalletItemBypass(creditCard);
                        walletItemBypass.setVenueId(contextResponse.getVenueId());
                        walletItemBypass.setToken(creditCardResponse.getToken());
                        // The card type comes from the raw card number through CardDisplayHelper,
                        // not from the Zuul response.
                        walletItemBypass.setCardType(CardDisplayHelper.matchCardType(creditCard.getNumber()));
                        return bypassService.sendWallet(walletItemBypass);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<WalletItemBypass>() {
                    @Override
                    public void onSuccess(WalletItemBypass walletItemBypass) {
                        PaymentMethod paymentMethod = new PaymentMethod(walletItemBypass);
                        // The item is keyed by the uuid the bypass service returned. It is added
                        // without the accepted-card-type filter that fetchWallet applies, and the
                        // next fetch rebuilds the map.
                        wallets.put(walletItemBypass.getUuid(), paymentMethod);
                        // Listeners get the new method and a copy of the combined
                        // Fortress-plus-card list.
                        walletManagerNotifier.notifySendWalletSuccess(paymentMethod, new ArrayList<>(getWalletItems()));
                    }


                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: sending wallet ");
                        walletManagerNotifier.notifyError(e);
                    }
                }));

    }

    private String getTrueOrHardcodedToken(CreditCardResponse creditCardResponse) {
        if (customizationsHelper.useDefaults()) {
            return "CARD_TOKEN_PLACEHOLDER";
        } else {
            return creditCardResponse.getToken();
        }
    }

    /**
     * The bypass list request is only assembled here; which path subscribes to it depends on
     * whether Fortress is linked at call time.
     */
    @Override
    public void fetchWallet() {
        Single<List<WalletItemBypass>> wallet = bypassService
                .getWallet()
                .subscribeOn(Schedulers.io());

        if (isFortressLinked()) {
            // When linked, the card list and a forced Fortress refresh run in parallel and are
            // joined by zip. A failed refresh is replaced by an empty list, so the card fetch
            // still succeeds and the previous Fortress methods stay in place.
            DisposableSingleObserver<Map<String, PaymentMethod>> walletObserver = Single.zip(wallet,
                    refreshFortressAccount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<PaymentMethod>()),
                    new BiFunction<List<WalletItemBypass>, List<PaymentMethod>, Map<String, PaymentMethod>>() {
                        // The Fortress list passed to the combiner is not read here. Before zip
                        // calls this, refreshFortressAccount has already updated the
                        // fortressPaymentMethods field, so getWalletItems later sees the refreshed
                        // methods.
                        @Override
                        public Map<String, PaymentMethod> apply(List<WalletItemBypass> apiWallets, List<PaymentMethod> fortressPaymentMethods) throws Exception {
                            Map<String, PaymentMethod> processedMap = processWalletItems(apiWallets);

                            List<String> accepted = getAcceptedCardTypes();

                            // Drops cards whose type is not accepted before the result moves to
                            // the main thread.
                            processedMap = filterPaymentMethods(processedMap, accepted);

                            return processedMap;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(getWalletFinalObserver());


            disposables.add(walletObserver);

        } else {
            fetchWalletNoFortress(wallet);
        }
    }

    /**
     * Returns a new map with only the entries whose card type is in the accepted list, keyed by
     * each method's own uuid; an empty accepted list gives an empty map. For example, accepted
     * [visa] with one visa card and one amex card keeps only the visa card.
     */
    private Map<String, PaymentMethod> filterPaymentMethods(Map<String, PaymentMethod> processedMap, List<String> accepted) {
        Map<String, PaymentMethod> temp = new HashMap<>();
        for (PaymentMethod p : processedMap.values()) {
            if (accepted.contains(p.getCardType())) {
                temp.put(p.getUuid(), p);
            }
        }

        return temp;
    }

    /**
     * Path used when Fortress is not linked. It converts the card list on the io thread where the
     * bypass request was subscribed, then passes it to the same final observer, which applies the
     * type filter.
     */
    private void fetchWalletNoFortress(Single<List<WalletItemBypass>> wallet) {
        DisposableSingleObserver<Map<String, PaymentMethod>> walletObserver = wallet.flatMap(new Function<List<WalletItemBypass>, Single<Map<String, PaymentMethod>>>() {

            @Override
            public Single<Map<String, PaymentMethod>> apply(List<WalletItemBypass> walletItemBypasses) throws Exception {
                return Single.just(processWalletItems(walletItemBypasses));

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getWalletFinalObserver());

        disposables.add(walletObserver);
    }

    /**
     * Final step shared by both fetch paths. The cache is cleared and refilled only after a
     * successful response, so a failed fetch leaves the previous cards intact.
     */
    private DisposableSingleObserver<Map<String, PaymentMethod>> getWalletFinalObserver() {
        return new DisposableSingleObserver<Map<String, PaymentMethod>>() {
            @Override
            public void onSuccess(Map<String, PaymentMethod> stringPaymentMethodMap) {
                wallets.clear();

                List<String> accepted = getAcceptedCardTypes();


                wallets.putAll(filterPaymentMethods(stringPaymentMethodMap, accepted));

                // Listeners get the combined list, with Fortress methods first when linked.
                walletManagerNotifier.notifyGetWalletSuccess(getWalletItems());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "onError: getWallet ");
                walletManagerNotifier.notifyError(e);
            }
        };
    }


    /**
     * Turns server items into payment methods keyed by uuid; if two items share a uuid, the later
     * one replaces the earlier.
     */
    private Map<String, PaymentMethod> processWalletItems(List<WalletItemBypass> walletItemBypasses) {
        Map<String, PaymentMethod> walletMap = new HashMap<>(walletItemBypasses.size());

        for (WalletItemBypass wb : walletItemBypasses) {
            if (!"applepay".equals(wb.getCardType())) { // Don't show wallet items which are "applepay" on the list of payments.
                PaymentMethod paymentMethod = new PaymentMethod(wb);

                walletMap.put(wb.getUuid(), paymentMethod);
            }
        }

        return walletMap;
    }

    /**
     * Looks only in the card map, so a Fortress method's uuid returns null here.
     */
    @Override
    public PaymentMethod getWallet(String guid) {
        return wallets.get(guid);
    }

    @Override
    public void deleteWallet(String guid) {
        disposables.add(bypassService.deleteWallet(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<WalletDeleteResponse>() {
                    @Override
                    public void onSuccess(WalletDeleteResponse walletDeleteResponse) {
                        // The entry is removed by the uuid returned in the response, not by the
                        // guid argument. If that uuid is not cached, removedPaymentMethod is null
                        // and the map is unchanged.
                        PaymentMethod removedPaymentMethod = wallets.get(walletDeleteResponse.getWalletUuid());
                        wallets.remove(walletDeleteResponse.getWalletUuid());
                        // Listeners get the remaining combined list plus the removed method, which
                        // may be null.
                        walletManagerNotifier.notifyDeleteWalletSuccess(getWalletItems(), removedPaymentMethod);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onError: deleting wallet ");
                        walletManagerNotifier.notifyError(e);
                    }
                }));

    }

    /**
     * Builds the per-venue, per-user key; for example, venue id 12 and guid abc give
     * default_payment12.abc.
     */
    private String getDefaultPaymentKey() {
        String venue = mooSdkApplication.getMooConfiguration().getMlbamVenueId() + "." + mooSdkApplication.getMooConfiguration().getGuid();
        if (TextUtils.isEmpty(venue)) {
            venue = "";
        }
        return DEFAULT_PAYMENT + venue;
    }

    /**
     * Keys the cached program detail by ipid, and a null or empty ipid falls back to the bare
     * prefix. For example, ipid u1 gives fortress_program_detailu1.
     */
    private String getFortressLinkKey() {
        String ipid = mooSdkApplication.getMooConfiguration().getIpid();
        if (TextUtils.isEmpty(ipid)) {
            ipid = "";
        }
        return FORTRESS_PROGRAM_DETAIL + ipid;
    }


    /**
     * Restores the detail stored by saveFortressProgramDetails; a missing or empty entry leaves
     * the field unchanged.
     */
    private void loadFortressProgramDetail() {
        String fullKey = getFortressLinkKey();
        if (sharedPreferences.contains(fullKey)) {
            String programDetailJson = sharedPreferences.getString(fullKey, null);
            Timber.d("loadFortressProgramDetail()=> %s", fullKey);
            if (!TextUtils.isEmpty(programDetailJson)) {
                Gson gson = new Gson();
                fortressProgramDetail = gson.fromJson(programDetailJson, ProgramDetail.class);
            }

        }
    }

    /**
     * Updates the in-memory detail and stores it as JSON under the ipid key. apply writes in the
     * background, and a later construction reads the value back through loadFortressProgramDetail.
     */
    private void saveFortressProgramDetails(ProgramDetail fortressProgramDetail) {
        this.fortressProgramDetail = fortressProgramDetail;
        String linkKey = getFortressLinkKey();
        Timber.d("saveFortressProgramDetails()=> %s", linkKey);
        Gson gson = new Gson();
        String asJson = gson.toJson(this.fortressProgramDetail);
        sharedPreferences.edit().putString(linkKey, asJson).apply();
    }

    @Override
    public void destroy() {
        // clear disposes of every tracked subscription but keeps the container usable, so later
        // calls can still add new ones.
        disposables.clear();
    }

    @Override
    public void registerListener(WalletManagerListener listener) {
        walletManagerNotifier.registerListener(listener);
    }

    @Override
    public void unregisterListener(WalletManagerListener listener) {
        walletManagerNotifier.unregisterListener(listener);
    }

    /**
     * Looks for the saved uuid first among Fortress methods, matching without regard to case, then
     * falls back to the card map with an exact match. If several Fortress methods share the uuid,
     * the loop keeps the last one.
     */
    @Override
    public PaymentMethod getDefaultPaymentMethod() {
        String uuid = sharedPreferences.getString(getDefaultPaymentKey(), null);
        PaymentMethod retVal = null;
        if (!TextUtils.isEmpty(uuid)) {
            if (isFortressLinked()) {
                for (PaymentMethod p : fortressPaymentMethods) {
                    if (uuid.equalsIgnoreCase(p.getUuid())) {
                        retVal = p;
                    }
                }

                if (retVal == null) {
                    retVal = wallets.get(uuid);
                }
            } else {
                retVal = wallets.get(uuid);
            }

        }

        Timber.d("EXISTING DEFAULT PAYMENT METHOD KEY=%s UUID=%s", getDefaultPaymentKey(), uuid);
        return retVal;
    }

    /**
     * A null method stores null, which SharedPreferences treats as removing the key, so the
     * default is cleared.
     */
    @Override
    public void setDefaultPaymentMethod(PaymentMethod paymentMethod) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String uuid = null;
        if (paymentMethod != null) {
            uuid = paymentMethod.getUuid();
        }
        Timber.d("SAVE DEFAULT PAYMENT METHOD KEY=%s UUID=%s", getDefaultPaymentKey(), uuid);
        editor.putString(getDefaultPaymentKey(), uuid);
        editor.apply();
    }

    /**
     * True only when the customizations enable Fortress and at least one Fortress method exists,
     * built from the cache or from a successful link or refresh.
     */
    @Override
    public boolean isFortressLinked() {
        return isFortressEnabled() && !fortressPaymentMethods.isEmpty();
    }

    @Override
    public List<PaymentMethod> getFortressPaymentMethodList() {
        // Returns the field itself, not a copy.
        return fortressPaymentMethods;
    }

    @Override
    public Single<List<PaymentMethod>> linkFortressAccount() {
        return updateFortressAccount(false);
    }

    /**
     * Runs on the io thread: find the program whose team id matches the configuration, download
     * its details, keep the first detail of a successful response, store it and build the methods.
     * Each failing step throws, so the returned Single ends in an error.
     */
    private Single<List<PaymentMethod>> updateFortressAccount(final boolean forceUpdate) {
        final MooConfiguration mooConfiguration = mooSdkApplication.getMooConfiguration();
        final String ipid = mooConfiguration.getIpid();
        final String cardNumber = mooConfiguration.getGuid();
        final String fingerPrint = mooConfiguration.getFingerprint();
        final String orgId = mooConfiguration.getApiKey();
        final String teamId = mooConfiguration.getTeamId();

        return fortressService
                .getList(orgId)
                .subscribeOn(Schedulers.io())
                .map(new Function<ListResponse, Program>() {
                    @Override
                    public Program apply(ListResponse listResponse) throws Exception {
                        for (Program program : listResponse.getResponse().getPrograms()) {
                            // The first program with a matching team id is used; if none matches,
                            // the step fails with an IllegalStateException.
                            if (teamId.equals(program.getTeamId())) {
                                return program;
                            }
                        }
                        throw new IllegalStateException("No program for the selected teamId");
                    }
                })
                .map(new Function<Program, DetailsResponse>() {
                    @Override
                    public DetailsResponse apply(Program program) throws Exception {
                        Timber.d("Downloading details..");

                        // The detail request runs synchronously with blockingGet inside this map,
                        // on the io thread chosen by subscribeOn; forceUpdate is passed through
                        // unchanged.
                        return fortressService.getDetail(ipid, program.getProgramId(),
                                cardNumber, orgId,
                                fingerPrint, forceUpdate,
                                false)
                                .blockingGet();
                    }
                })
                .map(new Function<DetailsResponse, ProgramDetail>() {
                    @Override
                    public ProgramDetail apply(DetailsResponse detailsResponse) throws Exception {
                        // Requires meta code 200 and a non-null details list; from a non-empty
                        // list only the first entry is used.
                        if (detailsResponse.getMeta() != null
                                && 200 == detailsResponse.getMeta().getCode()
                                && detailsResponse.getResponse() != null
                                && detailsResponse.getResponse().getProgramDetails() != null) {
                            if (detailsResponse.getResponse().getProgramDetails().isEmpty()) {
                                throw new IllegalStateException("No programs!");
                            } else {
                                return detailsResponse.getResponse().getProgramDetails().get(0);
                            }
                        } else {
                            throw new IllegalStateException("Cannot link Fortress Account!");
                        }
                    }
                })
                .map(new Function<ProgramDetail, List<PaymentMethod>>() {
                    @Override
                    public List<PaymentMethod> apply(ProgramDetail programDetail) throws Exception {
                        // The detail is saved before the empty check, so a detail without currency
                        // balances is still stored even though this step then fails.
                        saveFortressProgramDetails(programDetail);
                        List<PaymentMethod> paymentMethods = filterFortressPaymentMethods(programDetail);

                        Timber.d("Fortress Methods Found: " + paymentMethods.size());

                        if (paymentMethods.isEmpty()) {
                            throw new IllegalStateException("No fortress payment methods!");
                        } else {
                            // The field is replaced only by a non-empty list, so a failed link or
                            // refresh keeps the previous methods.
                            fortressPaymentMethods = paymentMethods;
                            return paymentMethods;
                        }
                    }
                });
    }

    /**
     * Rebuilds the field from the cached program detail; the constructor calls this after loading
     * that detail.
     */
    private void filterFortressPaymentMethods() {
        fortressPaymentMethods = filterFortressPaymentMethods(fortressProgramDetail);
    }

    /**
     * Creates one method for each currency-type balance in each pass that has user info, and
     * copies the program fields from the detail. The uuid comes from the user info, so a pass with
     * two currency balances gives two methods that share one uuid. A null detail gives an empty
     * list.
     */
    private List<PaymentMethod> filterFortressPaymentMethods(ProgramDetail programDetail) {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        if (programDetail != null) {
            for (Pass pass : programDetail.getPassList()) {

                UserInfo userInfo = pass.getUserInfo();
                if (userInfo != null) {
                    for (Balance balance : userInfo.getBalanceList()) {

                        if (balance.isCurrencyType()) {
                            PaymentMethod paymentMethod = new PaymentMethod();
                            paymentMethod.setCardType("fortress");
                            paymentMethod.setBalance(balance);
                            paymentMethod.setUserId(programDetail.getUserId());
                            paymentMethod.setIpid(programDetail.getIpid());
                            paymentMethod.setTeamId(programDetail.getTeamId());
                            paymentMethod.setProgramName(programDetail.getProgramName());
                            paymentMethod.setProgramLogo(programDetail.getProgramLogo());
                            paymentMethod.setProgramId(programDetail.getProgramId());
                            paymentMethod.setUuid(userInfo.getId());
                            paymentMethod.setUserUuid(userInfo.getCardNumber());
                            paymentMethods.add(paymentMethod);
                        }

                    }
                }
            }
        }
        return paymentMethods;
    }

    /**
     * Same chain as linking, but with forceUpdate set to true for the detail request.
     */
    @Override
    public Single<List<PaymentMethod>> refreshFortressAccount() {
        return updateFortressAccount(true);
    }

    @Override
    public boolean isFortressEnabled() {
        // Fortress is enabled by the rcr flag of the global payment settings; missing settings
        // mean it is disabled.
        PaymentMethodsGlobal paymentMethodsGlobal = customizationsHelper.getCustomizations().getPaymentMethodsGlobal();
        return paymentMethodsGlobal != null ? paymentMethodsGlobal.isRcr() : false;
    }

    private List<String> getAcceptedCardTypes() {
        PaymentMethodsGlobal paymentMethodsGlobal = customizationsHelper.getCustomizations().getPaymentMethodsGlobal();
        // A missing global config means no card type is accepted.
        return paymentMethodsGlobal != null ? paymentMethodsGlobal.getCreditcardBypassTokenized() : new ArrayList<String>();
    }

    @Override
    public boolean isCardTypeEnabled(String cardType) {
        // Checks the same accepted list that fetchWallet filters by; missing settings mean no type
        // is enabled.
        PaymentMethodsGlobal paymentMethodsGlobal = customizationsHelper.getCustomizations().getPaymentMethodsGlobal();
        return paymentMethodsGlobal != null ? paymentMethodsGlobal.getCreditcardBypassTokenized().contains(cardType) : false;
    }

    @Override
    public String getPhoneNumber() {
        return sharedPreferences.getString("phone_number",null);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty number removes the stored entry instead of saving an empty string.
        if(TextUtils.isEmpty(phoneNumber)){
            editor.remove("phone_number");
        } else {
            editor.putString("phone_number", phoneNumber);

        }
        editor.apply();
    }
}
