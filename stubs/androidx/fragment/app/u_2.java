// Stand-in for androidx FragmentActivity under its obfuscated name (the activity the app's screens are).
package androidx.fragment.app;

public class u_2 extends FragmentActivity {}
