/*
 * Names the two product kinds by their string codes, so get("subs") returns Subscription, and id()
 * returns the same code as value().
 */
package com.quadatia.andes.billing.common;

import app.util.CommonUtils;

import enums.Valued;

public enum AndesSkuType implements Valued<String> {

  InApp("inapp"),
  Subscription("subs");

  public static AndesSkuType get(String id) {
    return CommonUtils.enumFromValue(AndesSkuType.class, id);
  }

  private final String id;

  AndesSkuType(String id) {
    this.id = id;
  }

  public String id() {
    return value();
  }

  @Override
  public String value() {
    return id;
  }

}
