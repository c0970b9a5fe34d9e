// Stand-in for a progress-dialog library: a Dialog showing a ProgressBar in the builder's colours and size.
package d3;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class c_2 extends Dialog {
    public c_2(b_2 builder, Object unused) {
        super(builder.context);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.b));
        spinner.setBackgroundColor(builder.c);
        setContentView(spinner, new ViewGroup.LayoutParams(builder.d, builder.d));
    }

    public static class b_2 {
        final Context context;
        // The spinner's colour, the background's colour and the size.
        public int b, c, d;

        public b_2(Context context) {
            this.context = context;
        }
    }
}
