// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing, not served
// here). The stand-in client never makes one; a test builds it from JSON such as
// {"productIds": ["storage_1gb"], "purchaseState": 1, "purchaseToken": "t1"} (purchaseState holds a PurchaseState value).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {

    /**
     * Lacks Play Billing's PENDING state (2).
     */
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
    }

    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // The signature is ignored, unlike Play Billing's Purchase, which keeps it for
        // getSignature.
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        JSONArray ids = json.optJSONArray("productIds");
        List<String> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            list.add(ids.getString(i));
        }
        products = Collections.unmodifiableList(list);
        purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        purchaseToken = json.optString("purchaseToken");
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
