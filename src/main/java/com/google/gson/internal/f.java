package com.google.gson.internal;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import tracking.Tracker;

/** The app's own static helpers (view visibility, coroutine launch, floating state, events). */
public final class f {
    private f() {
    }

    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Whether the keyboard floats. */
    public static boolean O() {
        return floating.FloatKeyboardManager.getInstance().isFloating();
    }

    /** Launches block in scope; a null context means the scope's own. The int is unused. */
    public static Job R(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, int flags) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** The event log under its short name. */
    public static final class j {
        private j() {
        }

        public static void v(String category, String action, Tracker.Extra extra) {
            analytics.AnalyticsLogger.logEvent(null, category, action, extra);
        }
    }
}
