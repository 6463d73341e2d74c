// Stand-in for material Shapeable.
package g2;

public interface u_2 {
    void setShapeAppearanceModel(j_2 model);
}
