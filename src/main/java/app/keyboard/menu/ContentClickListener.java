package app.keyboard.menu;

import android.view.View;

/** A tap on a clipboard text: hands the text to the panel, which posts it to the keyboard. */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final String content;

    public ContentClickListener(ClipboardPanel.ClipboardAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        v.setTag(content);
        adapter.getPanel().onClick(v);
    }
}
