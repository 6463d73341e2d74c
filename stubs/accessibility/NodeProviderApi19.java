// Stand-in for androidx AccessibilityNodeProviderCompat's platform provider: forwards to the compat object.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.delegate.MultiDelegate;

/**
 * Unlike androidx, findAccessibilityNodeInfosByText is not forwarded to compat, so the platform
 * default of null applies.
 */
public class NodeProviderApi19 extends AccessibilityNodeProvider {
    public final MultiDelegate compat;

    public NodeProviderApi19(MultiDelegate compat) { this.compat = compat; }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.getEmptyHolder(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.getEmptyTab(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.onCommand(virtualViewId, action, arguments);
    }
}
