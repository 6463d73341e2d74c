package app.actions;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CachedEntry;
import app.model.TrackSource;
import app.playlist.PlaylistEntry;
import app.ui.ItemAdapter;
import app.view.ItemBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lanlabex.bmplayer.R;

/**
 * Kind 20 (run): after a song opened from an intent is loaded, tells the screens the song changed.
 * Kind 0 (accept): the picker's folder images replace its placeholder entry in the list it submitted.
 * Kind 1 (the picker's "choose file" button): lists the images of the source's folders and adds the
 * chosen one on top.
 */
public final class ActionCallback implements functional.ActionCallback, functions.ValueConsumer, dialog.ButtonCallback {
    public final int kind;
    ItemAdapter adapter;
    PlaylistEntry placeholder;
    CachedEntry cached;
    TrackSource source;
    ItemBinder binder;
    Context context;
    RecyclerView list;
    /** The list the picker submitted (the adapter holds it once its background pass is done). */
    List items;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    public ActionCallback(List items, PlaylistEntry placeholder, CachedEntry cached, TrackSource source, ItemBinder binder, int kind) {
        this(kind);
        this.items = items;
        this.adapter = binder.adapter;
        this.placeholder = placeholder;
        this.cached = cached;
        this.source = source;
        this.binder = binder;
    }

    public ActionCallback(Context context, TrackSource source, ItemAdapter adapter, ItemBinder binder, RecyclerView list) {
        this(1);
        this.context = context;
        this.source = source;
        this.adapter = adapter;
        this.binder = binder;
        this.list = list;
    }

    public void run() {
        ServiceBinder.musicBinder.getService().notifyChange("com.lanlabex.bmplayer.metachanged");
    }

    public void accept(Object files) {
        int at = items.indexOf(placeholder);
        items.remove(at);
        for (File f : (List<File>) files) {
            if (cached == null || !f.getPath().equals(cached.path)) items.add(at++, new PlaylistEntry(2, source, binder, f, false));
        }
        adapter.notifyDataSetChanged();
    }

    public void onClick(dialogs.AppDialog dialog) {
        List<File> images = (List<File>) source.load();
        File folder = new File(source.getArtworkPath()).getParentFile().getParentFile();
        File[] more = folder == null ? null : folder.listFiles((d, n) -> n.matches("(?i).*\\.(jpe?g|png)"));
        if (more != null) for (File f : more) images.add(f);
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) names[i] = images.get(i).getPath();
        new AlertDialog.Builder(context).setTitle(R.string.artwork_title).setItems(names,
                (d, which) -> new app.widget.WidgetUpdateHandler(adapter, source, binder, list, 0).accept(images.get(which))).show();
    }
}
