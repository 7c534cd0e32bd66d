// Stand-in for IC2's AudioManager: makes and removes the sound sources of tiles and keeps them by owner.
package ic2.core.audio;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AudioManager {
    private final Map<Object, List<AudioSource>> sources = new IdentityHashMap<>();

    public float getDefaultVolume() { return 1.2F; }

    public AudioSource createSource(Object obj, PositionSpec positionSpec, String initialSoundFile, boolean loop, boolean priorized, float volume) {
        AudioSource source = new AudioSource();
        sources.computeIfAbsent(obj, o -> new ArrayList<>()).add(source);
        return source;
    }

    /** Stops and forgets every source of the owner. */
    public void removeSources(Object obj) {
        List<AudioSource> removed = sources.remove(obj);
        if (removed != null) for (AudioSource source : removed) source.stop();
    }
}
