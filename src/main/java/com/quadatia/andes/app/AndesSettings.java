package com.quadatia.andes.app;

/**
 * Per-app switches handed to AndesApplication.
 */
public class AndesSettings {

    /* Whether the banner and the "remove ads" label are shown. */
    public final boolean ads;
    /* Whether AtomClient talks to the local atom server. */
    public final boolean localAtom;

    public AndesSettings(boolean ads, boolean localAtom) {
        this.ads = ads;
        this.localAtom = localAtom;
    }
}
