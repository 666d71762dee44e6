package http2;

import app.util.CommonUtils;

/**
 * Setting values indexed by setting id, with a bitmask of which of them are present.
 */
public final class Settings {
  /**
   * Setting id read by getInitialWindowSize; it must stay below COUNT.
   */
  static final int INITIAL_WINDOW_SIZE = 7;

  /** Total number of settings. */
  static final int COUNT = 10;

  /**
   * Bitfield of which settings are present.
   */
  public int presentMask;

  /**
   * Setting values, indexed by setting id.
   */
  public final int[] values = new int[COUNT];

  /**
   * Copies only the settings present in other, so absent ones keep their current value. For
   * example, a mask of 1 << 7 overwrites only id 7.
   */
  public final void merge(Settings other) {
    CommonUtils.checkNotNull(other, "other");
    for (int i = 0; i < COUNT; i++) {
      boolean present = (((1 << i) & other.presentMask) != 0);
      if (present) set(i, other.values[i]);
    }
  }

  /** Returns 65535 if unset. */
  public final int getInitialWindowSize() {
    boolean present = (((1 << INITIAL_WINDOW_SIZE) & presentMask) != 0);
    return present ? values[INITIAL_WINDOW_SIZE] : 65_535;
  }

  /**
   * Ids outside 0..COUNT-1 are ignored, which also keeps 1 << id inside the int mask.
   */
  public final Settings set(int id, int value) {
    if (id >= 0 && id < values.length) {
      presentMask |= 1 << id;
      values[id] = value;
    }
    return this;
  }
}
