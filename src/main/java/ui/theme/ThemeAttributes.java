package ui.theme;

/**
 * Attribute resource ids of a styleable.
 */
public final class ThemeAttributes {

    /**
     * Single shared array instance; every reader sees these entries in this order.
     */
    public static final int[] attrs = {16842948, 16842987, 16842993, 2130903175, 2130903176, 2130903177,
            2130903178, 2130903179, 2130903214, 2130903270, 2130903290, 2130903296};

}
