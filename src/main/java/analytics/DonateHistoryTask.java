/*
 * Turns a billing purchase history record into a donate event, adds it to the reporter's storage
 * and queues an immediate flush. The record carries no order id or package name, so fixed
 * placeholder strings fill those two slots.
 */
package analytics;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.quadatia.epic.atom.dto.AnalyticsEventDonate;

import text.Strings;

public class DonateHistoryTask implements Runnable {
   public final AnalyticsReporter reporter;
   public final PurchaseHistoryRecord record;

   @Override
   public void run() {
      // The record's SKUs are joined into one string with Strings.join; the timestamp is when this
      // task runs, apart from the purchase time taken from the record.
      AnalyticsEventDonate dto = new AnalyticsEventDonate(System.currentTimeMillis(), this.reporter.deviceId, this.reporter.packageName, Strings.join(this.record.getSkus()), "PurchaseHistoryRecord:No:OrderId", this.record.getPurchaseTime(), this.record.getPurchaseToken(), this.record.getSignature(), "PurchaseHistoryRecord:No:PackageName", this.record.getOriginalJson());
      this.reporter.storage.add(dto);
      AnalyticsReporter.flushNow(this.reporter);
   }

   public DonateHistoryTask(AnalyticsReporter reporter, PurchaseHistoryRecord record) {
      this.reporter = reporter;
      this.record = record;
   }
}
