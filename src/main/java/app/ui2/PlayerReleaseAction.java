package app.ui2;

import android.speech.tts.TextToSpeech;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Map;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;
import kotlin.jvm.functions.Function1;

// Dispose handler shared by several call sites; kind selects which cleanup runs.
public final class PlayerReleaseAction implements K.H_2 {
    /**
     * kind picks the cleanup branch: 0, 1 and 2 each have their own branch, and every other value
     * runs the last one. What first, second and third hold depends on kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PlayerReleaseAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                {
                    // For kind 0, a null player skips both player blocks, but the text-to-speech
                    // engine is still stopped and shut down and third still receives -1. second
                    // and third are cast without a null check, so both must be set for this kind.
                    ExoPlayer player = (ExoPlayer) first;
                    if (player != null) {
                        player.stop();
                    }
                    // first is read and cast again. The release below runs after the block above
                    // on the same player object.
                    ExoPlayer releasedPlayer = (ExoPlayer) first;
                    if (releasedPlayer != null) {
                        releasedPlayer.release();
                    }
                    ((TextToSpeech) this.second).stop();
                    ((TextToSpeech) this.second).shutdown();
                    ((Function1) third).invoke(-1);
                    return;
                }
            case 1:
                {
                    // first is the child registry of the saveable entry third, second the holder's
                    // map of saved states. The registry's current map is stored under the key; an
                    // empty map removes the key instead, so empty maps are never kept.
                    Map savedStates = (Map) this.second;
                    SaveableStateRegistry registry = (SaveableStateRegistry) first;
                    Map map = registry.performSave();
                    boolean empty = map.isEmpty();
                    Object key = third;
                    if (empty) {
                        savedStates.remove(key);
                    } else {
                        savedStates.put(key, map);
                    }
                    return;
                }
            case 2:
                {
                    // second is removed from the entries first and only then from the target size
                    // map in third.
                    SnapshotStateList entries = (SnapshotStateList) first;
                    Object entry = this.second;
                    entries.remove(entry);
                    ((MutableScatterMap) third).remove(entry);
                    return;
                }
            default:
                {
                    // first is the dialog navigator's state. The entry's transition is completed
                    // there before it is removed from the list in third.
                    NavigatorState navigatorState = (NavigatorState) first;
                    NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                    navigatorState.markTransitionComplete(backStackEntry);
                    ((SnapshotStateList) third).remove(backStackEntry);
                    return;
                }
        }
    }
}
