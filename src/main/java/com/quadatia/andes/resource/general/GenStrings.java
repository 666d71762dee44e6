/*
 * Loads string resources into final public fields, using the getString inherited from
 * StringResources. Some ids are resolved in the constructor and their values dropped.
 * inviteFriendsText is the only field filled from a formatted string. All fields are set by the
 * time the constructor returns.
 */
package com.quadatia.andes.resource.general;

import android.content.Context;

import com.brameza.uninstaller.R;

import res.StringResources;

import store.PackageUtils;

public class GenStrings extends StringResources {

  /**
   * ok is set in its initializer, which Java runs after super(context) returns, so the base class
   * is ready when it calls getString; every other field is assigned in the constructor body.
   */
  public final String
      ok = getString(R.string.ok),
      install,
      buyMeACoffee,
      removeAds,
      rateTitle,
      rateMessage,
      rateNegative,
      ratePositive,
      inviteFriends,
      inviteFriendsSubject,
      inviteFriendsText,
      emailAddress,
      emailText,
      permissionTitle,
      permissionRationale;

  //------------------------------------------------------------------------------

  public GenStrings(Context context) {
    // Must run first so the base class holds the context that getString and this.context below
    // rely on.
    super(context);

    // Some strings are only looked up; their values are not kept.
    getString(R.string.cancel);
    install = getString(R.string.install);
    buyMeACoffee = getString(R.string.buyMeACoffee);
    removeAds = getString(R.string.removeAds);
    rateTitle = getString(R.string.rateTitle);
    rateMessage = getString(R.string.rateMessage);
    rateNegative = getString(R.string.rateNegative);
    ratePositive = getString(R.string.ratePositive);
    inviteFriends = getString(R.string.inviteFriends);
    inviteFriendsSubject = getString(R.string.inviteFriendsSubject);
    // Calls Resources directly so it can pass PackageUtils.getStoreUrl of this app's package name
    // as the single format argument; every other getString call here passes only an id.
    inviteFriendsText = this.context.getResources()
        .getString(R.string.inviteFriendsText, PackageUtils.getStoreUrl(context.getPackageName()));
    emailAddress = getString(R.string.emailAddress);
    emailText = getString(R.string.emailText);
    getString(R.string.areYouSure);
    permissionTitle = getString(R.string.permissionTitle);
    permissionRationale = getString(R.string.permissionRationale);
    getString(R.string.grant);
    getString(R.string.allow);
    getString(R.string.enable);
    getString(R.string.location);
    getString(R.string.enableGps);
  }

}
