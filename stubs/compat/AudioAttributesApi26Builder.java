// Stand-in for androidx.media AudioAttributesImplApi26.Builder (same platform builder as API 21).
package compat;

import app.delegate.MultiDelegate;

public class AudioAttributesApi26Builder extends MultiDelegate {
    public AudioAttributesApi26Builder(int kind) { super(kind); }
}
