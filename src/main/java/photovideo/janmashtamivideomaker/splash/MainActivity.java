/*
 * Home screen of the video maker. It fetches a JSON list of promoted apps, fills three service
 * tiles from it, and prepares the ffmpeg binary and the storage folders. LoadAppsTask clears the
 * static topApps and moreApps lists and fetches the JSON off the UI thread. Back on the UI thread,
 * it splits the entries between the two lists and saves each list to shared preferences as Gson
 * JSON, which Exit_Activity reads back through loadAppList. The interstitial ad is set up and
 * loaded in onCreate, shown after opening the creations screen, and destroyed in onDestroy.
 */
package photovideo.janmashtamivideomaker.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.phototovideo.imagegroupview.activity.VideoShowActivity;
import photo.video.phototovideo.imagegroupview.view.ImageGridView;

import photovideo.janmashtamivideomaker.R;

import unnamed.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.AssetCopier;
import unnamed.VideoStorage;
import unnamed.AppItem;
import unnamed.AdHelper;
import unnamed.JsonFetcher;
import com.bumptech.glide.Glide;

public class MainActivity extends BaseActivity {

    /**
     * Holds entries 0 to 8 of the fetched list. Indices 6, 7 and 8 feed the three service tiles,
     * and index 0 feeds the More button on the exit screen, which reads this static field
     * directly.
     */
    public static ArrayList<AppItem> topApps = new ArrayList<>();
    /**
     * Holds entries from index 9 onward, which the exit screen shows in its grid.
     */
    public static ArrayList<AppItem> moreApps = new ArrayList<>();
    /**
     * dataKey names the response array and the other keys name string fields of each entry. A
     * missing field makes getString throw, which stops parsing.
     */
    static String dataKey = "data";
    static String nameKey = "app_name";
    static String linkKey = "app_link";
    static String iconKey = "app_icon";
    static String accountLinkKey = "account_link";
    public static String topAppsPrefKey = "applistmain";
    public static String moreAppsPrefKey = "appgridback";
    public TextView service1Title, service2Title, service3Title;
    boolean dataLoaded = false;
    private ImageView service1Icon, service2Icon, service3Icon;
    private ImageView creationIcon, rateIcon;
    private ImageGridView startImageGrid;

    /**
     * Reads the JSON that saveAppList stored under key in the default shared preferences and
     * converts it back to a list. With no saved value the string is null and Gson returns null, so
     * callers must check for null.
     */
    public static ArrayList<AppItem> loadAppList(Context context,String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson converter = new Gson();

        String json = prefs.getString(key,null);

        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();

        return converter.fromJson(json, type);
    }

    /**
     * Opens this app's own store page through a market URI. A missing handler shows a toast, other
     * exceptions are ignored, and when offline only a toast is shown.
     */
    private void openMarket() {
        if (AdHelper.isOnline(this)) {
            try{
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e){

            }


        } else {

            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();

        }
    }
    //save array of object
    void saveAppList(Context context,ArrayList<AppItem> list,String key) {
        // Overwrites key with the whole list as Gson JSON, and commit writes synchronously.
        // parseApps calls this once per entry, so the stored list is rewritten each time it grows
        // by one item.
        SharedPreferences.Editor editor;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        editor = prefs.edit();
        Gson converter = new Gson();
        String json = converter.toJson(list);
        editor.putString(key, json);
        editor.commit();
    }


    String[] binaryNames={"ffmpeg"};

