// Stand-in for the UMP consent information holder.
package app.util;

public final class SourceHolder {
    public final SourceComponent component;

    public SourceHolder(SourceComponent component) { this.component = component; }
}
