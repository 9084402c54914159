/*
 * Holds the account list read from a JSON object's "accounts" array, with ZenroLix.parseAccounts
 * building each entry.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TicketAccounts {

  List<ZenroLix> accounts = new ArrayList<ZenroLix>();

  public TicketAccounts(JSONObject jsonObject) {
    accounts = ZenroLix.parseAccounts(jsonObject.optJSONArray("accounts"));
  }

  public List<ZenroLix> getAccounts() {
    return accounts;
  }
}
