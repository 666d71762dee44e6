package com.quadatia.andes.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.quadatia.andes.ads.AndesAdsManager;
import com.quadatia.andes.atom.AndesAtom;
import com.quadatia.andes.billing.AndesBilling;
import com.quadatia.andes.resource.general.GenStrings;
import com.quadatia.andes.storage.CyboStorage;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import analytics.StartEventTask;

/**
 * Builds the framework once per process: strings, storage, the atom client with its reporter and
 * message handler, billing, ads, the main handler and the executors.
 */
public class AndesApplication extends Application {

    public final String[] permissions;
    public final AndesSettings settings;
    public GenStrings stringGen;
    public CyboStorage storageGen;
    public AndesAtom atom;
    public AndesBilling billing;
    public AndesAdsManager ads;
    public Handler mainHandler;
    public Executor mainExecutor;
    public ScheduledExecutorService executor;

    public AndesApplication(String[] permissions, AndesSettings settings) {
        this.permissions = permissions;
        this.settings = settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        executor = Executors.newSingleThreadScheduledExecutor();
        stringGen = new GenStrings(this);
        storageGen = new CyboStorage(getFilesDir());
        // The device id is made once and then kept in storage.
        if (storageGen.deviceId().isEmpty()) {
            storageGen.deviceId(UUID.randomUUID().toString());
        }
        storageGen.runCountInc();
        atom = new AndesAtom(this);
        billing = new AndesBilling(this);
        ads = new AndesAdsManager(this);
        executor.execute(new StartEventTask(atom.reporter));
    }

    /**
     * Paying is what donatedTs records: a purchase or a Donated message.
     */
    public boolean isPayingInApp() {
        return storageGen.donatedTs() > 0L;
    }

    public boolean isAds() {
        return settings.ads;
    }
}
