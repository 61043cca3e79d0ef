/*
 * Wraps one product's details, given as a JSON string, by parsing it once in the constructor into
 * string fields while keeping the raw text for toString.
 */
package com.pridano.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    /**
     * The single-argument form uses "inapp" as the item type.
     */
    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        // Throws JSONException when the text is not a JSON object; each optString below turns a
        // missing key into an empty string, not null.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() { return productId; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
