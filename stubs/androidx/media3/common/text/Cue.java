// Stand-in for androidx.media3.common.text.Cue (Media3, not served): only the members the app and its tests use.
package androidx.media3.common.text;

/** A piece of subtitle text to show. */
public final class Cue {
    public final CharSequence text;

    private Cue(CharSequence text) {
        this.text = text;
    }

    public static final class Builder {
        private CharSequence text;

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Cue build() {
            return new Cue(text);
        }
    }
}
