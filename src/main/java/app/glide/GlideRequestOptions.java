package app.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d.a.h_2;
import e.d.a.q.f_2;
import e.d.a.q.o.k_2;
import e.d.a.q.q.c.l_2;
import e.d.a.u.e_2;

/**
 * The overrides narrow the return type to GlideRequestOptions by casting the superclass result.
 * The cast holds only while the superclass returns this instance or a copy of the same runtime
 * class. Otherwise each call throws ClassCastException.
 */
public final class GlideRequestOptions extends e_2 implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull k_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull h_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @NonNull
    public e.d.a.u.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull f_2 transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.h_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull java.lang.Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.b value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull l_2 transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull e.d.a.u.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    /**
     * Sets t and returns this same instance, without calling the superclass version.
     */
    @Override
    @NonNull
    public e.d.a.u.a e() {
        t = true;
        return this;
    }

    /**
     * Object.clone keeps the runtime class, so the cast to GlideRequestOptions holds for copies
     * too.
     */
    @Override
    @CheckResult
    public e.d.a.u.a clone() {
        return (GlideRequestOptions) super.clone();
    }
}