    // copies the bundled ffmpeg binary into app storage and makes it executable
    public void prepareFfmpeg(){
        // The asset is copied only when the file is absent, so an existing copy is never replaced.
        if(!new File("/data/data/photovideo.janmashtamivideomaker/ffmpeg").exists()){
            Log.e("in ifalready lb","");
            try {
                new AssetCopier(getAssets().open(binaryNames[0]),"/data/data/photovideo.janmashtamivideomaker/"+binaryNames[0]).copy();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // chmod 755 runs on every call, even when nothing was copied. waitFor blocks the calling
        // thread, which is the UI thread in onCreate, until chmod exits, and failures are only
        // printed.
        try {
            Process sh=new ProcessBuilder("/system/bin/chmod", "755",
                    "/data/data/photovideo.janmashtamivideomaker/ffmpeg").start();
            try {
                sh.waitFor();

            } catch (InterruptedException e) {

                e.printStackTrace();
            }

            sh.destroy();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the image grid only on RESULT_OK; cancelled results are dropped.
        if (resultCode == Activity.RESULT_OK)
            startImageGrid.handleResult(requestCode, data);
    }

    /**
     * Back does not close this screen; it opens Exit_Activity instead.
     */
    public void onBackPressed() {
        Intent i = new Intent(MainActivity.this, Exit_Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The interstitial is created before loadAd here and before the creation click calls show.
        AdHelper.initInterstitial(this, AdHelper.interstitialId);

        AdHelper.interstitial.loadAd();


        startImageGrid = (ImageGridView) findViewById(R.id.img_start);
        creationIcon = (ImageView) findViewById(R.id.img_creation);
        rateIcon = (ImageView) findViewById(R.id.img_rate);

        service1Icon = (ImageView) findViewById(R.id.serivce_1);
        service2Icon = (ImageView) findViewById(R.id.serivce_2);
        service3Icon = (ImageView) findViewById(R.id.serivce_3);

        service1Title = (TextView) findViewById(R.id.txtS_1);
        service2Title = (TextView) findViewById(R.id.txtS_2);
        service3Title = (TextView) findViewById(R.id.txtS_3);

        // The task runs asynchronously, so the tiles stay in their layout state until
        // onPostExecute fills them. A tap before then finds topApps empty, the get throws, and the
        // catch turns the tap into a no-op.
        new LoadAppsTask(AdHelper.appListUrl, MainActivity.this).execute(new String[0]);
        prepareFfmpeg();
        // The app folder is created before its temp and video subfolders, parent first.
        VideoStorage.prepareDirectory(new File(VideoStorage.rootPath + "/" + VideoStorage.appFolder + "/" + VideoStorage.tempFolder));
        VideoStorage.createFolder(VideoStorage.appFolder);
        VideoStorage.createFolder(VideoStorage.appFolder + "/" + VideoStorage.tempFolder);
        VideoStorage.createFolder(VideoStorage.appFolder + "/" + VideoStorage.videoFolder);


        service1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.isOnline(MainActivity.this)) {
                    try {
                        // Index 6 matches the app that parseApps puts in service1Icon. With fewer
                        // than seven top apps the get throws and the tap does nothing.
                        Uri localUri=Uri.parse(topApps.get(6).getLink().toString());
                        Intent installedIntent = new Intent(Intent.ACTION_VIEW,localUri);
                        startActivity(installedIntent);
                    }
                    catch (Exception e){
                    }
                }
                else {
                    Toast.makeText(MainActivity.this,"Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        service2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.isOnline(MainActivity.this)) {
                    try {
                        Uri localUri=Uri.parse(topApps.get(7).getLink().toString());
                        Intent installedIntent = new Intent(Intent.ACTION_VIEW,localUri);
                        startActivity(installedIntent);
                    }
                    catch (Exception e){
                    }
                }
                else {
                    Toast.makeText(MainActivity.this,"Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        service3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.isOnline(MainActivity.this)) {
                    try {
                        Uri localUri=Uri.parse(topApps.get(8).getLink().toString());
                        Intent installedIntent = new Intent(Intent.ACTION_VIEW,localUri);
                        startActivity(installedIntent);
                    }
                    catch (Exception e){
                    }
                }
                else {
                    Toast.makeText(MainActivity.this,"Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        creationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The creations screen opens first, and the interstitial is then shown over it.
                startActivity(new Intent(MainActivity.this, VideoShowActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                AdHelper.interstitial.show();
            }
        });
        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdHelper.isOnline(MainActivity.this)) {

                    openMarket();
                } else {
                    Toast.makeText(MainActivity.this,"Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the app list in doInBackground and parses it in onPostExecute, which runs on the UI
     * thread. Because of that, the static list changes and view updates in parseApps need no
     * locking.
     */
    class LoadAppsTask extends AsyncTask<Object, Object, Object> {

        String url;
        JSONArray jsonApps = new JSONArray();
        Context context;

        LoadAppsTask(String url, Context context) {

            this.url = url;
            this.context = context;
        }

        protected JSONObject fetchJson(String... params) {
            return new JsonFetcher().fetch(url);
        }

        /**
         * A null result from a failed fetch leaves both lists empty and dataLoaded false. Example:
         * 12 entries put i 0 to 8 into topApps and i 9 to 11 into moreApps, so all three tiles
         * show and the exit grid has 3 cells. With 8 entries only the first two tiles appear.
         */
        protected void parseApps(JSONObject json) {

            if (json != null) {
                dataLoaded = true;
                try {
                    jsonApps = json.getJSONArray(dataKey);
                    for (int i = 0; i < jsonApps.length(); i++) {
                        AppItem app = new AppItem();
                        JSONObject obj = jsonApps.getJSONObject(i);
                        String name = obj.getString(nameKey);
                        String link = obj.getString(linkKey);
                        String accountLink = obj.getString(accountLinkKey);
                        String icon = obj.getString(iconKey);
                        app.setName(name);
                        app.setLink(link);
                        app.setAccountLink(accountLink);
                        app.setIcon(icon);
                        // Each add is followed by a save, so the preferences hold every entry
                        // parsed so far.
                        if (i < 9) {
                            topApps.add(app);
                            saveAppList(context,topApps,topAppsPrefKey);

                        }
                        else if(i > 8) {
                            moreApps.add(app);
                            saveAppList(context,moreApps,moreAppsPrefKey);
                        }

                    }
                    // Each tile is filled only when its index exists, so a short list leaves the
                    // later tiles untouched.
                    if (topApps.size() > 6) {
                        Glide.with(MainActivity.this).load(topApps.get(6).getIcon()).into(service1Icon);
                        service1Title.setText(topApps.get(6).getName());
                        service1Icon.setVisibility(View.VISIBLE);
                    }
                    if (topApps.size() > 7) {
                        Glide.with(MainActivity.this).load(topApps.get(7).getIcon()).into(service2Icon);
                        service2Title.setText(topApps.get(7).getName());
                        service2Icon.setVisibility(View.VISIBLE);
                    }
                    if (topApps.size() > 8) {
                        Glide.with(MainActivity.this).load(topApps.get(8).getIcon()).into(service3Icon);
                        service3Title.setText(topApps.get(8).getName());
                        service3Icon.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop but keeps the entries already added and
                    // saved. The tile updates after the loop are skipped in that case.
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast to a String array works because execute is passed new String[0]. The url
            // comes from the constructor, not from params.
            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {


            parseApps((JSONObject) result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the fetch means a repeated run starts from empty
            // lists instead of appending to old ones.
            topApps.clear();
            moreApps.clear();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy, and the null check skips this when no
        // interstitial exists.
        if (AdHelper.interstitial != null) {
            AdHelper.interstitial.destroy();
        }
        super.onDestroy();
    }
}
