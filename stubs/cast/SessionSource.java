// Stand-in for the Google Cast framework's SessionProvider, which is not served here.
package cast;

public abstract class SessionSource {
}
