/*
 * Connects to Play Billing as soon as it is built and handles in-app purchases. purchase fetches
 * the product's details and then launches the billing flow. Results arrive in onPurchasesUpdated,
 * which for each purchased item stamps donatedTs, queues a DonateTask on the app executor and
 * acknowledges the purchase if needed. After a successful setup, the in-app purchase history is
 * queued as DonateHistoryTasks. Failures on every path are only logged and nothing is retried.
 */
package com.quadatia.andes.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.billing.common.AndesBillingResponseCode;
import com.quadatia.andes.billing.common.AndesPurchaseState;
import com.quadatia.andes.billing.common.AndesSkuType;
import com.quadatia.andes.log.AndesLogger;

import java.util.Collections;
import java.util.List;

import analytics.DonateHistoryTask;
import analytics.DonateTask;

/**
 * In-app purchases through Play Billing. A purchased purchase marks the user as paying and is
 * recorded as a donate event; the purchase history is recorded once connected.
 */
public class AndesBilling implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Tag and formatting shared by every warning logged here.
     */
    public static final AndesLogger LOG = new AndesLogger(AndesBilling.class);
    public final AndesApplication app;
    public final BillingClient client;

    public AndesBilling(AndesApplication app) {
        this.app = app;
        // Play Billing requires enablePendingPurchases before build. Pending purchases are then
        // skipped in onPurchasesUpdated.
        this.client = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        // The client reports back through onBillingSetupFinished or onBillingServiceDisconnected
        // on this object.
        client.startConnection(this);
    }

    /**
     * Returns at once with no result; the outcome of the purchase comes later through
     * onPurchasesUpdated.
     */
    public void purchase(final Activity activity, Product product) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(product.id))
                .setType(AndesSkuType.InApp.id())
                .build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                // A non-OK code or a null or empty details list means no flow starts, and only the
                // result is logged.
                if (result.getResponseCode() != AndesBillingResponseCode.OK.value() || details == null || details.isEmpty()) {
                    log(result);
                    return;
                }
                // Only the first detail is used, since a single product id was asked for.
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // User cancels and errors come through here as non-OK codes, so nothing is stored for
        // them.
        if (result.getResponseCode() != AndesBillingResponseCode.OK.value() || purchases == null) {
            log(result);
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending and unspecified purchases are not paid yet.
            if (AndesPurchaseState.get(purchase.getPurchaseState()) != AndesPurchaseState.Purchased) {
                continue;
            }
            // isPayingInApp checks only this timestamp, so any purchased product marks the user as
            // paying.
            app.storageGen.donatedTs(System.currentTimeMillis());
            // Reporting is handed to the app's single-thread executor rather than run inside this
            // callback.
            app.executor.execute(new DonateTask(app.atom.reporter, purchase));
            // Play Billing refunds purchases that stay unacknowledged. The acknowledgement result
            // is logged even on success.
            if (!purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        log(result);
                    }
                });
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != AndesBillingResponseCode.OK.value()) {
            log(result);
            return;
        }
        // History is queried on every successful setup and each record is queued for reporting. It
        // never sets donatedTs, so isPayingInApp is unaffected here.
        client.queryPurchaseHistoryAsync(AndesSkuType.InApp.id(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records) {
                // A null list is the only case treated as failure here.
                if (records == null) {
                    log(result);
                    return;
                }
                for (PurchaseHistoryRecord record : records) {
                    app.executor.execute(new DonateHistoryTask(app.atom.reporter, record));
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged; this code makes no reconnection attempt.
        Log.w(LOG.tag, LOG.formatMessage("billing service disconnected"));
    }

    private static void log(BillingResult result) {
        // Known codes print their constant and message. Unknown ones fall back to the billing
        // library's debug message.
        AndesBillingResponseCode code = AndesBillingResponseCode.get(result.getResponseCode());
        Log.w(LOG.tag, LOG.formatMessage(code != null ? code.constant() + ": " + code.message() : result.getDebugMessage()));
    }
}
