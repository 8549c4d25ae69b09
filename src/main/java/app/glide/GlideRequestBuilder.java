package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d.a.h_2;
import e.d.a.k_2;
import e.d.a.l_2;
import e.d.a.q.f_2;

/**
 * The overrides return the superclass result cast to GlideRequestBuilder. This works only while
 * the superclass hands back this builder or a clone of it, since a different runtime class would
 * throw ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends k_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(@NonNull e.d.a.c_2 glide,
                               @NonNull l_2 requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull e.d.a.q.o.k_2 strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a b(boolean flag) {
        return (GlideRequestBuilder) super.b(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a c() {
        return (GlideRequestBuilder) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a d() {
        return (GlideRequestBuilder) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a h() {
        return (GlideRequestBuilder) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a i() {
        return (GlideRequestBuilder) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a j() {
        return (GlideRequestBuilder) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull h_2 priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    /**
     * Clears G first and then passes the listener to a(...). It returns this builder itself, not a
     * copy.
     */
    @CheckResult
    @NonNull
    @Override
    public k_2 b(@Nullable e.d.a.u.d requestListener) {
        G = null;
        a(requestListener);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(boolean flag) {
        return (GlideRequestBuilder) super.a(flag);
    }

    /**
     * The clone keeps the runtime class, so the generic cast holds and the copy keeps this class's
     * overrides.
     */
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(int width, int height) {
        return (GlideRequestBuilder) super.a(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull f_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull e.d.a.q.h_2 option, @NonNull Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull java.lang.Class resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull e.d.a.q.b value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull e.d.a.q.q.c.l_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    /**
     * Stores the model in F and sets I, changing this builder in place. A null model is accepted,
     * and calling it again replaces the earlier model.
     */
    @CheckResult
    @NonNull
    @Override
    public k_2 a(@Nullable Object model) {
        F = model;
        I = true;
        return this;
    }

    /**
     * This is the same as the Object overload, but for String models. It also mutates and returns
     * this builder.
     */
    @CheckResult
    @NonNull
    @Override
    public k_2 a(@Nullable String model) {
        F = model;
        I = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public k_2 a_5(@NonNull e.d.a.u.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.a_5(options);
    }

    /**
     * This routes to super.a_5 rather than super.a, so a(options) and a_5(options) follow the same
     * path.
     */
    @CheckResult
    @NonNull
    @Override
    public e.d.a.u.a a(@NonNull e.d.a.u.a options) {
        return (GlideRequestBuilder<TranscodeType>) super.a_5(options);
    }

    /**
     * Returns this builder whatever super.a returns.
     */
    @CheckResult
    @NonNull
    @Override
    public k_2 a(@Nullable e.d.a.u.d requestListener) {
        super.a(requestListener);
        return this;
    }

}
