package app.media2;

import static org.junit.Assert.*;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** MediaUtils.kt's zip and hash utilities. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private File zip(String comment, boolean withEntry) throws Exception {
        File f = dir.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            if (withEntry) {
                out.putNextEntry(new ZipEntry("a.txt"));
                out.write("data".getBytes());
                out.closeEntry();
            }
            out.setComment(comment);
        }
        return f;
    }

    private static Pair<ByteBuffer, Long> eocd(File f, int maxComment) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            return MediaUtils.findEndOfCentralDirectory(raf, maxComment);
        }
    }

    /** The record is the one whose comment length fits its place, also when it is the last candidate (buffer start). */
    @Test
    public void endOfCentralDirectoryScan() throws Exception {
        // An empty zip is the record alone: found at offset 0, the scan's last candidate.
        File empty = zip("0123456789", false);
        Pair<ByteBuffer, Long> found = eocd(empty, 10);
        assertNotNull(found);
        assertEquals(0L, (long) found.second);
        assertEquals(10, found.first.getShort(20));
        // A signature inside the comment is rejected: its comment length does not match.
        String fake = "PK\u0005\u0006" + "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
        File withFake = zip(fake, true);
        found = eocd(withFake, 65535);
        assertEquals(withFake.length() - 22 - fake.length(), (long) found.second);
        assertEquals(0x06054b50, found.first.getInt(0));
        // A comment longer than allowed is not searched.
        assertNull(eocd(withFake, 5));
    }

    @Test
    public void murmurHash3MatchesReferenceForEachTailLength() {
        assertEquals(1139631978, MediaUtils.murmurHash3("abcd"));
        assertEquals(613153351, MediaUtils.murmurHash3("hello"));
        assertEquals(208495923, MediaUtils.murmurHash3("h\u00e9llo w\u00f6rld!"));
        assertEquals(-2009294074, MediaUtils.murmurHash3("abcdefg"));
    }
}
