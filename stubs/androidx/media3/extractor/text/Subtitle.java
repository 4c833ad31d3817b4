// Stand-in for androidx.media3.extractor.text.Subtitle (Media3, not served): only the members the app calls.
package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;
import java.util.List;

/** Subtitle events in time order, each time (in microseconds) changing the cues on show. */
public interface Subtitle {
    /** The index of the first event after timeUs, or -1 when none is left. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    /** The cues on show at timeUs. */
    List<Cue> getCues(long timeUs);
}
