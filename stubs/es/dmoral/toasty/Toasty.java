// Stand-in for Toasty (not served by the registries here): an error toast is a plain
// android.widget.Toast with the same text and duration; icon and styling are left out.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static class Config {
        private static final Config INSTANCE = new Config();

        public static Config getInstance() {
            return INSTANCE;
        }

        public void apply() {
        }
    }
}
