/*
 * Carries one donation purchase as an analytics event. The shared timestamp, deviceId and appId go
 * to AnalyticsEvent, and the purchase fields are stored exactly as given: sku, order id, purchase
 * time and token, signature, package name and raw JSON. The no-argument constructor leaves every
 * field declared here null. toString quotes every value, so a null sku prints as sku: "null".
 */
package com.quadatia.epic.atom.dto;

public class AnalyticsEventDonate extends AnalyticsEvent {

    public String sku;

    public String orderId;

    public Long   purchaseTime;

    public String purchaseToken;

    public String signature;

    public String packageName;

    public String originalJson;

    public AnalyticsEventDonate(){};

    /**
     * Ten positional parameters, most of them String, so a swapped argument still compiles; the
     * order here is the order callers must follow.
     */
    public AnalyticsEventDonate(Long timestamp, String deviceId, String appId, String sku, String orderId, Long purchaseTime, String purchaseToken, String signature, String packageName, String originalJson) {
        super(timestamp, deviceId, appId);

        this.sku           = sku;
        this.orderId       = orderId;
        this.purchaseTime  = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.signature     = signature;
        this.packageName   = packageName;
        this.originalJson  = originalJson;
    }

    @Override
    public String toString() {
        return AnalyticsEventDonate.class.getSimpleName()
            +      "{ "
            +              "timestamp: \""         + timestamp
            +       "\", deviceId: \""             + deviceId
            +       "\", appId: \""                + appId
            +       "\", sku: \""                  + sku
            +       "\", orderId: \""              + orderId
            +       "\", purchaseTime: \""         + purchaseTime
            +       "\", purchaseToken: \""        + purchaseToken
            +       "\", signature: \""            + signature
            +       "\", packageName: \""          + packageName
            +      "\", originalJson: \""          + originalJson

            +       "\" }";
    }
}
