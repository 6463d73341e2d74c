// Stand-in for material SwipeDismissBehavior: g/h = alpha start/end fractions, e = swipe direction.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float g;
    public float h;
    public int e;
}
