// Stand-in for IC2's AudioSource: one sound of a tile; the host has no sound device, so it only keeps whether it plays.
package ic2.core.audio;

public class AudioSource {
    public final Object owner;
    public final PositionSpec position;
    public final String file;
    public final boolean loop;
    public final float volume;
    private boolean playing;

    AudioSource(Object owner, PositionSpec position, String file, boolean loop, float volume) {
        this.owner = owner;
        this.position = position;
        this.file = file;
        this.loop = loop;
        this.volume = volume;
    }

    public void play() { playing = true; }

    public void stop() { playing = false; }

    public boolean isPlaying() { return playing; }
}
