/*
 * Replacement for the multiprocess preferences library
 * (com.gdubina.multiprocesspreferences.MultiprocessPreferences), under the scrambled names the
 * callers use. It works over the app's default SharedPreferences file, opened again with
 * MODE_MULTI_PROCESS on every read and edit so that a value written by another process is seen.
 * a(context) gives the store b; b.a() an editor a, which is also an a_2.
 */
package com.gdubina.multiprocesspreferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class MultiprocessPreferences {

    private MultiprocessPreferences() {
    }

    public static b a(Context context) {
        return new b(context.getApplicationContext());
    }

    public static final class b {
        private final Context context;

        b(Context context) {
            this.context = context;
        }

        @SuppressWarnings("deprecation")
        private SharedPreferences prefs() {
            return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        }

        /** The string for key, or def when it is absent. */
        public String a(String key, String def) {
            return prefs().getString(key, def);
        }

        /** The boolean for key, or def when it is absent. */
        public boolean a(String key, boolean def) {
            return prefs().getBoolean(key, def);
        }

        /** The boolean for key, false when it is absent. */
        public boolean a(String key) {
            return prefs().getBoolean(key, false);
        }

        public a a() {
            return new a(prefs().edit());
        }
    }

    /** Editor: a(key) removes key, a() applies the changes in the background. */
    public static class a_2 {
        final SharedPreferences.Editor editor;

        a_2(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void a(String key) {
            editor.remove(key);
        }

        public void a() {
            editor.apply();
        }
    }

    /** Editor that also puts values: b() writes the changes at once. */
    public static final class a extends a_2 {
        a(SharedPreferences.Editor editor) {
            super(editor);
        }

        public void a(String key, String value) {
            editor.putString(key, value);
        }

        public void a(String key, boolean value) {
            editor.putBoolean(key, value);
        }

        public boolean b() {
            return editor.commit();
        }
    }
}
