/*
 * Wraps a Context for drawable lookups through ContextCompat; the constructor resolves the five
 * ic_empty drawables once without keeping them, and each later getDrawable call resolves its id
 * again.
 */
package com.quadatia.andes.resource.general;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brameza.uninstaller.R;

import androidx.core.content.ContextCompat;

public class GenImages {

  public final Context context;

  public GenImages(final Context context) {
    this.context = context;

    // Resolves every general image once; the drawables are not kept.
    getDrawable(R.drawable.ic_empty);
    getDrawable(R.drawable.ic_empty_x18);
    getDrawable(R.drawable.ic_empty_x24);
    getDrawable(R.drawable.ic_empty_x36);
    getDrawable(R.drawable.ic_empty_x96);

  }

  public Drawable getDrawable(final int id) {
    return ContextCompat.getDrawable(context, id);
  }



}
