/*
 * Models a wallet payment entry that extends WalletItemBypass with user, team, program and Balance
 * details. It can be built from a CreditCard, copied from another wallet item, or created empty so
 * PaymentMethod$$Parcelable can fill it through setters. isFortress classifies the entry by its
 * card type.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet;

import com.brivovex.mobile.android.moosdk.model.fortress.Balance;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCard;

import org.parceler.Parcel;

@Parcel
public class PaymentMethod extends WalletItemBypass {

	private String userId;
	private String paymentUuid;
	private String ipid;
    private String teamId;
	private String programId;
	private String programLogo;
	private String programName;
	private Balance balance;

    /**
     * Initialisation from the card is left entirely to the WalletItemBypass constructor; the
     * fields declared in this class start null.
     */
    public PaymentMethod(CreditCard card) {
        super(card);
    }

    public PaymentMethod(){}

	/**
	 * Copies only the eight inherited fields read below. The fields declared in this class stay
	 * null, so program, user, team and balance data must be set afterwards.
	 */
	public PaymentMethod(WalletItemBypass walletItemBypass){
		this.setUuid(walletItemBypass.getUuid());
		this.setUserUuid(walletItemBypass.getUserUuid());
		this.setYear(walletItemBypass.getYear());
		this.setMonth(walletItemBypass.getMonth());
		this.setLast4(walletItemBypass.getLast4());
		this.setToken(walletItemBypass.getToken());
		this.setSelected(walletItemBypass.isSelected());
		this.setCardType(walletItemBypass.getCardType());
	}

	public String getPaymentUuid() {
		return paymentUuid;
	}

	public void setPaymentUuid(String paymentUuid) {
		this.paymentUuid = paymentUuid;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getIpid() {
		return ipid;
	}

	public void setIpid(String ipid) {
		this.ipid = ipid;
	}

    public String getTeamId() { return teamId; }

    public void setTeamId(String teamId) { this.teamId = teamId; }

	public String getProgramLogo() {
		return programLogo;
	}

	public void setProgramLogo(String programLogo) {
		this.programLogo = programLogo;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Balance getBalance() {
		return balance;
	}

	public void setBalance(Balance balance) {
		this.balance = balance;
	}
	
	/**
	 * This is an exact, case-sensitive match on the card type: "fortress" gives true, while
	 * "Fortress" or a null type gives false.
	 */
	public boolean isFortress() {
		return "fortress".equals(getCardType());
	}
}
