// Stand-in for androidx.media3.extractor.text.SubtitleParser (Media3, not served): only its OutputOptions, with
// the members the app and its tests use.
package androidx.media3.extractor.text;

public interface SubtitleParser {
    /** Which cues a parser hands on: those from startTimeUs on, and with outputAllCues also those before it. */
    final class OutputOptions {
        public final long startTimeUs;
        public final boolean outputAllCues;

        private OutputOptions(long startTimeUs, boolean outputAllCues) {
            this.startTimeUs = startTimeUs;
            this.outputAllCues = outputAllCues;
        }

        public static OutputOptions cuesAfterThenRemainingCuesBefore(long startTimeUs) {
            return new OutputOptions(startTimeUs, true);
        }
    }
}
