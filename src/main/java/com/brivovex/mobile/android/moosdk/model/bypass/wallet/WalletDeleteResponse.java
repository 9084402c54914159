/*
 * Holds the result of a wallet deletion, a wallet uuid and a message, with plain accessors and an
 * empty constructor.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet;

public class WalletDeleteResponse {

	private String walletUuid;
	private String message;
	
	public WalletDeleteResponse() {
		super();
	}
	public String getWalletUuid() {
		return walletUuid;
	}
	public void setWalletUuid(String walletUuid) {
		this.walletUuid = walletUuid;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}	
}
