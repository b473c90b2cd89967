/*
 * Looks up the views of the theme preview layout once and groups them for the screen that restyles
 * them. The groups are the letter keys, the function keys, the keys on each outer edge, every text
 * label, and five edit panels each with a seek bar. The constructor does all of this and also
 * wires the keyboard switch button to the given listener.
 */
package preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.ArrayList;
import java.util.List;

/** The keyboard preview of layout theme_preview: its keys by row and edge, and the edit panels below it. */
public final class KeyboardPreviewHolder {
    public interface Callback {
        void onSoundVolumeChanged(int volume);

        void onPreviewClick();

        void onTextColorChanged(int color);

        void onOpacityChanged(float opacity, boolean fromUser);

        void onRequestKeyboard();
    }

    /**
     * Pairs a panel's container with its seek bar. hide takes the container out of layout (GONE),
     * and reset moves the bar to 0.
     */
    public static final class Panel {
        public final View root;
        public final SeekBar seekBar;

        Panel(ViewGroup parent, int rootId, int seekId) {
            root = parent.findViewById(rootId);
            seekBar = parent.findViewById(seekId);
        }

        public void hide() {
            root.setVisibility(View.GONE);
        }

        public void reset() {
            seekBar.setProgress(0);
        }
    }

    public final ViewGroup root;
    public final ImageView background;
    public final View keyboard, animator, space;
    public final Panel effectPanel, opacityPanel, soundPanel, blurPanel, textColorPanel;
    /**
     * A view can sit in several lists, e.g. function3 is a function, left-edge and bottom-edge
     * key, so styling list by list may touch it more than once.
     */
    public final List<View> keys = new ArrayList<>(), functionKeys, leftKeys, rightKeys, bottomKeys;
    public final List<TextView> labels = new ArrayList<>();

    public KeyboardPreviewHolder(ViewGroup root, FloatingActionButton keyboardSwitch, Callback callback, View.OnClickListener switchClick) {
        this.root = root;
        background = root.findViewById(R.id.background);
        keyboard = root.findViewById(R.id.preview_keyboard_1);
        animator = root.findViewById(R.id.layout_button_animator);
        space = root.findViewById(R.id.tv27);
        effectPanel = new Panel(root, R.id.layout_button_effect, 0);
        opacityPanel = new Panel(root, R.id.layout_opacity, R.id.seek_bar_opacity);
        soundPanel = new Panel(root, R.id.layout_sound, R.id.seek_bar_sound);
        blurPanel = new Panel(root, R.id.layout_blur, R.id.seek_bar_blur);
        textColorPanel = new Panel(root, R.id.layout_text_color, R.id.seek_bar_text_color);
        // letter keys: the tagged top row, then the rows under it
        for (int i = 0; i < 3; i++) {
            // Takes the preview keyboard's first three children as its key rows.
            ViewGroup row = (ViewGroup) ((ViewGroup) keyboard).getChildAt(i);
            for (int k = 0; k < row.getChildCount(); k++) {
                // Row 0 keeps every child, including non-TextView key containers; rows 1 and 2
                // keep only TextView keys, so icon keys there are left out.
                if (row.getChildAt(k) instanceof TextView || i == 0) keys.add(row.getChildAt(k));
            }
        }
        functionKeys = views(R.id.icon_container4, R.id.icon_container5, R.id.function3, R.id.icon_container6, R.id.function4, R.id.icon_container8);
        leftKeys = views(R.id.key_tag_container1, R.id.tv11, R.id.icon_container4, R.id.function3);
        rightKeys = views(R.id.key_tag_container10, R.id.tv19, R.id.icon_container5, R.id.icon_container8);
        bottomKeys = views(R.id.function3, R.id.icon_container6, R.id.tv27, R.id.function4, R.id.icon_container8);
        // Walks the whole keyboard depth first, so labels holds every TextView in layout order,
        // including those nested inside key containers.
        collectLabels(keyboard);
        keyboardSwitch.setOnClickListener(switchClick);
    }

    /**
     * Ids are looked up under root; an id absent from the layout adds null to the list.
     */
    private List<View> views(int... ids) {
        List<View> list = new ArrayList<>();
        for (int id : ids) list.add(root.findViewById(id));
        return list;
    }

    private void collectLabels(View view) {
        if (view instanceof TextView) {
            labels.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLabels(((ViewGroup) view).getChildAt(i));
        }
    }
}
