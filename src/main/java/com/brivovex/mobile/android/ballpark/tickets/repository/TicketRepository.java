package com.brivovex.mobile.android.ballpark.tickets.repository;

import io.reactivex.Observable;

/**
 * The ticket list's account checks: whether the signed-in user has a ticket account linked for a
 * team, and the address of the page that links one.
 */
public interface TicketRepository {

    Observable<Boolean> isAccountLinked(String teamId);

    Observable<String> getAccountLinkUrl(String clubId);
}
