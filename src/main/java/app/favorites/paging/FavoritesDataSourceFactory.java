/*
 * Paging factory that makes a fresh FavoritesPositionalDataSource for favorite profiles each time
 * the paging library asks. It publishes every new source through LiveData so observers can reach
 * the current one.
 */
package app.favorites.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.favorites.dao.ProfileRepository;
import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.profile.Profile;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class FavoritesDataSourceFactory extends DataSource.Factory<Integer, DiffItem<Profile>> {

    public final ProfileRepository repository;
    public final List<AdMobBlock> adBlocks;

    public final MutableLiveData<FavoritesPositionalDataSource>
            sourceLiveData = new MutableLiveData<>();

    public FavoritesPositionalDataSource currentSource;

    public FavoritesDataSourceFactory(@NonNull final ProfileRepository repository,
            @NonNull final List<AdMobBlock> adBlocks) {

        this.repository = repository;
        this.adBlocks = adBlocks;
    }

    @Override
    public DataSource<Integer, DiffItem<Profile>> create() {
        // The waitingForInitial and invalidated flags of the previous source are copied onto its
        // replacement; on the first call both start false.
        final boolean waitingForInitial = currentSource != null && currentSource.waitingForInitial;
        final boolean invalidated = currentSource != null && currentSource.invalidated;

        currentSource = new FavoritesPositionalDataSource(repository, adBlocks);
        currentSource.waitingForInitial = waitingForInitial;
        currentSource.invalidated = invalidated;

        // postValue hands the source to observers on the main thread later, so they may see it
        // after create has returned.
        sourceLiveData.postValue(currentSource);
        return currentSource;
    }
}
