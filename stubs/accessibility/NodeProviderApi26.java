// Stand-in for androidx AccessibilityNodeProviderCompat's API 26 provider.
package accessibility;

import app.delegate.MultiDelegate;

public class NodeProviderApi26 extends NodeProviderApi19 {
    public NodeProviderApi26(MultiDelegate compat) { super(compat); }
}
