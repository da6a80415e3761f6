package e.e.a.h;

/**
 * Stand-in for an unidentified media-picker library, kept under the minified names the app uses:
 * a pick request. Y() keeps it to images and c0(int) sets how many may be picked.
 */
public final class c_2 {
    public String mimeType = "*/*";
    public int maxCount = 1;

    public c_2 Y() {
        mimeType = "image/*";
        return this;
    }

    public c_2 c0(int count) {
        maxCount = count;
        return this;
    }
}
