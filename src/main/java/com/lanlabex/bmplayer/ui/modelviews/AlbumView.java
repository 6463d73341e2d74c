package com.lanlabex.bmplayer.ui.modelviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y0_2;

import functions.ValueConsumer;

/** An album row (search hits, genre albums). A tap goes to onClick. */
public class AlbumView implements items.ItemViewType {
    public final model.Album album;
    /** The row's layout kind as the caller asks it. */
    public final int kind;
    public Object loader;
    public Object presenter;
    public Object helper;
    public char[] queryChars;
    public ValueConsumer onClick;
    /** A long press selects the row (library); selected rows show it. */
    public ValueConsumer onLongClick;
    public boolean selected;

    public AlbumView(model.Album album) { this(album, 0, null); }

    public AlbumView(model.Album album, int kind, Object loader) {
        this.album = album;
        this.kind = kind;
        this.loader = loader;
    }

    public int getViewType() { return 2; }

    public void bind(y0_2 holder) {
        SongView.ViewHolder h = (SongView.ViewHolder) holder;
        h.title.setText(album.name);
        h.subtitle.setText(album.artistName);
        h.itemView.setOnClickListener(v -> { if (onClick != null) onClick.accept(this); });
        RowViews.select(h.itemView, selected, onLongClick);
        TextView title = h.title;
        int size = (int) (48 * title.getResources().getDisplayMetrics().density);
        title.setTag(album);
        showIcon(title, app.artwork.ArtworkLoader.getInstance().getPlaceholderDrawable(album.name, true), size);
        app.imaging.ImageLoader.instance.with(title.getContext()).load(album).resize(size, size).into(new app.imaging.Target() {
            public void onResourceReady(Bitmap bitmap) {
                if (title.getTag() == album) showIcon(title, new BitmapDrawable(title.getResources(), bitmap), size);
            }

            public void onLoadFailed(Exception e) {
                // The placeholder stays.
            }
        });
    }

    /** Shows the drawable, drawn into a size x size bitmap (a letter avatar fills its whole canvas), left of the title. */
    static void showIcon(TextView title, Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        Drawable icon = new BitmapDrawable(title.getResources(), bitmap);
        icon.setBounds(0, 0, size, size);
        title.setCompoundDrawables(icon, null, null, null);
        title.setCompoundDrawablePadding(size / 4);
    }

    public y0_2 createViewHolder(RecyclerView parent) { return new SongView.ViewHolder(RowViews.twoLine(parent)); }
}
