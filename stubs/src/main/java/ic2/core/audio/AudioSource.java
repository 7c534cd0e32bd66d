// Stand-in for IC2's AudioSource: one sound of a tile; the host has no sound device, so it only keeps whether it plays.
package ic2.core.audio;

public class AudioSource {
    private boolean playing;

    public void play() { playing = true; }

    public void stop() { playing = false; }
}
