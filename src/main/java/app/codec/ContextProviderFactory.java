package app.codec;

import android.content.Context;

import app.common.Utf8Helper;

public final class ContextProviderFactory implements Factory {

  public final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new ClockFactory and ConfigStore are built on every call; nothing is cached here.
    Context context = contextProvider.get();

    ClockFactory clockFactory = new ClockFactory(context);
    ConfigStore store = new ConfigStore(context, clockFactory.config);
    Utf8Helper.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return (ConfigProvider) store;
  }
}
