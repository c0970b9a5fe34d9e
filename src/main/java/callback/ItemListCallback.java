/*
 * Takes the outcome of the item-list call and passes it to MainActivity on its UI thread. There
 * the progress dialog is dismissed in every case. Then either the items are appended to the
 * activity's list and its adapter is notified, or a toast is shown.
 */
package callback;

import android.widget.Toast;

import com.obmenia.writtenupdate.MainActivity;

import java.util.List;

import model.Item;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemListCallback implements Callback<List<Item>> {
    private final MainActivity activity;

    public ItemListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<Item>> call, Response<List<Item>> response) {
        // Retrofit's body() is null for a non-2xx response, so that case goes down the same path
        // as onFailure.
        show(response.body());
    }

    @Override
    public void onFailure(Call<List<Item>> call, Throwable t) {
        show(null);
    }

    // No list (a failure, or an HTTP error) leaves the grid empty and says so.
    private void show(final List<Item> list) {
        // The dialog, list and adapter belong to the activity's views, so they are changed only on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                if (list == null) {
                    Toast.makeText(activity, "Could not load the list", Toast.LENGTH_SHORT).show();
                } else {
                    // The items are appended, not swapped in, so a second successful load would
                    // add the items again.
                    activity.items.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
