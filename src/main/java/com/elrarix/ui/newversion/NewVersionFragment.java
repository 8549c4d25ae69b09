/*
 * Shows an available app update, downloads its APK through the system DownloadManager and launches
 * the package installer when it finishes. The version comes from the fragment arguments, and
 * UpdateViewModel holds the download id, the chosen version and the UI state that observers copy
 * into the view binding. On creation, leftover APKs are deleted unless a running download still
 * writes to them. A button press posts the version to updateEvents, which starts the download, and
 * the posted id then drives trackDownload, which polls every two seconds until success or failure.
 * Polling stops on pause and destroy, and resumes while a positive id is stored.
 */
package com.elrarix.ui.newversion;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.util.text.StringUtils;

import com.elrarix.R;

import app.databinding.NewVersionFragmentBinding;
import app.version.VersionEntity;
import app.navigation.ScreenFragment;
import app.ui.base.BaseFragment;
import app.update.UpdateViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewVersionFragment extends BaseFragment implements ScreenFragment {
    private static final String TAG = "NewVersionFragment";
    /**
     * Inflated in onCreateView; the LiveData observers and the polling callback write into it, so
     * they rely on the view existing.
     */
    public NewVersionFragmentBinding binding;
    public UpdateViewModel viewModel;
    /**
     * Holds the single active polling subscription from trackDownload; it is disposed before each
     * new poll and in onPause and onDestroy.
     */
    public Disposable downloadDisposable;

    /**
     * Reads the version passed under "new_version" and never returns null: a missing bundle, a
     * missing key or a value of another type throws IllegalStateException.
     */
    @NonNull
    public VersionEntity getNewVersion() {
        Bundle args = getArguments();
        if (args != null && args.getSerializable("new_version") instanceof VersionEntity) {
            return (VersionEntity) args.getSerializable("new_version");
        } else {
            throw new IllegalStateException("Version can't be empty");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the download id and chosen version outlive recreation of the
        // view.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UpdateViewModel.class);

        viewModel.downloading.observe(getViewLifecycleOwner(), downloading -> {
            if (downloading) {
                binding.progressBar.show();
            } else {
                binding.progressBar.hide();
            }
        });

        viewModel.message.observe(getViewLifecycleOwner(), id -> binding.progressMsg.setText(getString(id)));
        viewModel.updateButtonVisibility.observe(getViewLifecycleOwner(), visibility -> binding.updateButton.setVisibility(visibility));
        viewModel.updateButtonEnabled.observe(getViewLifecycleOwner(), enabled -> binding.updateButton.setEnabled(enabled));
        // These two observers chain the flow: a posted version starts a download, and a posted
        // download id starts or restarts polling for it.
        viewModel.updateEvents.observe(getViewLifecycleOwner(), this::startDownload);
        viewModel.downloadId.observe(getViewLifecycleOwner(), this::trackDownload);

        binding.updateButton.setOnClickListener((v) -> {
            UpdateViewModel model = viewModel;
            // Only a version with both a URL and a file name is posted, otherwise the click does
            // nothing; startDownload uses the file name as the download destination.
            if (model.versionEntity != null && !StringUtils.isEmpty(model.versionEntity.url) && !StringUtils.isEmpty(model.versionEntity.filename)) {
                model.updateEvents.postValue(model.versionEntity);
            }
        });


        // Opens the version URL with ACTION_VIEW; if no app can handle it, the
        // ActivityNotFoundException is only logged.
        binding.troubleLink.setOnClickListener((v) -> {
            try {
                getNewVersion();
                Uri uri = Uri.parse(getNewVersion().url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                requireContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Can't open trouble link. (" + e.getLocalizedMessage() + ")");
            }
        });

        //region Clear previous downloads
        final Map<String, File> apkFiles = new HashMap<>();
        // Collects every .apk in the app-specific Downloads folder, keyed by file name; a
        // SecurityException is logged and leaves the map with whatever was collected so far.
        try {
            File versionFolder = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (versionFolder != null && versionFolder.exists()) {
                File[] files = versionFolder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getAbsolutePath().endsWith(".apk")) {
                            apkFiles.put(file.getName(), file);
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        DownloadManager downloadManager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // A query with no filter returns every download known to DownloadManager for this app,
        // whatever its status.
        Cursor cursor = downloadManager.query(new DownloadManager.Query());

        while (cursor.moveToNext()) {
            long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            // Entries with no local file yet cannot be matched to anything on disk.
            if (StringUtils.isEmpty(filePath)) {
                continue;
            }

            File file = new File(filePath);
            String fileName = file.getName();

            // Matching is by file name only. A running download keeps its file and has its id
            // restored, which the downloadId observer hands to trackDownload; e.g. with a.apk
            // running and b.apk finished, only b.apk is deleted below.
            if (apkFiles.containsKey(fileName) && downloadStatus == DownloadManager.STATUS_RUNNING) {
                viewModel.downloadId.setValue(downloadId);
                apkFiles.remove(fileName);
            }
        }
        cursor.close();

        // What is left belongs to no running download, such as a completed or failed earlier
        // download, and is removed.
        for (File f : apkFiles.values()) {
            try {
                if (f.delete()) {
                    Log.d(TAG, "Delete file: " + f);
                }
            } catch (SecurityException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        //endregion

        if (viewModel.downloadId.getValue() != null && viewModel.downloadId.getValue() <= 0) {
            // Resets the screen to the offer state only when the stored id is non-null and not
            // positive, for instance the -1 written after a finished download. A restored running
            // id or a null value skips this block.
            VersionEntity newVersion = getNewVersion();
            viewModel.message.postValue(R.string.new_version_new_version_is_available_msg);
            viewModel.updateButtonEnabled.postValue(true);
            viewModel.updateButtonVisibility.postValue(View.VISIBLE);
            viewModel.setDownloading(false);
            viewModel.versionEntity = newVersion;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = NewVersionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Polling stops while the screen is paused; onResume restarts it from the stored id.
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a positive id means a download still needs polling; zero or below means there is
        // none.
        if (viewModel != null && viewModel.downloadId.getValue() != null && viewModel.downloadId.getValue() > 0) {
            trackDownload(viewModel.downloadId.getValue());
        }
    }

    /**
     * Enqueues the APK download into the app-specific Downloads folder under version.filename and
     * posts the returned id, which starts trackDownload through the observer. Any failure while
     * building or enqueuing the request is logged and reported through showDownloadError.
     */
    public final void startDownload(@NonNull VersionEntity version) {
        viewModel.showDownloadProgress();

        DownloadManager downloadManager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        String versionName = version.version;
        Uri downloadUri = Uri.parse(version.url);

        try {
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            if (!StringUtils.isEmpty(version.filename)) {
                // Takes the version for the notification title from the file name. For
                // "update-2.10.1rc.apk", group 1 is "2.10.1rc"; if there is no match, the title
                // keeps version.version.
                Matcher matcher = Pattern.compile("([0-9]+\\.[0-9]+[0-9.]*[a-zA-Z]*)\\.apk").matcher(version.filename);
                if (matcher.find() && matcher.groupCount() >= 1) {
                    versionName = matcher.group(1);
                }
            }
            request.setTitle(getString(R.string.app_name) + " (" + versionName + ")");
            request.setDestinationInExternalFilesDir(requireContext(),
                    Environment.DIRECTORY_DOWNLOADS, version.filename);
            request.setVisibleInDownloadsUi(false); // Hide from the system Downloads app

            long downloadId = downloadManager.enqueue(request);

            // postValue delivers on the main thread later, and the downloadId observer then starts
            // polling for this id.
            viewModel.downloadId.postValue(downloadId);

            Log.d(TAG, "Start downloading: " + version.url);
            viewModel.versionEntity = version;
        } catch (Throwable e) {
            Log.e(TAG, "Can't start downloading: " + e.getMessage(), e);
            viewModel.showDownloadError();
        }
    }

    /**
     * Polls DownloadManager for one download and maps its status to the UI. Ids of zero or below
     * are ignored, since -1 marks a completed download. Any earlier polling is disposed first, so
     * at most one poll loop runs.
     */
    public final void trackDownload(long id) {
        if (id <= 0) {
            return;
        }

        final DownloadManager downloadManager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        final AtomicBoolean needStop = new AtomicBoolean(false);

        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }

        // Poll the download status until needStop is set
        downloadDisposable = Observable.timer(2000L, TimeUnit.MILLISECONDS).repeatUntil(needStop::get)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // Runs on the main thread each time the two-second timer fires. needStop is
                    // read when each timer completes, so setting it ends the loop at the next
                    // cycle; AtomicBoolean carries the flag across those threads.
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = downloadManager.query(query);
                    boolean isDownloadsExist = cursor.moveToFirst();

                    // Continues only for a download that still exists, has a local file and has
                    // not failed; every other case goes to the error branch below. Pending or
                    // paused downloads match neither inner branch and wait for the next poll.
                    if (isDownloadsExist && !StringUtils.isEmpty(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))) &&
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_FAILED) {
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            needStop.set(true);
                            // -1 marks the download as done, so neither onResume nor
                            // onActivityCreated resumes polling for it.
                            viewModel.downloadId.postValue(-1L);
                            viewModel.message.postValue(R.string.new_version_installing_msg);
                            viewModel.updateButtonVisibility.postValue(View.INVISIBLE);
                            viewModel.updateButtonEnabled.postValue(false);
                            viewModel.setDownloading(false);

                            // Install new version
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            Uri fileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fileUri = FileProvider.getUriForFile(requireContext(), "com.elrarix.file.provider", new File(Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath()));
                            } else {
                                fileUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            }

                            installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Log.d(TAG, "Launch installing of new version from " + fileUri);
                            startActivity(installIntent);
                            cursor.close();

                            // Finishes the host activity once the installer is launched. The
                            // return skips the final cursor.close, which already ran above.
                            requireActivity().finish();
                            return;
                        } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                            viewModel.showDownloadProgress();
                            long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            long downloadedSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                            // DownloadManager reports -1 until the size is known, so the bar stays
                            // indeterminate until then; e.g. 5,000,000 total and 1,250,000 done
                            // shows a quarter filled.
                            if (totalSize > 0) {
                                binding.progressBar.setIndeterminate(false);
                                binding.progressBar.setMax((int) totalSize);
                                binding.progressBar.setProgress((int) downloadedSize);
                            }
                        }
                    } else {
                        // Failed, cancelled or file-less downloads stop polling and show the error
                        // state; the reason column is read only when the row exists.
                        needStop.set(true);

                        if (isDownloadsExist) {
                            Log.e(TAG, "Update downloading is failed with reason code: " + cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
                        } else {
                            Log.e(TAG, "Downloading is canceled");
                        }

                        binding.progressBar.setIndeterminate(true);
                        viewModel.showDownloadError();
                    }

                    cursor.close();
                }, t -> Log.e(TAG, t.getMessage(), t));
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, whatever the download state.
        return true;
    }
}
