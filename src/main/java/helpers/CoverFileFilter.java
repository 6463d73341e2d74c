package helpers;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** Accepts files whose name matches the cover pattern (both modes filter by name). */
public final class CoverFileFilter implements FileFilter {
    public final Pattern pattern;
    public final int mode;

    public CoverFileFilter(Pattern pattern, int mode) {
        this.pattern = pattern;
        this.mode = mode;
    }

    @Override
    public boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
