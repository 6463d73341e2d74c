/*
 * Static helpers for the player's UI layer. They group song and album lists, build two dialogs
 * backed by RecyclerViews and background loads, wrap content-resolver queries as reactive sources,
 * and resolve theme colors, drawables and color state lists from attributes. Each grouping method
 * folds its input through a HashMap and returns the map's values as a new ArrayList, so output
 * order follows HashMap iteration rather than input order. Each dialog builder inflates a layout,
 * attaches an adapter, starts an asynchronous load delivered on the main thread, and returns the
 * AppDialog. The rest are small conversions, fatal-error checks and context-element helpers; the
 * class is abstract and leaves two instance methods to subclasses.
 */
package app.util2;

import app.model.AlbumGroup;
import app.model.ArtistRef;
import app.model.CachedEntry;
import app.model.GroupAction;
import app.model.NameGroup;
import app.model.QueryParams;
import model.SongEntry;
import app.model.TrackSource;

import app.compat.InsetsListenerSetter;
import app.compat.InsetsRequester;
import app.compat.ViewAttachCompat;
import app.compat.ViewLayoutCompat;

import app.util.AppUtils;
import app.util.DisplayUtils;

import app.dialog.AppDialog;
import app.dialog.DialogBuilder;

import app.functional.Function0Impl;
import app.functional.GroupingAccumulator;
import app.functional.Seq;

import app.reactive.Observer;
import app.reactive.Producer;
import app.reactive.Scheduler;

import app.reactive.core.Flowable;
import app.reactive.core.Observable;
import app.reactive.core.Single;
import app.reactive.core.Source;

import app.reactive.signal.Subscription;

import app.playlist.PlaylistEntry;
import app.playlist.SectionHeader;

import app.picker.PickerCallbacks;

import app.ui.CallbackHub;
import app.ui.ItemAdapter;
import app.ui.decor.SpacingDecoration;

import app.recycler.RecycleListener;

import app.view.ItemBinder;
import app.view.ErrorLogger;
import app.view.padding.PaddingRect;

import app.actions.ActionCallback;
import app.actions.KeyMapper;
import app.actions.ListMapper;
import app.actions.LogSink;

import app.sidesheet.ActionHandler;

import app.dispatch.ActionDispatcher;

import app.media2.ErrorWrapper;
import app.media2.MediaUtils;

import app.consent.MultiModeHelper;

import app.util3.Validation;

import app.search.SearchResultCallable;

import app.host.ViewHost;

import app.core.ResourceCallback;

import app.coroutine.ContextElement;
import app.coroutine.ContextKey;
import app.coroutine.CoroutineContext;
import app.coroutine.EmptyContext;

import app.data.CursorDefaults;
import app.data.CursorSource;
import app.data.Mapper;
import app.data.QueryArgs;
import app.data.SafeProducer;
import app.data.cursor.CursorQuery;

import app.collect.Accumulator;
import app.collect.Collector;
import app.collect.Factory;
import app.collect.Finisher;

import app.iter.MappingIterator;
import app.map.MapFunction;
import app.lambda.ActionFunction;
import app.function.ArgFunction;
import app.ops.DefaultFunction;

import app.rx.Schedulers;
import app.rx.android.AndroidSchedulers;

import app.artwork.ArtworkMapper;
import app.artwork.ArtworkSpec;

