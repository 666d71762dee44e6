/*
 * Wires one AtomStorage in the app's files directory and one AtomClient, which the analytics
 * reporter and the message handler then share.
 */
package com.quadatia.andes.atom;

import com.quadatia.andes.app.AndesApplication;
import com.quadatia.andes.atom.storage.AtomStorage;

import analytics.AnalyticsReporter;
import app.api.AtomClient;
import app.message.MessageHandler;

/**
 * The analytics reporter and the message handler, over one storage and one client.
 */
public class AndesAtom {

    public final AtomStorage storage;
    public final AtomClient client;
    public final AnalyticsReporter reporter;
    public final MessageHandler messages;

    /**
     * Storage and client are built before the reporter and handler because both constructors take
     * them.
     */
    public AndesAtom(AndesApplication app) {
        storage = new AtomStorage(app.getFilesDir());
        client = new AtomClient(app.settings.localAtom);
        reporter = new AnalyticsReporter(app, storage, client);
        messages = new MessageHandler(app, storage, client);
    }
}
