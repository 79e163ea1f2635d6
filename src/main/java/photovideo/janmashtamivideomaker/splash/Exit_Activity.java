/*
 * Shows an exit screen with a grid of promoted apps and yes, no and more buttons. The grid reads
 * MainActivity's static moreApps list when LoadAppsTask has filled it, else the copy saved in
 * shared preferences under moreAppsPrefKey. Tapping a cell opens that app's link through
 * ACTION_VIEW when a network is up. Yes finishes the task's activities and sends an ACTION_CLOSE
 * broadcast, No returns to MainActivity, and More opens the account link of the first top app.
 * Back is swallowed, so one of the buttons must be used to leave.
 */
package photovideo.janmashtamivideomaker.splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import photovideo.janmashtamivideomaker.R;

import unnamed.BaseActivity;
import unnamed.ScreenHelper;
import unnamed.AppItem;
import com.bumptech.glide.Glide;

public class Exit_Activity extends BaseActivity {

    Button yesButton, noButton;
    AppGridAdapter adapter;
    private GridView appGrid;

    /**
     * Returns true only when the active network reports connected or connecting. No active
     * network, or any exception while querying, gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Left empty so the back key does nothing here, and the user leaves through the yes or no
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstnceState) {
        super.onCreate(savedInstnceState);
        setContentView(R.layout.exit_layout);
        ScreenHelper.setUp(this);
        yesButton = (Button) findViewById(R.id.btnyes);
        noButton = (Button) findViewById(R.id.btnno);
        appGrid = (GridView) findViewById(R.id.list_exit);
        try {
            // The live list wins when it has any entry; otherwise the saved list is tried.
            // loadAppList returns null when nothing was saved, hence the null check. If neither
            // list has entries, no adapter is set and adapter stays null, so the grid shows no
            // cells to click.
            if (MainActivity.moreApps.size() >= 1) {
                adapter = new AppGridAdapter(this,MainActivity.moreApps);
                appGrid.setAdapter(adapter);
                // The adapter keeps this same list object, so shuffling after setAdapter still
                // reorders the cells shown. Clicks read that shuffled order through adapter.items.
                Collections.shuffle(MainActivity.moreApps);
            }
            else if(MainActivity.loadAppList(getApplicationContext(),MainActivity.moreAppsPrefKey) != null && MainActivity.loadAppList(getApplicationContext(),MainActivity.moreAppsPrefKey).size() > 0){
                // Each loadAppList call re-reads and re-parses the stored JSON, so the adapter
                // gets its own freshly built list rather than the one used in the check.
                adapter = new AppGridAdapter(this,MainActivity.loadAppList(getApplicationContext(),MainActivity.moreAppsPrefKey));
                appGrid.setAdapter(adapter);
            }
        }
        catch (Exception e){

        }
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(isNetworkAvailable()){
                    try {
                        // use the list the grid actually shows (live or cached)
                        Uri localUri=Uri.parse(adapter.items.get(position).getLink().toString());
                        Intent installedIntent = new Intent(Intent.ACTION_VIEW,localUri);
                        startActivity(installedIntent);
                    }
                    catch (Exception e){
                    }
                }
                else {
                    Toast.makeText(Exit_Activity.this,"Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                try {

                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity. The broadcast then reaches any receivers registered for
                    // ACTION_CLOSE.
                    finishAffinity();

                    Intent broadcastIntent = new Intent("ACTION_CLOSE");
                    sendBroadcast(broadcastIntent);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }



            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent i = new Intent(Exit_Activity.this, MainActivity.class);
                    // With CLEAR_TOP, an existing MainActivity in the task is brought forward and
                    // the activities above it are removed; finish also ends this screen when no
                    // such instance exists.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable())
                { try {
                    // Opens the account link of the first entry in MainActivity.topApps. An
                    // empty list throws and is swallowed, so the click does nothing.
                    Uri localUri=Uri.parse(MainActivity.topApps.get(0).getAccountLink().toString());
                    Intent installedIntent = new Intent(Intent.ACTION_VIEW,localUri);
                    startActivity(installedIntent);
                }
                catch (Exception e){
                }
                }
                else
                {Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }}
        });
    }


    /**
     * Adapter over a list of AppItem, where each cell shows the item's name and an icon that Glide
     * loads from the item's icon value.
     */
    public class AppGridAdapter extends BaseAdapter{
        LayoutInflater inflater;
        ArrayList<AppItem> items;
        Context context;

        public AppGridAdapter(Context context,ArrayList<AppItem> items){
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the AppItem, so click code reads items directly
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new cell is inflated only when no recycled view is passed in, and its holder is
            // stored as the tag so reuse can fetch it. Both child views are still looked up again
            // on every call.
            if(view == null){
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.splash_adview_listitem,null);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder) view.getTag();
            }
            holder.icon = (ImageView) view.findViewById(R.id.appicon);

            holder.name = (TextView) view.findViewById(R.id.appname);
            holder.name.setText(items.get(position).getName());
            Glide.with(context).load(items.get(position).getIcon()).into( holder.icon);


            return view;
        }



        class ViewHolder{
            TextView name;

            ImageView icon;
        }
    }

}
