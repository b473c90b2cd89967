/*
 * Holds one font's name, preview and letter table, and maps text through that table.
 */
package com.bralerix.zallerio.model;

/** A cool font: its name, a preview and the letters it writes for a..z (A..Z after them, if given). */
public class ZalleRioResouce {
    public String mName;
    public String mPreview;
    public String mLetters;

    public ZalleRioResouce(String name, String preview, String letters) {
        mName = name;
        mPreview = preview;
        mLetters = letters == null ? "" : letters;
    }

    public String convert(CharSequence text) {
        // Counts code points, not chars, so a letter outside the basic plane still fills one
        // entry.
        int[] letters = mLetters.codePoints().toArray();
        // A table under 26 entries, the empty one included, leaves text unchanged.
        if (letters.length < 26) {
            return text.toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 'a' && c <= 'z') {
                out.appendCodePoint(letters[c - 'a']);
            } else if (c >= 'A' && c <= 'Z') {
                // With 52 or more entries capitals use entries 26..51, so 'B' maps to letters[27].
                // With fewer entries they reuse the lowercase entry, so 'B' maps to letters[1].
                out.appendCodePoint(letters[letters.length >= 52 ? 26 + c - 'A' : c - 'A']);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
