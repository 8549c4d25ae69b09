/*
 * Hosts the app's single fragment container and drives screen changes through a Cicerone router.
 * The navigator is attached only between onResumeFragments and onPause. onCreate injects
 * dependencies, sets full-screen window flags, and either starts at the home screen or restores
 * the saved screen stack. It then subscribes to OnboardingViewModel events and turns them into
 * snackbars, toasts, share and browser intents, and storage permission prompts. An onboarding
 * overlay can cover the content view, and back presses are ignored while it is shown. A
 * new-version event from ObservableViewModel removes the overlay and navigates to a new-version
 * screen.
 */
package com.elrarix.ui.app;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.installreferrer.api.InstallReferrerClient;
import com.elrarix.R;
import com.google.android.material.snackbar.Snackbar;

import app.binding.AppExecutors;
import app.databinding.FrameLayoutMaterialBinding;
import app.ads.model.AdMobBlock;
import app.version.VersionEntity;
import app.navigation.HomeScreen;
import app.navigation.NewVersionScreen;
import app.navigation.Screen;
import app.navigation.ScreenListener;
import app.navigation.ScreenNavigator;
import settings.SettingsStore;
import app.ui.base.BaseFragment;
import app.ui.onboarding.ObservableViewModel;
import app.ui.onboarding.OnboardingViewModel;
import app.ui.onboarding.OnboardingViewModel.PermissionRequest;
import app.ui.onboarding.OnboardingViewModel.TextMessage;
import app.ui.onboarding.ToastMessage;
import app.core.ui.widget.OnboardingView;
import app.core.viewmodel.ViewModelFactory;
import app.util.window.WindowUtils;
import app.util.text.StringUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class AppActivity extends AppCompatActivity implements HasAndroidInjector, ScreenListener {

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    public Router router;
    @Inject
    public NavigatorHolder navigatorHolder;
    /**
     * Created when the field is initialised, so it exists before injection. Other methods cast it
     * to ScreenNavigator, so it must stay that type.
     */
    public Navigator navigator = new ScreenNavigator(this, R.id.container);
    @Inject
    public SettingsStore preferences;
    public FrameLayoutMaterialBinding binding;
    public OnboardingViewModel viewModel;
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Non-null only while an onboarding overlay is in use. The overlay's finish listener and
     * showNewVersion reset it to null.
     */
    public OnboardingView onboardingView;

    @Override
    public void onBackPressed() {
        // While the overlay is up, back does nothing at all, not even router.exit. closeEvent goes
        // through this method too, so it is blocked as well.
        if (onboardingView != null) {
            return;
        }
        if (navigator != null) {
            final FragmentManager fragmentManager = ((ScreenNavigator) navigator).fragmentManager;
            // The first visible fragment gets the chance to handle the back press
            Fragment fragment = null;
            if (fragmentManager != null) {
                // Only the first visible fragment in the manager's list is asked to handle back;
                // later visible fragments are never consulted.
                for (Fragment candidate : fragmentManager.getFragments()) {
                    if (candidate.isVisible()) {
                        fragment = candidate;
                        break;
                    }
                }
            }
            // Back is consumed only when the fragment is a BaseFragment and returns true. In every
            // other case control falls through to router.exit and leaves the current screen.
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        router.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject this activity through the application's injector
        // Injection runs before super.onCreate, because fragments may be recreated inside it and
        // the injected fields are read right after.
        AndroidInjection.inject(this);
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        final SettingsStore preferences = this.preferences;
        // The install referrer lookup runs off the main thread on the disk IO executor. It is
        // skipped once "checked_install_ref" is true in the preferences.
        if (!preferences.prefs.getBoolean("checked_install_ref", false)) {
            final InstallReferrerClient remote = InstallReferrerClient.newBuilder(this).build();
            AppExecutors.getDiskIO().execute(() -> StringUtils.checkInstallReferrer(this, remote, preferences));
        }
        AdMobBlock.init(this);
        // Stable fullscreen layout, a transparent status bar and fitsSystemWindows set to false on
        // the content view together let the content draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        final ViewGroup wContentView = WindowUtils.findContentView(this);
        if (wContentView != null) {
            wContentView.setFitsSystemWindows(false);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.app_activity);
        ((ScreenNavigator) navigator).listener = this;
        // On a fresh start the home screen is pushed. On recreation the fragment manager restores
        // the fragments itself, so only the screen stack is rebuilt from the bundle and no second
        // home screen is added.
        if (savedInstanceState == null) {
            router.navigateTo(new HomeScreen());
        } else if (navigator != null) {
            final ScreenNavigator screenNavigator = (ScreenNavigator) navigator;
            if (savedInstanceState.containsKey("APP_NAVIGATOR_KEY_SCREENS_BACK_STACK")) {
                final Serializable backStack = savedInstanceState.getSerializable("APP_NAVIGATOR_KEY_SCREENS_BACK_STACK");
                // The instanceof check skips a value that is missing or of an unexpected type. The
                // raw collection is copied into a new LinkedList.
                if (backStack instanceof Collection) {
                    screenNavigator.screenStack = new LinkedList<>((Collection) backStack);
                }
            }
        }
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel.class);
        viewModel.closeEvent.observe(this, (v) -> onBackPressed());
        viewModel.snackbarEvent.observe(this, this::showSnackbar);
        viewModel.toastEvent.observe(this, this::showToast);
        viewModel.shareEvent.observe(this, this::shareText);
        viewModel.urlEvent.observe(this, this::openUrl);
        viewModel.permissionRequests.observe(this, this::requestStoragePermission);

        final ObservableViewModel model = new ViewModelProvider(this, viewModelFactory).get(ObservableViewModel.class);
        model.newVersionEvent.observe(this, this::showNewVersion);

        // The onboarding observer is registered only if shouldShowOnboarding is true when the
        // activity is created.
        if (viewModel.shouldShowOnboarding()) {
            viewModel.onboardingActive.observe(this, (result) -> {
                // Each true value dismisses any overlay already shown before creating a new one,
                // so at most one overlay is tracked. False values do nothing.
                if (result) {
                    if (onboardingView != null) {
                        onboardingView.dismiss();
                    }
                    onboardingView = new OnboardingView(this);
                    // When the overlay finishes, the current environment is stored under
                    // "onboading_shown_at" and the field is cleared. It then posts false, which
                    // the observer ignores.
                    onboardingView.setListener(() -> {
                        final SettingsStore settingsStore = viewModel.settingsStore;
                        final SharedPreferences.Editor editor = settingsStore.prefs.edit();
                        editor.putString("onboading_shown_at", settingsStore.getEnvironment());
                        editor.apply();
                        onboardingView = null;
                        viewModel.onboardingActive.postValue(false);
                    });
                    final ViewGroup contentView = findViewById(android.R.id.content);
                    if (contentView != null) {
                        onboardingView.parentView = contentView;
                        contentView.addView(onboardingView);
                        onboardingView.showStep(onboardingView.step);
                    }
                }
            });
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Every key release is forwarded to the view model before the default handling. Because
        // postValue delivers later on the main thread, only the last of several quick posts may be
        // seen.
        viewModel.keyEvent.postValue(event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        // Paired with navigatorHolder.setNavigator(navigator) in onResumeFragments, and called before
        // super.onPause.
        navigatorHolder.removeNavigator();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is matched against the current permissionRequests value, not against
        // requestCode. Only a WRITE_EXTERNAL_STORAGE request is answered here.
        final PermissionRequest request = viewModel.permissionRequests.getValue();
        if (request == null) return;
        final String permission = request.permission;
        switch (permission) {
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                // An empty grantResults array, as for an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    request.resultSubject.onSuccess(true);
                } else {
                    request.resultSubject.onSuccess(false);
                }
                break;
        }
    }

    @Override
    public void onResumeFragments() {
        // Cicerone holds router commands issued while no navigator is set and applies them once it
        // is attached here.
        navigatorHolder.setNavigator(navigator);
        super.onResumeFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navigator != null) {
            // The stack is copied into an ArrayList so it can be stored as a Serializable. The key
            // must match the one onCreate reads back.
            outState.putSerializable("APP_NAVIGATOR_KEY_SCREENS_BACK_STACK",
                    new ArrayList<>(((ScreenNavigator) navigator).screenStack));
        }
    }

    @Override
    public void onScreenShown(Fragment fragment) {
    }

    public final void openUrl(@NonNull String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            Log.e("AppActivity", "Can't open in browser (" + ex.getMessage() + ") '" + url + "'");
        }
    }

    public final void requestStoragePermission(@NonNull PermissionRequest request) {
        final String permission = request.permission;
        // The check is always for WRITE_EXTERNAL_STORAGE, while the prompt asks for
        // request.permission. When the permission is already granted, the request resolves true at
        // once with no prompt.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        } else {
            request.resultSubject.onSuccess(true);
        }
    }

    public final void shareText(@NonNull TextMessage message) {
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, message.title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message.message);
        try {
            // The chooser lets the user pick the target app. If no activity can take the intent,
            // the title and text are logged instead.
            startActivity(Intent.createChooser(sendIntent, "Share"));
        } catch (ActivityNotFoundException ex) {
            Log.e("AppActivity", "Can't send text (" + ex.getMessage() + ") \n'" + message.title + ":" + message.message + "'");
        }
    }

    public final void showNewVersion(@NonNull VersionEntity entity) {
        // Removing the onboarding observers stops any later overlay from appearing over the
        // new-version screen.
        viewModel.onboardingActive.removeObservers(this);
        if (onboardingView != null) {
            onboardingView.dismiss();
            onboardingView = null;
        }
        final Screen screen = new NewVersionScreen(entity);
        screen.launchMode = Screen.LOAD_CLEAR_LOCATION;
        router.navigateTo(screen);
    }

    public final void showSnackbar(Integer[] snackbarArgs) {
        // Expects exactly two values: [0] is passed to Snackbar.make as a string resource id and
        // [1] as the duration. Arrays of any other length are ignored.
        if (snackbarArgs.length != 2) {
            return;
        }
        if (binding != null) {
            final Snackbar snack = Snackbar.make(binding.getRoot(), snackbarArgs[0], snackbarArgs[1]);
            snack.show();
        }
    }

    /**
     * Nothing shows before the layout is bound.
     */
    public final void showToast(ToastMessage toastMessage) {
        if (binding == null) {
            return;
        }
        // The toast uses the application context, so it does not hold a reference to this
        // activity.
        final Context context = getApplicationContext();
        final String message = context.getString(toastMessage.stringRes);
        Toast.makeText(context, message, toastMessage.duration).show();
    }
}
