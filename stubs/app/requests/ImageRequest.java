// Stand-in for the image loader's request builder (Glide 3 style).
package app.requests;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.artwork.ArtworkLoader;
import app.consent.MultiModeHelper;
import app.imaging.ImageLoader;
import app.imaging.Target;

import model.ArtworkProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * load() takes an ArtworkProvider (artwork in the order the prefs set), an artwork fetcher, or a
 * File / path. Priority: lower runs first (0 immediate, 1 high, 2 normal).
 */
public class ImageRequest implements Runnable {
    public final Context context;
    public Object model;
    public int priority = 2, width, height;
    public Drawable placeholder;
    public Target target;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public void into(ImageView view) {
        // Glide clears the view's previous request here; this stub lets it run and only drops its
        // result, through the check in onResourceReady.
        ImageLoader.instance.viewRequests.put(view, this);
        view.setImageDrawable(placeholder);
        into(new Target() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                if (ImageLoader.instance.viewRequests.get(view) == ImageRequest.this) view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e) {
                // The placeholder set above stays.
            }

            @Override
            public int getWidth() {
                return view.getWidth();
            }

            @Override
            public int getHeight() {
                return view.getHeight();
            }
        });
    }

    public void into(Target target) {
        this.target = target;
        // The view's current size is read at once, so before layout it is zero by zero, where
        // Glide waits for the view to be measured.
        if (width == 0) resize(target.getWidth(), target.getHeight());
        Bitmap cached = model == null ? null : ImageLoader.instance.cache.get(key());
        if (cached != null) {
            ImageLoader.instance.main.post(() -> target.onResourceReady(cached));
        } else {
            ImageLoader.instance.executor.execute(this);
        }
    }

    public o3.a_2 fetcher() {
        if (model instanceof o3.a_2) return (o3.a_2) model;
        if (model instanceof ArtworkProvider) {
            ArtworkLoader loader = new ArtworkLoader();
            loader.config = model;
            return loader;
        }
        return null;
    }

    public String key() {
        o3.a_2 fetcher = fetcher();
        return (fetcher != null ? fetcher.getId() : String.valueOf(model)) + "@" + width + "x" + height;
    }

    /**
     * The image loader's pipeline: the model's fetcher (a file's bytes: the byte-array fetcher, mode 22) inside the
     * stream / descriptor fetcher (mode 26), decoded by the stream / descriptor decoder (the default role, here 27)
     * over the size-keeping stream decoder (mode 13).
     */
    @Override
    public void run() {
        Bitmap bitmap = null;
        Exception error = null;
        fetch.Fetcher fetcher = fetcher();
        MultiModeHelper data = null;
        try {
            if (fetcher == null && model != null) {
                fetcher = new MultiModeHelper(Files.readAllBytes((model instanceof File ? (File) model : new File(model.toString())).toPath()), 22, String.valueOf(model));
            }
            if (fetcher != null) {
                data = new MultiModeHelper(fetcher, 26, null);
                engine.Resource resource = new MultiModeHelper(new MultiModeHelper(13, context), 27, null).decode(width, height, data.loadData(priority));
                if (resource != null) bitmap = (Bitmap) resource.get();
            }
        } catch (Exception e) {
            error = e;
        } finally {
            if (data != null) data.cleanup();
        }
        if (bitmap != null) ImageLoader.instance.cache.put(key(), bitmap);
        Bitmap result = bitmap;
        Exception failure = bitmap == null && error == null ? new IOException("No image for " + model) : error;
        ImageLoader.instance.main.post(() -> {
            if (result != null) target.onResourceReady(result);
            else target.onLoadFailed(failure);
        });
    }
}
