package activitystate;

import support.SupportPanel;

/**
 * OptionsActivity's state over the base screen state: the support button and banner container
 * ids, the ad unit and the support panel made in onCreate.
 */
public class MenuDelegateState {
    public final ActivityDelegateState activityState;
    public final int menuAdView;
    public final int bottomId;
    public final String adsUnitId;
    public SupportPanel panel;

    public MenuDelegateState(ActivityDelegateState activityState, int menuAdView, int bottomId, String adsUnitId) {
        this.activityState = activityState;
        this.menuAdView = menuAdView;
        this.bottomId = bottomId;
        this.adsUnitId = adsUnitId;
    }
}
