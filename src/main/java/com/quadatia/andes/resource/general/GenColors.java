/*
 * Wraps a Context to look up colors as packed ARGB ints through ContextCompat. The constructor
 * resolves 283 palette ids once and discards every result, so any id that does not resolve throws
 * Resources.NotFoundException from the constructor rather than at first use. After that, getColor
 * is the only way to read a color, and it looks the id up again on each call.
 */
package com.quadatia.andes.resource.general;

import android.content.Context;

import com.brameza.uninstaller.R;

import androidx.core.content.ContextCompat;

public class GenColors {

  /**
   * Colors resolve against this context's resources, so its configuration decides which qualified
   * variant is returned.
   */
  public final Context context;

  public GenColors(final Context context) {
    this.context = context;

    // Resolves every general color once; the values are not kept.
    getColor(R.color.transparent);
    // Dark-theme background and text colors come first, then the matching light ones starting at
    // background_light, in the same background, primary, secondary, tertiary order.
    getColor(R.color.darker_gray);
    getColor(R.color.background_dark);
    getColor(R.color.primary_text_dark);
    getColor(R.color.secondary_text_dark);
    getColor(R.color.tertiary_text_dark);
    getColor(R.color.background_light);
    getColor(R.color.primary_text_light);
    getColor(R.color.secondary_text_light);
    getColor(R.color.tertiary_text_light);
    // Three dark gray backgrounds, ordered dark, medium, light.
    getColor(R.color.background_dark_gray_dark);
    getColor(R.color.background_dark_gray_medium);
    getColor(R.color.background_dark_gray_light);
    // black, then fourteen grays suffixed 1 to 9 and a to e, then white; these are separate ids
    // from the gray_50 to gray_900 scale further down.
    getColor(R.color.black);
    getColor(R.color.gray_1);
    getColor(R.color.gray_2);
    getColor(R.color.gray_3);
    getColor(R.color.gray_4);
    getColor(R.color.gray_5);
    getColor(R.color.gray_6);
    getColor(R.color.gray_7);
    getColor(R.color.gray_8);
    getColor(R.color.gray_9);
    getColor(R.color.gray_a);
    getColor(R.color.gray_b);
    getColor(R.color.gray_c);
    getColor(R.color.gray_d);
    getColor(R.color.gray_e);
    getColor(R.color.white);
    // From here, sixteen hue blocks each have fourteen calls: ten shades 50 to 900, then four
    // accents a100, a200, a400 and a700, giving 224 lookups up to deep_orange_a700.
    getColor(R.color.red_50);
    getColor(R.color.red_100);
    getColor(R.color.red_200);
    getColor(R.color.red_300);
    getColor(R.color.red_400);
    getColor(R.color.red_500);
    getColor(R.color.red_600);
    getColor(R.color.red_700);
    getColor(R.color.red_800);
    getColor(R.color.red_900);
    getColor(R.color.red_a100);
    getColor(R.color.red_a200);
    getColor(R.color.red_a400);
    getColor(R.color.red_a700);
    getColor(R.color.pink_50);
    getColor(R.color.pink_100);
    getColor(R.color.pink_200);
    getColor(R.color.pink_300);
    getColor(R.color.pink_400);
    getColor(R.color.pink_500);
    getColor(R.color.pink_600);
    getColor(R.color.pink_700);
    getColor(R.color.pink_800);
    getColor(R.color.pink_900);
    getColor(R.color.pink_a100);
    getColor(R.color.pink_a200);
    getColor(R.color.pink_a400);
    getColor(R.color.pink_a700);
    getColor(R.color.purple_50);
    getColor(R.color.purple_100);
    getColor(R.color.purple_200);
    getColor(R.color.purple_300);
    getColor(R.color.purple_400);
    getColor(R.color.purple_500);
    getColor(R.color.purple_600);
    getColor(R.color.purple_700);
    getColor(R.color.purple_800);
    getColor(R.color.purple_900);
    getColor(R.color.purple_a100);
    getColor(R.color.purple_a200);
    getColor(R.color.purple_a400);
    getColor(R.color.purple_a700);
    // The deep_ variant of a hue follows its base hue directly; the light_ variants further down
    // are placed the same way.
    getColor(R.color.deep_purple_50);
    getColor(R.color.deep_purple_100);
    getColor(R.color.deep_purple_200);
    getColor(R.color.deep_purple_300);
    getColor(R.color.deep_purple_400);
    getColor(R.color.deep_purple_500);
    getColor(R.color.deep_purple_600);
    getColor(R.color.deep_purple_700);
    getColor(R.color.deep_purple_800);
    getColor(R.color.deep_purple_900);
    getColor(R.color.deep_purple_a100);
    getColor(R.color.deep_purple_a200);
    getColor(R.color.deep_purple_a400);
    getColor(R.color.deep_purple_a700);
    getColor(R.color.indigo_50);
    getColor(R.color.indigo_100);
    getColor(R.color.indigo_200);
    getColor(R.color.indigo_300);
    getColor(R.color.indigo_400);
    getColor(R.color.indigo_500);
    getColor(R.color.indigo_600);
    getColor(R.color.indigo_700);
    getColor(R.color.indigo_800);
    getColor(R.color.indigo_900);
    getColor(R.color.indigo_a100);
    getColor(R.color.indigo_a200);
    getColor(R.color.indigo_a400);
    getColor(R.color.indigo_a700);
    getColor(R.color.blue_50);
    getColor(R.color.blue_100);
    getColor(R.color.blue_200);
    getColor(R.color.blue_300);
    getColor(R.color.blue_400);
    getColor(R.color.blue_500);
    getColor(R.color.blue_600);
    getColor(R.color.blue_700);
    getColor(R.color.blue_800);
    getColor(R.color.blue_900);
    getColor(R.color.blue_a100);
    getColor(R.color.blue_a200);
    getColor(R.color.blue_a400);
    getColor(R.color.blue_a700);
    // light_blue keeps the same fourteen-entry layout as blue above.
    getColor(R.color.light_blue_50);
    getColor(R.color.light_blue_100);
    getColor(R.color.light_blue_200);
    getColor(R.color.light_blue_300);
    getColor(R.color.light_blue_400);
    getColor(R.color.light_blue_500);
    getColor(R.color.light_blue_600);
    getColor(R.color.light_blue_700);
    getColor(R.color.light_blue_800);
    getColor(R.color.light_blue_900);
    getColor(R.color.light_blue_a100);
    getColor(R.color.light_blue_a200);
    getColor(R.color.light_blue_a400);
    getColor(R.color.light_blue_a700);
    getColor(R.color.cyan_50);
    getColor(R.color.cyan_100);
    getColor(R.color.cyan_200);
    getColor(R.color.cyan_300);
    getColor(R.color.cyan_400);
    getColor(R.color.cyan_500);
    getColor(R.color.cyan_600);
    getColor(R.color.cyan_700);
    getColor(R.color.cyan_800);
    getColor(R.color.cyan_900);
    getColor(R.color.cyan_a100);
    getColor(R.color.cyan_a200);
    getColor(R.color.cyan_a400);
    getColor(R.color.cyan_a700);
    getColor(R.color.teal_50);
    getColor(R.color.teal_100);
    getColor(R.color.teal_200);
    getColor(R.color.teal_300);
    getColor(R.color.teal_400);
    getColor(R.color.teal_500);
    getColor(R.color.teal_600);
    getColor(R.color.teal_700);
    getColor(R.color.teal_800);
    getColor(R.color.teal_900);
    getColor(R.color.teal_a100);
    getColor(R.color.teal_a200);
    getColor(R.color.teal_a400);
    getColor(R.color.teal_a700);
    getColor(R.color.green_50);
    getColor(R.color.green_100);
    getColor(R.color.green_200);
    getColor(R.color.green_300);
    getColor(R.color.green_400);
    getColor(R.color.green_500);
    getColor(R.color.green_600);
    getColor(R.color.green_700);
    getColor(R.color.green_800);
    getColor(R.color.green_900);
    getColor(R.color.green_a100);
    getColor(R.color.green_a200);
    getColor(R.color.green_a400);
    getColor(R.color.green_a700);
    // light_green follows green with the same shades and accents.
    getColor(R.color.light_green_50);
    getColor(R.color.light_green_100);
    getColor(R.color.light_green_200);
    getColor(R.color.light_green_300);
    getColor(R.color.light_green_400);
    getColor(R.color.light_green_500);
    getColor(R.color.light_green_600);
    getColor(R.color.light_green_700);
    getColor(R.color.light_green_800);
    getColor(R.color.light_green_900);
    getColor(R.color.light_green_a100);
    getColor(R.color.light_green_a200);
    getColor(R.color.light_green_a400);
    getColor(R.color.light_green_a700);
    getColor(R.color.lime_50);
    getColor(R.color.lime_100);
    getColor(R.color.lime_200);
    getColor(R.color.lime_300);
    getColor(R.color.lime_400);
    getColor(R.color.lime_500);
    getColor(R.color.lime_600);
    getColor(R.color.lime_700);
    getColor(R.color.lime_800);
    getColor(R.color.lime_900);
    getColor(R.color.lime_a100);
    getColor(R.color.lime_a200);
    getColor(R.color.lime_a400);
    getColor(R.color.lime_a700);
    getColor(R.color.yellow_50);
    getColor(R.color.yellow_100);
    getColor(R.color.yellow_200);
    getColor(R.color.yellow_300);
    getColor(R.color.yellow_400);
    getColor(R.color.yellow_500);
    getColor(R.color.yellow_600);
    getColor(R.color.yellow_700);
    getColor(R.color.yellow_800);
    getColor(R.color.yellow_900);
    getColor(R.color.yellow_a100);
    getColor(R.color.yellow_a200);
    getColor(R.color.yellow_a400);
    getColor(R.color.yellow_a700);
    getColor(R.color.amber_50);
    getColor(R.color.amber_100);
    getColor(R.color.amber_200);
    getColor(R.color.amber_300);
    getColor(R.color.amber_400);
    getColor(R.color.amber_500);
    getColor(R.color.amber_600);
    getColor(R.color.amber_700);
    getColor(R.color.amber_800);
    getColor(R.color.amber_900);
    getColor(R.color.amber_a100);
    getColor(R.color.amber_a200);
    getColor(R.color.amber_a400);
    getColor(R.color.amber_a700);
    getColor(R.color.orange_50);
    getColor(R.color.orange_100);
    getColor(R.color.orange_200);
    getColor(R.color.orange_300);
    getColor(R.color.orange_400);
    getColor(R.color.orange_500);
    getColor(R.color.orange_600);
    getColor(R.color.orange_700);
    getColor(R.color.orange_800);
    getColor(R.color.orange_900);
    getColor(R.color.orange_a100);
    getColor(R.color.orange_a200);
    getColor(R.color.orange_a400);
    getColor(R.color.orange_a700);
    // deep_orange is the last hue that has accent entries.
    getColor(R.color.deep_orange_50);
    getColor(R.color.deep_orange_100);
    getColor(R.color.deep_orange_200);
    getColor(R.color.deep_orange_300);
    getColor(R.color.deep_orange_400);
    getColor(R.color.deep_orange_500);
    getColor(R.color.deep_orange_600);
    getColor(R.color.deep_orange_700);
    getColor(R.color.deep_orange_800);
    getColor(R.color.deep_orange_900);
    getColor(R.color.deep_orange_a100);
    getColor(R.color.deep_orange_a200);
    getColor(R.color.deep_orange_a400);
    getColor(R.color.deep_orange_a700);
    // brown, gray and blue_gray list only the ten shades 50 to 900 and no accents, thirty calls in
    // all.
    getColor(R.color.brown_50);
    getColor(R.color.brown_100);
    getColor(R.color.brown_200);
    getColor(R.color.brown_300);
    getColor(R.color.brown_400);
    getColor(R.color.brown_500);
    getColor(R.color.brown_600);
    getColor(R.color.brown_700);
    getColor(R.color.brown_800);
    getColor(R.color.brown_900);
    // This numbered gray scale sits beside gray_1 to gray_e above; both sets are looked up.
    getColor(R.color.gray_50);
    getColor(R.color.gray_100);
    getColor(R.color.gray_200);
    getColor(R.color.gray_300);
    getColor(R.color.gray_400);
    getColor(R.color.gray_500);
    getColor(R.color.gray_600);
    getColor(R.color.gray_700);
    getColor(R.color.gray_800);
    getColor(R.color.gray_900);
    // The blue_gray block closes the palette; the constructor returns only after its tenth shade
    // resolves.
    getColor(R.color.blue_gray_50);
    getColor(R.color.blue_gray_100);
    getColor(R.color.blue_gray_200);
    getColor(R.color.blue_gray_300);
    getColor(R.color.blue_gray_400);
    getColor(R.color.blue_gray_500);
    getColor(R.color.blue_gray_600);

    getColor(R.color.blue_gray_700);
    getColor(R.color.blue_gray_800);
    getColor(R.color.blue_gray_900);
  }

  /**
   * This class keeps no cache, so each call goes back to ContextCompat; the constructor's pass
   * over the palette stores nothing that this method reads.
   */
  public int getColor(final int id) {
    return ContextCompat.getColor(context, id);
  }



}
