// Stand-in for a progress-dialog library: a ProgressBar in the builder's colours and size.
package d3;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Builder builder, Object unused) {
        super(builder.context);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.b));
        spinner.setBackgroundColor(builder.c);
        setContentView(spinner, new ViewGroup.LayoutParams(builder.d, builder.d));
    }

    public static class Builder {
        final Context context;
        // The spinner's colour, the background's colour and the size.
        public int b, c, d;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
