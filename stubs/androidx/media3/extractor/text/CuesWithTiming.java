// Stand-in for androidx.media3.extractor.text.CuesWithTiming (Media3, not served): only the members the app and
// its tests use.
package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;
import java.util.List;

/** Cues with the time (in microseconds) they start and how long they last. */
public final class CuesWithTiming {
    public final List<Cue> cues;
    public final long startTimeUs;
    public final long durationUs;

    public CuesWithTiming(List<Cue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
