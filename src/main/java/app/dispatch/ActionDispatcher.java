/*
 * Routes many unrelated callbacks through one class. Each instance stores an owner, an integer
 * kind and an extra value, and every interface method switches on kind to cast owner and extra to
 * the types that branch expects. The branches cover media library work (pruning an empty genre,
 * loading the current song, counting plays, fetching artwork), mapping search results to view
 * models, theme switching, drawer item updates, a custom sleep-timer dialog and consent-gated ad
 * setup. Callers must pair each kind with matching owner and extra types, since a mismatch
 * surfaces as a ClassCastException inside the callback.
 */
package app.dispatch;

import model.Album;
import model.Artist;
import model.Genre;
import model.SongEntry;

import app.util.AppUtils;

import artwork.MetadataArtTarget;

import dialogs.AppDialog;
import dialogs.ChoiceCallback;
import dialogs.DialogBuilder;

import consent.ConsentCallback;
import consent.ConsentUpdateCallback;

import results.SearchQuery;
import app.search.SearchRequest;
import app.search.SearchResultPipeline;

import functional.ActionCallback;
import functional.ValueConsumer;

import drawer.DrawerEntry;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import playstate.ProgressInfo;

import controls.PlayerActions;
import controls.PlayerCallback;
import app.ui.actions.ValueHolder;

import app.ui.CallbackHub;

import com.lanlabex.bmplayer.R;
import com.afollestad.aesthetic.Aesthetic;
import com.google.android.gms.ads.MobileAds;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.playback.MusicService;
import com.lanlabex.bmplayer.search.SearchPresenter;
import com.lanlabex.bmplayer.ui.detail.BaseDetailFragment;
import com.lanlabex.bmplayer.ui.detail.DetailDispatcher;
import com.lanlabex.bmplayer.ui.drawer.DrawerFragment;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.MainController;
import com.lanlabex.bmplayer.ui.fragments.PlayerFragment;
import com.lanlabex.bmplayer.ui.modelviews.AlbumView;
import com.lanlabex.bmplayer.ui.modelviews.ArtistView;

import app.delegate.DispatchRunnable;

import actions.DialogActions;
import actions.DialogDismisser;

import listeners.ResultCallback;

import mapping.ValueMapper;

import imaging.ImageLoading;

import requests.BaseImageRequest;
import requests.ImageRequest;

import covers.CoverTarget;

import items.DrawerListItem;

import database.PlayCountTable;

import java.util.List;

public final class ActionDispatcher implements ValueConsumer, ActionCallback, ResultCallback, ConsentCallback, ChoiceCallback, ConsentUpdateCallback, ValueMapper {
	// selects which callback body this instance runs
	public final int kind;
	/**
	 * The object the chosen branch acts on, cast per kind: for example BMPApplication for kind 1,
	 * or MusicService for kinds 2, 3 and 4.
	 */
	public final Object owner;
	/**
	 * Branch-specific argument such as a genre, a callback, a query char array or a boxed flag;
	 * kind 2 and kind 4's callback are checked for null before use.
	 */
	public final Object extra;

	public ActionDispatcher(Object owner, int kind, Object extra) {
		this.kind = kind;
		this.owner  = owner;
		this.extra  = extra;
	}

	@Override
	public void accept(Object arg1) {
		// Any kind other than 1, 4, 5 and 10 falls to the default branch, which reads arg1 as a
		// track number and extra as a ProgressInfo.
		switch (kind) {
			
			case 1 :{ 
				BMPApplication ctx = (BMPApplication) owner;
				Genre g = (Genre) extra;		
				List<SongEntry> songs = (List<SongEntry>) arg1;
				// The genre row is deleted only when its song list came back empty and the device
				// is below Android 11 (API level R); from R on this branch does nothing.
				if (songs.isEmpty()) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
						try {
							// The where clause matches _ID against the genre id, and
							// IllegalArgumentException or UnsupportedOperationException from the
							// resolver is swallowed.
							ctx.getContentResolver().delete(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, MediaStore.Audio.Genres._ID + " == " + g.id, null);
						} catch (IllegalArgumentException | UnsupportedOperationException ignored) {
							// removing the empty genre is best-effort
							}
					}
				}
			}break;
			
			case 4 :{ 
				MusicService svc = (MusicService) owner;
				ActionCallback callback = (ActionCallback) extra;
				List<SongEntry> cs = (List<SongEntry>) arg1;
				// An empty list leaves currentSong untouched and skips the callback; otherwise the
				// first entry becomes current, goes to onSongLoaded, and then the optional
				// callback runs.
				if (!cs.isEmpty()) {
					svc.currentSong = cs.get(0);
					svc.onSongLoaded(svc.currentSong);
					if (callback != null) callback.run();
				}
			}break;
			
