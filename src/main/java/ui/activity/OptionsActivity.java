/*
 * Adds an options menu, a support panel, ads and periodic prompts on top of the base activity.
 * menuDelegate wraps the base delegate, so both share one activity state. onCreate builds the
 * panel after the base setup. Menu items start purchases, rating, a store search or a share. Menu
 * visibility and the onResume work depend on whether the user pays in-app and whether ads are on.
 * onResume also schedules a delayed prompt and starts a message check when enough hours have
 * passed since the last one.
 */
package ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quadatia.andes.ads.AndesAdsManager;
import com.quadatia.andes.ads.BannerTask;
import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.billing.Product;
import com.quadatia.andes.resource.general.GenStrings;
import com.brameza.uninstaller.R;
import com.google.android.gms.ads.AdSize;

import java.util.concurrent.TimeUnit;

import activitystate.ActivityDelegateState;
import activitystate.MenuDelegateState;
import app.message.MessageCheckTask;
import app.message.MessageHandler;
import app.util.CommonUtils;
import support.ActivityInit;
import support.DelayedPrompt;
import support.SupportButtonListener;
import support.SupportPanel;
import text.Strings;
import timing.Durations;
import util.Launcher;
import util.Market;

public class OptionsActivity extends BaseActivity {

    /**
     * Its panel is unset until onCreate, yet onPrepareOptionsMenu and onResume dereference it.
     */
    public final MenuDelegateState menuDelegate;

    public OptionsActivity(
            int contentView,
            int toolbarId,
            boolean showHomeAsUp,
            boolean setTitle,
            boolean checkPermissions,
            int menuAdView,
            int bottomId,
            String adsUnitId
    ) {
        super(contentView, toolbarId, showHomeAsUp, setTitle, checkPermissions);

        // Built after super, so delegate is already assigned when it is wrapped.
        menuDelegate = new MenuDelegateState(delegate, menuAdView, bottomId, adsUnitId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so the app, the content view and the toolbar exist before the panel looks up
        // views by id.
        super.onCreate(savedInstanceState);

        MenuDelegateState state = menuDelegate;
        // Built only for what its constructor does; the instance is not kept.
        new ActivityInit(state.activityState.activity);
        state.panel = new SupportPanel(state.activityState.activity, state.menuAdView, state.bottomId, state.adsUnitId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuDelegateState state = menuDelegate;
        int itemId = item.getItemId();
        boolean handled;
        if (itemId == R.id.donate) {
            ActivityDelegateState activityState = state.activityState;
            activityState.app.billing.purchase(activityState.activity, Product.S5);
            handled = true;
        } else if (itemId == R.id.bty) {
            ActivityDelegateState activityState = state.activityState;
            activityState.app.billing.purchase(activityState.activity, Product.BTY);
            handled = true;
        } else if (itemId == R.id.rate) {
            Market.rate(state.activityState.app);
            handled = true;
        } else if (itemId == R.id.apps) {
            AndesApplication app = state.activityState.app;
            Uri uri = Uri.parse(Strings.format("market://search?q=pub:%s", "Example+Publisher"));
            // Started from the application context rather than an activity, which Android allows
            // only with FLAG_ACTIVITY_NEW_TASK. The clear flags replace any existing task.
            Launcher.start(app, new Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            handled = true;
        } else if (itemId != R.id.invite) {
            handled = false;
        } else {
            ActivityDelegateState activityState = state.activityState;
            Activity activity = activityState.activity;
            GenStrings strings = activityState.app.stringGen;
            CommonUtils.shareText(activity, strings.inviteFriends, strings.inviteFriendsSubject, strings.inviteFriendsText);
            handled = true;
        }
        // Short-circuits, so super is asked only for unhandled items.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuDelegateState state = menuDelegate;
        MenuItem donateItem = menu.findItem(R.id.donate);
        if (donateItem != null) {
            SupportPanel panel = state.panel;
            // Paying users see both items. A non-paying user with ads sees donate only, and one
            // without ads sees rate only.
            donateItem.setVisible(panel.app.isPayingInApp() || panel.app.isAds());
        }
        MenuItem rateItem = menu.findItem(R.id.rate);
        if (rateItem != null) {
            SupportPanel panel = state.panel;
            rateItem.setVisible(panel.app.isPayingInApp() || !panel.app.isAds());
        }
        // Returns true whatever super returned, so the menu is always shown.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        MenuDelegateState state = menuDelegate;
        SupportPanel panel = state.panel;
        // Paying users get no support button and no banner.
        if (!panel.app.isPayingInApp()) {
            boolean ads = panel.app.isAds();
            panel.button.setVisibility(View.VISIBLE);
            Button button = panel.button;
            GenStrings strings = panel.app.stringGen;
            // With ads on the label offers to remove ads, otherwise to buy a coffee. The click
            // listener gets the same flag.
            button.setText(ads ? strings.removeAds : strings.buyMeACoffee);
            panel.button.setOnClickListener(new SupportButtonListener(panel, ads));
            if (ads) {
                AndesAdsManager adsManager = panel.app.ads;
                Activity adActivity = panel.activity;
                int containerId = panel.adContainerId;
                AdSize adSize = SupportPanel.AD_SIZE;
                String unitId = panel.adUnitId;
                // Posted to the main handler, so the banner task runs after onResume returns.
                adsManager.app.mainHandler.post(new BannerTask(adsManager, adActivity, unitId, adSize, containerId));
            }
        }
        // Prompt on every 25th resume for paying users, every 5th otherwise.
        int interval = panel.app.isPayingInApp() ? 25 : 5;
        // For non-paying users, values 5, 10 and 15 from activityInc trigger a prompt posted to
        // run 3000 ms later.
        if (panel.app.storageGen.activityInc() % interval == 0L) {
            panel.app.mainHandler.postDelayed(new DelayedPrompt(panel), 3000L);
        }
        ActivityDelegateState activityState = state.activityState;
        MessageHandler checker = activityState.app.atom.messages;
        Activity activity = activityState.activity;
        long currentTimeMillis = System.currentTimeMillis();
        // Exactly 3 hours does not trigger a check; 4 does. The check runs on the app executor
        // with the same timestamp taken above.
        if (Durations.between(currentTimeMillis, checker.storage.messageTs(), TimeUnit.HOURS) > 3L) {
            checker.app.executor.execute(new MessageCheckTask(checker, activity, currentTimeMillis));
        }
    }

}
