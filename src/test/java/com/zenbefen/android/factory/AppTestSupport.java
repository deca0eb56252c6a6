/*
 * Shared helpers for the Robolectric tests. startApi starts one ApiServer on port 8765 and keeps
 * it in a static field, so every later test reuses it, and synchronized guards the first start.
 * launchIntent and signIn set up the launcher's intent and the stored member, and waitFor lets
 * asynchronous work finish by running the paused main looper against a wall-clock deadline. texts
 * and find walk a view tree depth first: texts keeps only shown, non-empty TextViews, and find
 * returns the first match of a type.
 */
package com.zenbefen.android.factory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiServer;

/**
 * What the tests share: the API stand-in on the port that assets/module.json names, the module as
 * the launcher builds it, a signed-in member, waiting for the screens and reading their texts.
 */
public final class AppTestSupport {
    private static ApiServer server;

    private AppTestSupport() {
    }

    public static synchronized void startApi() throws IOException {
        // If start throws, server stays null, so the next call tries again.
        if (server == null) {
            server = ApiServer.start(8765);
        }
    }

    /** The intent with which MainActivity, the launcher, starts CommunityActivity. */
    public static Intent launchIntent() {
        // Setting up MainActivity makes it start CommunityActivity. Only the recorded intent is
        // returned, and nothing is launched.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Stores a member as the sign-in service would; null signs out. */
    public static void signIn(String memberId) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so a screen built right after this call reads the new
        // member.
        app.getSharedPreferences("dd_member", Context.MODE_PRIVATE).edit().putString("member_id", memberId).commit();
    }

    /** Runs the main looper, moving its clock on, until condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because the looper's clock only moves when it is
        // idled.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Advancing the looper by 50 ms runs due and delayed posts. The short real sleep gives
            // background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle flushes tasks queued by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The first view of that type under view, or null. */
    public static <T> T find(View view, Class<T> type) {
        // This is a pre-order search, so the view itself wins over its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
