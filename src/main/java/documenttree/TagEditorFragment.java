package documenttree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.q_2;

import actions.SettingsManager;
import app.dispatch.ActionDispatcher;

import com.lanlabex.bmplayer.R;

import K0.g_2;
import K0.k_2;

import model.SongEntry;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag editor for songs: a dialog form whose fields show the value all the songs share (empty where
 * they differ). Save checks write access (DocumentTreeScanTask) and then writes the changed tags (TagWriterTask).
 */
public class TagEditorFragment extends q_2 {
    public List<SongEntry> songs = new ArrayList<>();
    public final List documents = new ArrayList();
    public boolean artworkChanged, artworkRemoved, permissionWarningShown;
    public EditText titleInput, albumInput, artistInput, albumArtistInput, genreInput, yearInput,
            trackInput, trackTotalInput, discInput, discTotalInput, lyricsInput, commentInput;
    public k_2 inputDialog;
    /** The text each field showed when the form opened; a field left at it keeps each song's own value. */
    public final Map<FieldKey, String> shown = new HashMap<>();

    @Override
    public void onResume() {
        if (inputDialog != null) return;
        View form = LayoutInflater.from(X()).inflate(R.layout.fragment_tag_editor, null);
        List<Tag> tags = readTags();
        titleInput = field(form, R.id.tag_title, tags, FieldKey.TITLE);
        albumInput = field(form, R.id.tag_album, tags, FieldKey.ALBUM);
        artistInput = field(form, R.id.tag_artist, tags, FieldKey.ARTIST);
        albumArtistInput = field(form, R.id.tag_album_artist, tags, FieldKey.ALBUM_ARTIST);
        genreInput = field(form, R.id.tag_genre, tags, FieldKey.GENRE);
        yearInput = field(form, R.id.tag_year, tags, FieldKey.YEAR);
        trackInput = field(form, R.id.tag_track, tags, FieldKey.TRACK);
        trackTotalInput = field(form, R.id.tag_track_total, tags, FieldKey.TRACK_TOTAL);
        discInput = field(form, R.id.tag_disc, tags, FieldKey.DISC_NO);
        discTotalInput = field(form, R.id.tag_disc_total, tags, FieldKey.DISC_TOTAL);
        lyricsInput = field(form, R.id.tag_lyrics, tags, FieldKey.LYRICS);
        commentInput = field(form, R.id.tag_comment, tags, FieldKey.COMMENT);
        g_2 builder = new g_2(X()).e(R.string.tag_editor_title).d(R.string.ok).c(R.string.cancel);
        builder.p = form;
        OptionClickListener save = new OptionClickListener(this, 1);
        builder.v = save;
        builder.w = new OptionClickListener(this, 2);
        // The form stays open while saving asks for access; Y0 closes it.
        builder.autoDismiss = false;
        inputDialog = new k_2(builder);
        inputDialog.show();
        // Save is enabled once a field differs from what was read.
        inputDialog.a(K0.d_2.POSITIVE).setEnabled(false);
        for (EditText input : new EditText[]{titleInput, albumInput, artistInput, albumArtistInput, genreInput, yearInput,
                trackInput, trackTotalInput, discInput, discTotalInput, lyricsInput, commentInput}) {
            input.addTextChangedListener(new PositiveButtonWatcher(input, save));
        }
    }

    List<Tag> readTags() {
        List<Tag> tags = new ArrayList<>();
        for (SongEntry song : songs) {
            try {
                tags.add(AudioFileIO.read(new File(song.path)).getTag());
            } catch (Exception e) {
                tags.add(null);
            }
        }
        return tags;
    }

    EditText field(View form, int id, List<Tag> tags, FieldKey key) {
        String value = null;
        for (Tag tag : tags) {
            String own = tag != null ? tag.getFirst(key) : "";
            value = value == null || value.equals(own) ? own : "";
        }
        shown.put(key, value == null ? "" : value);
        EditText input = form.findViewById(id);
        input.setText(shown.get(key));
        return input;
    }

    /** Checks write access for every song; the scan task then writes or asks for the SD card tree. */
    public void confirmSave() {
        ProgressDialog checking = ProgressDialog.show(X(), null, d0().getString(R.string.saving_tags), true);
        DocumentTreeScanTask task = new DocumentTreeScanTask();
        task.holder = new ActionDispatcher(this, 14, checking);
        List<String> paths = new ArrayList<>();
        for (SongEntry song : songs) paths.add(song.path);
        task.filePaths = paths;
        documents.clear();
        task.validDocs = documents;
        task.execute();
    }

    /** startActivityForResult. */
    public final void X0(Intent intent, int requestCode, Bundle options) {
        getActivity().startActivityForResult(intent, requestCode, options);
    }

    /** The picked SD card tree is kept with write access and saving is tried again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 901 || resultCode != Activity.RESULT_OK || data == null) return;
        Uri tree = data.getData();
        X().getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        SettingsManager.getPreferences().edit().putString("document_tree_uri", tree.toString()).apply();
        confirmSave();
    }

    /** dismiss: closes the dialog and removes this fragment. */
    public void Y0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (inputDialog != null) inputDialog.dismiss();
        W().beginTransaction().remove(this).commit();
    }
}
