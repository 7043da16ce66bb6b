package alnenex.generalknowledgephobia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Activity menu;

    @Before
    public void startFromLauncher() throws Exception {
        menu = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("alnenex.generalknowledgephobia")).get();
    }

    @Test
    public void menuShowsItsButtons() {
        for (int id : new int[] {R.id.bApp, R.id.bFeed, R.id.bRate, R.id.bShare, R.id.bWork}) {
            assertTrue(menu.findViewById(id).isShown());
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }
}
