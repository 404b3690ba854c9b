// Stand-in for the Google Cast framework's SessionProvider, which is not served here.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
