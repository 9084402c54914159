package com.brivovex.mobile.android.moosdk.managers.errors;

/**
 * Callbacks for failures sorted into generic I/O, JSON parsing, socket and general cases.
 */
public interface CommonErrorListener {
    void onGenericIoError(Throwable throwable);

    void onJsonParsingError(Throwable throwable);

    void onSocketError(Throwable throwable);

    void onGeneralError(Throwable throwable);

}
