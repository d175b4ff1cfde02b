/*
 * Decides which video list the player shows from the Intent that opened it, and leaves all display
 * work to a PlayerView. handleIntent reads "intent_type": category lists are fetched from the
 * server through loadVideos, whose Retrofit callback turns the JSON into models with getVideosData
 * and hands them to the view. Featured, playlist and search lists arrive ready-made in the Intent,
 * and favorites come from the local database. The only state is the view given to the constructor.
 */
package com.jalvelia.kidstvrhymes.Player;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlayerPresenter {

    private PlayerView view;

    PlayerPresenter(PlayerView view) {

        this.view = view;
    }


    // parsing json array into video list
    private List<ModelVideoData> getVideosData(JSONArray response) {

        // One model per array element, in order. An element whose "type" is "1" (any case) gets
        // only its image URL and type, so its title and id stay unset. For example,
        // [{"type":"1",...},{"type":"2","video_id":"7",...}] yields a header-only model followed
        // by a full one.
        List<ModelVideoData> data = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject object = response.optJSONObject(i);
            ModelVideoData model = new ModelVideoData();
            if (object.optString("type").equalsIgnoreCase("1")) {

                model.video_image_url = object.optString("video_image_url");
                model.type = object.optString("type");
            } else {
                model.video_id = object.optString("video_id");
                model.title = object.optString("title");

                model.video_image_url = object.optString("video_image_url");
                model.video_download_url = object.optString("video_download_url");
                model.type = object.optString("type");
                model.length = object.optString("length");
            }
            data.add(model);
        }
        return data;
    }

    // showing whether the video is in favorites
    void checkFavorite(DatabaseUtils databaseUtils, String videoId) {

        boolean isFavorite = databaseUtils.checkInFavorites(videoId);
        view.showFavoriteStatus(isFavorite);
    }

    // applying controls theme
    void applyControlsTheme() {

        view.setControlsTheme();
    }

    // load videos from server and show bottom progress bar while loading videos
    void loadVideos(String token, String category_id, String appCode, int position, String limit,
                    int page, int random_number, String model_id, ModelVideoData model) {

        // The loader is shown before the request, and each callback path hides it first, so it
        // never stays visible after a reply or a failure.
        view.showBottomLoader();

        Service service = Constants.getWebClient().create(Service.class);
        // Only the token, category, app code, limit and page go to the server; position, model_id
        // and model are only handed on to the view once the reply arrives.
        Call<ResponseBody> call = service.getCategoryVideos(
                token,
                category_id,
                appCode,
                limit,
                page);
        // enqueue runs the request asynchronously, so loadVideos returns before the list is shown.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                view.hideBottomLoader();

                view.showNetworkError(R.string.network_error);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {

                view.hideBottomLoader();

                if (response.isSuccessful()) {
                    try {
                        // The body is read whole into one string before parsing; a read failure
                        // lands in the IOException branch below.
                        String responseData = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Only a "status" of "true" (any case) updates the list; other statuses
                        // leave the screen unchanged, and non-2xx replies show the network error.
                        if (jsonObject.optString("status").equalsIgnoreCase("true")) {

                            // getJSONArray throws when "data" is absent or is not an array, and
                            // that JSONException is caught below and shown as a network error.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // getVideosData runs twice, so the adapter and setVideoData receive
                            // two separate lists with the same contents.
                            view.setVideosAdapter(getVideosData(jsonArray));
                            view.setVideoData(getVideosData(jsonArray), position, true, model_id, model);

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        view.showNetworkError(R.string.network_error);
                    }
                } else {
                    view.showNetworkError(R.string.network_error);
                }
            }
        });
    }


    /**
     * page and random_count are used only on the category path. A missing "intent_type" extra
     * makes the switch on a null string throw, and an unknown type matches no case and does
     * nothing.
     */
    void handleIntent(Intent intent, int page, int random_count) {

        String intentType = intent.getStringExtra("intent_type");
        List<ModelVideoData> list;
        int position;

        String token = view.getToken();

        switch (intentType) {

            case "category":
                String category_id = intent.getStringExtra("category_id");
                String model_id = intent.getStringExtra("id");
                ModelVideoData model = intent.getParcelableExtra("model");

                // Category videos are fetched 20 at a time with paging on; the other sources pass
                // paging off.
                loadVideos(token, category_id, "nurseryrhymessongs", intent.getIntExtra("position", 0), "20", page, random_count, model_id, model);
                break;

            case "featured_videos":
                // The three Intent-supplied lists follow one pattern: list.get(position) throws if
                // the "position" extra lies outside the list, and paging is off with an empty
                // model id.
                list = intent.getParcelableArrayListExtra("featured_videos_data");
                position = intent.getIntExtra("position", 0);

                view.setVideosAdapter(list);
                view.setVideoData(list, position, false, "", list.get(position));
                break;

            case "playlist":
                list = intent.getParcelableArrayListExtra("playlist_data");
                position = intent.getIntExtra("position", 0);

                view.setVideosAdapter(list);
                view.setVideoData(list, position, false, "", list.get(position));
                break;

            case "search":
                list = intent.getParcelableArrayListExtra("search_data");
                position = intent.getIntExtra("position", 0);

                view.setVideosAdapter(list);
                view.setVideoData(list, position, false, "", list.get(position));
                break;

            case "favorite":
                // The database is reached through the view, so this presenter holds no database
                // reference of its own.
                list = view.getDatabaseReference().selectDataFromFavoriteTable();

                if (list.size() > 0) {
                    view.setVideosAdapter(list);
                    // Favorites always start at index 0, with the first favorite as the video to play.
                    view.setVideoData(list, 0, false, "", list.get(0));
                } else {
                    view.showNoVideoDialog();
                }
                break;
        }

    }

}
