package player;

import sound.SoundRepository;

/** Holds the key sound the keyboard plays; null means silent. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private SoundRepository.Sound sound;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public void setSound(SoundRepository.Sound sound) {
        this.sound = sound;
    }

    public SoundRepository.Sound getSound() {
        return sound;
    }
}
