/*
 * Specializes Glide's RequestBuilder so the fluent option methods return GlideRequestBuilder
 * instead of the base type, and chains such as load(...).centerCrop().priority(...) keep the
 * subtype without casts at the call site. Each override passes its arguments unchanged to the same
 * method on RequestBuilder and casts the result back to this class. The class adds no fields or
 * state of its own. GlideRequests.as is where instances are created and tied to a request manager.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

/**
 * TranscodeType is the type the finished request produces, for example Drawable or Bitmap, and is
 * supplied as transcodeClass to the constructor.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * All four arguments go straight to RequestBuilder. GlideRequests.as passes its own glide and
     * context, itself as the request manager, and the requested resource class.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
                               @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The cast uses the raw type, so it compiles with an unchecked warning. The return type
        // still gives callers GlideRequestBuilder<TranscodeType>. If super returned any other
        // class, the cast would throw ClassCastException.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * Replaces the listeners with this one. It returns this builder itself, not a
     * copy.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Unlike most overrides here, this cast keeps the type argument. Runtime behaviour is the
        // same because generics are erased.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds only while the superclass clone keeps the runtime class, as Object.clone
        // does.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // No range check is done here. Width and height reach super exactly as given.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<android.graphics.Bitmap> transformation) {
        // This signature accepts only transformations of Bitmap.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull java.lang.Class resourceClass) {
        // Because resourceClass is a raw Class, any class compiles as an argument here.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat value) {
        return (GlideRequestBuilder) super.format(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transformation) {
        return (GlideRequestBuilder) super.downsample(transformation);
    }

    /**
     * Stores the model, changing this builder in place. A null model is accepted,
     * and calling it again replaces the earlier model.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String model) {
        // Overload choice happens at compile time: a String argument comes here, while a String
        // held in an Object variable goes to load(Object).
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // This accepts any BaseRequestOptions subtype, not only GlideRequestOptions.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Returns this builder whatever super.addListener returns.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Callers chaining after addListener always continue on the same object they called it on.
        super.addListener(requestListener);
        return this;
    }

}
