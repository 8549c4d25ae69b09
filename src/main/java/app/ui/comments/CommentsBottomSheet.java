/*
 * Bottom sheet that shows the paged comments of one Listing, passed as a serialized argument.
 * onAttach injects the ViewModel factory, and onCreateView inflates the binding and fills the
 * header. onActivityCreated then gets the CommentsViewModel and ties its LiveData to the list,
 * progress bar, error panel and dialog visibility. onCreateDialog expands the sheet to 75% of the
 * activity's content height when it is shown, and hands collapse or hide to DismissOnHideCallback.
 * Both dismissal and cancel notify the optional OnCloseListener.
 */
package app.ui.comments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.view.CommentItemView;
import app.comments.view.CommentsAdapter;
import app.databinding.CommentsFragmentBinding;
import app.listing.Listing;
import app.navigation.ForeignProfileScreen;
import app.util.window.WindowUtils;
import app.paging.LoadState;
import app.core.viewmodel.ViewModelFactory;

import com.elrarix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

public class CommentsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set by AndroidSupportInjection.inject in onAttach; it must be present before
     * onActivityCreated creates the view model.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Created in onCreateView and kept after onDestroyView, where only the list's adapter is
     * cleared.
     */
    public CommentsFragmentBinding binding;
    public CommentsViewModel viewModel;
    /**
     * Optional; called from dismiss and from onCancel.
     */
    public OnCloseListener closeListener;

    //action listener
    public CommentItemView.OnProfileClickListener actionListener = author -> {
        // Navigates to the author's profile, then posts false so the loading observer hides the
        // dialog without dismissing it.
        viewModel.router.navigateTo(new ForeignProfileScreen(author));
        viewModel.loadingLiveData.postValue(false);
    };


    @Override
    public void dismiss() {
        // The sheet is dismissed first, then the listener is told.
        super.dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a Listing the sheet is already being dismissed (onCreate): nothing to load.
        if (getVideo() == null) return;
        // Scoped to this fragment, so the same view model, and the fetch its constructor started,
        // survive re-creation of the view.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CommentsViewModel.class);
        viewModel.errorRes.observe(this.getViewLifecycleOwner(), this::showToast);

        // loadingLiveData starts true in the view model, so the dialog is shown on first
        // observation; false only hides it.
        viewModel.loadingLiveData.observe(this.getViewLifecycleOwner(), loadingState -> {
            if (loadingState) {
                this.getDialog().show();
            } else {
                this.getDialog().hide();
            }
        });

        CommentsAdapter adapter = new CommentsAdapter(actionListener);
        RecyclerView recyclerView = binding.commentsList;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The panel and spinner start hidden until the first load state arrives.
        binding.loadingErrorPanel.setVisibility(View.GONE);
        binding.loadingProgressBar.hide();


        viewModel.pagedComments.observe(this.getViewLifecycleOwner(), adapter::submitList);
        viewModel.loadState.observe(this.getViewLifecycleOwner(), loadingState -> {
            // The full-screen spinner only shows while the list is empty: LOADING with 0 items
            // shows it, and LOADING with 20 items hides it, leaving the adapter to show progress
            // through setNetworkState.
            if ((loadingState.state == LoadState.State.LOADING || loadingState.state == LoadState.State.LOADING_INITIAL) && adapter.getItemCount() <= 0) {
                binding.loadingProgressBar.show();
            } else {
                binding.loadingProgressBar.hide();
            }

            // The error panel takes over only for an empty list; otherwise it stays gone and the
            // adapter's network row reports the state.
            if (adapter.getItemCount() <= 0) {
                binding.loadingErrorPanel.setLoadingState(loadingState);
            } else {
                binding.loadingErrorPanel.setVisibility(View.GONE);
            }
            adapter.setNetworkState(loadingState);
        });
        // Observing it lets the controller's initialTask run the refresh; a failed refresh is
        // reported through errorRes.
        viewModel.refreshState.observe(this.getViewLifecycleOwner(), refreshState -> {
            if (refreshState != null && refreshState.state == LoadState.State.ERROR) {
                viewModel.errorRes.setValue(R.string.comments_list_cant_load_list);
            }
        });

        //initialize adapter
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so viewModelFactory is filled before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog does not go through this fragment's dismiss, so the listener is
        // notified here as well.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Listing the sheet closes at once; onCreateView and onActivityCreated check
        // getVideo again and skip their setup.
        if (getVideo() == null) {
            dismiss();
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Sizing and sheet behaviour are set each time the dialog is shown, when the activity's
        // content view has a measured height.
        dialog.setOnShowListener(dialogInterface -> {
            if (getActivity() != null) {
                ViewGroup parent = WindowUtils.findContentView(getActivity());
                if (parent != null && binding != null && binding.rootLayout != null) {
                    // Sets the sheet height to three quarters of the content view; a 2000 px
                    // parent gives 1500 px.
                    binding.getRoot().getLayoutParams().height = (int) (parent.getHeight() * .75);
                    binding.getRoot().requestLayout();
                }
            }

            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // design_bottom_sheet is the Material container that holds the sheet content and
            // carries its BottomSheetBehavior.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With a peek height of 0 the sheet has no visible collapsed form, and the callback
            // below dismisses it on collapse or hide.
            behavior.setPeekHeight(0);
            behavior.setBottomSheetCallback(new DismissOnHideCallback(this));
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommentsFragmentBinding.inflate(inflater, container, false);
        final Listing item = getVideo();
        // The view of a sheet dismissed in onCreate stays empty.
        if (item == null) return binding.getRoot();
        int commentsCount = item.numComments;
        // The plural form is chosen from the absolute count, but the signed count is shown: -1
        // picks the "one" form and prints -1.
        int absCommentsCount = Math.abs(commentsCount);
        binding.headerCommentCount.setText(getResources().getQuantityString(R.plurals.comments_title, absCommentsCount, commentsCount));
        binding.closeButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Detaching the adapter lets the RecyclerView release its item views while the binding
            // field stays set.
            binding.commentsList.setAdapter(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public Listing getVideo() {
        Bundle args = getArguments();
        // Returns null when there are no arguments or no Listing under ARG_VIDEO_KEY.
        return args != null ? (Listing) args.getSerializable("ARG_VIDEO_KEY") : null;
    }

    public final void showToast(int stringRes) {
        // errorRes carries string resource ids; an id with no resource is logged instead of
        // crashing the sheet.
        try {
            String toast = getString(stringRes);
            Toast.makeText(getContext(), toast, Toast.LENGTH_LONG).show();
        } catch (Resources.NotFoundException ex) {
            Log.e("CommentsFragment", ex.getMessage());
        }
    }

    /**
     * Callback for whoever opened the sheet.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
