/*
 * Fetches the suggested search terms for the configured team code and hands them back as plain
 * strings. The request runs on the IO scheduler and the result is delivered on the main thread.
 * There the terms are sorted by rank and mapped to their text before the callback is invoked.
 * Errors are swallowed, so on failure the callback is never called.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.mobileops.SearchTerm;
import com.brivovex.mobile.android.moosdk.model.mobileops.SearchTerms;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestedSearchTermsManager {
    @Inject
    MooSdkApplication mooSdkApplication;
    @Inject
    AmazonSimpleStorageService amazonService;


    public SuggestedSearchTermsManager() {
        // Injects the application and the storage service, both of which getSuggestions needs.
        DaggerComponentHolder.getComponent().inject(this);
    }


    public void getSuggestions(final OnSuggestionsReady callback) {
        amazonService.getSearchTerms(mooSdkApplication.getMooConfiguration().getTeamCode()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchTerms>() {
            @Override
            public void accept(SearchTerms searchTerms) throws Exception {
                // A null callback means the result is discarded without sorting.
                if (callback != null) {
                    // Sorting happens before mapping, so the list passed on follows rank order.
                    searchTerms.sortSearchTermsByRank();

                    List<String> suggestions = new ArrayList<>();

                    for (SearchTerm s : searchTerms.getSearchTerms()) {
                        suggestions.add(s.getTerm());
                    }

                    callback.onSuggestionsReady(suggestions);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fail silently
            }
        });
    }

    public interface OnSuggestionsReady {
        void onSuggestionsReady(List<String> suggestions);
    }
}
