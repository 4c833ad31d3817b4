package app.ui2;

import android.media.Spatializer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
                        z1.y_2 playerImpl = (z1.y_2) player;
                        playerImpl.s1();
                        playerImpl.I.c(1, playerImpl.h1());
                        playerImpl.o1(null);
                        I2.Z_2 emptyList = I2.Z_2.o;
                        long position = playerImpl.f0.s;
                        new u1.c_2(emptyList);
                    }
                    // first is read and cast again. The release below runs after the block above
                    // on the same player object.
                    ExoPlayer releasedPlayer = (ExoPlayer) first;
                    if (releasedPlayer != null) {
                        z1.y_2 playerImpl = (z1.y_2) releasedPlayer;
                        StringBuilder builder = new StringBuilder("Release ")
                                .append(Integer.toHexString(System.identityHashCode(playerImpl)))
                                .append(" [AndroidXMedia3/1.5.1] [").append(v1.v_2.e).append("] [");
                        HashSet registeredModules = s1.x_2.a;
                        String registeredModulesText;
                        // The module text is read while holding the lock on the s1.x_2 class.
                        synchronized (s1.x_2.class) {
                            registeredModulesText = s1.x_2.b;
                        }
                        v1.l_2.o("ExoPlayerImpl", builder.append(registeredModulesText).append("]").toString());
                        playerImpl.s1();
                        playerImpl.H.i();
                        playerImpl.J.getClass();
                        playerImpl.K.getClass();
                        z1.d_2 focusManager = playerImpl.I;
                        focusManager.c = null;
                        focusManager.a();
                        focusManager.b(0);
                        z1.D internalPlayer = playerImpl.u;
                        boolean released;
                        // The stop request goes out only while M is false and the internal thread
                        // is alive. Otherwise the player counts as already released. When M is
                        // still false after the request, listeners get event 10 before they are
                        // released at 78.
                        synchronized (internalPlayer) {
                            if (!internalPlayer.M && internalPlayer.u.getThread().isAlive()) {
                                internalPlayer.s.e(7);
                                internalPlayer.n0(new G1.n_2(1, internalPlayer), internalPlayer.F);
                                released = internalPlayer.M;
                            } else {
                                released = true;
                            }
                        }
                        if (!released) {
                            playerImpl.v.e(10, new N1.m_2(27));
                        }
                        playerImpl.v.d();
                        playerImpl.s.a.removeCallbacksAndMessages(null);
                        J1.e_2 bandwidthMeter = playerImpl.D;
                        A1.k_2 analyticsCollector = playerImpl.B;
                        // Only listeners whose target is this analytics collector are flagged and
                        // dropped. A CopyOnWriteArrayList iterates over a snapshot, so removing
                        // inside the loop does not throw.
                        CopyOnWriteArrayList listeners = ((J1.i_2) bandwidthMeter).b.a;
                        for (J1.c_2 listener : (CopyOnWriteArrayList<J1.c_2>) listeners) {
                            if (listener.b == analyticsCollector) {
                                listener.c = true;
                                listeners.remove(listener);
                            }
                        }
                        // f0 is replaced in steps, and each step reads the previous result: first
                        // the p case, then g(1), then b(...). q and r are then written on the
                        // final object, with r set to 0.
                        z1.U_2 playbackInfo = playerImpl.f0;
                        if (playbackInfo.p) {
                            playerImpl.f0 = playbackInfo.a();
                        }
                        z1.U_2 idleInfo = playerImpl.f0.g(1);
                        playerImpl.f0 = idleInfo;
                        z1.U_2 resetInfo = idleInfo.b(idleInfo.b);
                        playerImpl.f0 = resetInfo;
                        resetInfo.q = resetInfo.s;
                        playerImpl.f0.r = 0L;
                        A1.k_2 collector = playerImpl.B;
                        v1.s_2 handler = collector.h;
                        v1.l_2.i(handler);
                        handler.c(new A1.f_2(0, collector));
                        I1.q_2 trackSelector = (I1.q_2) playerImpl.r;
                        Object lock = trackSelector.c;
                        // The spatializer listener is detached only on API level 32 and up, under
                        // the selector lock. Its handler and listener fields are nulled, so a
                        // later call skips the removal.
                        synchronized (lock) {
                            if (v1.v_2.a >= 32) {
                                I1.l_2 spatializerWrapper = trackSelector.g;
                                if (spatializerWrapper != null) {
                                    I1.k_2 stateListener = (I1.k_2) spatializerWrapper.d;
                                    if (stateListener != null && (Handler) spatializerWrapper.c != null) {
                                        ((Spatializer) spatializerWrapper.b).removeOnSpatializerStateChangedListener(stateListener);
                                        ((Handler) spatializerWrapper.c).removeCallbacksAndMessages(null);
                                        spatializerWrapper.c = null;
                                        spatializerWrapper.d = null;
                                    }
                                }
                            }
                        }
                        trackSelector.a = null;
                        trackSelector.b = null;
                        // The surface is released and then nulled, so a repeated release does not
                        // release it again.
                        Surface surface = playerImpl.V;
                        if (surface != null) {
                            surface.release();
                            playerImpl.V = null;
                        }
                        int cueGroupValue = u1.c_2.b;
                    }
                    ((TextToSpeech) this.second).stop();
                    ((TextToSpeech) this.second).shutdown();
                    ((a4.k_2) third).invoke(-1);
                    return;
                }
            case 1:
                {
                    // When registryHolder.b is set, its current map is stored under its key. An
                    // empty map removes the key instead, so empty maps are never kept. third is
                    // removed from holder.b either way.
                    T.h_2 holder = (T.h_2) this.second;
                    Map savedStates = holder.a;
                    T.f_2 registryHolder = (T.f_2) first;
                    if (registryHolder.b) {
                        Map map = registryHolder.c.c();
                        boolean empty = map.isEmpty();
                        Object key = registryHolder.a;
                        if (empty) {
                            savedStates.remove(key);
                        } else {
                            savedStates.put(key, map);
                        }
                    }
                    holder.b.remove(third);
                    return;
                }
            case 2:
                {
                    // second is removed from the entries first and only then handed to third.
                    U.t_2 entries = (U.t_2) first;
                    Object entry = this.second;
                    entries.remove(entry);
                    ((m.l_2) third).d.g(entry);
                    return;
                }
            default:
                {
                    // first must be a y2.p_2 for this cast to succeed. The entry goes to the
                    // navigator before it is removed from the list in third.
                    x2.N_2 navigator = (y2.p_2) first;
                    x2.k_2 backStackEntry = (x2.k_2) this.second;
                    navigator.b().b(backStackEntry);
                    ((U.t_2) third).remove(backStackEntry);
                    return;
                }
        }
    }
}
