/*
 * Decides in the background whether the given file paths can be written, then on the main thread
 * either starts tag writing or asks the user to pick a document tree. If no path is on external
 * storage, access is granted at once. Otherwise each path is resolved to a document under the
 * stored tree URI and collected in validDocs, and any failure clears that list. onPostExecute
 * takes the fragment and a waiting dialog from holder and closes the dialog. It then either
 * launches TagWriterTask with the edited field values or shows a dialog whose button opens the
 * tree picker.
 */
package documenttree;

import K0.g_2;
import K0.k_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import actions.SettingsManager;
import app.dispatch.ActionDispatcher;
import app.media2.MediaUtils;

import com.lanlabex.bmplayer.R;
import com.lanlabex.bmplayer.BMPApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DocumentTreeScanTask extends AsyncTask<Void, Void, Boolean> {

    public ActionDispatcher holder;
    /**
     * filePaths holds String paths; validDocs collects the resolved O.a_2 documents in the same
     * order. Both lists must be set before execute().
     */
    public List filePaths, validDocs;

    @Override
    public final Boolean doInBackground(Void[] params) {
        boolean allow = !MediaUtils.containsExternalPath(filePaths);
        if (!allow) {
            SettingsManager.getInstance();
            String treeUri = SettingsManager.getPreferences().getString("document_tree_uri", null);
            allow = false;
            List<UriPermission> permissions = BMPApplication.getInstance().getContentResolver().getPersistedUriPermissions();
            // the stored tree only counts while write access to it is still granted
            boolean granted = false;
            for (UriPermission permission : permissions) {
                if (permission.getUri().toString().equals(treeUri) && permission.isWritePermission()) {
                    granted = true;
                    break;
                }
            }
            if (!granted) {
                treeUri = null;
            }
            if (treeUri != null) {
                for (Object path : filePaths) {
                    File file = new File((String) path);
                    Uri treeUriObj = Uri.parse(treeUri);
                    String externalRoot = MediaUtils.findExternalRoot(file);
                    O.a_2 result = null;
                    if (externalRoot != null && treeUriObj != null) {
                        try {
                            // Drops the root and its trailing slash. For example,
                            // /storage/card/Music/a.mp3 under root /storage/card becomes
                            // Music/a.mp3, which is then walked as the segments Music and a.mp3.
                            externalRoot = file.getCanonicalPath().substring(externalRoot.length() + 1);
                        } catch (IOException e) {
                            externalRoot = null;
                        }
                        if (externalRoot != null) {
                            Context context = BMPApplication.getInstance();
                            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUriObj, DocumentsContract.getTreeDocumentId(treeUriObj));
                            result = new O.a_2(context, docUri);
                            for (String segment : externalRoot.split("/")) {
                                // When a segment is not found, result stays at the last document
                                // that was found. The walk can then end on a directory, which the
                                // MIME check below turns into null.
                                O.a_2 child = result.b(segment);
                                if (child != null) result = child;
                            }
                            String mimeType = H1.x_2.G(result.a, result.b, "mime_type");
                            // only plain files are accepted
                            if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) || TextUtils.isEmpty(mimeType)) result = null;
                        }
                    }
                    boolean localAllow = result != null && result.a();
                    // A single path that cannot be resolved fails the whole batch and leaves
                    // validDocs empty, so no partial set of documents is handed on.
                    if (!localAllow) {
                        allow = false;
                        validDocs.clear();
                        break;
                    }
                    allow = true;
                    validDocs.add(result);
                }
            }
        }

        return allow;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (holder != null) {
            TagEditorFragment fragment = (TagEditorFragment) holder.owner;
            ProgressDialog dialog = (ProgressDialog) holder.extra;
            // Both steps need fragment.j to be at least 7, and the fragment must still have a
            // context before any new dialog is shown.
            if (fragment.j >= 7 && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (fragment.j >= 7 && fragment.X() != null) {
                if (success) {
                    Context context = fragment.X();
                    ProgressDialog progress = new ProgressDialog(context);
                    progress.setMessage(fragment.d0().getString(R.string.saving_tags));
                    // Progress counts one step per song, and the dialog cannot be cancelled while
                    // tags are written.
                    progress.setMax(fragment.songs.size());
                    progress.setIndeterminate(false);
                    progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progress.setCancelable(false);
                    progress.show();
                    ProgressHolder progressHolder = new ProgressHolder(fragment, progress);
                    TagWriterTask task = new TagWriterTask();
                    // The task copies each edited field's text now, so later edits in the fragment
                    // do not reach this save.
                    task.results = new ArrayList<>();
                    task.artworkChanged = fragment.artworkChanged;
                    task.artworkRemoved = fragment.artworkRemoved;
                    task.songs = fragment.songs;
                    task.documents = fragment.documents;
                    task.title = fragment.titleInput.getText().toString();
                    task.album = fragment.albumInput.getText().toString();
                    task.artist = fragment.artistInput.getText().toString();
                    task.albumArtist = fragment.albumArtistInput.getText().toString();
                    task.genre = fragment.genreInput.getText().toString();
                    task.year = fragment.yearInput.getText().toString();
                    task.track = fragment.trackInput.getText().toString();
                    task.trackTotal = fragment.trackTotalInput.getText().toString();
                    task.disc = fragment.discInput.getText().toString();
                    task.discTotal = fragment.discTotalInput.getText().toString();
                    task.lyrics = fragment.lyricsInput.getText().toString();
                    task.comment = fragment.commentInput.getText().toString();
                    task.listener = progressHolder;
                    task.execute();
                } else {
                    Context context = fragment.X();
                    // Action 3 reaches OptionClickListener's default branch, so the positive
                    // button opens the document tree picker.
                    OptionClickListener listener = new OptionClickListener(fragment, 3);
                    boolean warned = fragment.permissionWarningShown;
                    int messageId = warned ? R.string.document_tree_message_again : R.string.document_tree_message;
                    g_2 builder = new g_2(context);
                    builder.e(R.string.document_tree_title);
                    CharSequence text = context.getText(messageId);
                    // Text content is refused when the builder already holds a custom view in p.
                    if (builder.p != null) {
                        throw new IllegalStateException("You cannot set content() when you're using a custom view.");
                    }
                    builder.k = text;
                    builder.d(R.string.ok);
                    builder.v = listener;
                    // A Cancel button is offered only after the warning has been shown once; the
                    // first time, OK is the only choice.
                    if (warned) {
                        builder.c(R.string.cancel);
                    }
                    new k_2(builder).show();
                    fragment.permissionWarningShown = true;
                }
            } else {
                X1.a_2.v();
            }
        }
    }
}
