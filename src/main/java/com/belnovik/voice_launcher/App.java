/*
 * Application subclass that stores itself in a static field, both in its constructor and in
 * onCreate, so getInstance and getAppContext work from anywhere. onCreate runs the startup queue
 * and the premium setup, then starts a background load of installed apps into the shared
 * runnableApps list. Readers of that list should check listLoaded first.
 */
package com.belnovik.voice_launcher;

import app.launcher.AppInitQueue;
import app.launcher.AppLister;
import app.launcher.PremiumFacade;
import common.Analytics;
import paywall.PaywallManager;

import android.app.Application;
import android.content.Context;

import com.belnovik.voice_launcher.models.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class App extends Application
{

    private static App instance;
    private static final Analytics analytics = new Analytics();
    private static final PaywallManager paywallManager = new PaywallManager();
    private AppLister repository = new AppLister();

    public final List<AppInfo> runnableApps = new ArrayList<>();
    
    /**
     * Set to false before each reload starts and to true only after runnableApps has been
     * refilled.
     */
    public volatile Boolean listLoaded = false;
    
    public boolean pendingRefresh = false;

    public App()
    {
        instance = this;
    }

    public static Context getAppContext()
    {
        return instance;
    }

    public static App getInstance()
    {
        return instance;
    }

    public static Analytics getAnalytics()
    {
        return analytics;
    }

    public static PaywallManager getPaywallManager()
    {
        return paywallManager;
    }

    public void loadRunnableApps()
    {
        listLoaded = false;
        // The list is cleared and refilled on this worker thread, so runnableApps is briefly empty
        // or partly filled during a reload.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                runnableApps.clear();
                runnableApps.addAll(repository.loadInstalledApps(getAppContext()));
                listLoaded = true;
            }
        }, "Getting list of runnable apps").start();
    }

    @Override
    public void onCreate()
    {
        instance = this;

        super.onCreate();

        AppInitQueue.start();
        
        PremiumFacade.forceLightMode();
        PremiumFacade.initPremium(this);

        loadRunnableApps();
    }

}
