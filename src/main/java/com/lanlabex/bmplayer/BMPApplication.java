package com.lanlabex.bmplayer;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import core.PreferenceHolder;
import inject.InstanceProvider;
import model.SavedSource;
import provider.StoreContract;

import java.util.HashMap;

/** The application: a static instance, the app component and the custom-artwork map. */
public class BMPApplication extends Application {
    private static BMPApplication instance;

    public AppComponent appComponent;
    /** User-chosen artwork by artwork key, loaded from StoreContract. */
    public final HashMap<String, SavedSource> savedSources = new HashMap<>();

    public static final class AppComponent {
        public final InstanceProvider preferencesProvider;

        AppComponent(Context context) {
            PreferenceHolder holder = new PreferenceHolder(PreferenceManager.getDefaultSharedPreferences(context));
            preferencesProvider = () -> holder;
        }
    }

    public static BMPApplication getInstance() { return instance; }

    public static Context getAppContext() { return instance; }

    public static BMPApplication b() { return instance; }

    /** Set as soon as the context exists: manifest receivers may be built before onCreate. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
        // The shared placeholder instance follows the dark flag from the start, before any list binds.
        app.artwork.ArtworkLoader.instance = new app.artwork.ArtworkLoader(8);
        try (Cursor c = getContentResolver().query(StoreContract.CONTENT_URI, new String[]{"_key", "type", "_data"}, null, null, null)) {
            while (c != null && c.moveToNext()) savedSources.put(c.getString(0), new SavedSource(c.getString(2), c.getInt(1)));
        }
    }
}
