/*
 * Shows the downloadable videos in a two-column grid. It fetches page 0 from getVideos at once and
 * further pages as the scroll listener asks for them. Each accepted response's "data" array is
 * parsed into video models and appended to the one list that DownloadAdapter reads. When the
 * adapter calls downloadVideo, the file is queued with DownloadManager and a database record
 * pointing at the local file is added. The "downloaded" button opens DownloadedDataActivity.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData.DownloadedDataActivity;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.EndlessRecyclerViewScrollListener;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Service;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Downloads tab: the downloadable videos page by page, and the way to the downloaded ones.
 * Downloads go through Android's DownloadManager into the app's files folder.
 */
public class DownloadFragment extends Fragment implements DownloadListener {

    /**
     * The list the adapter reads. Pages are only appended and never cleared, so it grows for as
     * long as this fragment instance lives.
     */
    private final List<ModelVideoData> videos = new ArrayList<>();
    private DownloadAdapter adapter;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download, container, false);
        progressBar = v.findViewById(R.id.progressbar);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        // With 2 columns, the scroll listener's threshold is 4 * 2 = 8 items. With 20 loaded, it
        // asks for the next page once position 12 is visible, since 12 + 8 >= 20.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new DownloadAdapter(getActivity(), videos, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadVideos(page);
            }
        });
        v.findViewById(R.id.downloaded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DownloadedDataActivity.class));
            }
        });
        // Page 0 is loaded here. The listener's counter starts at 0 and first asks for page 1, so
        // no page is requested twice.
        loadVideos(0);
        return v;
    }

    private void loadVideos(int page) {
        // The spinner is shown for each request and hidden in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        // An empty string is sent when no token is stored.
        String token = Constants.getPrefs(getActivity()).getString("token", "");
        Service service = Constants.getWebClient().create(Service.class);
        service.getVideos(token, "nurseryrhymessongs", "20", page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                // The web client posts callbacks to the main thread, so views can be changed here.
                // The body is read only while the fragment is still attached.
                if (response.isSuccessful() && getActivity() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // optString gives "" when "status" is missing, so such a response adds
                        // nothing. A JSON boolean true also reads as "true".
                        if (object.optString("status").equals("true")) {
                            // An empty "data" array adds nothing. The scroll listener then waits
                            // for the list to grow, so it stops asking for pages.
                            videos.addAll(Constants.getCategoryDetailData(object.optJSONArray("data").toString()));
                            adapter.notifyDataSetChanged();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void downloadVideo(ModelVideoData model) {
        Context context = getActivity();
        // The file goes to the app's external files folder, named by video id. For example, id 42
        // gives 42.mp4, so the same video always maps to the same name.
        Uri destination = Uri.fromFile(new File(context.getExternalFilesDir(null), model.video_id + ".mp4"));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(model.video_download_url))
                .setTitle(model.title)
                .setDestinationUri(destination);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the latest download's id is kept under "download_id"; each new download overwrites
        // the one before.
        long id = manager.enqueue(request);
        Constants.getPrefs(context).edit().putString("download_id", String.valueOf(id)).apply();

        ModelVideoData download = new ModelVideoData();
        download.video_id = model.video_id;
        download.title = model.title;
        download.video_image_url = model.video_image_url;
        download.length = model.length;
        download.video_download_url = destination.toString();
        Constants.DatabaseQuery(context).insertDownload(download);
    }
}
