// Stand-in for androidx documentfile DocumentsContractApi: one string column of a document (null if absent).
package H1;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class x_2 {
    public static String G(Context context, Uri uri, String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
