/*
 * Holds fixed integer arrays grouped by widget kind: button, card, dialog, toolbar and switch. The
 * position of a value inside each array is how the values read with it are indexed.
 */
package res;

public final class AttrIds {
   /**
    * Each array is in ascending numeric order; keep that order when adding or replacing values.
    */
   public static final int[] buttonAttrs = new int[]{
           16843173,
           16843551,
           16844359,
           2130903084,
           2130903211
   };
   public static final int[] cardAttrs = new int[]{
           2130903183,
           2130903184,
           2130903185,
           2130903186,
           2130903187,
           2130903188,
           2130903189
   };
   public static final int[] dialogAttrs = new int[]{
           16844082,
           16844083,
           16844095,
           16844143,
           16844144,
           2130903181,
           2130903190,
           2130903191,
           2130903192,
           2130903350
   };
   public static final int[] toolbarAttrs = new int[]{
           16843165,
           16843166,
           16843169,
           16843170,
           16843171,
           16843172,
           16843265,
           16843275,
           16844048,
           16844049,
           16844050,
           16844051
   };
   public static final int[] switchAttrs = new int[]{
           16843173,
           16844052
   };
}
