package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates a {@link GlideRequestBuilder} for the given resource class.
     *
     * @param resourceClass The class of the resource to load.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Each call makes a new builder tied to this request manager, passing this.glide and
        // this.context through unchanged.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * Equivalent to calling {@link #as(Class)} with {@link Bitmap} and then applying
     * the bitmap decode option.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<Bitmap> asBitmap() {
        // Bitmap loads also get the bitmap decode option applied on top of any options the builder
        // already has.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * Equivalent to calling {@link #as(Class)} with {@link Drawable}.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // The options handed to super are always of type GlideRequestOptions, so the casts in that
        // class hold for them.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrap options of another type in GlideRequestOptions
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable String model) {
        // String models always go through the Drawable builder from asDrawable().
        return (GlideRequestBuilder<Drawable>) asDrawable().load(model);
    }
}
