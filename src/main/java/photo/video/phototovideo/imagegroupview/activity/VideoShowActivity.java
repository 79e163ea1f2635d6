/*
 * Lists the saved videos in the app's video folder and opens one in an external player when
 * tapped. VideoLoadTask reads the folder off the main thread behind a spinner and stores the paths
 * in the shared videoPaths field. onPostExecute then shows them either as a list or as the empty
 * message. onDestroy cancels that task and closes its spinner, and a native express ad loads with
 * its video muted.
 */
package photo.video.phototovideo.imagegroupview.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

import photovideo.janmashtamivideomaker.R;

import unnamed.AdLoadListener;
import unnamed.AdRequest;
import unnamed.BaseActivity;
import unnamed.VideoStorage;
import unnamed.VideoController;
import unnamed.VideoGalleryAdapter;
import unnamed.VideoOptions;

public class VideoShowActivity extends BaseActivity {
    Activity activity;
    ImageView noVideoImage;
    TextView noVideoText;
    private TextView titleText;
    VideoGalleryAdapter adapter;
    private ListView listView;
    ArrayList<String> videoPaths = new ArrayList<>();
    VideoLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        setupAd();
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Album Activity");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });
        noVideoImage = (ImageView) findViewById(R.id.novideoimg);
        noVideoText = (TextView) findViewById(R.id.novideotext);
        listView = (ListView) findViewById(R.id.lstList);
        loadTask = new VideoLoadTask();
        // The task is kept in a field so onDestroy can cancel it.
        loadTask.execute(new String[0]);

    }

    class VideoLoadTask extends AsyncTask {
        private ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object[] params) {
            // The result is always null; the loaded paths travel through the videoPaths field
            // instead, which loadVideos assigns on the background thread.
            return loadVideos((String[]) params);
        }


        @Override
        protected void onPostExecute(Object o) {

            showVideos((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


            // The list is cleared on the main thread before the background work replaces it.
            videoPaths.clear();
            progressDialog.show();

        }

        protected String loadVideos(String... params) {
            // Folder is rootPath/appFolder/videoFolder/.
            File videoDir = new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.videoFolder + "/");
            // listFiles is given the folder and the word video; its returned list replaces the
            // field rather than filling the cleared one.
            videoPaths = VideoStorage.listFiles(videoDir, "video");
            try {
                // The result is held back by half a second after the listing, so the spinner stays
                // up at least that long.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showVideos(String s) {
            // This runs from onPostExecute, so the super call performs the base AsyncTask step for
            // the same result.
            super.onPostExecute(s);

            progressDialog.dismiss();

            // An empty folder hides the list and shows the message; otherwise a new adapter is
            // built over the paths.
            if (videoPaths.size() == 0) {
                noVideoText.setVisibility(View.VISIBLE);
                noVideoText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                noVideoText.setVisibility(View.GONE);
                noVideoImage.setVisibility(View.GONE);
                adapter = new VideoGalleryAdapter(activity, videoPaths);
                listView.setAdapter(adapter);
            }
            // The click listener is set in both branches; position i indexes videoPaths, the same
            // list the adapter was given.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(videoPaths.get(i))), "video/*");
                    startActivity(intent);
                }
            });

        }
    }



    @Override
    protected void onDestroy() {
        // A load still running is cancelled, so its result never reaches the closed screen, and its
        // spinner closes with the screen.
        loadTask.cancel(true);
        // progressDialog is assigned in onPreExecute, which the execute call in onCreate runs
        // before returning.
        loadTask.progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }
    private void setupAd(){
        // The ad view comes from the layout; its video options are set before loading so the ad
        // starts muted.
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // Set video options on the NativeExpressAdView.
        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        final VideoController videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (videoController.hasVideoContent()) {

                }
            }
        });
        // Start loading the ad now.
        adView.loadAd(new AdRequest.AdRequestBuilder().build());


    }


}
