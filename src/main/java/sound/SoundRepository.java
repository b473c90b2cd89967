package sound;

import android.content.Context;

import com.bralerix.plugin.manager.App;

import java.io.File;

/** Key sounds downloaded into the app's files, one file per sound name. */
public final class SoundRepository {
    public static final class Sound {
        public final String name;
        public final File file;
        public int volume;

        public Sound(String name, File file) {
            this.name = name;
            this.file = file;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    public static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), "sounds"), name);
    }

    /** The downloaded sound of that name, or null when there is none. */
    public static Sound getSound(String name) {
        File file = file(App.getContext(), name);
        return file.isFile() ? new Sound(name, file) : null;
    }
}
