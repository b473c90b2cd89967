package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Activity that styles its window on create and titles itself from getTitleText (null keeps the label). */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract String getTitleText();

    public abstract void applyWindowStyle();

    /** The content's root view; it is fitted to the system bars once the content is set. */
    public abstract View getRootView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getTitleText();
        if (title != null) {
            setTitle(title);
        }
        View root = getRootView();
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
