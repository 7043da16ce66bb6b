/*
 * Pages through a numbered series of drawable images, remembers the last page across launches, and
 * shows an interstitial ad on some page turns. The counter field is the single page position:
 * onCreate seeds it from SharedPreferences, the next and previous handlers keep it within 1 to 74,
 * and onPause writes it back. showPage turns a page number into a drawable name and resolves it by
 * identifier. When a turn lands on a multiple of 4 and an ad is loaded, the page update is
 * deferred to the ad listener's onAdClosed, which also requests the next ad.
 */
package alnenex.generalknowledgephobia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ViewActivity extends AppCompatActivity{

    private Button next, previous;

    private TextView pageNo;

    /**
     * Current 1-based page, starting at 1 only when no saved value exists.
     */
    private int counter = 1;

    String prefix="";

    private ImageView detail;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        SharedPreferences settings = getSharedPreferences("imageNumber", MODE_PRIVATE);

        if (settings != null) {
            // Falls back to the current counter, 1, when "lastImage" has never been saved, for
            // example on first launch.
            counter = settings.getInt("lastImage", counter);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Loading starts here so the ad may be ready by a later turn, since it is shown only when
        // isLoaded reports true.
        requestNewInterstitial();


        next = findViewById(R.id.nButton);
        previous = findViewById(R.id.bButton);

        pageNo = findViewById(R.id.pageNumber);

        detail = findViewById(R.id.detail);

        Intent intent = getIntent();

        int val = intent.getExtras().getInt("key");

        String uri = "@drawable/";

        pageNo.setText("Page # " + counter);

        if (val == 1) {
            prefix = "p_";
            uri = "@drawable/" + prefix + counter;
            pageNo.setText("Page # " + counter);
        }

        // getIdentifier resolves a name such as "@drawable/p_3" at runtime and returns 0 when no
        // resource has that name.
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());

        // Loads the drawable for the resolved resource ID.
        @SuppressLint("ResourceType")
        Drawable res = ContextCompat.getDrawable(getBaseContext(), imageResource);
        detail.setImageDrawable(res);

        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Caps forward paging at page 74, so a click on that page does nothing.
                if (counter < 74){
                    counter = counter + 1;
                    // For example, from page 3 a click moves counter to 4. If an ad is loaded it
                    // is shown, and page 4 is drawn only when onAdClosed runs.
                    if (counter % 4 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else{
                            showPage(counter);
                        }
                    }
                    else{
                        showPage(counter);
                    }
                }
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops at page 1. Going back from 5 to 4 also lands on a multiple of 4 and runs
                // the same ad check.
                if (counter > 1){
                    counter = counter - 1;
                    if  (counter % 4 == 0) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        else{
                            showPage(counter);
                        }
                    }
                    else {
                        showPage(counter);
                    }
                }
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting a new ad at once lets a later multiple-of-4 page show another ad. The
                // page drawn is the one the counter had already moved to before the ad appeared.
                requestNewInterstitial();
                showPage(counter);
            }
        });
    }

    /**
     * Every caller passes the counter field, so the page drawn is always the current position.
     */
    private void showPage (int counter){
        pageNo.setText("Page # " + counter);
        String uri = "@drawable/" + prefix + counter;
        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
        // Loads the drawable for the resolved resource ID.
        @SuppressLint("ResourceType")
        Drawable res = ContextCompat.getDrawable(getBaseContext(), imageResource);
        detail.setImageDrawable(res);
    }
    protected void onPause() {
        SharedPreferences settings = getSharedPreferences("imageNumber", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("lastImage", counter);
        // commit writes synchronously before the pause completes, so the saved page is read back
        // by the next onCreate.
        editor.commit();
        super.onPause();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }
}
