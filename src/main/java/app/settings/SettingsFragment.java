/*
 * Binds the preference screen to stored settings and wires its actions. Dependencies are injected
 * in onAttach, before onCreatePreferences reads preferenceStore and subredditStore.
 * onCreatePreferences inflates the XML, copies stored booleans into matching switches, sets the
 * blacklist title from a blocking count and configures the shake detector entry. onActivityCreated
 * listens on the activity-scoped OnboardingViewModel for results of the external-subreddit
 * selector and inserts the chosen subreddit into the local database.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.elrarix.R;

import settings.SettingsStore;
import app.subreddit.SubredditRepository;
import app.subreddit.list.SubredditEntry;
import app.subreddit.Subreddit;
import app.data.subreddit.Filter;
import app.data.subreddit.model.SubredditData;
import app.navigation.SubredditSelectorScreen;
import app.navigation.SubredditsBlacklistScreen;
import app.ui.onboarding.OnboardingViewModel;
import app.core.viewmodel.ViewModelFactory;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import ru.terrakok.cicerone.Router;

/**
 * Settings screen. It shows the values held in SettingsStore and opens the subreddit blacklist and
 * selector screens through router.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    private static final String TAG = "SettingsFragment";

    public SubredditRepository subredditStore;

    public SettingsStore preferenceStore;

    public Router router;

    public ViewModelFactory viewModelFactory;

    public OnboardingViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and before onCreate, so the injected fields exist by the time
        // onCreatePreferences runs.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoping the provider to the activity means every fragment in that activity that asks for
        // OnboardingViewModel gets the same instance.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel.class);
        // The observer is bound to the view lifecycle. Only SubredditEntry events carrying the
        // request id that openAddSubreddit passes to the selector lead to an insert.
        viewModel.valueStore.entries.observe(getViewLifecycleOwner(), event -> {
            if (event instanceof SubredditEntry) {
                if (event.key == R.id.request_id_subreddit_selector_external_sub) {
                    Subreddit subreddit = ((SubredditEntry) event).value;

                    app.subreddits.db.SubredditRepository storage = subredditStore.services.localRepository;
                    SubredditData st = new SubredditData(subreddit.name, 2, 0);

                    // The insert runs on the io scheduler and both callbacks run there too; on
                    // either outcome a toast is requested, and a failure is also logged.
                    Completable.fromAction(() -> storage.insertSubreddit(st))
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                () -> viewModel.showToast(R.string.settings_subreddits_external_added, Toast.LENGTH_SHORT),
                                error -> {
                                    viewModel.showToast(R.string.settings_subreddits_external_not_added, Toast.LENGTH_SHORT);
                                    Log.e(TAG, "Can't add external subreddit. (" + error.getMessage() + ")", error);
                                }
                        );
                }
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Set before inflating, so preferences built from the XML persist to this named file.
        getPreferenceManager().setSharedPreferencesName("elrarix_preferences");
        setPreferencesFromResource(R.xml.settings, rootKey);

        SharedPreferences sPrefs = preferenceStore.prefs;

        Map<String, ?> allPrefs = sPrefs.getAll();
        // Only keys in SettingsStore.defaults are synced, and only when the preference exists, a
        // non-null value is stored, the preference is a switch and the value is a Boolean. A
        // stored string "true", for example, leaves the switch as the XML set it.
        for (String k : SettingsStore.defaults.keySet()) {
            Preference pref = findPreference(k);
            Object prefValue;

            if (allPrefs.containsKey(k) && pref != null && (prefValue = allPrefs.get(k)) != null) {
                if (pref instanceof SwitchPreferenceCompat && prefValue instanceof Boolean) {
                    ((SwitchPreferenceCompat) pref).setChecked((boolean) prefValue);
                }
            }
        }

        // Each lookup is null-checked, so a key missing from the XML only skips its wiring.
        Preference sendLogs = findPreference("send_logs");
        if (sendLogs != null) {
            sendLogs.setOnPreferenceClickListener(this::sendLogs);
        }

        Preference subreddits = findPreference("subreddit_blacklist");
        if (subreddits != null) {
            // Blocks this thread until the background count returns.
            updateBlacklistTitle();
            subreddits.setOnPreferenceClickListener(this::openBlacklist);
        }

        Preference addSubredditPreference = findPreference("subreddit_add");
        if (addSubredditPreference != null) {
            addSubredditPreference.setOnPreferenceClickListener(this::openAddSubreddit);
        }

        // Hidden when there is no SensorManager or no accelerometer; otherwise the stored mode
        // sets the summary and the value, and the change listener keeps the summary in step.
        ListPreference shakePreference = findPreference("shake_detector");
        if (shakePreference != null) {
            SensorManager sm = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometerSensor = sm != null ? sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
            if (accelerometerSensor == null) {
                shakePreference.setVisible(false);
            } else {
                String shakeMode = preferenceStore.getShakeMode();
                updateShakeSummary(shakePreference, shakeMode);
                shakePreference.setValue(shakeMode);
                shakePreference.setOnPreferenceChangeListener((changedPreference, newValue) -> onShakeChanged(shakePreference, changedPreference, newValue));
            }
        }
    }

    public final void updateBlacklistTitle() {
        Preference subreddits = findPreference("subreddit_blacklist");
        if (subreddits == null) {
            return;
        }

        app.subreddits.db.SubredditRepository localSource = subredditStore.services.localRepository;
        Filter filter = new Filter(1, null, SubredditData.defaultCategories, 0, false);
        // Counted on a background scheduler, waiting for the result
        int subredditsCount = Single.fromCallable(() -> localSource.countSubreddits(filter))
                .subscribeOn(Schedulers.io())
                .blockingGet();

        String subredditsWithCounter = String.format(getString(R.string.settings_subreddits_blacklist_with_counter), subredditsCount);
        subreddits.setTitle(subredditsWithCounter);
    }

    /**
     * Returning false tells the preference the click was not consumed, so its default click
     * handling still runs after navigation.
     */
    public boolean openBlacklist(Preference preference) {
        router.navigateTo(new SubredditsBlacklistScreen());

        return false;
    }

    public boolean openAddSubreddit(Preference preference) {
        // Uses the same request id that the observer in onActivityCreated checks, which links the
        // selector's result back to this screen.
        router.navigateTo(new SubredditSelectorScreen(
                R.id.request_id_subreddit_selector_external_sub,
                true
        ));

        return false;
    }

    public boolean sendLogs(Preference preference) {
        // Both checked exceptions are only logged; the user gets no feedback when sending fails.
        try {
            ArrayList attachments = new ArrayList();

            app.util.text.StringUtils.sendLogs(
                    requireContext(),
                    new String[] { "" },
                    attachments,
                    "com.elrarix.file.provider"
            );
        } catch (IOException | InterruptedException error) {
            Log.e(TAG, "Can't send logs", error);
        }

        return false;
    }

    /**
     * Updates the summary from the new value first, then returns true so the ListPreference
     * accepts and stores it.
     */
    public boolean onShakeChanged(ListPreference preference, Preference changedPreference, Object newObject) {
        updateShakeSummary(preference, (String) newObject);

        return true;
    }

    /**
     * Update preference summary according to selected mode
     *
     * @param preference Shake detector preference
     * @param mode       Currently selected shake mode
     */
    public final void updateShakeSummary(@NonNull ListPreference preference, @NonNull String mode) {
        // A mode outside the four cases leaves the summary as it was; e.g. "low" shows the
        // low-sensitivity text.
        switch (mode) {
            case "disabled":
                preference.setSummary(R.string.settings_shake_to_flip_up_disabled);
                break;
            case "low":
                preference.setSummary(R.string.settings_shake_to_flip_up_low);
                break;
            case "normal":
                preference.setSummary(R.string.settings_shake_to_flip_up_normal);
                break;
            case "high":
                preference.setSummary(R.string.settings_shake_to_flip_up_high);
                break;
        }
    }
}
