// Stand-in for the support library's AlertDialog (obfuscated name kept): builder `a` hands on to the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b {

    public static class a extends android.app.AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a a(String title) {
            setTitle(title);
            return this;
        }

        public a a(int itemsId, DialogInterface.OnClickListener listener) {
            setItems(itemsId, listener);
            return this;
        }

        public a a(String text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a b(String text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public a b(String message) {
            setMessage(message);
            return this;
        }

        public a b(View view) {
            setView(view);
            return this;
        }

        public android.app.AlertDialog b() {
            return create();
        }
    }
}
