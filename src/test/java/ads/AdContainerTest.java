package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.view.AdContainer;
import app.ads.model.AdMobBlock;
import app.ads.model.AdUnit;

/** An ad row when the ad network has no ad: the row collapses and nothing is cached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdContainerTest {

    @Test
    public void aRowWithoutAnAdCollapsesAndCachesNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.elrarix.R.style.AppTheme);
        AdMobBlock.init(activity);
        AdsHolder holder = new AdsHolder();
        AdContainer row = new AdContainer(activity, holder);

        row.loadAd(new AdUnit("wide", "unit"), 3);
        assertEquals(View.VISIBLE, row.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, row.getVisibility());
        assertEquals(0, row.getLayoutParams().height);
        assertEquals(View.VISIBLE, row.binding.icError.getVisibility());
        assertEquals(0, holder.ads.size());
    }
}
