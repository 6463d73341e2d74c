// Stand-in for a Firebase component bound to its holder.
package services;

import components.ComponentHolder;

public final class ServiceBinding {
    public final ComponentHolder holder;

    public ServiceBinding(ComponentHolder holder) { this.holder = holder; }
}
