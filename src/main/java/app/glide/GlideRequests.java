package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d.a.k_2;
import e.d.a.l_2;
import e.d.a.r.h_2;
import e.d.a.r.m_2;
import e.d.a.u.e_2;

public class GlideRequests extends l_2 {

    public GlideRequests(@NonNull e.d.a.c_2 glide, @NonNull h_2 lifecycle, @NonNull m_2 treeNode, @NonNull Context context) {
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
    public k_2 a(@NonNull Class resourceClass) {
        // Each call makes a new builder tied to this request manager, passing this.a and this.b
        // through unchanged.
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    /**
     * Equivalent to calling {@link #a(Class)} with {@link Bitmap} and then applying
     * {@code l_2.l}.
     */
    @Override
    @NonNull
    @CheckResult
    public k_2 b() {
        // Bitmap loads also get l_2.l applied through a_5 on top of any options the builder
        // already has.
        return (GlideRequestBuilder) a(Bitmap.class).a_5(l_2.l);
    }

    /**
     * Equivalent to calling {@link #a(Class)} with {@link Drawable}.
     */
    @Override
    @NonNull
    @CheckResult
    public k_2 c() {
        return (GlideRequestBuilder) a(Drawable.class);
    }

    @Override
    public void a(@NonNull e_2 options) {
        // The options handed to super are always of type GlideRequestOptions, so the casts in that
        // class hold for them.
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            // Wrap options of another type in GlideRequestOptions
            super.a(new GlideRequestOptions().a(options));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public k_2 a(@Nullable String model) {
        // String models always go through the Drawable builder from c().
        return (GlideRequestBuilder) c().a(model);
    }
}
