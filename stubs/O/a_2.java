// Stand-in for androidx documentfile TreeDocumentFile: b(name) finds a child, a() is canWrite.
package O;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public class a_2 {
    public final Context a;
    public final Uri b;

    public a_2(Context context, Uri uri) {
        a = context;
        b = uri;
    }

    /**
     * Query failures propagate here, whereas androidx TreeDocumentFile.listFiles catches and logs
     * them, so its findFile returns null instead.
     */
    public a_2 b(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        try (Cursor c = a.getContentResolver().query(children, new String[]{
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                if (displayName.equals(c.getString(1))) {
                    return new a_2(a, DocumentsContract.buildDocumentUriUsingTree(b, c.getString(0)));
                }
            }
        }
        return null;
    }

    public boolean a() {
        if (a.checkCallingOrSelfUriPermission(b, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) return false;
        String type = H1.x_2.G(a, b, DocumentsContract.Document.COLUMN_MIME_TYPE);
        String flagText = H1.x_2.G(a, b, DocumentsContract.Document.COLUMN_FLAGS);
        // Flags are parsed from text here, so a value that is not decimal text throws
        // NumberFormatException; androidx reads the column as a long and falls back to 0 on
        // failure.
        int flags = flagText == null ? 0 : Integer.parseInt(flagText);
        // Narrower than androidx canWrite: there, a directory whose only flag is
        // FLAG_DIR_SUPPORTS_CREATE is writable, but not here. Both accept a document with a
        // non-empty type and FLAG_SUPPORTS_WRITE or FLAG_SUPPORTS_DELETE.
        return !TextUtils.isEmpty(type) && (flags & (DocumentsContract.Document.FLAG_SUPPORTS_WRITE | DocumentsContract.Document.FLAG_SUPPORTS_DELETE)) != 0;
    }
}
