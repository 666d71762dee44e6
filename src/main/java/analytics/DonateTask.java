/*
 * Turns a completed billing Purchase into a donate event, adds it to the reporter's storage and
 * queues an immediate flush. Unlike the history-record task, every field, including order id and
 * package name, comes from the purchase itself.
 */
package analytics;

import com.android.billingclient.api.Purchase;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;

import text.Strings;

public class DonateTask implements Runnable {
   public final AnalyticsReporter reporter;
   public final Purchase purchase;

   @Override
   public void run() {
      // The SKU list is joined into one string; System.currentTimeMillis marks when the event was
      // built, separate from the purchase time.
      AnalyticsEventDonate dto = new AnalyticsEventDonate(System.currentTimeMillis(), this.reporter.deviceId, this.reporter.packageName, Strings.join(this.purchase.getSkus()), this.purchase.getOrderId(), this.purchase.getPurchaseTime(), this.purchase.getPurchaseToken(), this.purchase.getSignature(), this.purchase.getPackageName(), this.purchase.getOriginalJson());
      this.reporter.storage.add(dto);
      AnalyticsReporter.flushNow(this.reporter);
   }

   public DonateTask(AnalyticsReporter reporter, Purchase purchase) {
      this.reporter = reporter;
      this.purchase = purchase;
   }
}
