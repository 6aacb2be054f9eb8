// Stand-in for a minified ViewPager2 internal (its accessibility provider, a private class): the pager it serves
// (minified field A).
package androidx.viewpager2.widget;

public class k_2 {
    public ViewPager2 A;
}
