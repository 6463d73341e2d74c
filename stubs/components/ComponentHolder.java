// Stand-in for a Firebase lazy component holder.
package components;

public class ComponentHolder {
    public Object value;
}
