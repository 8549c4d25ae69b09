package app.profile.foreign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.elrarix.data.source.profile.mapper.ProfileMapper;
import com.elrarix.database.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.cache.ExpiredRowsDeleter;
import app.favorites.dao.ProfileRepository;
import app.profile.Profile;
import io.reactivex.Single;

/** Another user's profile: its favourite status follows the favorites_profiles table both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForeignProfileViewModelTest {

    final Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class).build();
    final List<Boolean> statuses = new ArrayList<>();

    @After
    public void close() {
        database.close();
    }

    @Test
    public void favouriteStatusFollowsTheToggle() throws Exception {
        ProfileRepository profiles = new ProfileRepository(database);
        ForeignProfileViewModel viewModel = new ForeignProfileViewModel(new ExpiredRowsDeleter(profiles, null));
        viewModel.isFavorite.observeForever(statuses::add);
        viewModel.setProfile(new Profile("loafmaster", "loafmaster"));
        shadowOf(Looper.getMainLooper()).idle();

        viewModel.loadFavoriteStatus();
        await(1);
        app.profiles.entity.Profile row = ProfileMapper.INSTANCE.profileToProfileData(viewModel.profile.getValue());
        for (int count = 0; count < 2; count++) {
            final int current = count;
            Executors.newSingleThreadExecutor().submit(() -> Single.wrap(profiles.setFavorite(row, current)).blockingGet()).get();
            viewModel.loadFavoriteStatus();
            await(count + 2);
        }

        assertEquals("[false, true, false]", statuses.toString());
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 100 && statuses.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, statuses.size());
    }
}
