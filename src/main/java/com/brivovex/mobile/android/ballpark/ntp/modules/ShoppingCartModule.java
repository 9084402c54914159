package com.brivovex.mobile.android.ballpark.ntp.modules;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.presenters.CartPresenter2;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.CartView2;

/**
 * The cart screen's module: its presenter, for the screen, the ballpark, the flow, the ticket
 * quantity and price scale chosen, the captcha token (null when none was asked) and the event.
 */
public class ShoppingCartModule {

    private final CartView2 view;
    private final Ballpark ballpark;
    private final TicketPurchasePresenter purchasePresenter;
    private final int quantity;
    private final String captchaToken;
    private final TicketPriceScale priceScale;
    private final String eventId;

    public ShoppingCartModule(CartView2 view, Ballpark ballpark, TicketPurchasePresenter purchasePresenter, int quantity,
                              String captchaToken, TicketPriceScale priceScale, String eventId) {
        this.view = view;
        this.ballpark = ballpark;
        this.purchasePresenter = purchasePresenter;
        this.quantity = quantity;
        this.captchaToken = captchaToken;
        this.priceScale = priceScale;
        this.eventId = eventId;
    }

    public CartPresenter2 providePresenter() {
        return new CartPresenter2(view, ballpark, purchasePresenter, quantity, captchaToken, priceScale, eventId);
    }
}
