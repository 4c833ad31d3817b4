// Stand-in for androidx.media3.common.util.Consumer (Media3, not served).
package androidx.media3.common.util;

/** Receives values one by one. */
public interface Consumer<T> {
    void accept(T t);
}
