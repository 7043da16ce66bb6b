/*
 * Acts as a menu screen whose buttons each fire an Intent: one opens ViewActivity in page-image
 * mode, and the others hand off to outside apps to send feedback email, open the store listing,
 * share a link and search the store. The handlers share no state. The buttonSend field is
 * reassigned to each button in turn only so that a listener can be attached to it, and no listener
 * reads it afterwards.
 */
package alnenex.generalknowledgephobia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    Button buttonSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Set Event To Button
        Button bApp = findViewById(R.id.bApp);
        bApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ViewActivity.class);
                // ViewActivity uses the "p_"-prefixed page images only when this value equals 1,
                // so the extra decides which image set it shows.
                intent.putExtra("key", 1);
                startActivity(intent);
            }
        });

        buttonSend = findViewById(R.id.bFeed);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent email = new Intent(Intent.ACTION_SEND);
                // The rfc822 MIME type narrows the chooser to apps that handle email messages
                // rather than to every app that accepts ACTION_SEND.
                email.setType("message/rfc822");
                // add the addresses in the array
                email.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
                // add subject
                email.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge");
                // add text if Required
                email.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    // The chooser lets the user pick a mail app each time. If no activity can
                    // handle the intent, startActivity throws ActivityNotFoundException, which is
                    // caught below so a short toast appears instead of a crash.
                    startActivity(Intent.createChooser(email, "Feedback"));

                }catch (ActivityNotFoundException ex) {
                    // Inform the user that we don't have a valid email app
                    Toast.makeText(MainActivity.this, "General Knowledge",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Button to opens app in google market to be rated/downloaded
        buttonSend = findViewById(R.id.bRate);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An https store link can be opened by the store app or, failing that, by a
                // browser.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=alnenex.generalknowledgephobia"));
                startActivity(goToMarket);
            }
        });

        //Button code and intent to open share activity
        buttonSend = findViewById(R.id.bShare);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out https://play.google.com/store/apps/details?id=alnenex.generalknowledgephobia");
                sendIntent.setType("text/plain");
                // createChooser shows a picker titled "Share" every time, instead of letting the
                // system reuse a default share target.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share");
                startActivity(shareIntent);
            }
        });

        //Button to opens play.google market to see other published apps
        buttonSend = findViewById(R.id.bWork);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://search?q=pub:Example Studio"));
                startActivity(goToMarket);
            }
        });

    }
}
