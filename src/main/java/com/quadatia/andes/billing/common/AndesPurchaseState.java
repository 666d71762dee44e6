/*
 * Names purchase states by integer code; get(2) resolves to Pending, and id() just returns
 * value().
 */
package com.quadatia.andes.billing.common;

import app.util.CommonUtils;

import enums.IntValued;

public enum AndesPurchaseState implements IntValued {

  Purchased(1),
  Pending(2),
  /**
   * Declared last although its code is 0; lookups go by value, not by ordinal.
   */
  UnspecifiedState(0);

  public static AndesPurchaseState get(int value) {
    return CommonUtils.enumFromIntValue(AndesPurchaseState.class, value);
  }

  private final int id;

  AndesPurchaseState(int id) {
    this.id = id;
  }


  public int id() {
    return value();
  }

  @Override
  public int value() {
    return id;
  }
}
