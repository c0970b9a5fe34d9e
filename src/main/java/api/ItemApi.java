/*
 * Declares one Retrofit call, a GET of the base URL itself.
 */
package api;

import java.util.List;

import model.Item;
import retrofit2.Call;
import retrofit2.http.GET;

public interface ItemApi {
    @GET(".")
    Call<List<Item>> getItems();
}
