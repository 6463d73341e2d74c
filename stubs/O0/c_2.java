// Stand-in for a bundled library callback interface (obfuscated O0.c_2), called with the dialog builder.
package O0;

public interface c_2 { void c(com.google.android.gms.internal.ads.Gu builder); }
