// Stand-in for the app-wide repository singleton (SqlBrite role): the app's table database and media-store queries.
package com.google.android.gms.internal.ads;

import app.data.TableDatabase;
import com.lanlabex.bmplayer.BMPApplication;
import request.MediaRequest;
import task.QueryTask;

public final class pl {
    private static pl instance;
    private TableDatabase database;
    private android.content.Context context;

    public static synchronized pl e() {
        if (instance == null) instance = new pl();
        return instance;
    }

    public synchronized TableDatabase d() {
        if (database == null || context != BMPApplication.getAppContext()) {
            context = BMPApplication.getAppContext();
            database = new TableDatabase(context);
        }
        return database;
    }

    public QueryTask f(MediaRequest request) { return new QueryTask(BMPApplication.getAppContext(), request); }
}