import app.color.ColorMath;
import app.res.ContextColors;
import app.drawable.DrawableLoader;
import app.platform.Platform;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.pl;
import com.google.android.material.internal.D_2;
import com.google.android.material.internal.E_2;
import com.lanlabex.bmplayer.BMPApplication;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class UiHelpers implements ViewHost {

  /**
   * Merges songs into one group per album id, counting songs and
   * collecting the album's artists and genres.
   */
  public static ArrayList<AlbumGroup> mergeByKey(final List<SongEntry> fetched) {
    // Keyed by boxed album id, so equal ids from different objects still match. The first song of
    // an album stores that song's own album object, and later songs of that album mutate this same
    // instance.
    final var map =
      new HashMap<Long, AlbumGroup>();

    for (final var entry : fetched) {
      final var album = entry.getAlbum();
      final var existing = map.get(album.albumId);
      // Only second and later songs increment count; the first song's album keeps whatever count
      // it already had. E.g. three songs of album 7: the first stores its album object, and the
      // next two raise that object's count by 2.
      if (existing != null) {
        existing.count++;
        // The first song's year is not applied here, only the album's initial maxYear; later songs
        // raise it when their year is larger.
        existing.maxYear =
          Math.max(entry.year, existing.maxYear);
        // The filter is bound to the existing group, so it decides which of this song's artists
        // get appended; the loop drains the Seq's iterator directly.
        final Seq artists =
          Seq.of(album.artists)
            .filter(new GroupAction(3, existing));
        while (artists.iterator.hasNext()) {
          existing.artists.add(
            (ArtistRef) artists.iterator.next()
          );
        }
        final Seq genres =
          Seq.of(album.genres)
            .filter(new GroupAction(5, existing));
        while (genres.iterator.hasNext()) {
          existing.genres.add(
            (String) genres.iterator.next()
          );
        }
      } else {
        map.put(album.albumId, album);
      }
    }
    // An empty input gives an empty list.
    return new ArrayList<>(map.values());
  }

  /**
   * Groups the songs by key, collects the group entries into a list and
   * maps that list back into songs.
   */
  public static ArrayList transformList(
    final List<SongEntry> songs
  ) {
    LogSink.getInstance().log(6, songs);

    // Three passes follow: songs are grouped by key into a map, the map's entries are copied into
    // a list through a list collector, and then each element of the mapped list is converted into
    // the result.
    final Seq seq = Seq.of(songs);
    final KeyMapper classifier = new KeyMapper(24);
    final Collector groupCollector = MediaUtils.listCollector();
    final Finisher groupFinisher = (Finisher) groupCollector.finisher;
    // Created lazily on the first pass of the second loop, from the entry set of the finished map.
    Iterator entryIterator = null;
    final ArgFunction mapFinisher;
    // When the group collector has a finisher, it is wrapped so it runs on the whole map after
    // grouping; otherwise the raw map is used as is.
    if (groupFinisher != null) {
      mapFinisher = new ArgFunction(15, groupFinisher);
    } else {
      mapFinisher = null;
    }
    // For each song, the accumulator picks a map bucket through classifier and fills that bucket
    // using groupCollector.
    final GroupingAccumulator accumulator =
      new GroupingAccumulator(classifier, 0, groupCollector);
    // Typed as Object because the accumulator and the optional finisher both take an untyped
    // container.
    final Object groups = new HashMap<>();
    while (true) {
      final Iterator songIterator = seq.iterator;
      if (!songIterator.hasNext()) {
        break;
      }
      accumulator.accept(groups, songIterator.next());
    }
    final Iterable entries =
      ((Map) (mapFinisher != null ? mapFinisher.apply(groups) : groups))
        .entrySet();

    final Collector listCollector = MediaUtils.listCollector();
    final Finisher entryMapper = new KeyMapper(25);
    Finisher listFinisher = (Finisher) listCollector.finisher;
    // A default finisher stands in when the list collector supplies none, so listFinisher is never
    // null below.
    if (listFinisher == null) {
      listFinisher = new DefaultFunction(9, 0);
    }
    final Factory supplier = (Factory) listCollector.supplier;
    final Accumulator listAccumulator = (Accumulator) listCollector.accumulator;
    // A single container from the supplier collects every map entry.
    final Object container = supplier.get();
    while (true) {
      if (entryIterator == null) {
        entryIterator = entries.iterator();
      }
      if (!entryIterator.hasNext()) {
        break;
      }
      listAccumulator.accept(container, entryIterator.next());
    }

    // entryMapper transforms the finished list as a whole before it is wrapped again as a Seq.
    final Seq entrySeq =
      Seq.of((List) entryMapper.apply(listFinisher.apply(container)));
    final KeyMapper valueMapper = new KeyMapper(26);
    // Elements are mapped one at a time while the iterator is drained into result.
    final Iterator resultIterator =
      new MappingIterator(entrySeq.iterator, valueMapper);
    final ArrayList result = new ArrayList<>();
    while (resultIterator.hasNext()) {
      result.add(resultIterator.next());
    }
    return result;
  }

  /**
   * Groups albums by their artist name (the library's artists).
   */
  public static ArrayList<NameGroup> groupByName(
    final List<AlbumGroup> items
  ) {
    final var map =
      new HashMap<
        String,
        NameGroup
      >();

    // Albums with equal artist names share a group, and a null name is a valid HashMap key, so all
    // albums without an artist form one group.
    for (
      final var album : items
    ) {
      // A candidate group holding only this album is built on each pass; it is stored only when no
      // group exists yet for this name.
      final List<AlbumGroup>
        list =
        new ArrayList<
          AlbumGroup
        >();

      list.add(album);
      final var group =
        new NameGroup();
      group.name = album.artistName;
      group.items = list;
      final var existing =
        map.get(group.name);

      if (
        existing != null
      ) {
        // contains relies on AlbumGroup equality, so an album listed twice in items is added to
        // its group only once.
        if (
          !existing.items
            .contains(
              album
            )
        ) {
          existing.items
            .add(
              album
            );
        }
      } else {
        map.put(
          group.name,
          group
        );
      }
    }
    // As in mergeByKey, order follows HashMap iteration.
    return new ArrayList<>(map.values());
  }

  /**
   * Builds the playlist picker dialog for the given source.
   *
   * @param source the TrackSource to evaluate
   */
  public static AppDialog createPickerDialog(
    final Context context,
    final TrackSource source
  ) {
    final View contentView =
      LayoutInflater.from(context)
        .inflate(R.layout.dialog_artwork_picker, null);

    // Set up the RecyclerView inside the dialog layout
    final ItemAdapter adapter =
      new ItemAdapter();
    final LinearLayoutManager lm =
      new LinearLayoutManager(0);
    final RecyclerView rv =
      (RecyclerView)
        contentView.findViewById(
          R.id
            .recyclerview
        );
    final SpacingDecoration decoration =
      new SpacingDecoration();
    decoration.spacing = DisplayUtils.dpToPx(16);
    rv.addItemDecoration(decoration);
    rv.setLayoutManager(lm);
    // Fixed size lets the RecyclerView skip resizing itself when adapter content changes. With a
    // view cache size of 0, off-screen item views go straight to the recycled pool, where the
    // RecycleListener sees them.
    rv.setHasFixedSize(true);
    rv.setItemViewCacheSize(0);
    rv.setRecyclerListener(
      new RecycleListener()
    );
    // A SectionHeader is placed at position 0 and the adapter is notified before it is attached to
    // the RecyclerView.
    adapter.items.add(0, new SectionHeader(0));
    adapter.notifyDataSetChanged();
    rv.setAdapter(adapter);
    final ItemBinder binder =
      new ItemBinder(adapter);

    // Build PlaylistEntry list from the application's entry cache
    final var items =
      new ArrayList<PlaylistEntry>();
    // The saved choice for this source is looked up by source id; a null path gives an entry with
    // no File.
    final CachedEntry cached =
      (CachedEntry) BMPApplication
        .getInstance()
        .savedSources
        .get(source.id());
    // When a saved entry exists, it comes first and is marked selected.
    if (cached != null) {
      final String path = cached.path;
      final var aFile = (path != null) ? new File(path) : null;
      final PlaylistEntry cachedEntry =
        new PlaylistEntry(cached.type, source, binder, aFile, true);
      cachedEntry.selected = true;
      items.add(cachedEntry);
    }
    // Types 0 and 1 are each added unless the saved entry already has that type, so neither
    // appears twice. E.g. saved type 1: the list is saved(1, selected), new type 0, then the
    // type-2 entry.
    if (
      cached == null
        || cached.type != 0
    ) {
      items.add(
        new PlaylistEntry(0, source, binder)
      );
    }
    if (
      cached == null
        || cached.type != 1
    ) {
      items.add(
        new PlaylistEntry(1, source, binder)
      );
    }
    // The type-2 entry has no source or binder and is always last; it is kept in a local so the
    // background result callback can receive it.
    final PlaylistEntry createEntry =
      new PlaylistEntry(2, null, null);
    items.add(createEntry);

    final ActionDispatcher dispatcher =
      new ActionDispatcher(items, 19, adapter);
    // Only entries accepted by the filter reach the consumer bound to the dispatcher.
    Seq
      .of(items)
      .filter(
        new PickerCallbacks(26)
      )
      .forEach(
        new android.support.design.widget.a_2(27, dispatcher)
      );
    adapter.submitList(items);

    // Load in the background and deliver the result on the main thread
    final SearchResultCallable callable =
      new SearchResultCallable(5, source);
    // The search runs on the IO scheduler. Its result goes to ActionCallback on the main thread
    // together with the entry list, the type-2 entry, the saved data, the source and the binder;
    // failures go to the second callback.
    new Single(callable)
      .subscribeOn(Schedulers.IO)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ActionCallback(
          items,
          createEntry,
          cached,
          source,
          binder,
          0
        ),
        new PickerCallbacks(27)
      );

    // Build dialog
    final DialogBuilder builder =
      new DialogBuilder(
        context
      );
    builder.setTitle(R.string.artwork_title);
    builder.setCustomView(contentView);
    builder.cancelable = false;
    builder.positiveText =
      context.getString(R.string.save);
    builder.onPositive =
      new CallbackHub(
          adapter,
          source,
          context,
          3
      );
    builder.negativeText =
      context.getString(R.string.close);
    builder.onNegative =
      new PickerCallbacks(28);
    builder.neutralLabel =
      context.getString(R.string.artwork_choose_file);
    builder.neutralListener =
      new ActionCallback(
          context,
          source,
          adapter,
          binder,
          rv
      );
    builder.titleVisible = false;
    // The buttons do not dismiss the dialog (choosing a file keeps it open).
    builder.autoDismiss = false;

    return new AppDialog(
        builder
    );
  }

  /**
   * Returns true when called on the main looper's thread. Otherwise it hands the observer a
   * subscription wrapping a no-op action, then reports an IllegalStateException naming the current
   * thread, and returns false so the caller can stop. onSubscribe is sent before onError because
   * reactive observers expect a subscription before any signal.
   */
  public static boolean checkMainThread(
    final Observer observer
  ) {
    if (
      Looper.myLooper() !=
        Looper.getMainLooper()
    ) {
      observer.onSubscribe(
        new Subscription(Validation.NO_OP_ACTION)
      );
      observer.onError(
        new IllegalStateException(
          "Expected to be called on the main thread but was " +
            Thread.currentThread().getName()
        )
      );
      return false;
    }
    return true;
  }


  /**
   * Builds a content resolver query from the given parameters.
   * The returned source is used by createMediaObservable().
   *
   * @param app   the BMPApplication instance
   * @param query QueryParams to apply (URI, projection, selection, sort)
   */
  public static Source createMediaQuery(
    final BMPApplication app,
    final QueryParams query
  ) {
    final Mapper logger =
      CursorDefaults.LOGGER;
    final Function0Impl transformer =
      CursorDefaults.TRANSFORMER;
    final ContentResolver contentResolver =
      app.getContentResolver();
    final Scheduler io = Schedulers.IO;
    final CursorSource source =
      new CursorSource(
        contentResolver,
        logger,
        io,
        transformer
      );
    source.notifyChanges = false;
    final Uri uri = query.uri;
    final String[] proj = query.projection;
    final String where = query.selection;
    final String[] args = query.selectionArgs;
    final String sort = query.sortOrder;
    // All five query fields are copied from QueryParams unchanged into the query arguments.
    final QueryArgs queryArgs = new QueryArgs(
      source,
      uri,
      proj,
      where,
      args,
      sort
    );
    final CursorQuery cursorQuery = new CursorQuery(
      source,
      queryArgs,
      uri
    );
    // Rows are observed on the source's IO scheduler and passed through its transformer before
    // being wrapped.
    final Producer obs = new Observable(0, cursorQuery)
      .observeOn(source.scheduler)
      .compose(source.transformer);
    final Producer safe;
    // If wrapping throws, rethrowFatal rethrows VM errors, ThreadDeath and linkage errors
    // unchanged; anything else is wrapped by ErrorWrapper and thrown.
    try {
      safe = new SafeProducer(obs);
    } catch (Throwable t) {
      rethrowFatal(t);
      throw ErrorWrapper.wrap(t);
    }
    // Subscription also happens on IO, so the cursor query does not run on the calling thread.
    final Flowable flow = safe.subscribeOn(
      io
    );
    // The returned Source pairs the flow with Validation's shared error handler and an action
    // bound to this query.
    final android.support.design.widget.a_2 onDispose =
      new android.support.design.widget.a_2(8, query);
    final Mapper onSubscribe = Validation.ERROR_HANDLER;
    return new Source(
      flow,
      onSubscribe,
      onDispose
    );
  }

  /**
   * Maps the rows of createMediaQuery() with the given artwork spec.
   */
  public static Flowable createMediaObservable(
    final BMPApplication app,
    final ArtworkSpec spec,
    final QueryParams query
  ) {
    final Source source = createMediaQuery(
      app,
      query
    );
    final ArtworkMapper mapper =
      new ArtworkMapper(
        1,
        spec
      );
    // Every call builds a new query source, whose items are mapped by an ArtworkMapper bound to
    // spec.
    return new Flowable(
      source,
      mapper,
      0
    );
  }

  /**
   * Records the view's start, top, end and bottom padding before any insets are applied, then
   * installs an insets listener holding that snapshot along with the given listener. Start and end
   * are read in a layout-direction-aware way. An attached view gets an insets request at once; a
   * detached one gets an attach-state listener instead.
   */
  public static void applyPaddingInsets(
    final View view,
    final E_2 systemBarsListener
  ) {
    final int paddingStart = ViewLayoutCompat.paddingStart(view);
    final int paddingTop = view.getPaddingTop();
    final int paddingEnd = ViewLayoutCompat.paddingEnd(view);
    final int paddingBottom = view.getPaddingBottom();
    final PaddingRect initialPadding =
      new PaddingRect(0);
    initialPadding.start = paddingStart;
    initialPadding.top = paddingTop;
    initialPadding.end = paddingEnd;
    initialPadding.bottom = paddingBottom;

    InsetsListenerSetter.set(
      view,
      new MultiModeHelper(systemBarsListener, 10, initialPadding)
    );

    if (
      ViewAttachCompat.isAttached(view)
    ) {
      InsetsRequester.request(view);
      return;
    }

    view.addOnAttachStateChangeListener(
      new D_2()
    );
  }

  /**
   * Scales dp by the context's display density and returns a float without rounding; e.g. 16 dp at
   * density 2.0 gives 32.0.
   */
  public static float dpToPx(
    final int dp,
    final Context context
  ) {
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      dp,
      context.getResources().getDisplayMetrics()
    );
  }

  /**
   * Returns the element itself when its key equals key, otherwise null; key is checked for null
   * before the comparison.
   */
  public static ContextElement getKeyElement(
    ContextElement $this$get,
    ContextKey key
  ) {
    ResourceCallback.checkNotNullParameter(
      "key",
      key
    );
    return
      !ResourceCallback.areEqual(
        $this$get.getKey(),
        key
      )
        ? null
        : $this$get;
  }

  /**
   * An unresolved attribute fails inside resolveThemeAttrOrThrow, which receives the view class
   * name. A nonzero resourceId means the attribute points at a color resource, which is loaded;
   * otherwise the TypedValue's data holds the color directly.
   */
  public static int resolveThemeColor(
    final int attrResId,
    final View view
  ) {
    Context context = view.getContext();
    TypedValue typedValue =
      AppUtils.resolveThemeAttrOrThrow(
        attrResId,
        view.getContext(),
        view.getClass().getCanonicalName()
      );
    return
      typedValue.resourceId != 0
    ? ContextColors.getColor(
        context, typedValue.resourceId)
      : typedValue.data;
  }

  /**
   * Uses the same resource-or-data rule as resolveThemeColor, but returns defaultColor instead of
   * failing when the attribute does not resolve.
   */
  public static int resolveColorAttr(
    final Context context,
    final int attrResId,
    final int defaultColor
  ) {
    TypedValue typedValue =
      AppUtils.resolveThemeAttr(
        attrResId,
        context
      );
    if (typedValue != null) {
      return typedValue.resourceId != 0
      ? ContextColors.getColor(
        context, typedValue.resourceId)
        : typedValue.data;
    } else {
      return defaultColor;
    }
  }

  /**
   * Prefers loading the attribute's resource id through ContextColors. It falls back to
   * TypedArray.getColorStateList when the index has no value, the id is 0, or loading yields null.
   */
  public static ColorStateList getColorStateListAttr(
    final Context context,
    final TypedArray a,
    final int index
  ) {
    if (a.hasValue(index)) {
      final int resourceId = a.getResourceId(index, 0);
      if (resourceId != 0) {
        final ColorStateList colorStateList =
          ContextColors.getColorStateList(
            resourceId,
            context
          );
        if (colorStateList != null) {
          return colorStateList;
        }
      }
    }
    return a.getColorStateList(index);
  }

  /**
   * Uses the same lookup order as getColorStateListAttr, but reads from a Collector instead of a
   * TypedArray.
   */
  public static ColorStateList getColorStateListCompat(
    final Context context,
    final Collector a,
    final int index
  ) {
    if (a.hasValue(index)) {
      final int resourceId = a.getResourceId(index, 0);
      if (resourceId != 0) {
        final ColorStateList colorStateList =
          ContextColors.getColorStateList(
            resourceId,
            context
          );
        if (colorStateList != null) {
          return colorStateList;
        }
      }
    }
    return a.getColorStateList(index);
  }

  /**
   * Type 0 selects the whitelist title and type-0 rows; any other value selects the blacklist
   * title and type-1 rows.
   */
  public static AppDialog createInclExclDialog(
    final int type,
    final Context context
  ) {
    final View contentView =
      LayoutInflater
        .from(context)
        .inflate(
          R.layout.dialog_inclexcl,
          null
        );
    final DialogBuilder builder =
      new DialogBuilder(
        context
      );
    builder.setTitle(
      (type == 0) ? R.string.whitelist_title : R.string.blacklist_title
    );
    builder.setCustomView(contentView);
    builder.setPositiveText(R.string.close);
    builder.setNegativeText(R.string.clear_all);
    builder.onNegative =
      new ActionHandler(
          type,
          context
      );
    // The dialog is created before the dispatcher because the dispatcher is given the dialog.
    final AppDialog dialog =
      new AppDialog(builder);
    RecyclerView rv = (RecyclerView)
      contentView.findViewById(
        R.id
          .recyclerview
      );
    rv.setLayoutManager(
      new LinearLayoutManager(
        1
      )
    );
    ItemAdapter adapter =
      new ItemAdapter();
    rv.setAdapter(
      adapter
    );
    final ActionDispatcher dispatcher =
      new ActionDispatcher(
          adapter,
          11,
          dialog
      );
    final Flowable source;
    // Both branches query the inclexcl table filtered by type and map its rows with a ListMapper;
    // they differ only in the filter value and the mapper code.
    if (
      type == 0
    ) {
      final SafeProducer rows =
        pl.e()
          .d()
          .a(
            "inclexcl",
            "SELECT * FROM inclexcl WHERE type = 0"
          );
      final ListMapper rowMapper =
        new ListMapper(9);
      final MapFunction mapFunction =
        new MapFunction(10, rowMapper);
      source =
        new Flowable(
          rows,
          mapFunction,
          0
        );
    } else {
      final SafeProducer rows =
        pl.e()
          .d()
          .a(
            "inclexcl",
            "SELECT * FROM inclexcl WHERE type = 1"
          );
      final ListMapper rowMapper =
        new ListMapper(10);
      final MapFunction mapFunction =
        new MapFunction(10, rowMapper);
      source =
        new Flowable(
          rows,
          mapFunction,
          0
        );
    }
    final ActionFunction action =
      new ActionFunction(
          4,
          dispatcher
      );
    // Mapped rows pass through the dispatcher-bound function and are delivered on the main thread
    // to a handler holding the type and adapter; errors go to an ErrorLogger.
    new Flowable(
        source,
        action,
        1
      )
      .observeOn(
        AndroidSchedulers.mainThread()
      )
      .subscribe(
        new ActionHandler(type, adapter),
        new ErrorLogger(
          16
        )
      );
    return dialog;
  }

  /**
   * Uses the same fallback order as getColorStateListAttr: DrawableLoader first, then
   * TypedArray.getDrawable.
   */
  public static Drawable getDrawableAttr(
    final Context context,
    final TypedArray a,
    final int index
  ) {
    if (a.hasValue(index)) {
      final int resourceId = a.getResourceId(index, 0);
      if (resourceId != 0) {
        final Drawable drawable =
          DrawableLoader.load(
            context,
            resourceId
          );
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return a.getDrawable(
      index
    );
  }

  /**
   * Returns true if the color is not transparent black and its luminance is above 0.5.
   */
  public static boolean isDarkColor(
    final int clr
  ) {
    // Only the value 0 is special-cased. Every other color, including other fully transparent
    // ones, goes to the strict luminance test.
    if (
      clr == 0
    ) {
      return false;
    } else {
      return
        ColorMath.luminance(
            clr
          ) >
          0.5;
    }
  }

  /**
   * Returns true if large font scaling is active.
   */
  public static boolean isLargeFontScale(
    final Context context
  ) {
    // The threshold is inclusive: a scale of exactly 1.3 counts, and 1.29 does not.
    return (
      context.getResources()
        .getConfiguration().fontScale
        >= 1.3f
    );
  }

  public static boolean isRtl(
    final View view
  ) {
    return (
      ViewLayoutCompat.layoutDirection(
        view
      )
        == View.LAYOUT_DIRECTION_RTL
    );
  }

  /**
   * Scales the overlay's own alpha by alphaFactor, rounds it, and composites the result over
   * background. E.g. overlay alpha 200 with factor 0.5 becomes alpha 100 before compositing.
   * background is the first parameter and overlay the last.
   */
  public static int blendColor(
    int background,
    float alphaFactor,
    final int overlay
  ) {
    return ColorMath.compositeColors(
      ColorMath.withAlpha(
        overlay,
        Math.round(
          (float) Color.alpha(overlay) * alphaFactor
        )
      ),
      background
    );
  }

  /** Logs a generic failure. */
  public static void logFailure() {
    Log.e("failed", "failed");
  }

  /**
   * Returns the empty context when the element's key matches, otherwise the element unchanged, so
   * removing the only element of a one-element context leaves nothing.
   */
  public static CoroutineContext minusKey(
    ContextElement $this$get,
    ContextKey key
  ) {
    ResourceCallback.checkNotNullParameter(
      "key",
      key
    );
    return
      ResourceCallback.areEqual(
          $this$get.getKey(),
          key
        )
        ? EmptyContext.INSTANCE
        : $this$get;
  }

  /**
   * Checks that context is non-null, then leaves the merge order and result to
   * MediaUtils.mergeContexts.
   */
  public static CoroutineContext combineContexts(
    ContextElement $this$plus,
    final CoroutineContext
      context
  ) {
    ResourceCallback.checkNotNullParameter(
      "context",
      context
    );
    return
      MediaUtils.mergeContexts(
        $this$plus,
        context
      );
  }

  /**
   * Subclasses implement these two methods; none of the static helpers here call them.
   */
  public abstract boolean isDataReady();

  public abstract View findView(
    int id
  );

  /**
   * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns normally for
   * any other throwable, leaving callers to handle it, as createMediaQuery does by wrapping.
   */
  public static void rethrowFatal(
    final Throwable t
  ) {
    if (
      t
        instanceof
        VirtualMachineError
    ) {
      throw (
        VirtualMachineError
      ) t;
    }
    final boolean isThreadDeath =
      t
        instanceof
        ThreadDeath;
    if (
      isThreadDeath
    ) {
      throw (
        ThreadDeath
      ) t;
    }
    final boolean isLinkageError =
      t
        instanceof
        LinkageError;
    if (
      isLinkageError
    ) {
      throw (
        LinkageError
      ) t;
    }
  }

  /**
   * Both arguments must be non-null. Adding an exception to itself is skipped, because
   * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
   */
  public static void addSuppressed(
    Throwable a,
    Throwable b
  ) {
    ResourceCallback.checkNotNullParameter(
      "<this>",
      a
    );
    ResourceCallback.checkNotNullParameter(
      "exception",
      b
    );
    if (
      a != b
    ) {
      Platform.IMPLEMENTATIONS
        .addSuppressed(
          a,
          b
        );
    }
  }

  /**
   * Only codes 3, 5, 9, 14, 15 and 16 are mapped; any other integer returns defaultMode unchanged.
   */
  public static PorterDuff.Mode toPorterDuffMode(
    final int mode,
    final PorterDuff.Mode
      defaultMode
  ) {
    switch (mode) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }
}
