package support;

import android.view.View;

import com.quadatia.andes.billing.Product;

/**
 * The support button starts a purchase: removing ads while they are on, a coffee otherwise.
 */
public class SupportButtonListener implements View.OnClickListener {
    public final SupportPanel panel;
    public final boolean ads;

    public SupportButtonListener(SupportPanel panel, boolean ads) {
        this.panel = panel;
        this.ads = ads;
    }

    @Override
    public void onClick(View view) {
        panel.app.billing.purchase(panel.activity, ads ? Product.S5 : Product.BTY);
    }
}
