/*
 * Maps the integer result codes of a Play Store billing call to named constants, each carrying a
 * readable message and a prefixed constant name for log output.
 */
package com.quadatia.andes.billing.common;

import app.util.CommonUtils;

import enums.IntValued;

public enum AndesBillingResponseCode implements IntValued {

  FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device"),
  SERVICE_DISCONNECTED(-1, "Play Store service is not connected now - potentially transient state"),
  OK(0, "Success"),
  USER_CANCELED(1, "User pressed back or canceled a dialog"),
  SERVICE_UNAVAILABLE(2, "Network connection is down"),
  BILLING_UNAVAILABLE(3, "Billing API version is not supported for the type requested"),
  ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
  DEVELOPER_ERROR(5, "Invalid arguments provided to the API"),
  ERROR(6, "Fatal error during the API action"),
  ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned"),
  ITEM_NOT_OWNED(8, "Failure to consume since item is not owned");

  /**
   * Finds the constant whose value() equals the code through the shared helper, so get(7) returns
   * ITEM_ALREADY_OWNED; the result for an unlisted code is whatever that helper gives.
   */
  public static AndesBillingResponseCode get(int value) {
    return CommonUtils.enumFromIntValue(AndesBillingResponseCode.class, value);
  }

  private final int value;
  private final String message;

  AndesBillingResponseCode(int value, String message) {
    this.value = value;
    this.message = message;
  }

  /**
   * Builds the name from name(), so OK yields BILLING_RESPONSE_RESULT_OK.
   */
  public String constant() {
    return "BILLING_RESPONSE_RESULT_" + name();
  }

  public String message() {
    return message;
  }

  @Override
  public int value() {
    return value;
  }
}
