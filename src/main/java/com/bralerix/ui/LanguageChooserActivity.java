/*
 * Finds this app's own input method among the installed ones and lists its subtypes by display
 * name in a single-choice list, with the current subtype checked. A tap asks the running keyboard
 * service to switch to that subtype, then closes the screen. The subtypes list and the adapter's
 * names are filled in the same loop, so a list position indexes both.
 */
package com.bralerix.ui;

import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import core.InputMethodHolder;

// Lists the keyboard's languages (its input method subtypes) and switches to the chosen one.
public class LanguageChooserActivity extends AppCompatActivity {
    public final List<InputMethodSubtype> subtypes = new ArrayList<>();
    public ListView listView;
    private InputMethodInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<CharSequence> names = new ArrayList<>();
        for (InputMethodInfo i : imm.getInputMethodList()) {
            // If this package has several input methods, the last one listed wins. With none, info
            // stays null and the list is empty.
            if (getPackageName().equals(i.getPackageName())) info = i;
        }
        for (int n = 0; info != null && n < info.getSubtypeCount(); n++) {
            InputMethodSubtype subtype = info.getSubtypeAt(n);
            subtypes.add(subtype);
            names.add(subtype.getDisplayName(this, getPackageName(), getApplicationInfo()));
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // indexOf relies on InputMethodSubtype equality. A current subtype from another keyboard
        // gives -1, and then nothing is checked.
        int current = subtypes.indexOf(imm.getCurrentInputMethodSubtype());
        if (current >= 0) listView.setItemChecked(current, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            InputMethodService service = InputMethodHolder.instance.service;
            // With no running keyboard service, the tap only closes the screen.
            if (service != null) service.switchInputMethod(info.getId(), subtypes.get(position));
            finish();
        });
        setContentView(listView);
    }
}
