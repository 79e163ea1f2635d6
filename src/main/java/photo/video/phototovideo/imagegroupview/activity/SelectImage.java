/*
 * Shows the photos passed in by the previous screen as a three-column grid, where a tap removes an
 * item and a drag reorders it, then moves on to VideoMakerActivity. The photo list arrives as a
 * serializable intent extra, and its paths are copied into the static selectedPaths at creation.
 * The grid's adapter and its ItemTouchHelper are always replaced together: each new
 * SelectItemAdapter gets a new helper built over it, and the old helper is detached first.
 * onStartDrag is how the adapter asks the current helper to begin a drag.
 */
package photo.video.phototovideo.imagegroupview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photovideo.janmashtamivideomaker.R;

import unnamed.AdHelper;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.BaseActivity;
import unnamed.DragStartListener;
import unnamed.ItemTouchCallback;
import unnamed.MediaItem;
import unnamed.SelectItemAdapter;
import unnamed.SpacingDecoration;

public class SelectImage extends BaseActivity implements View.OnClickListener, DragStartListener {
    private ImageView doneImage;
    private RecyclerView recyclerView;
    SelectItemAdapter adapter;
    private TextView titleText,countText,originalText,squareText;
    List<MediaItem> photos;
    private Activity activity;
    private ItemTouchHelper itemTouchHelper;
    public static ArrayList<String> selectedPaths;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // Ads are set up on every creation, but the banner is built and added into the adView
        // container only when AdHelper reports ads enabled.
        AdHelper.initialize(this, AdHelper.appId);
        if (AdHelper.isEnabled(this)) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdHelper.adUnitId);
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            adView.loadAd(adRequest);
        }
        activity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("Selcted Photo");
        countText = (TextView)toolbar.findViewById(R.id.tvImageCount);
        countText.setVisibility(View.VISIBLE);
        doneImage = (ImageView)toolbar.findViewById(R.id.imgDone);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
            }
        });
        // The caller must put a List of MediaItem under extra_photos_url; the size call below and
        // every adapter made here use it without a null check.
        photos = (List<MediaItem>) this.getIntent().getSerializableExtra("extra_photos_url");

         System.out.println("SelectImage ............."+photos.size());

        countText.setText("NEXT ");
        countText.setOnClickListener(this);
        // selectedPaths is static, so it outlives this instance; each onCreate replaces it with a
        // new list of the photos' paths in the order they were received.
        selectedPaths = new ArrayList<>();

            for (int i = 0; i < photos.size(); i++) {

                System.out.println("SelectImageName............"+photos.get(i).path);
                selectedPaths.add(photos.get(i).path);

        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_selected_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        // Side padding is a fifth of inline_padding by integer division, so 12px gives 2px on each
        // side and 4px gives 0.
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding) / 5, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding) / 5, 0);
         // The activity is passed as the DragStartListener, so drags started in the adapter come
         // back to onStartDrag; the flag true matches SquareClick.
         adapter = new SelectItemAdapter(this, photos, this,true);
        adapter.setListener(new SelectItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.removeItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // The helper is kept in a field because onStartDrag must reach the one bound to the
        // adapter now shown.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));

        itemTouchHelper.attachToRecyclerView(recyclerView);
        originalText=(TextView)findViewById(R.id.tvOriginal);

        squareText=(TextView)findViewById(R.id.tvSquare);

    }
    /**
     * Replaces the adapter over the same photos list with the flag false. Like SquareClick, it
     * swaps the touch helper for one bound to the new adapter.
     */
    public  void  OriginalClick(View view){
        final SelectItemAdapter adapter = new SelectItemAdapter(this, photos, this, false);
        adapter.setListener(new SelectItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.removeItem(position);
            }
        });
        // Detaching first stops the old helper, whose callback still points at the replaced
        // adapter, from handling gestures on this view.
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

    }
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
    /**
     * Rebuilds the grid over the same photos with the flag true, as in onCreate.
     */
    public void SquareClick(View view){
        final SelectItemAdapter adapter = new SelectItemAdapter(this, photos, this,true);
        adapter.setListener(new SelectItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.removeItem(position);
            }
        });
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));

        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);


    }



    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvImageCount:
                // Only the NEXT text opens the next screen; the interstitial is shown after the
                // start call and only if it is already loaded, otherwise none appears.
                startActivity(new Intent(this,VideoMakerActivity.class));
                overridePendingTransition(R.anim.right_in,R.anim.left_out);
                if(AdHelper.interstitial.isLoaded())
                     AdHelper.interstitial.show();
                break;
            default:
                break;

        }
    }


}
