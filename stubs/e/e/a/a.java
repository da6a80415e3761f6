package e.e.a;

/**
 * Stand-in for an unidentified media-picker library, kept under the minified names the app uses.
 * a(String) hands back the path it is given as text.
 */
public final class a {
    private a() {
    }

    public static String a(String path) {
        return String.valueOf(path);
    }
}