			case 5 :{ 
								
				SearchPresenter.deliverResults((SearchPresenter) owner, (SearchQuery) extra, (List) arg1);
			}break;
			
			case 10 :{ 
				BaseDetailFragment f = (BaseDetailFragment) owner;
				com.lanlabex.bmplayer.ui.modelviews.SongView song = (com.lanlabex.bmplayer.ui.modelviews.SongView) extra;
				List cs = (List) arg1;
				Object s = song.song;
				// indexOf yields -1 when the tapped song is not in the list, and that value is
				// passed to playList unchanged.
				int pos = cs.indexOf(s);			
				AppUtils.playList(cs, pos, true, new DetailDispatcher(f, 11));
			}break;
			
			default :{ 
				PlayerActions lpm = (PlayerActions) owner;
				ProgressInfo broadcast = (ProgressInfo) extra;
				int track = (Integer) arg1;
				int progress = broadcast.progress;
				PlayerCallback callback = new PlayerCallback(lpm, 3);		
				PlayerFragment.updateTrackProgress(track, progress, callback);
			}break;
		}
	}

	@Override
	public Object apply(Object arg) {
		// Both branches build a view model with the loader from the pipeline's SearchRequest
		// source, then copy that request's presenter and helper plus the query chars from extra;
		// kind 6 yields an AlbumView, any other kind an ArtistView.
		switch (kind) {
			case 6:{
			Album album = (Album) arg;
			SearchResultPipeline pipeline = (SearchResultPipeline) owner;
			AlbumView model = new AlbumView(album, 4, ((SearchRequest) pipeline.source).loader);
			char[] q = (char[]) extra;
			model.presenter = ((SearchRequest) pipeline.source).presenter;
			model.helper = ((SearchRequest) pipeline.source).helper;
			model.queryChars = q;
			return model;
			}
			
			default:{
			Artist a = (Artist) arg;
			SearchResultPipeline pipeline = (SearchResultPipeline) owner;
			ArtistView artist = new ArtistView(a, 10, ((SearchRequest) pipeline.source).loader);
			char[] q = (char[]) extra;
			artist.presenter = ((SearchRequest) pipeline.source).presenter;
			artist.helper = ((SearchRequest) pipeline.source).helper;
			artist.queryChars = q;
			return artist;
			}
			}
	}

	@Override
	public void run() {
		// Kinds 3 and 2 work on the music service; any other kind opens the custom sleep-timer
		// dialog.
		switch (kind) {
			
			case 3: MusicService service = (MusicService) owner;
					MediaMetadataCompat.Builder b = (MediaMetadataCompat.Builder) extra;
					SongEntry current = service.currentSong;
					BaseImageRequest req = ImageLoading.provider.forContext(service).load(current).request();
					// Artwork is requested at 1024 by 1024 and delivered to a MetadataArtTarget
					// holding the service and the metadata builder from extra.
					req.resize(1024, 1024);
					req.into(new MetadataArtTarget(service, b));
					break;
			
			case 2: MusicService ctx = (MusicService) owner;
					SongEntry t = (SongEntry) extra;
					Context c = ctx;
					// A null song skips the whole play-count update.
					if (t != null) {
					ContentValues values = new ContentValues();
					long id = t.id;
					values.put("_id", id);
					// The stored count plus one is written with the current wall-clock time, e.g.
					// a song with 4 plays is saved as 5.
					int playCount = t.getPlayCount(c) + 1;
					values.put("play_count", playCount);
					values.put("time_played", System.currentTimeMillis());
					try {
					ContentResolver resolver = c.getContentResolver();
					Uri uri = PlayCountTable.URI;
					// The update runs first; if it matched no row, the same values, including _id,
					// are inserted, so a song without a row gets one.
					int rowsAffected = resolver.update(uri, values, "_id ='" + id + "'", null);
					if (rowsAffected < 1) {
					resolver = c.getContentResolver();
					resolver.insert(uri, values);
					}
					} catch (IllegalArgumentException illegalArgumentException) {
					// Only IllegalArgumentException is caught and logged; any other exception from
					// the resolver propagates to the caller.
					Log.e("BMPUtils", "Failed to increment play count: " + illegalArgumentException.toString());
					}}
					break;
			
			default:
					MainController controller = (MainController) owner;
					ResultCallback autoScrollCallback = (ResultCallback) extra;
					DialogActions sequester = DialogActions.getInstance();
					Context context = controller.X();
					View view = LayoutInflater.from(context).inflate(R.layout.dialog_sleep_timer, null);
					EditText input = (EditText) view.findViewById(R.id.input);
					DialogBuilder builder = new DialogBuilder(context);
					builder.title(R.string.sleep_timer_custom);
					builder.customView(view);
					builder.positiveText(R.string.ok);
					builder.negativeText(R.string.cancel);
					// With autoDismiss off, pressing a button does not close the dialog by itself,
					// so closing is left to the positive and negative handlers.
					builder.autoDismiss = false;
					builder.onPositive = new CallbackHub(sequester, input, autoScrollCallback, 8);
					builder.onNegative = new DialogDismisser(27);
					AppDialog dialog = new AppDialog(builder);
					dialog.show();
					// The no-argument Handler binds to the current thread's looper, so this must
					// run on a looper thread; the posted task runs after show() returns.
					new Handler().post(new DispatchRunnable(context, 6, input));
	}
	}

	@Override
	public void applyThemeForMode(int mode) {
		// Kind 12 treats mode as an artwork action for a song; any other kind treats mode as a
		// theme choice and takes its Context from extra rather than owner.
		switch (kind) {
			case 12:
				Context ctx = (Context) owner;
				SongEntry s = (SongEntry) extra;	
				// Mode 1 resets the song's artwork and mode 0 reloads it into a CoverTarget; any
				// other mode does nothing.
				switch (mode) {
					case 1:
						s.resetArtwork(ctx);
						break;
					case 0:
						ImageRequest req = ImageLoading.provider.forContext(ctx).load(s).request();
						req.decodeMode = 1;
						req.cacheStrategy = 3;
						req.into(new CoverTarget(ctx, s));
						break;
					}
				break;
			default:
				final Context context = (Context) extra;
				// Light is the starting value, so any mode other than 1 applies the light theme
				// with isDark false.
				int theme = R.style.Theme_DraculaPlayer_Light;		
				boolean isDark = false;	
				switch (mode) {
				case 0:
					theme = R.style.Theme_DraculaPlayer_Light;
					break;
				case 1:
					theme = R.style.Theme_DraculaPlayer_Dark;
					isDark = true;
					break;
				default: break;
				}		
				Aesthetic.get(context).activityTheme(theme).isDark(isDark).apply();
				break;	
			}
	}

	@Override
	public void updateItemFlag(int index, Object newPayload) {
		// Both branches change only DrawerEntry items of type 3 and then pass the index to the
		// adapter; kind 13 writes a Long value, any other kind a Boolean active flag.
		switch (kind) {
			case 13: Long value13 = (Long) extra;
					DrawerListItem i13 = (DrawerListItem) newPayload;
					DrawerFragment drawer13 = (DrawerFragment) owner;
					// A value of zero or less is ignored, leaving the entry's previous value in
					// place.
					if (value13 > 0 && i13 instanceof DrawerEntry) {
						DrawerEntry item = (DrawerEntry) i13;
						if (item.type == 3) {
							item.value = value13.longValue();
							drawer13.adapter.p(index);
						}
					}
					break;
				
				default: Boolean value = (Boolean) extra;
					DrawerListItem i = (DrawerListItem) newPayload;
					DrawerFragment drawer = (DrawerFragment) owner;
					if (i instanceof DrawerEntry) {
						DrawerEntry item = (DrawerEntry) i;
						if (item.type == 3) {						
							item.active = value.booleanValue();
							drawer.adapter.p(index);
						}
					}
				}
	}

	@Override
	public void initAdsAndBanner() {
		// Runs in two steps keyed on the consent status: the consent form is shown only when a
		// form is held and the status is 2, then ad setup follows only for status 3 or 1.
		Object g = (LibraryController) owner;
		View v = (View) extra;
		if (((LibraryController) g).consentInfo.formHolder.formRef.get() != null) {
			if (((LibraryController) g).consentInfo.getStatus() == 2) {
				((LibraryController) g).showConsentForm();
			}
		}
		// With any other status nothing below runs, adContainer is not assigned and no
		// ControllerTask is posted.
		if (((LibraryController) g).consentInfo.getStatus() == 3 || ((LibraryController) g).consentInfo.getStatus() == 1) {
			com.google.android.gms.ads.MobileAds.a(((LibraryController) g).appContext, new ValueHolder(0));
			// The app-open ad loads as the library first shows (its ad container not yet found).
			if (((LibraryController) g).adContainer == null) {
				com.google.android.gms.ads.appopen.AppOpenAd.load(((LibraryController) g).appContext, "YOUR_AD_UNIT_ID",
						new adrequests.AdLoadRequest(new X0.f_2()), new app.ads.AppOpenAdCallback(((LibraryController) g).getActivity()));
			}
			((LibraryController) g).adContainer = ((FrameLayout) ((View) v).findViewById(R.id.ad_container));
			((LibraryController) g).adContainer.post(new com.lanlabex.bmplayer.ui.fragments.ControllerTask((LibraryController) g, 0));
		}
	}
}
