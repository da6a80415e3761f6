package e.e.a.i;

import android.net.Uri;

import java.util.List;

/**
 * Stand-in for an unidentified media-picker library, kept under the minified names the app uses:
 * the result of a pick, holding the picked Uris (empty when nothing was picked).
 */
public final class a {
    public final List<Uri> uris;

    public a(List<Uri> uris) {
        this.uris = uris;
    }
}
