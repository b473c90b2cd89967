package tasks;

import app.keyboard.menu.ClipboardPanel;

/** 4: after a clipboard row is bound, shows it closed (a recycled row may have been swiped open). */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((ClipboardPanel.ClipboardViewHolder) target).content.setTranslationX(0);
        }
    }
}
