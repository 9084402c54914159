/*
 * Lists what the presenter can ask the linking screen to show, covering loading, the title,
 * link-button state, and the linked, error and unlinked layouts.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

public interface FortressView {

    void displayLoadingIndicator();

    void displayTitle(int stringId);

    void disableLinkButton();

    void enableLinkButton();

    void displayLinkedUi(String balance, boolean multipleAccountsLinked);

    void displayLinkedUiError();

    void displayUnlinkedUi();
}
