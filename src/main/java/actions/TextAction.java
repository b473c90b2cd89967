/*
 * When kind is 1, a tap shares text as plain text through the system chooser. For any other kind
 * the click does nothing.
 */
package actions;

import android.content.Intent;
import android.view.View;

import app.keyboard.menu.ClipboardPanel;

/** 1: shares a clipboard text. */
public final class TextAction implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final String text;
    public final int kind;

    public TextAction(ClipboardPanel.ClipboardAdapter adapter, String text, int kind) {
        this.adapter = adapter;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // An activity started from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added to the chooser intent.
            v.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
